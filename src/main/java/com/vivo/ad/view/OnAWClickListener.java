package com.vivo.ad.view;

import android.view.View;

import com.vivo.mobilead.model.click.ClickType;

/** A click on an ad's widget, with where it went down. */
public interface OnAWClickListener {
    void onClick(View view, int downRawX, int downRawY, int downX, int downY, boolean isFeedback, ClickType clickArea);
}
