package com.vivo.mobilead.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;

import app.toast.DensityUtil;

/** Fits an ad card to narrow space: below 240 dp the app name and the button text get smaller. */
public class AdViewAdjuster {

    public static void adjust(Context context, AdModel ad, TextView nameView, String name, TextView button,
            ViewGroup content) {
        if (content == null || content.getWidth() == 0 || content.getWidth() >= DensityUtil.dp2px(context, 240)) {
            return;
        }
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        nameView.setText(name);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
    }
}
