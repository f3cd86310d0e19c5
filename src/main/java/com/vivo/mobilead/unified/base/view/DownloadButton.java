package com.vivo.mobilead.unified.base.view;

import android.content.Context;

import com.vivo.ad.view.OnAWClickListener;
import com.vivo.mobilead.model.click.ClickType;

/** An ad dialog's download button: the action button, with its click area. */
public class DownloadButton extends AdActionButton {
    private int clickArea;

    public DownloadButton(Context context) {
        super(context);
    }

    /** Gives the button the room of a dialog button. */
    public void init() {
        setPadding(32, 16, 32, 16);
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    @Override
    public void setOnAWClickListener(OnAWClickListener listener) {
        OnAWClickListener.bind(this, listener, clickArea == 2 ? ClickType.BUTTON : ClickType.CLICK);
    }

    /** The text of the app download's state (downloading, paused, install, open ...). */
    public void setInstallText(String text) {
        setText(text);
    }
}
