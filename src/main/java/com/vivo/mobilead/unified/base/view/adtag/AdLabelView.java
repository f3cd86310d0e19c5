/*
 * Builds a horizontal ad badge from an icon image followed by a framed container holding a
 * two-line text label. Clicks are forwarded, together with the last touch coordinates, to a
 * DownloadListener. onTouchEvent records where each finger lift happens, and the click listener
 * installed by the three-argument constructor passes those values with a button click type.
 * bindData decides whether the label stays visible. The container and text are hidden unless the
 * device check passes, the model is present, and the model yields a non-empty extra string from
 * its bid config.
 */
package com.vivo.mobilead.unified.base.view.adtag;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdReportInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.model.Constants;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.callback.DownloadListener;
import com.vivo.mobilead.util.AdDownloadUtils;
import com.vivo.mobilead.util.AdJumpUtils;
import com.vivo.mobilead.util.ColorParser;
import app.toast.DensityUtil;
import com.vivo.mobilead.util.ImageUtils;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;
import obfuscation.strings.runtime.codec.decoder.StringDecoder2;

public class AdLabelView extends LinearLayout {

    private ImageView iconView;
    private ViewGroup iconContainer;
    private TextView titleView;

    private DownloadListener downloadListener;

    private float rawTouchX;
    private float rawTouchY;
    private float touchX;
    private float touchY;

    public AdLabelView(Context context) {
        this(context, null);
    }

    /**
     * Chains to the three-argument constructor first, so the click listener exists before the
     * children are built. The icon and label container are added only on this path, which the
     * one-argument constructor also takes.
     */
    public AdLabelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

        setOrientation(LinearLayout.HORIZONTAL);

        iconView = new ImageView(context);
        // 设置 icon 的 ImageView 背景为 bitmap
        iconView.setBackground(new BitmapDrawable(context.getResources(), ImageUtils.getBitmap(context, StringDecoder2.cacheHelper(new byte[]{}, 66))));

        // 设置 icon 的 ImageView 宽高
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPxSize(context, 52), DensityUtil.dpToPxSize(context, 60));

        // 添加 icon 的 ImageView
        addView(iconView, iconLayoutParams);


        // 创建 label 容器
        iconContainer = new FrameLayout(context);
        // Only the right side is padded, by 6dp converted to pixels, so the centered text sits
        // slightly left of the container's middle.
        iconContainer.setPadding(0, 0, DensityUtil.dpToPx(context, 6), 0);

        // 设置 label 容器为 bitmap 充当背景
        iconContainer.setBackground(new BitmapDrawable(context.getResources(), ImageUtils.getBitmap(context, StringDecoder.name(new byte[]{}, 227))));

        // 设置 label 容器宽高
        LinearLayout.LayoutParams iconLabelLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dpToPxSize(context, 60));

        // The container's width wraps its text, but its height is fixed at the same 60dp as the
        // icon so the two match in the row.
        addView(iconContainer, iconLabelLayoutParams);


        // 创建 label 文本 TextView
        titleView = new TextView(context);
        // 设置 label 文本颜色
        titleView.setTextColor(ColorParser.parseColor(StringDecoder2.cacheHelper(new byte[]{}, 84)));
        // 设置 label 文本大小单位为 dp
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // label 文本垂直居中
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // 设置 label 文本最宽 dp 转为 px 的数值
        titleView.setMaxWidth(DensityUtil.dpToPx(context, 36));
        // 文本最多两行
        titleView.setLines(2);

        // The text is centered in the frame. With exactly two lines and a 36dp maximum width,
        // longer titles wrap or are cut off.
        FrameLayout.LayoutParams iconLabelTvLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconLabelTvLayoutParams.gravity = Gravity.CENTER;

        iconContainer.addView(titleView, iconLabelTvLayoutParams);
    }

    public AdLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Clicks do nothing until setDownloadListener is called. The listener then receives both
        // screen-relative and view-relative coordinates from the last lift.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadListener != null) {
                    downloadListener.onClick(v, rawTouchX, rawTouchY, touchX, touchY, Constants.ClickType.BTN_CLICK);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are captured on ACTION_UP before the superclass handles the event, which is
        // where a click is recognised. This way onClick reads values from the same gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawTouchX = event.getRawX();
            rawTouchY = event.getRawY();
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置点击监听
     *
     * @param downloadListener 点击监听
     */
    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        iconView.setScaleType(scaleType);
    }

    public void bindData(AdModel adModel, Context context) {

        // Both early exits hide the container and text: first a failed device check, then a null
        // model.
        boolean isVivoPhone = SystemUtils.isVivoPhone();

        if (!isVivoPhone) {
            iconContainer.setVisibility(GONE);
            titleView.setVisibility(GONE);
            return;
        }

        if (adModel == null) {
            iconContainer.setVisibility(GONE);
            titleView.setVisibility(GONE);
            return;
        }


        String title = "";

        boolean isInstalled = false;

        // Only non-link, non-banner ads look up install state, using the package name from the
        // image info. With no image info, the empty package name is checked instead.
        boolean isLinkOrBannerType = adModel.isLinkType() || adModel.isBannerType();
        if (!isLinkOrBannerType) {

            AdReportInfo adReportInfo = adModel.getImageInfo();

            String pkg = "";
            if (adReportInfo != null) {
                pkg = adReportInfo.getPackageName();
            }

            isInstalled = AdJumpUtils.isAppInstalled(context, pkg);
        }

        // A title is taken only for app-type bid configs of ads that are not installed and are not
        // link, banner or splash. For example, an uninstalled app ad yields its extra string,
        // while the same ad once installed leaves the title empty.
        if (!isInstalled && !adModel.isLinkType() && !adModel.isBannerType() && !adModel.isSplashType()) {
            AdConfig adConfig = adModel.getBidInfo();
            boolean isAppType = AdDownloadUtils.isAppType(adConfig);
            if (isAppType && adConfig != null) {
                title = adConfig.getExtraString();
            }
        }

        // An empty result hides both views. A non-empty one only sets the text and leaves
        // visibility as it was.
        if (TextUtils.isEmpty(title)) {
            iconContainer.setVisibility(GONE);
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
        }
    }

}
