/*
 * Builds and sizes an ad overlay on top of BaseOverlayView. buildView either creates a white
 * FrameLayout holding one AnimatedImageView or inflates a layout and wires its close, skip and
 * touch views through bindListeners. updateLayout reads size and margin parameters from adsById
 * and picks layout params by ad type, position and action. It may then resize the container, show
 * close controls or resize the close button, and writes corrected values back to adsById; if an
 * exception is thrown inside its try block, it reports it and returns false. buildView must run
 * first, because it sets adType, rootView and contentView, which updateLayout, addBitmap and
 * addContentView all use.
 */
package app.ui.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.jh.mtxxl.vivo.R;
import com.widget.AnimatedImageView;

import app.popup.BaseOverlayView;
import app.ads.core.config.AdConfig;
import app.ads.core.config.PopupStyle;
import ad.splash.core.AppContext;
import app.asset.loader.AdSize;
import app.asset.loader.LogHelper;
import app.asset.loader.DeviceInfoProvider;
import app.toast.DensityUtil;
import app.toast.NativeViewUtil;
import app.keys.remote.ViewLayoutHelper;
import app.ads.core.ActivityHolder;
import app.config.remote.SplashAdHelper;
import adsdk.text.crypto.string.decode.StringDecoder;
import adsdk.text.crypto.string.decode.StringDecoder2;

/**
 * Overlay whose public fields hold the child views found in buildView; in the plain-frame branch
 * only rootView and contentView are assigned, and the other views stay null.
 */
public class ActionPopupView extends BaseOverlayView {
    public String logTag = StringDecoder.decode(new byte[]{}, 239);
    public ViewGroup rootView;
    public RelativeLayout container;
    public AnimatedImageView contentView;
    public ImageView skipButton;
    public ImageView closeIcon;
    public ImageView touchArea;
    public ImageView countBadge;
    public ImageView closeButton;

    /**
     * Copied from adsById in buildView and compared in onClick and updateLayout; the last branch
     * of updateLayout overwrites it with a constant, so afterwards it can differ from getType.
     */
    public String adType;

    public ActionPopupView(@NonNull Context context, AdConfig config) {
        super(context, config);
    }

    /**
     * 点击广告事件
     */
    @Override
    public void onClick() {
        // A null or empty action stays "", so the comparison below fails without a null check; the
        // match is case-sensitive against the lowercased value.
        String action = "";
        if (!TextUtils.isEmpty(adsById.getAction())) {
            action = adsById.getAction().toLowerCase();
        }

        // Only when both action and adType match their constants is the close button set to 20 dp;
        // setCloseSize dereferences closeButton, which only the inflated-layout branch assigns.
        if (TextUtils.equals(action, StringDecoder.decode(new byte[]{}, 140)) && StringDecoder2.decode(new byte[]{}, 220).equals(adType)) {
            LogHelper.debug(logTag, StringDecoder.decode(new byte[]{}, 165));
            setCloseSize(20);
        }
    }

    @Override
    public void close() {
        // Delegates to BaseOverlayView; the skip button, close icon and close button listeners all
        // end here.
        super.close();
    }

    @Override
    public void buildView() {
        FrameLayout.LayoutParams lpContent;
        adType = adsById.getAdType();
        // This ad type gets a white frame holding only contentView; container and every close view
        // stay null, so later code that touches them cannot run safely for this type.
        if (TextUtils.equals(adType, StringDecoder2.decode(new byte[]{}, 249))) {
            rootView = new FrameLayout(getContext());
            rootView.setBackgroundColor(Color.WHITE);

            contentView = new AnimatedImageView(getContext());
            rootView.addView(contentView);
            lpContent = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // 初始化View
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.ba4, null);
            // The layout is inflated with a null parent, so rootView has no layout params until
            // addView below attaches it with lpContent.
            container = (RelativeLayout) rootView.findViewById(R.id.k1c);
            contentView = (AnimatedImageView) rootView.findViewById(R.id.y5g);
            skipButton = (ImageView) rootView.findViewById(R.id.d1z);
            closeIcon = (ImageView) rootView.findViewById(R.id.gdm);
            touchArea = (ImageView) rootView.findViewById(R.id.n7p);
            countBadge = (ImageView) rootView.findViewById(R.id.lo9);
            closeButton = (ImageView) rootView.findViewById(R.id.bdl);
            lpContent = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The position object wraps rootView and is given R.id.y5g, the same id that contentView
        // is looked up by, before it is stored as viewState for the base class.
        PopupStyle.PopupPosition position = new PopupStyle.PopupPosition(rootView);
        position.setContentId(R.id.y5g);
        viewState = position;
        bindListeners();

        // In the plain-frame branch container is still null when it is added here.
        state.add(container);
        state.add(contentView);
        // Both branches use wrap-content params, so rootView is centered in this overlay at its
        // own size.
        lpContent.gravity = Gravity.CENTER;
        addView(rootView, lpContent);
    }

