/*
 * Base popup view that holds one ad request and its config, and leaves layout, content and showing
 * to subclasses. The constructor takes the request from the config and calls onReset. show checks
 * that a request exists and that the view is not already attached before handing off to onShow.
 * dismiss runs cleanup with 1, which stops the animator, empties the views, notifies the close
 * listener, reports the close through the request, then releases the request and config and clears
 * the listener, position and request fields.
 */
package app.popup;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ad.splash.core.AdRequest;
import ad.splash.core.JsBridgeHost;
import app.ads.core.config.AdConfig;
import app.ads.core.config.PopupStyle;
import app.asset.loader.LogHelper;
import app.toast.NativeViewUtil;
import app.internal.text.codec.strings.StringDecoder;
import app.internal.text.codec.strings.StringDecoder2;

public abstract class BasePopupView extends FrameLayout implements PopupHost {
    public PopupStyle.PopupPosition position;
    public AdRequest controller;
    public AdConfig popupConfig;
    public CloseListener closeListener;

    public List<AdRequest> controllers;
    public List<AdConfig> popupConfigs;

    /**
     * Cleared in cleanup, right after removeAllViews, so the list never outlives the views it
     * tracks.
     */
    public List<View> childViews = new ArrayList<>();

    public Animator animator;

    public Bitmap snapshot;
    public boolean dismissing;

    public BasePopupView(@NonNull Context context, AdConfig popup) {
        this(context, null, popup);
    }

    public BasePopupView(@NonNull Context context, @Nullable AttributeSet attrs, AdConfig popup) {
        this(context, attrs, 0, popup);
    }

    public BasePopupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdConfig popup) {
        super(context, attrs, defStyleAttr);
        this.popupConfig = popup;
        // With no config or no request, controller stays null and onReset is not called, so a
        // later show only logs and returns.
        if (popup != null && popup.getRequest() != null) {
            this.popupConfig = popup;
            controller = popup.getRequest();
            // This call runs inside the base constructor, so a subclass override executes before
            // that subclass's own field initializers and constructor body have run.
            onReset();
        }

    }

    public abstract void onInit(JsBridgeHost context);

    public abstract void addContentView(View v);

    public abstract void onConfigure(PopupStyle controller);

    public abstract void setTitle(JsBridgeHost ctx, String title);

    public abstract String getPopupTag();

    public abstract boolean isCancelable();

    public abstract void onReset();

    /**
     * Clicks are ignored here; subclasses override this to react.
     */
    @Override
    public void onClick() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void dismiss() {
        cleanup(1);
    }

    @Override
    public void show(JsBridgeHost context) {
        // Without a request there is nothing to show or report to, so onShow is skipped.
        if (controller == null) {
            LogHelper.info(StringDecoder2.decode(new byte[]{},156), StringDecoder.decode(new byte[]{},219));
            return;
        }

        // A parent means the view is already attached; a second show is reported as an error on
        // the request and goes no further.
        if (getParent() != null) {
            LogHelper.info(StringDecoder.decode(new byte[]{},236), StringDecoder.decode(new byte[]{},29) + this);
            controller.reportError(StringDecoder2.decode(new byte[]{},88), StringDecoder2.decode(new byte[]{},103), "", "");
            return;
        }

        onShow(context);
    }

    public abstract void onSnapshot(Bitmap snapshot);

    public abstract void onShow(JsBridgeHost context);


    /**
     * Each step sits in its own try block, so a failure in one still lets the later steps run. Any
     * op value runs steps one to three, but only op 1, the value dismiss passes, also notifies,
     * reports and releases.
     */
    public void cleanup(int op) {
        // 1. Stop animations
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            LogHelper.error(StringDecoder2.decode(new byte[]{},41), StringDecoder.decode(new byte[]{},223), e);
        }

        // 2. Remove views
        try {
            removeAllViews();
            NativeViewUtil.release(this);
            childViews.clear();

        } catch (Exception e) {
            LogHelper.error(StringDecoder.decode(new byte[]{},210), StringDecoder2.decode(new byte[]{},6), e);
        }

        // 3. Release resources
        if (snapshot != null && !snapshot.isRecycled()) {
            snapshot = null;
        }

        if (op == 1) {

            try {
                if (closeListener != null) {
                    closeListener.onClose();
                }

                if (controller != null) {
                    // A status of -1 skips reportClose; instead three event URL groups from the
                    // request are sent through the static reportEvent, each with the request's
                    // event params.
                    if (controller.getStatus() != -1) {
                        controller.reportClose();
                    } else {
                        AdRequest.reportEvent(controller.getEventUrls(StringDecoder2.decode(new byte[]{},126)),
                                AdRequest.AdOpenParams.bannerWidth,
                                controller.getEventParams()
                        );
                        AdRequest.reportEvent(controller.getEventUrls(StringDecoder.decode(new byte[]{},50)),
                                AdRequest.AdOpenParams.viewState,
                                controller.getEventParams()
                        );
                        AdRequest.reportEvent(controller.getEventUrls(StringDecoder2.decode(new byte[]{},148)),
                                AdRequest.AdOpenParams.layoutWidth,
                                controller.getEventParams()
                        );
                    }

                    // Release comes after either reporting path, so the request's URLs and params
                    // are still readable while the events are sent.
                    controller.release();
                }
            } catch (Exception e) {
                LogHelper.error(StringDecoder.decode(new byte[]{},112), StringDecoder.decode(new byte[]{},89), e);
            }

            try {
                if (popupConfig != null) {
                    popupConfig.destroy();
                    this.popupConfig = null;
                }
                // Nulling these makes a second dismiss skip the listener and reporting, and makes
                // a later show return early.
                closeListener = null;
                position = null;
                controller = null;
            } catch (Exception e) {
                LogHelper.error(StringDecoder.decode(new byte[]{},222), StringDecoder.decode(new byte[]{},102), e);
            }

        }
    }
    @Override
    public void setOnCloseListener(CloseListener listener){
        this.closeListener = listener;
    }
}
