package ads.banner.base.config;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 原生广告视图注册的回调: 调用方渲染好视图后, 由渠道把它登记为广告
 */
public final class ViewRegisterHolder {

    public interface ViewRegisterCallback {
        void onViewRegistered(NativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams layoutParams);
    }

    private ViewRegisterHolder() {
    }
}
