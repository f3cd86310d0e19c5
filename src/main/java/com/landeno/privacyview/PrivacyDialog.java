package com.landeno.privacyview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 隐私协议弹窗, 布局 privacy_dialog; 只能通过按钮关闭
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(context.getApplicationContext(), "privacy_dialog"));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
