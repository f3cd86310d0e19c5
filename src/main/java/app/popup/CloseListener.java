/*
 * Callback that a popup runs on dismiss, before its request is released.
 */
package app.popup;

public interface CloseListener {
    void onClose();
}
