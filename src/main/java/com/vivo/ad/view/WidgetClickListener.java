package com.vivo.ad.view;

import android.view.View;

import com.vivo.mobilead.model.click.ClickTrigger;

/** A click listener that also takes clicks of an ad's interactive widgets (with their exposure). */
public interface WidgetClickListener extends ClickListener {
    void onWidgetClick(View view, int downRawX, int downRawY, int upRawX, int upRawY, double exposureRate,
            double exposureTime, boolean fromWidget, int area, ClickTrigger trigger);
}
