package com.vivo.mobilead.unified.base.widget;

import com.vivo.ad.model.MotionInfo;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

/** Takes the clicks, slides and motions of a template's interactive widgets. */
public interface ClickListener {
    void onWidgetClick(ViewBase base, boolean autoDownload, String clickParam, int rawX, int rawY, int x, int y);

    void onWidgetSlide(ViewBase base, boolean autoDownload, String clickParam, int direction, double distance,
            int rawX, int rawY, int x, int y);

    void onWidgetMotion(ViewBase base, MotionInfo motionInfo, boolean autoDownload);
}
