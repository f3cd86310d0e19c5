package com.vivo.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppDetail;
import com.vivo.ad.model.Permission;

/**
 * The app's details from a reward video: mode 1 its permissions, mode 0 its privacy page; with its name,
 * version and developer. Tells its listener when it shows and when it is dismissed.
 */
public class AppDetailDialog extends Dialog {
    private final AdModel ad;
    private Listener listener;

    public interface Listener {
        void dismiss();

        void onShow();
    }

    public AppDetailDialog(Context context, AdModel ad, String sourceAppend) {
        super(context);
        this.ad = ad;
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
    }

    public void setDialogListener(Listener listener) {
        this.listener = listener;
    }

    public void show(int mode) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        AppDetail app = ad.getImageInfo();
        if (app != null) {
            addLine(content, app.getAppName() + " " + app.getVersionName());
            addLine(content, app.getDeveloper());
            if (mode == 1) {
                for (Permission permission : app.getPermissions()) {
                    addLine(content, permission.getTitle());
                }
            } else {
                addLine(content, app.getPrivacyUrl());
            }
        }
        setContentView(content);
        show();
    }

    private void addLine(LinearLayout content, String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        content.addView(line);
    }
}
