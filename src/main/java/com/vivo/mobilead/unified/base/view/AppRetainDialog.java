package com.vivo.mobilead.unified.base.view;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.view.retain.RetainDialog;

/** The retain prompt that shows the ad's app: open it, get it, go on watching or leave. */
public class AppRetainDialog extends RetainDialog<AdModel> {

    public AppRetainDialog(Context context) {
        super(context, 505, 503, 502, 504);
    }

    @Override
    public void setAd(AdModel ad) {
        if (ad != null && ad.getImageInfo() != null) {
            message.setText(ad.getImageInfo().getAppName());
        }
    }
}
