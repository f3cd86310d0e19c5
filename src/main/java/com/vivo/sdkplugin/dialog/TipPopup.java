package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BaseUiController;
import com.vivo.unionsdk.utils.Logger;

import java.util.Map;

import textguard.codec.impl.runtime.decode.StringDecoder;
import textguard.codec.impl.runtime.decode.TextDecoder;

public class TipPopup extends BaseUiController {

    public static class TipDialog extends BaseSdkDialog {

        public String title;

        public TipDialog(Context context, String str) {
            super(context);
            this.title = str;
            initView();
        }

        public void initView() {
            this.setTitleText(StringDecoder.name(new byte[]{}, 185));
            if (TextUtils.isEmpty(this.title)) {
                this.title = StringDecoder.name(new byte[]{}, 160);
            }
            this.setMessageText(this.title);
            View view = this.getMessageView();
            if (view instanceof TextView) {
                // 16dp left padding for the message text
                view.setPadding((int) TypedValue.applyDimension(1, 16.0f, this.context.getResources().getDisplayMetrics()), 0, 0, 0);
            }
            this.setPositiveButton(StringDecoder.name(new byte[]{}, 184)).setOnClickListener(new TipConfirmClickListener(this));
        }

        @Override
        public void initWindow() {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            DialogContentLayout layout = new DialogContentLayout(this.context, DialogContentLayout.Mode.TIP);
            this.setContentView(layout, layout.createLayoutParams());
            this.contentView = layout;
        }

        @Override
        public void onBackPressed() {
        }
    }

    public TipPopup(Activity activity, Map map) {
        super(activity, map);
    }

    @Override
    public boolean isCancelable() {
        Logger.debug(StringDecoder.name(new byte[]{}, 62), TextDecoder.cacheHelper(new byte[]{}, 210));
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInit() {
        super.onInit();
        Logger.debug(TextDecoder.cacheHelper(new byte[]{}, 95), TextDecoder.cacheHelper(new byte[]{}, 108));
    }

    @Override
    public void showDialog() {
        super.showDialog();
        new TipDialog(this.activity, (String) this.params.get(TextDecoder.cacheHelper(new byte[]{}, 56))).show();
    }

    @Override
    public int getDialogType() {
        return 1;
    }
}
