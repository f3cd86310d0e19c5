package com.vivo.ad.view;

import android.content.Context;
import android.view.MotionEvent;

/**
 * An ad dialog's picture that takes a slide: it keeps how far the last touch moved (px), which the dialog
 * reports when it closes; a slide beyond the distance threshold counts as a click.
 */
public class ShakeView extends RoundImageView {
    private float distanceThreshold;
    private float distance;
    private float downX;
    private float downY;

    public ShakeView(Context context) {
        super(context, 0);
    }

    public void setDistanceThreshold(float distanceThreshold) {
        this.distanceThreshold = distanceThreshold;
    }

    public float getDistance() {
        return distance;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            distance = (float) Math.hypot(event.getRawX() - downX, event.getRawY() - downY);
            if (distance > distanceThreshold) {
                return performClick();
            }
        }
        return super.onTouchEvent(event);
    }
}
