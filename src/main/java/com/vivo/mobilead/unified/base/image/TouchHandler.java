package com.vivo.mobilead.unified.base.image;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows a finger on a slide area: the path it drew (from its points); a path longer than the threshold, on
 * lifting the finger, is a slide on the widget (direction 1 up, -1 down).
 */
public class TouchHandler implements View.OnTouchListener {
    private final ViewBase widget;
    private final List<Pair<Float, Float>> points = new ArrayList<>();
    private boolean autoDownload;
    private String actionParam;
    private int adType;
    private float threshold;
    private ClickListener clickListener;

    public TouchHandler(ViewBase widget, View area, AdModel model) {
        this.widget = widget;
    }

    public void reset() {
        points.clear();
    }

    public void addPoint(Pair<Float, Float> point) {
        points.add(point);
    }

    /** The length of the path drawn so far. */
    public double calculateDistance() {
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            distance += Math.hypot(points.get(i).first - points.get(i - 1).first,
                    points.get(i).second - points.get(i - 1).second);
        }
        return distance;
    }

    public boolean isOverThreshold(double distance) {
        return distance > threshold;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            reset();
        }
        addPoint(new Pair<>(event.getRawX(), event.getRawY()));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            double distance = calculateDistance();
            if (isOverThreshold(distance) && clickListener != null) {
                int direction = points.get(points.size() - 1).second < points.get(0).second ? 1 : -1;
                clickListener.onSlideClick(widget, autoDownload, actionParam, direction, distance,
                        (int) event.getRawX(), (int) event.getRawY(), (int) event.getX(), (int) event.getY());
            }
        }
        return true;
    }
}
