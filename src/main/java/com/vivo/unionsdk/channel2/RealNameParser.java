/*
 * Turns the response to SdkImpl.queryRealNameInfo into a RealNameData that holds two string
 * fields, a status and an info value, read straight from the JSON object.
 */
package com.vivo.unionsdk.channel2;

import com.vivo.unionsdk.net.ParsedData;
import com.vivo.unionsdk.utils.JsonUtils;

import org.json.JSONObject;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class RealNameParser extends com.vivo.unionsdk.net.DataParser {
    public final SdkImpl sdk;

    public RealNameParser(SdkImpl sdkInst) {
        this.sdk = sdkInst;
    }

    @Override
    public boolean ignorResultCodeCheck() {
        return true;
    }

    @Override
    public ParsedData parseData(JSONObject json) {
        // Each field is read by its own key, and the values are not checked, so the caller gets
        // exactly what JsonUtils.getString returned.
        RealNameData data = new RealNameData();
        data.setRealNameStatus(JsonUtils.getString(json, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 185)));
        data.setRealNameInfo(JsonUtils.getString(json, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 212)));
        return data;
    }
}
