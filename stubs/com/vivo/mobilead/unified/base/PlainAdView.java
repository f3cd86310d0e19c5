/*
 * Part of the vivo ad SDK stand-in (outside product, not served): the plain view that every stand-in ad
 * shows, made from the request: a solid panel with the position id, which reports clicks, and a close
 * button.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlainAdView extends FrameLayout {

    public interface Callback {
        void onClick();

        void onClose();
    }

    private final Button closeButton;

    public PlainAdView(Context context, String label, final Callback callback) {
        super(context);
        setBackgroundColor(Color.rgb(255, 224, 130));
        TextView text = new TextView(context);
        text.setText("AD " + label);
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        text.setPadding(24, 24, 24, 24);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick();
            }
        });
        closeButton = new Button(context);
        closeButton.setText("X");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackgroundColor(Color.DKGRAY);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClose();
            }
        });
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public View getCloseView() {
        return closeButton;
    }

    /** Shows a plain ad view in a dialog over the activity; its close button dismisses the dialog first. */
    public static Dialog showDialog(Activity activity, String label, final Callback callback) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(new PlainAdView(activity, label, new Callback() {
            @Override
            public void onClick() {
                callback.onClick();
            }

            @Override
            public void onClose() {
                dialog.dismiss();
                callback.onClose();
            }
        }));
        dialog.show();
        return dialog;
    }
}
