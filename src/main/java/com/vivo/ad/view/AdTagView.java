package com.vivo.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.cache.ImageCache;
import com.vivo.mobilead.model.click.ClickType;

/** The ad tag over an ad: the app's icon and name and the ad mark, on the tag's background. */
public class AdTagView extends LinearLayout {
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView markView;

    private float distance;
    private float downX;
    private float downY;

    /** The tag of an ad dialog: the ad's icon and name; a click on it is a click on the ad. */
    public AdTagView(Context context, AdModel ad, ClickListener listener, Dialog dialog) {
        this(context);
        setContent(ImageCache.getInstance().get(ad.getAdIcon()), ad.getAppName(), ad.getAdTag(), false);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (listener != null) {
            OnAWClickListener.bind(this, listener, ClickType.CLICK);
        }
    }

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

    public View getView() {
        return this;
    }

    /** How far the last touch on the tag moved (px). */
    public float getDistance() {
        return distance;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            distance = (float) Math.hypot(event.getRawX() - downX, event.getRawY() - downY);
        }
        return super.dispatchTouchEvent(event);
    }
}
