/*
 * Part of the vivo ad SDK stand-in (outside product, not served): the plain view that every stand-in ad
 * shows, made from the request: a solid panel with the position id, which reports clicks, and a close
 * button.
 */
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlainAdView extends FrameLayout {
    private final Button closeButton;

    public PlainAdView(Context context, String label, View.OnClickListener onClick, View.OnClickListener onClose) {
        super(context);
        setBackgroundColor(Color.rgb(255, 224, 130));
        TextView text = new TextView(context);
        text.setText("AD " + label);
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        text.setPadding(24, 24, 24, 24);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(onClick);
        closeButton = new Button(context);
        closeButton.setText("X");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackgroundColor(Color.DKGRAY);
        closeButton.setOnClickListener(onClose);
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getCloseView() {
        return closeButton;
    }
}
