package ad.splash.core;

import android.util.SparseArray;
import android.view.ViewGroup;

import core.ads.mediation.view.NativeAdView;

/**
 * 全屏原生广告的视图表: 渠道加载好的 NativeAdView 按广告 id 存放, 打开时交给监听者放进容器, 关闭时移除
 */
public final class FullScreenNativeView {

    private static final FullScreenNativeView INSTANCE = new FullScreenNativeView();

    private final SparseArray<NativeAdView> views = new SparseArray<>();

    public static FullScreenNativeView instance() {
        return INSTANCE;
    }

    public synchronized void attachAd(int id, NativeAdView view) {
        views.put(id, view);
    }

    public synchronized NativeAdView createView(int id) {
        return views.get(id);
    }

    public synchronized boolean canShow(AdRequest adRequest) {
        return adRequest != null && views.get(adRequest.getId()) != null;
    }

    public boolean loadAdView(AdRequest adRequest, JsBridgeHost host) {
        NativeAdView view = createView(adRequest.getId());
        return loadFromViewInternal(view, host);
    }

    public boolean loadFromViewInternal(NativeAdView view, JsBridgeHost host) {
        if (view == null || host == null) {
            return false;
        }
        host.injectScript(view, "" + view.getInfo().getType());
        view.getInfo().notifyShow();
        return true;
    }

    public void showPage(String params) {
        AdRequest adRequest = AppContext.getInstance().findAdById(params);
        if (adRequest != null) {
            loadAdView(adRequest, AppContext.getInstance().createListener(adRequest));
        }
    }

    public void closeAdView(int id) {
        NativeAdView view = removeAdView(id);
        if (view != null) {
            view.getInfo().notifyClose();
        }
    }

    public synchronized NativeAdView removeAdView(int id) {
        NativeAdView view = views.get(id);
        views.remove(id);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
