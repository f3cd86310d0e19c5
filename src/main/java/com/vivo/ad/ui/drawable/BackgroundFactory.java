package com.vivo.ad.ui.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.ColorParser;

import app.toast.DensityUtil;

/** The rounded backgrounds of the ad cards and buttons (radius in dp, colours as colour strings). */
public class BackgroundFactory {

    public static Drawable createCardBackground(Context context, float radiusDp, String color) {
        return createRoundBackground(context, radiusDp, color);
    }

    public static Drawable createRoundBackground(Context context, float radiusDp, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorParser.parseColor(color));
        drawable.setCornerRadius(DensityUtil.dp2px(context, radiusDp));
        return drawable;
    }

    public static Drawable createGradientBackground(Context context, float radiusDp, String startColor, String endColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ColorParser.parseColor(startColor), ColorParser.parseColor(endColor)});
        drawable.setCornerRadius(DensityUtil.dp2px(context, radiusDp));
        return drawable;
    }
}
