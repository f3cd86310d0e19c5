/*
 * Builds a full-screen ad overlay for a RelativeLayout and manages its lifecycle. The overlay is a
 * white backdrop, an AdWebView showing the H5 page, an AdTagView pinned top-left and an optional
 * action button pinned top-right. The constructor creates and styles all four views but attaches
 * none of them. attachViews adds them to a caller's layout and starts the page preload, and
 * detachViews removes them. loadAd, setFrom, setWebCallback, resume, pause and destroy pass
 * through to the web view, while setTagContent and setClickListener configure the tag and the
 * button.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdTagView;
import com.vivo.mobilead.cache.CacheManager;
import com.vivo.mobilead.model.BackUrlInfo;

import app.toast.DensityUtil;

import protect.string.codec.runtime.decode.StringDecoder;
import protect.string.codec.runtime.decode.StringDecoder2;

public class H5AdOverlay {
    private View background;
    private AdWebView h5Page;
    private AdTagView tagView;
    private TextView actionButton;
    /**
     * Field initializers run before the constructor body, so this text is already set when
     * buildViews applies it to the button.
     */
    private String buttonText = StringDecoder2.cacheHelper(new byte[]{}, 250);


    public H5AdOverlay(Context context) {
        buildViews(context);
    }

    /**
     * Every layout param created here is a RelativeLayout.LayoutParams, so the views only lay out
     * as intended inside the RelativeLayout passed to attachViews.
     */
    private void buildViews(Context context) {

        RelativeLayout.LayoutParams backgroundParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        background = new View(context);
        background.setBackgroundColor(Color.WHITE);
        background.setLayoutParams(backgroundParam);

        RelativeLayout.LayoutParams webViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        h5Page = new AdWebView(context);
        h5Page.setLayoutParams(webViewParam);


        actionButton = new TextView(context);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor(StringDecoder.name(new byte[]{}, 40)));
        gradientDrawable.setStroke(1, Color.parseColor(StringDecoder.name(new byte[]{}, 202)));
        // Sizes are given in dp and converted to pixels for the current screen density, e.g. a
        // 12.67dp corner radius for the button.
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(context, 12.67f));
        actionButton.setText(buttonText);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTextColor(Color.parseColor(StringDecoder.name(new byte[]{}, 138)));
        actionButton.setBackground(gradientDrawable);
        int buttonWidth = DensityUtil.dp2px(context, 54.67f);
        int buttonHeight = DensityUtil.dp2px(context, 25.33f);
        RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        buttonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // When getOrientation returns 1 the right margin is 20dp; any other value gives 24.66dp.
        if (DensityUtil.getOrientation(context) == 1) {
            buttonParam.rightMargin = DensityUtil.dp2px(context, 20f);
        } else {
            buttonParam.rightMargin = DensityUtil.dp2px(context, 24.66f);
        }

        // The top margin uses dipToPx rather than dp2px, unlike the button's width, height and
        // right margin.
        buttonParam.topMargin = DensityUtil.dipToPx(context, 19.33f);
        actionButton.setLayoutParams(buttonParam);

        tagView = new AdTagView(context);

        GradientDrawable tagBackground = new GradientDrawable();
        tagBackground.setShape(GradientDrawable.RECTANGLE);
        tagBackground.setColor(Color.parseColor(StringDecoder2.cacheHelper(new byte[]{}, 27)));
        tagBackground.setStroke(1, Color.parseColor(StringDecoder.name(new byte[]{}, 17)));
        tagBackground.setCornerRadius(DensityUtil.dp2px(context, 3));

        tagView.setTagBackground(tagBackground);
        tagView.setTextStyle(10, Color.WHITE);
        RelativeLayout.LayoutParams tagViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagViewParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagViewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tagViewParam.leftMargin = DensityUtil.dipToPx(context, 20);
        tagViewParam.topMargin = DensityUtil.dipToPx(context, 25);
        tagView.setLayoutParams(tagViewParam);
    }

    /**
     * Only the web view's presence is checked, so this returns true even if the tag or button has
     * been removed.
     */
    public boolean isAttached(RelativeLayout relativeLayout) {
        if (relativeLayout == null) {
            return false;
        }
        return h5Page != null && relativeLayout.indexOfChild(h5Page) >= 0;
    }

    public void resume() {
        if (h5Page != null) {
            h5Page.resumeInteract();
        }
    }

    public void pause() {
        if (h5Page != null) {
            h5Page.pause();
        }
    }

    /**
     * This has no null guard, unlike the other pass-through methods. The smart-H5 flag is set
     * before bindAd, so the binding already sees it.
     */
    public void loadAd(AdModel adModel, String posId, BackUrlInfo backUrlInfo, int isOnline, int fcMode) {
        h5Page.setSmartH5(true);
        h5Page.bindAd(adModel, posId, backUrlInfo, isOnline, fcMode);
    }

    public void setFrom(int type) {
        if (h5Page != null) {
            h5Page.setFrom(type);
        }
    }

    /**
     * Each add is guarded by indexOfChild, so repeated calls do not add duplicates. The add order
     * sets the z-order: backdrop at the bottom, then the page, the tag, and the button on top.
     */
    public void attachViews(RelativeLayout relativeLayout, boolean hasButton) {
        if (relativeLayout == null) {
            return;
        }
        if (relativeLayout.indexOfChild(background) < 0) {
            relativeLayout.addView(background);
        }

        if (relativeLayout.indexOfChild(h5Page) < 0) {
            relativeLayout.addView(h5Page);
            // The preload flag is reset and the preload URL is loaded only when the page is newly
            // added, so re-attaching to the same layout does not reload it.
            h5Page.setPreloadFlag(0);
            h5Page.loadPreloadUrl();
        }


        if (relativeLayout.indexOfChild(tagView) < 0) {
            relativeLayout.addView(tagView);
        }

        // The button's presence follows hasButton on every call, so one call can both add and
        // remove it.
        if (hasButton) {
            if (relativeLayout.indexOfChild(actionButton) < 0) {
                relativeLayout.addView(actionButton);
            }
        } else {
            if (relativeLayout.indexOfChild(actionButton) >= 0) {
                relativeLayout.removeView(actionButton);
            }
        }
    }

    public void detachViews(RelativeLayout relativeLayout) {
        if (relativeLayout == null) {
            return;
        }
        // Views are removed without a presence check. Removing a view that is not a child of the
        // layout has no effect.
        relativeLayout.removeView(background);
        relativeLayout.removeView(h5Page);
        relativeLayout.removeView(tagView);
        relativeLayout.removeView(actionButton);
    }

    public void setWebCallback(WebCallback webCallback) {
        h5Page.setWebCallback(webCallback);
    }

    public void setTagContent(String iconUrl, String appName, String adLogo) {
        if (tagView != null) {
            // The icon bitmap is looked up in CacheManager by URL rather than downloaded here.
            tagView.setContent(CacheManager.getInstance().getBitmap(iconUrl), appName, adLogo, false);
        }
    }

    public void setClickListener(View.OnClickListener onClickListener){
        if (actionButton != null) {
            actionButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Only the web view is destroyed; the views stay in whatever layout they were attached to.
     */
    public void destroy() {
        if (h5Page != null) {
            h5Page.destroy();
        }
    }

}
