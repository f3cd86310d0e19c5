package app.ui.ad.splash.overlay;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import ad.splash.core.AppContext;
import ad.splash.core.JsBridgeHost;
import app.toast.NativeViewUtil;
import app.ui.ad.splash.AdConfig;

/**
 * 开屏页的广告: 有了宿主就让 AppContext 打开广告位的广告, 广告放进宿主; 底部放应用图标
 */
public class AdManager2 {

    private final Activity activity;
    private final AdConfig adConfig;
    private ImageView view;

    public AdManager2(Activity activity, AdConfig adConfig) {
        this.activity = activity;
        this.adConfig = adConfig;
    }

    public void setJsBridgeHost(JsBridgeHost host) {
        if (adConfig != null) {
            AppContext.getInstance().showAdWithListener(adConfig.getRequest(), host);
        }
    }

    public View getView() {
        if (view == null) {
            view = new ImageView(activity);
            view.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        }
        return view;
    }

    public void release() {
        NativeViewUtil.removeView(view);
        view = null;
    }
}
