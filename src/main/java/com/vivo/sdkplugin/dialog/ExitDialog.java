package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.task.AuthClient;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.ui.BaseUiController;
import com.vivo.unionsdk.utils.Logger;

import java.util.Map;

import textguard.codec.impl.runtime.decode.StringDecoder;
import textguard.codec.impl.runtime.decode.TextDecoder;

public class ExitDialog extends BaseUiController {

    public static class ExitConfirmDialog extends BaseSdkDialog {
        public ExitConfirmDialog(Context context) {
            super(context);
            initView();
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            reportEvent(getContext(), StringDecoder.name(new byte[]{}, 98), StringDecoder.name(new byte[]{}, 18));
            AuthClient.getInstance().onVerifyFailed(106);
        }

        public void initView() {
            this.setTitleText(StringDecoder.name(new byte[]{}, 69));
            this.setMessageText(StringDecoder.name(new byte[]{}, 221));
            this.setPositiveButton(StringDecoder.name(new byte[]{}, 69)).setOnClickListener(new PayClickListener(this));
            this.setNegativeButton(StringDecoder.name(new byte[]{}, 178)).setOnClickListener(new CancelClickListener(this));
            Logger.debug(TextDecoder.cacheHelper(new byte[]{}, 93), TextDecoder.cacheHelper(new byte[]{}, 96));
        }
    }

    public static class ExitRetainDialog extends BaseSdkDialog {
        public ExitRetainDialog(Context context) {
            super(context);
            initView();
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            ExitDialog.reportEvent(getContext(), TextDecoder.cacheHelper(new byte[]{}, 211), StringDecoder.name(new byte[]{}, 87));
            AuthClient.getInstance().onVerifyFailed(101);
        }

        public void initView() {
            this.setTitleText(StringDecoder.name(new byte[]{}, 215));
            this.setMessageText(StringDecoder.name(new byte[]{}, 68));
            this.setPositiveButton(TextDecoder.cacheHelper(new byte[]{}, 177)).setOnClickListener(new RetainClickListener(this));
            this.setNegativeButton(TextDecoder.cacheHelper(new byte[]{}, 200)).setOnClickListener(new RetainCancelClickListener(this));
            Logger.debug(TextDecoder.cacheHelper(new byte[]{}, 28), StringDecoder.name(new byte[]{}, 173));
        }
    }

    public static void reportEvent(Context context, String str, String str2) {
        PayReporter.reportEvent(context, str, new String[]{str2});
    }

    private BaseSdkDialog currentDialog;

    public ExitDialog(Activity activity, Map map) {
        super(activity, map);
    }

    @Override
    public boolean isCancelable() {
        Logger.debug(StringDecoder.name(new byte[]{}, 194), StringDecoder.name(new byte[]{}, 56));
        return super.isCancelable();
    }

    @Override
    public void onInit() {
        super.onInit();
        Logger.debug(StringDecoder.name(new byte[]{}, 160), TextDecoder.cacheHelper(new byte[]{}, 200));
        BaseSdkDialog dialog = this.currentDialog;
        if (dialog != null) {
            dialog.refresh();
        }
        if (TextUtils.equals((CharSequence) this.params.get(StringDecoder.name(new byte[]{}, 133)), StringDecoder.name(new byte[]{}, 24))) {
            this.finish();
            AuthClient.getInstance().onVerifyFailed(102);
        }
    }

    @Override
    public void showDialog() {
        super.showDialog();
        String mode = String.valueOf((String) this.params.get(StringDecoder.name(new byte[]{}, 40)));
        Logger.debug(StringDecoder.name(new byte[]{}, 54), StringDecoder.name(new byte[]{}, 129) + mode);
        // choose the dialog for the requested mode; any other mode closes the screen
        if (mode.equals(TextDecoder.cacheHelper(new byte[]{}, 162))) {
            PayReporter.reportEvent(this.activity, StringDecoder.name(new byte[]{}, 189), new String[0]);
            this.currentDialog = new ExitRetainDialog(this.activity);
        } else if (mode.equals(TextDecoder.cacheHelper(new byte[]{}, 146))) {
            PayReporter.reportEvent(this.activity, StringDecoder.name(new byte[]{}, 249), new String[0]);
            this.currentDialog = new ExitConfirmDialog(this.activity);
        } else {
            this.finish();
            AuthClient.getInstance().onVerifyFailed(107);
        }
        BaseSdkDialog dialog = this.currentDialog;
        if (dialog != null) {
            dialog.setOnCancelListener(new ExitCancelListener(this));
            this.currentDialog.show();
        }
    }

    @Override
    public int getDialogType() {
        return 1;
    }
}
