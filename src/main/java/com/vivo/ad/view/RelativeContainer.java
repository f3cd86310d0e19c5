package com.vivo.ad.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.click.ClickType;

/** A part of an ad dialog that lays out its children freely and reports a click with its click area. */
public class RelativeContainer extends RelativeLayout {
    private int clickArea;

    public RelativeContainer(Context context) {
        super(context);
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setOnADWidgetClickListener(OnAWClickListener listener) {
        OnAWClickListener.bind(this, listener, clickArea == 2 ? ClickType.BUTTON : ClickType.CLICK);
    }
}
