package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;

/** Puts an ad's text into a view: the text, else the ad's title. */
public class AdTextUtil {

    public static void setText(Context context, AdModel ad, TextView view, String text) {
        view.setText(TextUtils.isEmpty(text) && ad != null ? ad.getAdTitle() : text);
    }
}
