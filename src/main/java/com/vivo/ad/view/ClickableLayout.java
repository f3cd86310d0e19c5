package com.vivo.ad.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.vivo.mobilead.model.click.ClickType;

/** A row of an ad dialog that reports a click with its click area. */
public class ClickableLayout extends LinearLayout {
    private int clickArea;

    public ClickableLayout(Context context) {
        super(context);
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setOnADWidgetClickListener(OnAWClickListener listener) {
        OnAWClickListener.bind(this, listener, clickArea == 2 ? ClickType.BUTTON : ClickType.CLICK);
    }
}
