package ads.banner.base.config;

import android.view.ViewGroup;

/**
 * 调用方为原生广告渲染的视图
 */
public class NativeAdView {

    private final ViewGroup view;

    public NativeAdView(ViewGroup view) {
        this.view = view;
    }

    public ViewGroup getView() {
        return view;
    }
}
