/*
 * Callback interface with one method for a confirm action and one for a cancel action.
 */
package sdk.callback;

public interface DialogListener {
    void onConfirm();
    void onCancel();
}
