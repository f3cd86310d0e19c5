/*
 * Builds a vertical ad card inside a padded outer layout: a rounded icon, a one-line row of app
 * name, version and size, a colored title, an action button and a permission info row, stacked in
 * that order. The constructors build every child view once through init, and setAdData later fills
 * them from an AdModel and loads the icon asynchronously. A touch interceptor records where the
 * last finger lifted, and the click handlers on the icon and content area pass those coordinates
 * to the AdClickListener given to setBtnClick. Once after each attach, a pre-draw pass hands the
 * name view, button and content layout to AdViewAdjuster. The orientation code set through
 * setLayoutOrientation picks the content width and title size in onLayout.
 */
package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppDetail;
import com.vivo.ad.ui.drawable.BackgroundFactory;
import com.vivo.ad.view.AdClickListener;
import com.vivo.ad.view.OnAWClickListener;
import com.vivo.ad.view.PermissionDialog;
import com.vivo.ad.view.RoundImageView;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.view.AdActionButton;
import com.vivo.mobilead.unified.base.view.PermissionInfoView;
import com.vivo.mobilead.util.AdDownloadUtils;
import com.vivo.mobilead.util.AdJumpUtils;
import com.vivo.mobilead.util.AdTypeUtils;
import com.vivo.mobilead.util.AppInfoUtils;
import com.vivo.mobilead.util.AdViewAdjuster;
import com.vivo.mobilead.util.ColorParser;
import com.vivo.mobilead.util.ViewIdGenerator;
import app.toast.DensityUtil;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.imageloader.LoaderManager;
import com.vivo.mobilead.util.task.SafeRunnable;

import java.io.File;
import java.util.List;

import textcodec.core.engine.support.decoders.StringDecoder;
import textcodec.core.engine.support.decoders.StringDecoder3;

public class AdCardView extends LinearLayout {
    /**
     * Stays null until setAdData runs, so the click gates, updateTitleSpans and the pre-draw
     * adjuster may all see null.
     */
    private AdModel adData = null;
    private RoundImageView imageView;
    private LinearLayout infoLayout;
    private AdClickListener clickListener;
    private PermissionInfoView permissionView;

    private LinearLayout contentLayout = null;

    /**
     * Title text shown by updateTitleSpans; setAdData replaces it with the first ad item's text,
     * and updateTitleSpans may replace it again.
     */
    private String descText = StringDecoder3.cacheHelper(new byte[]{}, 51);
    private TextView nameView, versionView, sizeView;

    private PermissionDialog.PermissionDialogListener permissionListener;
    /**
     * Written only by onInterceptTouchEvent on ACTION_UP; the icon and content click handlers send
     * these values, so they hold the most recent lift before the click fires.
     */
    public int touchX, touchY;
    public int touchRawX, touchRawY;

    private TextView titleView;

    private AdActionButton actionButton;

    /**
     * 0 means full-width content with an 18dip title; 1 means a 233dp-wide content column with a
     * 16dip title; onLayout ignores other values.
     */
    private int orientation = 0;

    /**
     * Marker that updateTitleSpans appends when missing and uses to split the title into colored
     * parts.
     */
    private String highlightSuffix = StringDecoder.name(new byte[]{}, 86);

    public AdCardView(@NonNull Context context) {
        this(context, null);
    }

    public AdCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so init runs exactly once for each instance.
     */
    public AdCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added again on every attach, so the one-time adjustment repeats after
        // each reattach; the detach hook below removes it if it never fired.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    /**
     * Builds the app info row; it must run after contentLayout exists, because it adds the row
     * only when contentLayout is non-null.
     */
    private void initInfoViews(Context context) {

        nameView = new TextView(context);
        versionView = new TextView(context);
        sizeView = new TextView(context);

        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        nameView.setMaxLines(1);
        // Name and version are single-line with an end ellipsis and em limits (5 and 9), so long
        // values shrink instead of pushing the size text out of the centered row.
        nameView.setMaxEms(5);
        nameView.setEllipsize(TextUtils.TruncateAt.END);

        versionView.setMaxLines(1);
        versionView.setMaxEms(9);
        versionView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setTextColor(Color.parseColor(StringDecoder3.cacheHelper(new byte[]{}, 134)));
        versionView.setTextColor(Color.parseColor(StringDecoder3.cacheHelper(new byte[]{}, 189)));
        sizeView.setTextColor(Color.parseColor(StringDecoder.name(new byte[]{}, 230)));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtil.dp2px(context, 5);

        LinearLayout.LayoutParams params1 =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.rightMargin = DensityUtil.dp2px(context, 5);
        infoLayout = new LinearLayout(context);
        infoLayout.addView(nameView, params);
        infoLayout.addView(versionView, params);
        // The size view is last in the row, so it gets no right margin.
        infoLayout.addView(sizeView);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        infoLayout.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;
        params2.topMargin = DensityUtil.dp2px(getContext(), 10);
        if (contentLayout != null) contentLayout.addView(infoLayout, params2);

    }

