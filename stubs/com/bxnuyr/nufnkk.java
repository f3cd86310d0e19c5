/*
 * Stand-in for the native ad hub's request bridge (its JNI library is not here): a native request's parameters for
 * a placement are the placement's record, as the hub stand-in (com.bridge.SdkInitializer) answers it, with the
 * request type under the key that AppContext.requestAd checks.
 */
package com.bxnuyr;

import com.bridge.SdkInitializer;

import core.common.common.mediation.mediation.StringDecoder2;

public class nufnkk {

    public static String pqCcJvygMfI(String placement, int width, int height, int requestType, int adMobId, int flag) {
        String record = SdkInitializer.requestAd(placement, 0, 0, 0, width, flag);
        return record.isEmpty() ? "" : record + "&" + StringDecoder2.decode(new byte[]{}, 22) + "=" + requestType;
    }
}
