package com.vivo.sdkplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

// The verification screens' dialog: title, message, positive and negative buttons on a DialogContentLayout.
public class BaseSdkDialog extends Dialog {
    protected Context context;
    protected View contentView;
    public boolean clicked;

    public BaseSdkDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        initWindow();
    }

    public void initWindow() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogContentLayout layout = new DialogContentLayout(context, DialogContentLayout.Mode.NORMAL);
        setContentView(layout, layout.createLayoutParams());
        contentView = layout;
    }

    private DialogContentLayout layout() {
        return (DialogContentLayout) contentView;
    }

    public void setTitleText(String text) {
        layout().titleView.setText(text);
    }

    public void setMessageText(String text) {
        layout().messageView.setText(text);
    }

    public View setPositiveButton(String text) {
        layout().positiveButton.setText(text);
        return layout().positiveButton;
    }

    public View setNegativeButton(String text) {
        layout().negativeButton.setText(text);
        return layout().negativeButton;
    }

    public View getMessageView() {
        return layout().messageView;
    }

    // The activity that hosts the dialog.
    public Context getHostContext() {
        return context;
    }

    // Called when the host screen is set up again: a second click is taken once more.
    public void refresh() {
        clicked = false;
    }
}
