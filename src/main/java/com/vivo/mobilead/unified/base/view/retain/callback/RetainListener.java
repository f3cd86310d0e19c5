package com.vivo.mobilead.unified.base.view.retain.callback;

import com.vivo.mobilead.model.track.ClickTrigger;
import com.vivo.mobilead.unified.base.view.retain.model.ClickPoint;

/**
 * The choice made in a retain prompt: 501 close, 502 go on watching, 503 confirm (get the app), 504 leave,
 * 505 the app itself; with where it was touched.
 */
public interface RetainListener {
    void onAction(int action, ClickPoint point, ClickTrigger trigger);
}
