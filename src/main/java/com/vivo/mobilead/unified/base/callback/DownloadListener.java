package com.vivo.mobilead.unified.base.callback;

import android.view.View;

/** A tap on an ad's download control: the view, raw and local touch point, and the click type. */
public interface DownloadListener {
    void onClick(View view, float rawX, float rawY, float x, float y, int clickType);
}
