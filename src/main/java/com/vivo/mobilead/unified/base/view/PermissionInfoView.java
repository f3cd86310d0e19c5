package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppDetail;
import com.vivo.ad.view.PermissionDialog;

/**
 * The app's legal line under an ad card: developer, privacy page and permissions (one line in portrait, the
 * developer on a line of its own in landscape); a tap on the permissions opens the permission list.
 */
public class PermissionInfoView extends LinearLayout {
    private final TextView developerView;
    private final TextView privacyView;
    private final TextView permissionsView;
    private PermissionDialog.PermissionDialogListener dialogListener;

    public PermissionInfoView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        developerView = new TextView(context);
        privacyView = new TextView(context);
        permissionsView = new TextView(context);
        addView(developerView);
        addView(privacyView);
        addView(permissionsView);
    }

    public void bindData(AdModel ad, boolean portrait, String extra) {
        setOrientation(portrait ? HORIZONTAL : VERTICAL);
        final AppDetail app = ad == null ? null : ad.getImageInfo();
        if (app == null) {
            setVisibility(GONE);
            return;
        }
        developerView.setText(app.getDeveloper());
        privacyView.setText(app.getPrivacyUrl());
        permissionsView.setText(app.getPermissionsUrl());
        permissionsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new PermissionDialog(getContext(), app.getPermissions(), dialogListener).show();
            }
        });
    }

    public void setPermissionDialogListener(PermissionDialog.PermissionDialogListener listener) {
        this.dialogListener = listener;
    }
}
