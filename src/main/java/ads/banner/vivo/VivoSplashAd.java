package ads.banner.vivo;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import ad.splash.core.JsBridgeHost;
import ads.banner.core.config.AdConfig;
import app.ads.core.ActivityHolder;
import app.asset.loader.AdSize;
import app.asset.loader.LogHelper;
import app.toast.NativeViewUtil;

/**
 * vivo 模板 (信息流, "msg") 广告与模板开屏: 加载由 VivoSplashAd$5 接收, 视图按广告 id 存放, 打开时交给宿主的容器.
 * 这里不写匿名类: 编译器给它们的名字 VivoSplashAd$N 会与手写的 VivoSplashAd$5 冲突.
 */
public class VivoSplashAd {
    private static final String TAG = "VivoSplashAd";
    private static final String CONTAINER = "msg";

    SparseArray<View> mNativeViews = new SparseArray<>();
    SparseArray<AdSize> mSizes = new SparseArray<>();
    View splashView;
    int lastClickId = -2;

    public void loadMsg(AdRequest request) {
        LogHelper.debug(TAG, "loadMsg " + request.getId() + " " + request.getType());
        AdParams adParams = new AdParams.Builder(request.getPositionId()).build();
        AdSize size = new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        new UnifiedVivoNativeExpressAd(ActivityHolder.getInstance().getActivity(), adParams,
                new VivoSplashAd$5(this, request, size)).loadAd();
    }

    public void openSplash(AdRequest request, JsBridgeHost host) {
        View view = request.getId() != -1 ? mNativeViews.get(request.getId()) : splashView;
        if (view == null) {
            request.reportFailure(TAG, "", "", "no view " + request.getId());
            return;
        }
        NativeViewUtil.removeView(view);
        if (host != null) {
            host.injectScript(view, CONTAINER);
            return;
        }
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if (activity == null) {
            request.reportFailure(TAG, "", "", "no activity");
            return;
        }
        AdSize size = mSizes.get(request.getId());
        activity.addContentView(view, new FrameLayout.LayoutParams(size.getWidth(), size.getHeight()));
    }

    public void closeSplash(AdRequest request) {
        View view = request.getId() != -1 ? mNativeViews.get(request.getId()) : splashView;
        NativeViewUtil.removeView(view);
        mNativeViews.remove(request.getId());
        mSizes.remove(request.getId());
        if (request.getId() == -1) {
            splashView = null;
        }
    }

    /** 模板视图里关闭按钮所在的布局 */
    public RelativeLayout getCloseView(VivoNativeExpressView view) {
        return findRelativeLayout(view);
    }

    private RelativeLayout findRelativeLayout(View view) {
        if (view instanceof RelativeLayout) {
            return (RelativeLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RelativeLayout found = findRelativeLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void clearTimeOutAd(AdRequest request) {
        closeSplash(request);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** 把模板视图放进调用方的容器 */
    static class VivoSplashAd$5$1 implements AdConfig.LoadCallback {
        private final VivoSplashAd$5 listener;
        private final VivoNativeExpressView view;

        VivoSplashAd$5$1(VivoSplashAd$5 listener, VivoNativeExpressView view) {
            this.listener = listener;
            this.view = view;
        }

        @Override
        public void onLoad(ViewGroup container) {
            NativeViewUtil.removeView(view);
            container.addView(view);
            listener.outer.mNativeViews.put(listener.request.getId(), view);
        }
    }

    /** 显示或隐藏模板视图 */
    static class VivoSplashAd$5$2 implements AdConfig.ShowCallback {
        private final VivoNativeExpressView view;

        VivoSplashAd$5$2(VivoSplashAd$5 listener, VivoNativeExpressView view) {
            this.view = view;
        }

        @Override
        public void onShow(boolean visible) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** 广告记录要求打开时, 交给宿主的容器 */
    static class VivoSplashAd$5$3 implements AdRequest.SplashCallback {
        private final VivoSplashAd$5 listener;

        VivoSplashAd$5$3(VivoSplashAd$5 listener) {
            this.listener = listener;
        }

        @Override
        public void onOpen(JsBridgeHost host) {
            listener.outer.openSplash(listener.request, host);
        }
    }
}
