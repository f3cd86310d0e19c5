/*
 * Parses a bracketed, separator-delimited string of four sizes into an AdRect, turning each value
 * into pixels according to its unit suffix, and converts rp values to pixels through the
 * VafContext's ViewManager. It also reads one key from a ViewBase's JSON action parameter, maps
 * template ids to a base width and height, and turns a requested express width into a scale
 * relative to the screen width. All methods are static and share no state; getExpressScale relies
 * on getExpressSize for the template's minimum width.
 */
package com.vivo.mobilead.unified.base.interaction.model;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdRect;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.AdParams;
import app.toast.DensityUtil;
import com.vivo.mobilead.util.DisplayUtil;

import org.json.JSONObject;

import strings.guard.runtime.codec.decode.StringDecoder;
import strings.guard.runtime.codec.decode.TextDecoder;

public final class LayoutUtil {
    /**
     * Returns null if the input is null, lacks the start or end marker, does not split into
     * exactly four parts, or any part fails to parse; the parts are read in order as left, top,
     * right, bottom.
     */
    public static AdRect parseRect(VafContext context, String rectString) {
        if (rectString != null) {
            rectString = rectString.trim();
            // The markers are checked after trimming, and the substring below strips exactly one
            // character from each end.
            if (rectString.startsWith(StringDecoder.name(new byte[]{}, 241)) && rectString.endsWith(StringDecoder.name(new byte[]{}, 6))) {
                //去除首尾字符
                rectString = rectString.substring(1, rectString.length() - 1);

                // String.split treats the separator as a regular expression.
                String[] rects = rectString.split(StringDecoder.name(new byte[]{}, 168));
                if (rects.length == 4) {
                    float[] rectPositons = new float[rects.length];
                    int i = 0;
                    try {
                        for (; i < rects.length; i++) {
                            // A part with the first suffix keeps its parsed float unchanged, a
                            // part with the second suffix goes through toPixels and is truncated
                            // to an int, and a bare number goes through Utils.dp2px.
                            if (rects[i].endsWith(StringDecoder.name(new byte[]{}, 64))) {
                                rectPositons[i] = Float.parseFloat(rects[i].substring(0, rects[i].length() - StringDecoder.name(new byte[]{}, 64).length()));
                            } else if (rects[i].endsWith(TextDecoder.cacheHelper(new byte[]{}, 11))) {
                                rectPositons[i] = toPixels(context, Float.parseFloat(rects[i].substring(0, rects[i].length() - TextDecoder.cacheHelper(new byte[]{}, 11).length())));
                            } else {
                                rectPositons[i] = Utils.dp2px(Float.parseFloat(rects[i]));
                            }
                        }
                    } catch (Exception e) {
                        // 解析失败时i停在出错的位置
                    }

                    // The loop index reaches four only if every part parsed; after an exception it
                    // stays at the failing part, so the method falls through to return null.
                    if (i == rects.length) {
                        AdRect rect = new AdRect();
                        rect.setLeft(rectPositons[0]);
                        rect.setTop(rectPositons[1]);
                        rect.setRight(rectPositons[2]);
                        rect.setBottom(rectPositons[3]);
                        return rect;
                    }
                } else {
                    // Logs the actual part count when it is not four.
                    VVLog.e(TextDecoder.cacheHelper(new byte[]{}, 236), StringDecoder.name(new byte[]{}, 16) + rects.length);
                }
            } else {
                // Logs when the trimmed string lacks the expected start or end marker.
                VVLog.e(StringDecoder.name(new byte[]{}, 80), StringDecoder.name(new byte[]{}, 174));
            }
        }
        return null;
    }

    /**
     * 将rp转换像素
     */
    public static int toPixels(VafContext context, double rp) {
        // Without a context or view manager, rp is only cast to int, which truncates, so 2.7
        // becomes 2 and no scaling is applied.
        int pv = 0;
        if (context != null) {
            ViewManager viewManager = context.getViewManager();
            if (viewManager != null) {
                pv = viewManager.rp2px(rp);
            } else {
                pv = (int) rp;
            }
        } else {
            pv = (int) rp;
        }
        return pv;
    }

    /**
     * Returns an empty string for a null view, an empty action parameter, or JSON that fails to
     * parse; otherwise returns what JsonParserUtil.getString gives for the decoded key.
     */
    public static String getActionParamValue(ViewBase viewBase) {

        if (viewBase == null) {
            return "";
        }
        String actionApram = viewBase.getActionParam();
        // The parameter is rejected if either TextUtils implementation reports it empty.
        if (TextUtils.isEmpty(actionApram) || com.vivo.advv.TextUtils.isEmpty(actionApram)) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(actionApram);

            String value = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 184), object);


            return value;
        } catch (Exception e) {
            return "";
        }


    }

    /**
     * Returns {width, height}; any id outside 1–7 gets the default {240, 210}, as do ids 5 and 6,
     * while ids 3 and 4 share {240, 100}.
     */
    public static int[] getExpressSize(int templateId) {
        int[] expressSize = {240, 210};
        switch (templateId) {
            case 1:
                expressSize = new int[]{240, 173};
                break;
            case 2:
                expressSize = new int[]{240, 125};
                break;
            case 3:
                expressSize = new int[]{240, 100};
                break;
            case 4:
                expressSize = new int[]{240, 100};
                break;
            case 5:
                expressSize = new int[]{240, 210};
                break;
            case 6:
                expressSize = new int[]{240, 210};
                break;
            case 7:
                expressSize = new int[]{131, 292};
                break;
        }
        return expressSize;
    }

    /**
     * Returns 1 if either argument is null or the converted screen width is 0, which also keeps
     * the final division from dividing by zero.
     */
    public static float getExpressScale(AdParams adParams, Context context, int tid) {
        if (adParams == null || context == null) {
            return 1;
        }
        int width = DensityUtil.px2dp(context, DisplayUtil.getScreenSize(context));
        if (width == 0) {
            return 1;
        }
        int templateSizeWidth = getExpressSize(tid)[0];
        // A native express width of -1 counts as unset and falls back to 360.
        int expressWidth = adParams != null && adParams.getNativeExpressWidth() != -1 ? adParams.getNativeExpressWidth() : 360;
        // The screen-width cap is checked first, so if the template width is wider than the screen
        // the result is exactly 1. With a 392 dp screen and template width 240, an unset width
        // gives 360/392 ≈ 0.918, and a request of 200 is raised to 240, giving about 0.612.
        if (expressWidth > width) {
            expressWidth = width;
        } else if (expressWidth < templateSizeWidth) {
            expressWidth = templateSizeWidth;
        }
        return (float) expressWidth / (float) width;
    }
}