    /**
     * Creates the title and adds it below the info row; unlike the other builders it does not
     * check contentLayout for null, so it relies on init having created it.
     */
    private void initTitle() {
        titleView = new TextView(getContext());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        titleParams.topMargin = DensityUtil.dp2px(getContext(), 10);
        titleView.setLayoutParams(titleParams);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(DensityUtil.dp2px(getContext(), 10), 0, DensityUtil.dp2px(getContext(), 10), 0);
        // Runs while adData is still null, so only the suffix append and coloring apply at this
        // point.
        updateTitleSpans();

        contentLayout.addView(titleView, titleParams);
    }

    /**
     * Icon is a 50dp square, centered, with 15dp above it.
     */
    private LinearLayout.LayoutParams initImageSize() {
        int side = DensityUtil.dp2px(getContext(), 50);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(side, side);
        imgParams.gravity = Gravity.CENTER;
        imgParams.topMargin = DensityUtil.dp2px(getContext(), 15);

        return imgParams;
    }

    /**
     * The icon is a rounded image view with a 12dp corner radius, added first so it sits at the
     * top of the card.
     */
    private void initImage() {

        imageView = new RoundImageView(getContext(), DensityUtil.dp2px(getContext(), 12));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams imgParams = initImageSize();
        if (contentLayout != null) {
            contentLayout.addView(imageView, imgParams);
        }
        // Icon taps report click area 4 with the coordinates from the last ACTION_UP, and only
        // when a listener is set and the ad allows area clicks.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null && AdTypeUtils.isAreaClickable(adData)) {
                    clickListener.onAdClick(touchRawX, touchRawY, touchX, touchY, 4,
                            ClickType.CLICK);
                }
            }
        });

    }


    /**
     * The call order below fixes the vertical order inside contentLayout: icon, info row, title,
     * button; permissionView is created here but only added by setAdData, so it ends up last.
     */
    private void init() {

        setId(ViewIdGenerator.generateViewId());
        contentLayout = new LinearLayout(getContext());
        float bgHeight = DensityUtil.dp2px(getContext(), 199.33333f);

        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        int padding = DensityUtil.dp2px(getContext(), 15);
        // The 15dp padding sits on the outer layout, around the card background drawn on
        // contentLayout.
        setPadding(padding, padding, padding, padding);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(VERTICAL);
        contentLayout.setBackground(BackgroundFactory.createCardBackground(getContext(), 16f,
                StringDecoder3.cacheHelper(new byte[]{}, 7)));

        addView(contentLayout);
        initImage();

        initInfoViews(getContext());
        initTitle();
        initButton();
        // Taps on empty card area use the same gate and area code 4 as icon taps.
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null && AdTypeUtils.isAreaClickable(adData)) {
                    clickListener.onAdClick(touchRawX, touchRawY, touchX, touchY, 4,
                            ClickType.CLICK);
                }
            }
        });

        permissionView = new PermissionInfoView(getContext());
    }

    // Runs once before the first draw to adjust the card's views to the available space
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Removing itself first makes this body run once per attach, even though onPreDraw
            // fires before every frame.
            getViewTreeObserver().removeOnPreDrawListener(this);
            // Passes the name view's current text, so the outcome depends on whether setAdData has
            // filled the name before this first draw.
            AdViewAdjuster.adjust(getContext(), adData, nameView, String.valueOf(nameView.getText()),
                    actionButton, contentLayout);
            // Returning true lets the pending draw go ahead.
            return true;
        }
    };

    /**
     * Only watches events and never takes them over, since it returns the superclass result;
     * children still get every event.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // getX and getY are relative to this outer view, and getRawX and getRawY are screen
            // coordinates; both are truncated to int.
            case MotionEvent.ACTION_UP:
                touchRawX = (int) ev.getRawX();
                touchRawY = (int) ev.getRawY();
                touchX = (int) ev.getX();
                touchY = (int) ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Changes the width held in contentLayout's existing params and the title size;
        // setLayoutOrientation requests the layout pass that reaches this code.
        if (contentLayout != null && contentLayout.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) contentLayout.getLayoutParams();
            if (orientation == 0) {
                params.width = LayoutParams.MATCH_PARENT;
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else if (orientation == 1) {
                params.width = DensityUtil.dp2px(getContext(), 233);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        }
    }

    /**
     * Must be called after construction, because it uses actionButton and permissionView directly
     * without null checks.
     */
    public void setAdData(AdModel adData) {
        this.adData = adData;
        if (imageView != null) {
            LoaderManager.getInstance().load(AdDownloadUtils.getIconUrl(this.adData), new ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(String url, final Bitmap bitmap) {
                    // Image callbacks may come off the main thread, so view updates are posted; a
                    // null bitmap leaves the previous image in place.
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (bitmap != null) imageView.setImageBitmap(bitmap);
                        }
                    });
                }

                @Override
                public void onGifLoaded(String url, final byte[] bytes, final File file) {
                    super.onGifLoaded(url, bytes, file);
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            // A GIF result with neither bytes nor a file is dropped, leaving the
                            // current image as is.
                            if (bytes == null && file == null) {
                                return;
                            }
                            imageView.setGifRoundWithOverlayColor(
                                    ColorParser.parseColor(StringDecoder.name(new byte[]{}, 19)));
                            imageView.setGifData(bytes, file);
                        }
                    });
                }
            });
        }

        // The info row is filled only when AppInfoUtils allows it; any exception while reading it
        // is ignored, so the row may end up partly filled.
        if (AppInfoUtils.shouldShowAppInfo(this.adData)) {
            try {
                AppDetail appDetail = this.adData.getImageInfo();
                if (appDetail != null) {
                    nameView.setText(appDetail.getAppName());
                    versionView.setText(
                            StringDecoder.name(new byte[]{}, 83)
                                    + appDetail.getVersionName());
                    // Integer division by 1024 drops the remainder: a size of 5000000 shows as
                    // 4882.
                    sizeView.setText((appDetail.getSize() / 1024L)
                            + StringDecoder3.cacheHelper(new byte[]{}, 124));
                }
            } catch (Exception ignored) {
            }
        }


        actionButton.setText(adData);
        actionButton.updateState();
        actionButton.setTextColor(Color.parseColor(StringDecoder.name(new byte[]{}, 92)));
        // Without a button color from the ad, a two-color gradient is used; otherwise a rounded
        // background in that color, both with radius 30.
        if (TextUtils.isEmpty(AdDownloadUtils.getButtonColor(this.adData))) {
            actionButton.setBackground(BackgroundFactory.createGradientBackground(getContext(), 30f,
                    StringDecoder.name(new byte[]{}, 15),
                    StringDecoder.name(new byte[]{}, 187)));
        } else {
            actionButton.setBackground(
                    BackgroundFactory.createRoundBackground(getContext(), 30f, AdDownloadUtils.getButtonColor(this.adData)));
        }
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        actionButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Only the first ad item counts; a null or empty text keeps the current descText.
        if (adData != null && adData.getBidInfo() != null && adData.getBidInfo().getAdItems() != null) {
            List<AdItem2> itemList = adData.getBidInfo().getAdItems();
            if (itemList != null && itemList.size() > 0) {
                AdItem2 item = itemList.get(0);
                if (item != null && item.getText() != null && !item.getText().isEmpty()) {
                    descText = item.getText();
                    // For an installed app, updateTitleSpans overwrites the text just set with its
                    // own text.
                    updateTitleSpans();
                }
            }
        }
        // The permission row is bound with a flag that is true only in portrait.
        int orientation = DensityUtil.getOrientation(getContext());
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            permissionView.bindData(adData, true, "");
        } else {
            permissionView.bindData(adData, false, "");
        }
        LayoutParams permissionParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        permissionParams.gravity = Gravity.CENTER;
        permissionParams.bottomMargin = DensityUtil.dp2px(getContext(), 13);
        // The parent check keeps repeated setAdData calls from adding the permission view twice;
        // it is appended last, below the button.
        if (permissionView.getParent() == null) {
            contentLayout.addView(permissionView, permissionParams);
        }
    }

    public void setBtnClick(AdClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Layout is requested only when the value changes, so setting the same orientation again does
     * nothing.
     */
    public void setLayoutOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            requestLayout();
        }
    }

    /**
     * Stored here and forwarded to the permission view, which init has already created.
     */
    public void setPermissionDialogListener(PermissionDialog.PermissionDialogListener listener) {
        this.permissionListener = listener;
        if (permissionView != null) permissionView.setPermissionDialogListener(listener);
    }

    // Colors the title in three parts: the text before the suffix, the suffix's first two characters and the rest
    private void updateTitleSpans() {
        // For an installed app this changes the shared AdModel too: the first item's type becomes
        // 10 and its text is replaced, so later readers of that item see the new values.
        if (adData != null && adData.getImageInfo() != null && adData.getBidInfo() != null) {
            AppDetail app = adData.getImageInfo();
            if (AdJumpUtils.isAppInstalled(getContext(), app.getPackageName())) {
                descText = StringDecoder3.cacheHelper(new byte[]{}, 97);
                List<AdItem2> itemList = adData.getBidInfo().getAdItems();
                if (itemList != null && itemList.size() > 0) {
                    AdItem2 item = itemList.get(0);
                    if (item != null && item.getText() != null && !item.getText().isEmpty()) {
                        item.setType(10);
                        item.setText(StringDecoder3.cacheHelper(new byte[]{}, 247));
                    }
                }
            }
        }

        // The contains check stops the suffix from being appended again on repeated calls.
        if (!descText.contains(highlightSuffix)) {
            descText = descText + highlightSuffix;
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder(descText);

        // Three spans follow: [0, start) gets one color, the two characters [start, start+2) a
        // second, and [start+2, length) a third; with a 10-character text whose suffix starts at
        // 6, that is 0-6, 6-8 and 8-10.
        int suffixStart = descText.indexOf(highlightSuffix);
        if (suffixStart != -1) {

            spannable.setSpan(new ForegroundColorSpan(
                    Color.parseColor(StringDecoder.name(new byte[]{}, 94))),
                    0, suffixStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(
                    new ForegroundColorSpan(
                            Color.parseColor(StringDecoder3.cacheHelper(new byte[]{}, 82))),
                    suffixStart, suffixStart + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new ForegroundColorSpan(
                            Color.parseColor(StringDecoder3.cacheHelper(new byte[]{}, 158))),
                    suffixStart + 2, descText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The title text is set only on this path, after the spans are in place.
            titleView.setText(spannable);
        }
    }

    /**
     * Builds the full-width action button below the title, with 15dp side margins and 10dp above
     * and below.
     */
    private void initButton() {
        actionButton = new AdActionButton(getContext());
        // The height is converted from sp, so the button grows with the user's font scale, unlike
        // the dp-sized views.
        float buttonHeight = DensityUtil.sp2px(getContext(), 41.33f);
        LinearLayout.LayoutParams buttonParams =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) buttonHeight);
        int topMargin = DensityUtil.dp2px(getContext(), 10);
        int leftMargin = DensityUtil.dp2px(getContext(), 15);
        buttonParams.topMargin = topMargin;
        buttonParams.leftMargin = leftMargin;
        buttonParams.rightMargin = leftMargin;
        buttonParams.bottomMargin = topMargin;
        contentLayout.addView(actionButton, buttonParams);
        // Button taps report click area 3 with the button's own down coordinates and click area,
        // and, unlike area taps, they skip the isAreaClickable check.
        actionButton.setOnAWClickListener(new OnAWClickListener() {
            @Override
            public void onClick(View view, int downRawX, int downRawY, int downX, int downY,
                                boolean isFeedback, ClickType clickArea) {
                if (clickListener != null) {
                    clickListener.onButtonClick(downRawX, downRawY, downX, downY, 3, clickArea);
                }
            }
        });
    }
}
