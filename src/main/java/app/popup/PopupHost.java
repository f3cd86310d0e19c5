/*
 * Operations callers use to show, click, dismiss and watch a popup close.
 */
package app.popup;

import ad.splash.core.JsBridgeHost;

public interface PopupHost {
    void onClick();

    void dismiss();

    void show(JsBridgeHost context);

    void setOnCloseListener(CloseListener listener);
}
