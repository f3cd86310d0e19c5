package ads.banner.base.config;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import ad.splash.core.AdRequest;

/**
 * 自渲染原生广告的数据: 渠道填入标题, 描述, 图标, 图片与视频, 调用方据此渲染后把视图登记回来
 */
public class AdConfig {

    /** 视频广告的播放事件 */
    public interface AdCallback {
        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoAdError(int code, String msg);

        void onVideoAdComplete();
    }

    private final Application application;
    private final AdRequest request;
    private Bitmap icon;
    private String iconUrl;
    private Object nativeResponse;
    private String title;
    private String desc;
    private String actionText;
    private String layoutType;
    private List<String> imageUrls;
    private View videoView;
    private ViewRegisterHolder.ViewRegisterCallback viewRegisterListener;
    private AdCallback adCallback;

    public AdConfig(Application application, AdRequest request) {
        this.application = application;
        this.request = request;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Object getNativeResponse() {
        return nativeResponse;
    }

    public void setNativeResponse(Object nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getAdType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public View getVideoView() {
        return videoView;
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }

    public void setViewRegisterListener(ViewRegisterHolder.ViewRegisterCallback viewRegisterListener) {
        this.viewRegisterListener = viewRegisterListener;
    }

    public AdCallback getAdCallback() {
        return adCallback;
    }

    public void setAdCallback(AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    /** 调用方渲染好的视图交回渠道登记 */
    public void registerView(NativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        if (viewRegisterListener != null) {
            viewRegisterListener.onViewRegistered(adView, clickViews, layoutParams);
        }
    }

    // 预览图 (app.keys.remote.PreviewLoader): 第一张图片的位图, 宽高写进所属广告的参数
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public AdRequest getAdInfo() {
        return request;
    }

    // 原生广告的图片只有网络地址: 没有本地文件, 也没有下载状态与错误
    public String getLocalPath() {
        return null;
    }

    public String getError() {
        return null;
    }

    public String getStatus() {
        return null;
    }
}
