package com.vivo.mobilead.unified.base.view.card.endcard;

import com.vivo.mobilead.model.track.ClickTrigger;

/** What the end card of a reward video reports to its screen. */
public interface EndCardListener {
    void onLoadError(String message);

    void onLoaded();

    /** A click on the card (area: where), which may start the app's download by itself. */
    void onClick(int area, boolean autoDownload, ClickTrigger trigger);

    void onClosed();
}
