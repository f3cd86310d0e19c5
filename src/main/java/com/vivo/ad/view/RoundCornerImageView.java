package com.vivo.ad.view;

import android.content.Context;

/** An ad dialog's picture with round corners (radius in px). */
public class RoundCornerImageView extends RoundImageView {

    public RoundCornerImageView(Context context, int radius) {
        super(context, radius);
    }
}
