package com.vivo.mobilead.unified.base.image;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

/** Taps and slides on an animated template widget, with its click parameter and where they ended. */
public interface ClickListener {
    void onClick(ViewBase view, boolean autoDownload, String clickParam, int rawX, int rawY, int x, int y);

    void onSlideClick(ViewBase view, boolean autoDownload, String clickParam, int direction, double distance,
            int rawX, int rawY, int x, int y);
}
