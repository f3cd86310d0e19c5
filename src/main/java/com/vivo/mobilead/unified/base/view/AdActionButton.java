package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.OnAWClickListener;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.util.AdDownloadUtils;

/**
 * The action button of an ad card: the ad's button text (its config's extra text), or the app's name when the
 * app is installed (the button then opens it); a click reports where it went down.
 */
public class AdActionButton extends TextView {
    private AdModel ad;

    public AdActionButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setText(AdModel ad) {
        this.ad = ad;
    }

    /** Shows the text of the ad's current state. */
    public void updateState() {
        setText(AdDownloadUtils.getDownloadButtonText(getContext(), ad));
    }

    public void setOnAWClickListener(OnAWClickListener listener) {
        OnAWClickListener.bind(this, listener, ClickType.BUTTON);
    }
}
