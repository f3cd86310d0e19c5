/*
 * Turns an SDK native ad load result into an AdConfig for one AdRequest, and forwards fail, show
 * and click events to that request. onADLoaded uses only the first response. It fills in title,
 * description, icon and action text, then picks a layout from the material mode and the image
 * count. On success it stores the config on the request and in the manager's mNativeBeans under
 * the request id. It also installs a CloseCallbackImpl and a ViewRegisterCallbackImpl, so later
 * close and view-registration events reach the same manager and request. For video material it
 * passes the SDK's media events on to the config's ad callback.
 */
package ads.banner.vivo;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;

import java.util.List;

import ads.banner.base.config.AdConfig;
import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import app.ads.core.ActivityHolder;
import app.imagecache.ImageCache;
import app.asset.loader.LogHelper;
import ads.guard.text.codec.decoder.StringDecoder;
import ads.guard.text.codec.decoder.TextDecoder;

/**
 * 实现NativeAdListener，处理请求返回的结果
 */
public class NativeAdLoadListener implements NativeAdListener {

    /**
     * CloseCallbackImpl and ViewRegisterCallbackImpl reach the manager's maps and registerView
     * through this field.
     */
    public final NativeAdManager manager;
    /**
     * Each loadNativeAD call creates a new listener for one request, so results for different
     * requests never share a listener.
     */
    public final AdRequest request;
    public NativeAdLoadListener(NativeAdManager manager, AdRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        // The request is marked loaded before any check, so an empty result still counts as a
        // returned load before it is reported as a fail.
        request.markLoaded();
        // A null or empty list is reported as a fail, and no config is stored anywhere.
        if (list == null || list.size() <= 0) {
            LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 168), TextDecoder.decode(new byte[]{}, 211));
            request.notifyFail(StringDecoder.decode(new byte[]{}, 111), TextDecoder.decode(new byte[]{}, 60), "", "");
            return;
        }
        // Only the first response is used; any further responses in the list are ignored.
        NativeResponse nativeResponse = list.get(0);
        // The config is built against the application and the request. It reaches the request only
        // at the end of a branch that does not return early.
        AdConfig itemAdConfig = new AdConfig(AppContext.getInstance().getApplication(), request);

        // The ad mark image loads asynchronously, so setIcon may run after the config has already
        // been handed to the request. An empty or null URL skips the load entirely.
        if (!TextUtils.isEmpty(nativeResponse.getAdMarkUrl())) {
            ImageCache.sharedInstance().loadImage(AppContext.getInstance().getApplication(), nativeResponse.getAdMarkUrl(), new ImageCache.Listener() {
                @Override
                public void onError(String url, String msg) {
                    Log.e(TextDecoder.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 183));
                }

                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    itemAdConfig.setIcon(bitmap);
                }
            });
        }

        String iconUrl = nativeResponse.getIconUrl();
        // A null icon URL leaves the config's icon URL unchanged.
        if (iconUrl != null)
            itemAdConfig.setIconUrl(iconUrl);
        itemAdConfig.setNativeResponse(nativeResponse);

        itemAdConfig.setTitle(nativeResponse.getTitle());
        itemAdConfig.setDesc(nativeResponse.getDesc());
        // The action text depends on the app status: 0 and 1 each get their own text, and any
        // other value falls back to a third text.
        switch (nativeResponse.getAPPStatus()) {
            case 0:
                itemAdConfig.setActionText(StringDecoder.decode(new byte[]{}, 176));
                break;
            case 1:
                itemAdConfig.setActionText(TextDecoder.decode(new byte[]{}, 102));
                break;
            default:
                itemAdConfig.setActionText(StringDecoder.decode(new byte[]{}, 111));
                break;
        }

        //布局注册
        request.setCloseListener(new CloseCallbackImpl(this));
        // The close listener above and this register callback are installed before the media
        // checks. They stay on the request and config even when a branch below returns with an
        // error.
        itemAdConfig.setViewRegisterListener(new ViewRegisterCallbackImpl(this, itemAdConfig));

        // Mode 1 requires image URLs and mode 4 builds a video view. Every other mode goes through
        // a generic path whose image requirement depends on the request type.
        switch (nativeResponse.getMaterialMode()) {
            case 1:
                // Mode 1 with no image URL is reported through notifyError rather than notifyFail,
                // and the config is never stored.
                if (nativeResponse.getImgUrl() == null || nativeResponse.getImgUrl().size() <= 0) {
                    request.notifyError(StringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 181));
                    return;
                }
                // The layout depends on the image count: more than one URL selects one layout and
                // exactly one URL selects another. For example, three URLs select the first.
                if (nativeResponse.getImgUrl().size() > 1) {
                    itemAdConfig.setLayoutType(StringDecoder.decode(new byte[]{}, 158));
                } else if (nativeResponse.getImgUrl().size() == 1) {
                    itemAdConfig.setLayoutType(StringDecoder.decode(new byte[]{}, 223));
                }
                itemAdConfig.setImageUrls(nativeResponse.getImgUrl());
                LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 8), TextDecoder.decode(new byte[]{}, 44) + request.getId());
                request.setAdConfig(itemAdConfig);
                break;
            case 4:
                // For video, images are optional; they are set only when the list is non-empty and
                // its first entry is non-null.
                if (nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0 && nativeResponse.getImgUrl().get(0) != null) {
                    itemAdConfig.setImageUrls(nativeResponse.getImgUrl());
                }
                itemAdConfig.setLayoutType(TextDecoder.decode(new byte[]{}, 170));
                // The video view is created on the application context and kept in the config.
                // NativeAdManager.registerView later reads it back and passes it to the SDK.
                final NativeVideoView mNativeVideoView = new NativeVideoView(ActivityHolder.getInstance().getApplication());
                itemAdConfig.setVideoView(mNativeVideoView);
                // Each media event reaches the config's ad callback only once a callback has been
                // attached; events that arrive earlier are only logged.
                mNativeVideoView.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoCached() {
                        LogHelper.info(StringDecoder.decode(new byte[]{}, 17), TextDecoder.decode(new byte[]{}, 156));
                    }

                    @Override
                    public void onVideoPlay() {
                        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 124), StringDecoder.decode(new byte[]{}, 143));
                        if (itemAdConfig.getAdCallback() != null) {
                            itemAdConfig.getAdCallback().onVideoAdContinuePlay();
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        LogHelper.debugMessage(TextDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 128));
                        if (itemAdConfig.getAdCallback() != null) {
                            itemAdConfig.getAdCallback().onVideoAdPaused();
                        }
                    }

                    @Override
                    public void onVideoError(VivoAdError vivoAdError) {
                        LogHelper.info(TextDecoder.decode(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 155) + vivoAdError.getCode() + TextDecoder.decode(new byte[]{}, 127) + vivoAdError.getMsg());
                        if (itemAdConfig.getAdCallback() != null) {
                            itemAdConfig.getAdCallback().onVideoAdError(vivoAdError.getCode(), vivoAdError.getMsg());
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        // A start is reported as two callbacks, load first and then start-play.
                        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 164), TextDecoder.decode(new byte[]{}, 212));
                        if (itemAdConfig.getAdCallback() != null) {
                            itemAdConfig.getAdCallback().onVideoLoad();
                            itemAdConfig.getAdCallback().onVideoAdStartPlay();
                        }
                    }

                    @Override
                    public void onVideoCompletion() {
                        LogHelper.info(TextDecoder.decode(new byte[]{}, 34), TextDecoder.decode(new byte[]{}, 22));
                        if (itemAdConfig.getAdCallback() != null) {
                            itemAdConfig.getAdCallback().onVideoAdComplete();
                        }
                    }
                });
                LogHelper.debugMessage(TextDecoder.decode(new byte[]{}, 26), TextDecoder.decode(new byte[]{}, 160) + request.getId());
                request.setAdConfig(itemAdConfig);
                break;
            default:
                // In the generic path, one request type first gets a default layout, which the
                // image-count layouts below may override.
                if (TextUtils.equals(request.getType(), TextDecoder.decode(new byte[]{}, 215))) {
                    itemAdConfig.setLayoutType(TextDecoder.decode(new byte[]{}, 203));
                }
                // The image rule is the same as in mode 1: several URLs and a single URL select
                // different layouts.
                if (nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0 && nativeResponse.getImgUrl().get(0) != null) {
                    if (nativeResponse.getImgUrl().size() > 1) {
                        itemAdConfig.setLayoutType(TextDecoder.decode(new byte[]{}, 143));
                    } else if (nativeResponse.getImgUrl().size() == 1) {
                        itemAdConfig.setLayoutType(StringDecoder.decode(new byte[]{}, 102));
                    }
                    itemAdConfig.setImageUrls(nativeResponse.getImgUrl());
                } else if (!TextUtils.equals(request.getType(), TextDecoder.decode(new byte[]{}, 188))) {
                    // This branch is reached only when there are no usable images and the request
                    // type is not the exempt one; a request of the exempt type continues without
                    // images.
                    LogHelper.debugMessage(TextDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 168));
                    request.notifyFail(TextDecoder.decode(new byte[]{}, 11), TextDecoder.decode(new byte[]{}, 234), "", "");
                    return;
                }
                LogHelper.debugMessage(TextDecoder.decode(new byte[]{}, 135), TextDecoder.decode(new byte[]{}, 113) + request.getId());
                request.setAdConfig(itemAdConfig);
                break;

        }
        // Each branch that did not return stores the config here under the request id.
        // CloseCallbackImpl and clearTimeOutAd later remove it.
        manager.mNativeBeans.put(request.getId(), itemAdConfig);
    }

    @Override
    public void onNoAD(AdError adError) {
        LogHelper.debug(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 48) + adError.getErrorCode() + TextDecoder.decode(new byte[]{}, 79) + adError.getErrorMsg());
        // The SDK error code, turned into a string, and the error message are passed as the last
        // two arguments.
        request.notifyFail(TextDecoder.decode(new byte[]{}, 216), "", "" + adError.getErrorCode(), adError.getErrorMsg());

    }

    @Override
    public void onAdShow(NativeResponse nativeResponse) {
        LogHelper.debug(TextDecoder.decode(new byte[]{}, 41), TextDecoder.decode(new byte[]{}, 82));
        // Show and click events go straight to the request without touching the manager's state.
        request.notifyShow();
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        LogHelper.debug(TextDecoder.decode(new byte[]{}, 233), TextDecoder.decode(new byte[]{}, 31));
        request.notifyClick();

    }
}
