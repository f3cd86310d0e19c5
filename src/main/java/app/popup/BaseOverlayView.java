package app.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jh.mtxxl.vivo.R;

import java.util.List;
import java.util.Map;

import ad.splash.core.AdRequest;
import ad.splash.core.JsBridgeHost;
import app.ads.core.config.AdConfig;
import app.ads.core.config.PopupStyle;
import app.imagecache.ImageCache;

/**
 * 叠加在页面上的广告弹窗: 子类建出视图并排好位置, 这里把它交给宿主放进容器, 加载广告图片,
 * 转交点击, 关闭时由 BasePopupView 上报并释放.
 * 子类的两套写法 (buildView/updateLayout/addBitmap/addContentView 与 state/parseLayout/addImage/addCenteredView) 指向同一步骤.
 */
public abstract class BaseOverlayView extends BasePopupView {

    public AdRequest adsById;
    public Map<String, String> styleData;
    public PopupStyle.PopupPosition viewState;
    public List<View> state = childViews;
    public List<View> stateViews = childViews;

    public BaseOverlayView(@NonNull Context context, AdConfig config) {
        super(context, config);
    }

    @Override
    public void onReset() {
        adsById = controller;
        styleData = controller.getParams();
    }

    public void buildView() {
        state();
    }

    public void state() {
    }

    public boolean updateLayout() {
        return parseLayout();
    }

    public boolean parseLayout() {
        return true;
    }

    public String getType() {
        return adsById();
    }

    public String adsById() {
        return adsById.getAdType();
    }

    public void addBitmap(Bitmap bitmap) {
        addImage(bitmap);
    }

    public void addImage(Bitmap bitmap) {
    }

    @Override
    public void addContentView(View view) {
        addCenteredView(view);
    }

    public void addCenteredView(View view) {
    }

    public void close() {
        dismiss();
    }

    /**
     * 按钮行: 放入关闭按钮
     */
    public void attachRow(LinearLayout row) {
        TextView closeView = new TextView(getContext());
        closeView.setText(R.string.app_overlay_close);
        closeView.setOnClickListener(v -> close());
        row.addView(closeView);
    }

    @Override
    public void onInit(JsBridgeHost host) {
        buildView();
        position = viewState;
    }

    @Override
    public void onShow(JsBridgeHost host) {
        onInit(host);
        if (!updateLayout()) {
            cleanup(0);
            return;
        }
        for (View view : state) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    adsById.handleClick();
                    onClick();
                });
            }
        }
        host.injectScript(this, getPopupTag());
        adsById.notifyShow();
        String url = adsById.getImageUrl();
        if (!TextUtils.isEmpty(url)) {
            ImageCache.sharedInstance().loadImage(getContext(), url, new ImageCache.Listener() {
                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    onSnapshot(bitmap);
                }

                @Override
                public void onError(String url, String reason) {
                    adsById.reportError(url, "", "", reason);
                }
            });
        }
    }

    @Override
    public void onSnapshot(Bitmap bitmap) {
        snapshot = bitmap;
        addBitmap(bitmap);
    }

    @Override
    public void onConfigure(PopupStyle style) {
    }

    @Override
    public void setTitle(JsBridgeHost host, String title) {
    }

    @Override
    public String getPopupTag() {
        return getType();
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
