package com.vivo.ad.view;

import android.content.Context;
import android.view.View;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.image.ClickListener;
import com.vivo.mobilead.unified.base.interaction.model.LayoutUtil;

/** A shake of the device while an animated widget plays counts as a tap on the widget. */
public class ShakeTouchListener implements ShakeManager.ShakeListener {
    private final LottieAnimView animView;
    private final ViewBase widget;
    private final ClickListener clickListener;
    private final boolean autoDownload;

    public ShakeTouchListener(Context context, ShakeManager shakeManager, LottieAnimView animView, View anchor,
            ViewBase widget, ClickListener clickListener, boolean autoDownload) {
        this.animView = animView;
        this.widget = widget;
        this.clickListener = clickListener;
        this.autoDownload = autoDownload;
    }

    @Override
    public void onShake(double x, double y) {
        if (clickListener != null && animView.isPlaying()) {
            clickListener.onClick(widget, autoDownload, LayoutUtil.getActionParamValue(widget), -999, -999, -999, -999);
        }
    }
}
