/*
 * Stand-in for the vivo ad SDK's native ad data (outside product, not served): the texts and image addresses
 * of one ad made from the request. registerView makes the caller's view the ad: it reports the exposure and
 * sends the view's clicks to the listener.
 */
package com.vivo.ad.nativead;

import android.view.View;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeResponse {
    private final String title;
    private final String desc;
    private final List<String> imgUrl;
    private final int materialMode;
    private final NativeAdListener listener;

    public NativeResponse(String title, String desc, List<String> imgUrl, int materialMode, NativeAdListener listener) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.materialMode = materialMode;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return null;
    }

    public String getAdMarkUrl() {
        return null;
    }

    /** 0: an app not installed (the stand-in has no app to install). */
    public int getAPPStatus() {
        return 0;
    }

    public int getMaterialMode() {
        return materialMode;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void registerView(VivoNativeAdContainer container, View clickView) {
        registerView(container, clickView, null);
    }

    public void registerView(VivoNativeAdContainer container, View clickView, NativeVideoView videoView) {
        final NativeResponse response = this;
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(response);
            }
        });
        listener.onAdShow(this);
        if (videoView != null) {
            videoView.start();
        }
    }
}
