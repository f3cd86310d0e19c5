package com.vivo.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.vivo.ad.b.c;
import com.vivo.ad.model.Permission;

import java.util.List;

/** The app's permissions, one permission item (com.vivo.ad.b.c) each; tells its listener when it shows and goes. */
public class PermissionDialog extends Dialog {

    public interface PermissionDialogListener {
        void onShow();

        void onDismiss();
    }

    public PermissionDialog(Context context, List<Permission> permissions, final PermissionDialogListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (permissions != null) {
            for (Permission permission : permissions) {
                list.addView(new c(context).a(permission));
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
        if (listener != null) {
            setOnShowListener(new OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    listener.onShow();
                }
            });
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    listener.onDismiss();
                }
            });
        }
    }
}
