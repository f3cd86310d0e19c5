package com.vivo.mobilead.unified.base.view;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.view.retain.RetainDialog;

/** The plain retain prompt: go on watching or close. */
public class DefaultRetainDialog extends RetainDialog<AdModel> {

    public DefaultRetainDialog(Context context) {
        super(context, 502, 501);
    }

    @Override
    public void setAd(AdModel ad) {
    }
}
