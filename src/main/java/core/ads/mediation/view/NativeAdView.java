package core.ads.mediation.view;

import android.content.Context;
import android.widget.FrameLayout;

import ad.splash.core.AdRequest;

/**
 * 原生广告的视图, 带着它所属的广告记录
 */
public class NativeAdView extends FrameLayout {

    private final AdRequest info;

    public NativeAdView(Context context, AdRequest info) {
        super(context);
        this.info = info;
    }

    public AdRequest getInfo() {
        return info;
    }
}
