package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The ad tag over an ad: the app's icon and name and the ad mark, on the tag's background. */
public class AdTagView extends LinearLayout {
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView markView;

    public AdTagView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        nameView = new TextView(context);
        markView = new TextView(context);
        addView(iconView);
        addView(nameView);
        addView(markView);
    }

    public void setTagBackground(Drawable background) {
        setBackground(background);
    }

    public void setTextStyle(int sizeSp, int color) {
        for (TextView text : new TextView[]{nameView, markView}) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            text.setTextColor(color);
        }
    }

    /** The icon (hidden when there is none), the app's name (unless hideName) and the ad mark. */
    public void setContent(Bitmap icon, String appName, String adLogo, boolean hideName) {
        iconView.setImageBitmap(icon);
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
        nameView.setText(appName);
        nameView.setVisibility(hideName ? GONE : VISIBLE);
        markView.setText(adLogo);
    }
}
