package com.vivo.ad.view;

import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.click.ClickType;

/** A click on an ad's widget, with where it went down. */
public interface OnAWClickListener {
    void onClick(View view, int downRawX, int downRawY, int downX, int downY, boolean isFeedback, ClickType clickArea);

    /** Makes a click on the view reach the listener, with where the touch went down. */
    static void bind(View view, final OnAWClickListener listener, final ClickType clickType) {
        final int[] down = new int[4];
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    down[0] = (int) event.getRawX();
                    down[1] = (int) event.getRawY();
                    down[2] = (int) event.getX();
                    down[3] = (int) event.getY();
                }
                return false;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, down[0], down[1], down[2], down[3], false, clickType);
            }
        });
    }
}
