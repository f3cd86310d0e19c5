/*
 * Keeps shared static values: a view width in dp, which defaults to 320 until measured, and two
 * marker digests that types are checked against. recordViewWidth waits for the next layout pass,
 * converts the view's width to dp, and stores it both in the field and through PreferenceHelper.
 */
package app.keys.remote;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import ad.splash.core.AppContext;
import app.toast.DensityUtil;
import app.asset.loader.DigestUtils;
import app.asset.loader.PreferenceHelper;
import app.common.base.util.strings.StringDecoder;
import app.common.base.util.strings.StringDecoder2;

public class ViewLayoutHelper {
    public static int viewWidth = 320;
    public static String typeMarkerA = "";
    public static String typeMarkerB = "";

    public static boolean isMarkerType(String type) {
        // Null or empty types return false before any digest is computed.
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        String md5 = DigestUtils.digest(type);
        // The digest of the type must equal one of the two markers exactly.
        return typeMarkerA.equals(md5) || typeMarkerB.equals(md5);
    }

    public static void recordViewWidth(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the width is recorded only once for each
                // call and not again on every later layout pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewWidth = DensityUtil.pxToDp(AppContext.getInstance().getApplication(), view.getWidth());
                PreferenceHelper.putInt3(StringDecoder.decode(new byte[]{}, 247), StringDecoder2.decode(new byte[]{}, 59), viewWidth);
            }
        });
    }
}
