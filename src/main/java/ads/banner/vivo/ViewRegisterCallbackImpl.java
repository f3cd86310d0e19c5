/*
 * When the config reports that its view is ready, calls NativeAdManager.registerView with the
 * manager, request and config captured at load time. The ad view is cast to ViewGroup, so it must
 * be one, and the click views and layout params are passed on unchanged.
 */
package ads.banner.vivo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ads.banner.base.config.AdConfig;
import ads.banner.base.config.NativeAdView;
import ads.banner.base.config.ViewRegisterHolder;

public class ViewRegisterCallbackImpl implements ViewRegisterHolder.ViewRegisterCallback {

    public final NativeAdLoadListener listener;
    public final AdConfig config;
    public ViewRegisterCallbackImpl(NativeAdLoadListener listener, AdConfig config) {
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void onViewRegistered(NativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        listener.manager.registerView((ViewGroup) adView.getView(), clickViews,
                listener.request,  layoutParams, config);
    }
}