    @Override
    public String getType() {
        // Reads adsById rather than the adType field, so it is unaffected when updateLayout
        // reassigns adType.
        return adsById.getAdType();
    }

    // 更新控件的布局参数
    @Override
    public boolean updateLayout() {
        // adSize is later compared with the top margin and height and used to derive container
        // sizes from its height.
        AdSize adSize = DeviceInfoProvider.getAdSize(AppContext.getInstance().getApplication());

        int adWidth;
        int adHeight;
        int adMarginLeft;
        int adMarginTop;

        // Each value must parse as an int; a missing or non-numeric parameter throws
        // NumberFormatException here, outside the try block, so it reaches the caller instead of
        // being reported.
        adWidth = Integer.parseInt(adsById.getParam(StringDecoder2.decode(new byte[]{}, 123)));
        adHeight = Integer.parseInt(adsById.getParam(StringDecoder.decode(new byte[]{}, 66)));
        adMarginLeft = Integer.parseInt(adsById.getParam(StringDecoder2.decode(new byte[]{}, 6)));
        adMarginTop = Integer.parseInt(adsById.getParam(StringDecoder2.decode(new byte[]{}, 22)));

        // 布局
        FrameLayout.LayoutParams lp;
        // Two position values get wrap-content width and any other gets full width; getPosition
        // must be non-null, and this check also runs outside the try.
        if (adsById.getPosition().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 243))
                || adsById.getPosition().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 23))) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        LogHelper.info(logTag, StringDecoder2.decode(new byte[]{}, 236) + adsById.getAdId());

        try {
            String action = "";
            if (!TextUtils.isEmpty(adsById.getAction())) {
                action = adsById.getAction().toLowerCase();
            }
            if (adType.equals(StringDecoder.decode(new byte[]{}, 251))) {
                int padding = DensityUtil.dpToPx(getContext(), 10);
                LogHelper.info(StringDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 128) + adsById.getPosition());
                if (adsById.getPosition().equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 111)) ||
                        adsById.getPosition().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 142))) {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                } else {
                    setBackgroundColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 8)));
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }

                // 正方形图片
                if (TextUtils.equals(action, StringDecoder.decode(new byte[]{}, 19))) {
                    // Square container: both sides take the adSize height, so a height of 1080 px
                    // gives a 1080 x 1080 box.
                    ViewGroup.LayoutParams lp1 = container.getLayoutParams();
                    lp1.height = lp1.width = adSize.getHeight();
                    container.setLayoutParams(lp1);
                }

                // 比例图片
                String imgUrl = adsById.getImageUrl();
                // The held activity must be non-null here; a null throws and is handled by the
                // catch below.
                int screenOrientation = ActivityHolder.getInstance().getActivity().getResources().getConfiguration().orientation;
                // Only in landscape, with a URL containing the constant, does the container become
                // 4:3: width is three quarters of the adSize height and height three quarters of
                // that, so 1080 gives 810 x 607 (607.5 truncated).
                if (TextUtils.equals(action, StringDecoder.decode(new byte[]{}, 191)) &&
                        imgUrl.contains(StringDecoder.decode(new byte[]{}, 233)) &&
                        screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams lp1 = container.getLayoutParams();
                    lp1.width = adSize.getHeight() * 3 / 4;
                    lp1.height = (int) (lp1.width * 3.0 / 4.0);
                    container.setLayoutParams(lp1);
                }

                // Three actions get a 10 dp border through padding and the wcl background;
                // SplashAdHelper mode 0 shows closeIcon, and any other mode shows the x03 view and
                // skipButton instead.
                if (TextUtils.equals(action, StringDecoder2.decode(new byte[]{}, 176)) ||
                        TextUtils.equals(action, StringDecoder.decode(new byte[]{}, 123)) ||
                        TextUtils.equals(action, StringDecoder2.decode(new byte[]{}, 158))) {
                    // 加边框
                    container.setPadding(padding, padding, padding, padding);
                    container.setBackgroundResource(R.drawable.wcl);
                    if (SplashAdHelper.getInstance().getMode() == 0) {
                        closeIcon.setVisibility(VISIBLE);
                    } else {
                        rootView.findViewById(R.id.x03).setVisibility(VISIBLE);
                        skipButton.setVisibility(VISIBLE);
                    }
                }

                if (TextUtils.equals(action, StringDecoder2.decode(new byte[]{}, 31))) {
                    // A value of 0 or less shows nothing; otherwise it is clamped to 10..20 and
                    // used as the close button size in dp, so 5 becomes 10, 15 stays 15 and 30
                    // becomes 20.
                    int delayClose = adsById.getIntParam(StringDecoder2.decode(new byte[]{}, 170));
                    LogHelper.debug(logTag, StringDecoder2.decode(new byte[]{}, 93) + delayClose);
                    if (delayClose > 0) {
                        // 显示关闭按钮，尺寸限制在10到20之间
                        touchArea.setVisibility(VISIBLE);
                        countBadge.setVisibility(VISIBLE);
                        closeButton.setVisibility(VISIBLE);
                        if (delayClose >= 20) {
                            delayClose = 20;
                        } else if (delayClose < 10) {
                            delayClose = 10;
                        }
                        setCloseSize(delayClose);
                    }
                }
            } else if (adType.equals(StringDecoder.decode(new byte[]{}, 230))) {
                // This ad type replaces lp with full-width, wrap-height, centered params,
                // discarding the position-based choice and ignoring the parsed size and margins.
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
            } else {
                // Every other ad type reassigns adType to a constant, so later onClick calls
                // compare against that value.
                adType = StringDecoder.decode(new byte[]{}, 115);
                // If top margin plus height exceeds the adSize width, adWidth shrinks to width
                // minus top margin and the left margin centers it in the adSize height; width
                // 1080, height 1920, top 200 and ad height 1000 give adWidth 880 and left margin
                // 520, with adHeight unchanged.
                if (adMarginTop + adHeight > adSize.getWidth()) {
                    // 超出范围时修正宽度和左边距
                    adWidth = adSize.getWidth() - adMarginTop;
                    adMarginLeft = (adSize.getHeight() - adWidth) / 2;
                } else {
                    // A top margin beyond the adSize width is reported and returns false before
                    // any params are applied.
                    if (adMarginTop > adSize.getWidth()) {
                        adsById.report(StringDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 6), "", "");
                        return false;
                    }
                }

                // For one action, a width below 240 dp forces a 240 dp square, overriding both
                // width and height.
                if (TextUtils.equals(action, StringDecoder2.decode(new byte[]{}, 154)) && adWidth < DensityUtil.dpToPx(ActivityHolder.getInstance().getContext(), 240)) {
                    adHeight = adWidth = DensityUtil.dpToPx(ActivityHolder.getInstance().getContext(), 240);
                }

                // The margins take effect because lp is a FrameLayout params object applied to
                // this view by setLayoutParams below.
                lp.width = adWidth;
                lp.height = adHeight;
                lp.topMargin = adMarginTop;
                lp.leftMargin = adMarginLeft;

                // For one action the height becomes 90% of the width, truncated, and is set on
                // both lp and rootView's params; a width of 800 gives 720.
                if (TextUtils.equals(action, StringDecoder2.decode(new byte[]{}, 245))) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                    // 缩小高度
                    lp.height = layoutParams.height = ((int) (adWidth * 0.9));
                    rootView.setLayoutParams(layoutParams);
                }

                // 更新被修正过的广告宽高和位置
                adsById.setParam(StringDecoder.decode(new byte[]{}, 225), adWidth + "");
                // The corrected width, height, left and top margin are stored as decimal strings
                // so later reads from adsById see the adjusted values; the stored height is
                // adHeight, not the 90% height set above.
                adsById.setParam(StringDecoder.decode(new byte[]{}, 168), adHeight + "");
                adsById.setParam(StringDecoder2.decode(new byte[]{}, 36), adMarginLeft + "");
                adsById.setParam(StringDecoder.decode(new byte[]{}, 226), adMarginTop + "");

                // 加边框并显示关闭icon
                if (TextUtils.equals(action, StringDecoder.decode(new byte[]{}, 83)) ||
                        TextUtils.equals(action, StringDecoder.decode(new byte[]{}, 190))) {
                    // Two actions get a thinner 5 dp border with the same background and always
                    // show closeIcon, with no mode check.
                    int padding = DensityUtil.dpToPx(getContext(), 5);
                    container.setPadding(padding, padding, padding, padding);
                    container.setBackgroundResource(R.drawable.wcl);
                    closeIcon.setVisibility(VISIBLE);
                }

                // 缩放
                ViewGroup.LayoutParams innerlp = contentView.getLayoutParams();
                // Content width is full-width either way; only when the held activity is not alive
                // is the scale reset to 1 and the loop count set to 0.
                if (!NativeViewUtil.isActivityAlive(ActivityHolder.getInstance().getActivity())) {
                    innerlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    contentView.setScale(1f);
                    contentView.setLoopCount(0);
                } else {
                    innerlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                contentView.setLayoutParams(innerlp);
            }

            // The chosen params are applied unless the early false return was taken; exceptions in
            // the try, such as a null container for the plain-frame type, are reported and return
            // false.
            setLayoutParams(lp);
        } catch (Exception e) {
            adsById.report(StringDecoder.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 182), "", "");
            LogHelper.error(logTag, StringDecoder.decode(new byte[]{}, 142) + adsById.getAdId() + StringDecoder2.decode(new byte[]{}, 209), e);
            return false;
        }

        return true;
    }

    /**
     * Sizes closeButton in dp; a size of 10 or less first replaces its params with a copy that has
     * 22 px left and top margins, and updateLayout's clamp makes 10 the only value from it that
     * takes this path.
     */
    public final void setCloseSize(float size) {
        if (size <= 10) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(closeButton.getLayoutParams());
            lp.setMargins(22, 22, 0, 0);
            closeButton.setLayoutParams(lp);
        }
        // Width and height are both set on the current params object, and requestLayout makes the
        // change take effect; closeButton must be non-null.
        closeButton.getLayoutParams().width = DensityUtil.dpToPx(ActivityHolder.getInstance().getApplication(), size);
        closeButton.getLayoutParams().height = DensityUtil.dpToPx(ActivityHolder.getInstance().getApplication(), size);
        closeButton.requestLayout();
    }

    @Override
    public void addBitmap(Bitmap bitmap) {
        // Each bitmap gets its own FIT_CENTER ImageView added to contentView, so repeated calls
        // stack images rather than replacing them.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams lpImage = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpImage.gravity = Gravity.CENTER;
        contentView.addView(imageView, lpImage);
    }

    @Override
    public void addContentView(View view) {
        FrameLayout.LayoutParams lpContent = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpContent.gravity = Gravity.CENTER;
        contentView.addView(view, lpContent);

        // The view's width is recorded only after the view has been added to contentView.
        ViewLayoutHelper.recordViewWidth(view);
    }

    public final void bindListeners() {
        // Null checks are needed because the plain-frame branch of buildView leaves these views
        // unassigned.
        if (skipButton != null) {
            skipButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }

        if (closeIcon != null) {
            closeIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }

        if (touchArea != null) {
            // Returning true consumes every touch on touchArea, so views beneath it never receive
            // the touch, and only a debug line is logged.
            touchArea.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    LogHelper.debug(logTag, StringDecoder2.decode(new byte[]{}, 35));
                    return true;
                }
            });
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogHelper.debug(logTag, StringDecoder2.decode(new byte[]{}, 86));
                    close();
                }
            });
        }

        // 拦截点击，避免穿透到下层
        setOnClickListener(new OnClickListener() {
            // The empty listener makes this overlay clickable, so taps on it are consumed instead
            // of reaching the views below.
            @Override
            public void onClick(View v) {
            }
        });
    }

}
