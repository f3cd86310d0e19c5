package ads.banner.core.config;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import ad.splash.core.AdRequest;

/**
 * 模板 (信息流) 广告的数据: 渠道渲染好的视图, 调用方把它放进自己的容器 (load) 并显示 (show)
 */
public class AdConfig {

    /** 模板视频广告的播放事件 */
    public interface Listener {
        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoError(int code, String msg);

        void onVideoAdComplete();
    }

    /** 把广告视图放进调用方的容器 */
    public interface LoadCallback {
        void onLoad(ViewGroup container);
    }

    /** 显示或隐藏广告视图 */
    public interface ShowCallback {
        void onShow(boolean visible);
    }

    private final Application application;
    private final AdRequest request;
    private String slotType;
    private View view;
    private Listener listener;
    private LoadCallback loadCallback;
    private ShowCallback showCallback;

    public AdConfig(Application application, AdRequest request) {
        this.application = application;
        this.request = request;
    }

    public void setSlotType(String slotType) {
        this.slotType = slotType;
    }

    public View getView() {
        return view;
    }

    public void attachView(View view) {
        this.view = view;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setShowCallback(ShowCallback showCallback) {
        this.showCallback = showCallback;
    }

    public void load(ViewGroup container) {
        if (loadCallback != null) {
            loadCallback.onLoad(container);
        }
    }

    public void show(boolean visible) {
        if (showCallback != null) {
            showCallback.onShow(visible);
        }
    }
}
