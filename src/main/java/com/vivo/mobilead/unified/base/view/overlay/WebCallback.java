package com.vivo.mobilead.unified.base.view.overlay;

import com.vivo.mobilead.model.event.ClickInfo;

/** What an ad's H5 page reports to its screen. */
public interface WebCallback {
    void onVisibilityCheck();

    void onDownloadClick(int result, boolean installed, ClickInfo clickInfo);

    void onPageFinished(String url);

    void onLoadError();
}
