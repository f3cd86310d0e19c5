/*
 * Decides whether the user must accept the privacy terms and, when needed, builds and shows the
 * consent dialog. check() compares the consent flag and version code stored through SPUtil with
 * the app's current version code. When consent exists for this exact version, it calls the confirm
 * listener directly; otherwise it shows the dialog. Accepting saves the current version code and
 * the flag, so the dialog comes back after every version change. The listeners must be set before
 * check(), because the confirm listener may be invoked inside it.
 */
package com.landeno.privacyview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class PrivicyHelper {

    private static String SP_VERSION_CODE = "sp_version_code";
    private static String SP_PRIVACY = "sp_privacy";

    /**
     * These are static, so every instance shares them; check() fills currentVersionCode, and the
     * enter button later saves that value.
     */
    private static long currentVersionCode;
    private static long versionCode;
    private static boolean isCheckPrivacy;
    private Context act;

    private OnSweetClickListener mConfirmClickListener;
    private OnSweetClickListener mCancelClickListener;

    public PrivicyHelper(Context act) {
        this.act = act;
    }

    public void check() {
        currentVersionCode = AppUtil.getAppVersionCode(act);
        // The defaults of 0 and false stand for nothing stored yet, so on a first run the flag is
        // false and the dialog is shown.
        versionCode = (long) SPUtil.get(act, SP_VERSION_CODE, 0l);
        isCheckPrivacy = (boolean) SPUtil.get(act, SP_PRIVACY, false);

        if (isCheckPrivacy && versionCode == currentVersionCode) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick();
            }
        } else {
            showPrivacy();
        }
    }

    /**
     * Both setters return this for chaining, e.g. new
     * PrivicyHelper(ctx).setConfirmClickListener(a).setCancelClickListener(b).check().
     */
    public PrivicyHelper setCancelClickListener(OnSweetClickListener mCancelClickListener) {
        this.mCancelClickListener = mCancelClickListener;
        return this;
    }

    public PrivicyHelper setConfirmClickListener(OnSweetClickListener mConfirmClickListener) {
        this.mConfirmClickListener = mConfirmClickListener;
        return this;
    }

    public void showPrivacy() {
        showPrivacy(true);
    }

    public void showPrivacy(boolean showExitButton) {
        PrivacyDialog builder = new PrivacyDialog(act);
        // Ids, strings and colours are resolved by name at runtime through ResourceUtil, so each
        // named resource must exist in the app.
        TextView tv_privacy_tips = builder.findViewById(ResourceUtil.getId(act.getApplicationContext(), "tv_privacy_tips"));
        TextView btn_exit = builder.findViewById(ResourceUtil.getId(act.getApplicationContext(), "btn_exit"));
        TextView btn_enter = builder.findViewById(ResourceUtil.getId(act.getApplicationContext(), "btn_enter"));
        builder.show();

        String tipsAll = act.getResources().getString(ResourceUtil.getStringId(act.getApplicationContext(), "privacy_tips"));
        String tipsContent1 = act.getResources().getString(ResourceUtil.getStringId(act.getApplicationContext(), "privacy_tips_key1"));
        String tipsContent2 = act.getResources().getString(ResourceUtil.getStringId(act.getApplicationContext(), "privacy_tips_key2"));

        // Each key must occur in privacy_tips: indexOf returns -1 when it is missing, and setSpan
        // then throws. Example: for "Read A and B" with key1 "A", the index is 5 and the span
        // covers 5..6.
        int indexContent1 = tipsAll.indexOf(tipsContent1);
        int indexContent2 = tipsAll.indexOf(tipsContent2);

        SpannableString tips = new SpannableString(tipsAll);
        tips.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceUtil.getColorId(act.getApplicationContext(), "colorBlue"))), indexContent1, indexContent1 + tipsContent1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tips.setSpan(new ForegroundColorSpan(act.getResources().getColor(ResourceUtil.getColorId(act.getApplicationContext(), "colorBlue"))), indexContent2, indexContent2 + tipsContent2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The true flag makes the size 18dp instead of 18px.
        tips.setSpan(new AbsoluteSizeSpan(18, true), indexContent1, indexContent1 + tipsContent1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tips.setSpan(new AbsoluteSizeSpan(18, true), indexContent2, indexContent2 + tipsContent2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // AccountListener is looked up by class name at click time; any reflection failure is
        // swallowed, so the link then does nothing.
        tips.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                try {
                    Class clz = Class.forName("app.lifecycle.deeplink.AccountListener");
                    Object obj = clz.getMethod("getInstance").invoke(clz, new Object[0]);
                    Method openUserAgreement = clz.getMethod("openUserAgreement");
                    openUserAgreement.invoke(obj, new Object[0]);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turning off the underline leaves the blue colour as the only link marking.
                ds.setUnderlineText(false);
            }
        }, indexContent1, indexContent1 + tipsContent1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tips.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                try {
                    Class clz = Class.forName("app.lifecycle.deeplink.AccountListener");
                    Object obj = clz.getMethod("getInstance").invoke(clz, new Object[0]);
                    Method openPrivacyPolicy = clz.getMethod("openPrivacyPolicy");
                    openPrivacyPolicy.invoke(obj, new Object[0]);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, indexContent2, indexContent2 + tipsContent2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; the transparent
        // highlight hides the tint it would draw on press.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(tips);

        WindowManager windowManager = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = builder.getWindow().getAttributes();
        // The dialog takes 80% of the screen width and is shifted up by 15% of the height, e.g. on
        // 1080x1920 the width is 864 and y is -288.
        lp.width = (int) (display.getWidth() * 0.8);
        lp.y = -(int) (display.getHeight() * 0.15);
        builder.getWindow().setAttributes(lp);

        // showPrivacy() with no argument passes true, so the exit button shows by default.
        btn_exit.setVisibility(showExitButton ? View.VISIBLE : View.GONE);
        btn_exit.setOnClickListener(v -> {
            // Exit saves nothing, so the next check() shows the dialog again.
            builder.dismiss();
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick();
            }
        });
        btn_enter.setOnClickListener(v -> {
            // The confirm listener runs before the values are saved; if it throws, consent is not
            // stored.
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick();
            }
            builder.dismiss();
            SPUtil.put(act, SP_VERSION_CODE, currentVersionCode);
            SPUtil.put(act, SP_PRIVACY, true);
        });
    }


    public interface OnSweetClickListener {
        void onClick();
    }

}
