/*
 * Stand-in for the vivo ad SDK's self-rendered native ad (outside product, not served): a load answers one
 * image ad made from the request (title and image address name the position id), or "no ad" without a
 * position id.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.Collections;

public class VivoNativeAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        String posId = params.getPositionId();
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(402114, "position id is empty"));
            return;
        }
        listener.onADLoaded(Collections.singletonList(new NativeResponse("AD " + posId, "native ad " + posId,
                Collections.singletonList("vivo-ad:" + posId), 1, listener)));
    }
}
