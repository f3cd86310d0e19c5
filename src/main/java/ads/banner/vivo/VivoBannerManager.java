/*
 * Shows Vivo unified banner ads for an AdRequest and passes their lifecycle events back to that
 * request. openBanner builds a banner for the request's position id, stores the ad object under
 * the request id and starts loading it. When the SDK reports ready, the banner view is stored
 * under the same id, its inner layout is reshaped to sit at the bottom, and the view is handed to
 * the JsBridgeHost. closeBanner removes the view and clears the shared showing flag, while
 * clearTimeOutAd also destroys the ad object and drops both entries for that id.
 */
package ads.banner.vivo;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import app.asset.loader.LogHelper;
import app.toast.NativeViewUtil;
import ad.splash.core.AdRequest;
import ad.splash.core.JsBridgeHost;
import app.base.lang.text.codec.StringDecoder;
import app.base.lang.text.codec.StringDecoder2;

public class VivoBannerManager {

    private static final String AGENTNAME;
    private static final String TAG;
    /**
     * SDK ad objects keyed by request id. openBanner fills this before loading, and only
     * clearTimeOutAd empties it.
     */
    private SparseArray<UnifiedVivoBannerAd> mBannerSparseArray = new SparseArray<>();
    /**
     * Ready banner views keyed by the same request id. onAdReady fills this, and closeBanner or
     * clearTimeOutAd empties it.
     */
    private SparseArray<View> bannerSparseArray = new SparseArray<>();
    /**
     * One flag shared by every request. onAdShow sets it and closeBanner clears it; onAdClose
     * closes the banner only while it is true.
     */
    private boolean isBannerShowing;

    /**
     * 清理banner广告
     *
     * @param containerCache 广告缓存体
     */
    public void clearTimeOutAd(AdRequest containerCache) {
        // The SDK ad is destroyed before its view is detached. Both map entries are removed
        // afterward, so a later closeBanner for this id finds no view and sends no close
        // notification.
        int id = containerCache.getRequestId();
        UnifiedVivoBannerAd unifiedVivoBannerAd = mBannerSparseArray.get(id);
        if (unifiedVivoBannerAd != null) {
            unifiedVivoBannerAd.destroy();
        }
        View bannerView = bannerSparseArray.get(id);
        if (bannerView != null) {
            NativeViewUtil.removeView(bannerView);
        }
        mBannerSparseArray.remove(id);
        bannerSparseArray.remove(id);
    }

    /**
     * 关闭banner
     *
     * @param containerCache 广告缓存体
     */
    public void closeBanner(AdRequest containerCache) {
        // A close is reported only when a view is stored for this id, so a second call for the
        // same request reports nothing. The showing flag is still cleared in either case.
        if (bannerSparseArray.get(containerCache.getRequestId()) != null) {
            View mediaView = bannerSparseArray.get(containerCache.getRequestId());
            bannerSparseArray.remove(containerCache.getRequestId());
            NativeViewUtil.removeView(mediaView);
            if (containerCache != null) {
                containerCache.notifyClose();
            }
        }

        this.isBannerShowing = false;
    }

    /**
     * Passes the work entirely to the request's own prepare and then load steps. No SDK object is
     * created here; openBanner does that.
     */
    public void loadBanner(AdRequest containerCache) {
        containerCache.prepare();
        containerCache.load();
    }

    /**
     * 打开banner
     */
    public void openBanner(final AdRequest containerCache, final JsBridgeHost activity) {
        AdParams.Builder adParams = new AdParams.Builder(containerCache.getPositionId());
        // Asks the SDK to refresh the banner content every 30 seconds.
        adParams.setRefreshIntervalSeconds(30);
        UnifiedVivoBannerAd bannerAd = new UnifiedVivoBannerAd(activity.getActivity(), adParams.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(View bannerView) {
                LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 198));
                // The view is stored before notifyReady, so a close that runs in response to that
                // notification can find and remove it.
                bannerSparseArray.put(containerCache.getRequestId(), bannerView);
                containerCache.notifyReady();

                if (activity != null) {
                    try {
                        // 调整banner内部布局，使内容贴底显示
                        if (bannerView instanceof RelativeLayout) {
                            RelativeLayout rl = (RelativeLayout) bannerView;
                            FrameLayout transFl = (FrameLayout) rl.getChildAt(0);
                            FrameLayout insFrame = (FrameLayout) transFl.getChildAt(0);
                            FrameLayout downFrame = (FrameLayout) insFrame.getChildAt(0);

                            LinearLayout linearLayout = null;
                            if (downFrame.getChildAt(0) instanceof LinearLayout) {
                                linearLayout = (LinearLayout) downFrame.getChildAt(0);
                            }
                            if (linearLayout instanceof LinearLayout) {
                                FrameLayout.LayoutParams linearParamas = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                                // The three frames wrap their content and the bottom padding and
                                // margin are zeroed, so the LinearLayout rests at the bottom. It
                                // keeps 10 pixels of bottom padding inside itself.
                                transFl.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
                                insFrame.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
                                downFrame.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
                                downFrame.setPadding(
                                        downFrame.getPaddingLeft(),
                                        downFrame.getPaddingTop(),
                                        downFrame.getPaddingRight(),
                                        0);

                                linearParamas.gravity = Gravity.BOTTOM;
                                linearParamas.bottomMargin = 0;
                                linearLayout.setPadding(
                                        linearLayout.getPaddingLeft(),
                                        linearLayout.getPaddingTop(),
                                        linearLayout.getPaddingRight(),
                                        10);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The whole banner is sized to its content, centered horizontally and pinned
                    // to the bottom of its parent, whether or not the inner reshaping succeeded.
                    FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    flp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    bannerView.setLayoutParams(flp);
                    activity.injectScript(bannerView, StringDecoder.decode(new byte[]{}, 95));
                }
            }

            @Override
            public void onAdShow() {
                LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 70), StringDecoder2.decode(new byte[]{}, 231));
                // Setting this flag lets the close callback run closeBanner later.
                isBannerShowing = true;
                if (containerCache != null) {
                    containerCache.notifyShow();
                    containerCache.notifyExposure();
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 83), StringDecoder2.decode(new byte[]{}, 68) + vivoAdError);
                if (containerCache != null) {
                    // The error code is turned into text by concatenation, so code 402 becomes
                    // "402", and the SDK's message follows it.
                    containerCache.notifyFailed(StringDecoder.decode(new byte[]{}, 174), "", vivoAdError.getCode() + "", vivoAdError.getMsg());
                }
            }

            @Override
            public void onAdClose() {
                LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 215));
                // The banner is closed only if its view is stored and a show was reported. A
                // banner closed before onAdShow keeps its view in the map until clearTimeOutAd
                // runs.
                if (bannerSparseArray.get(containerCache.getRequestId()) != null && isBannerShowing) {
                    closeBanner(containerCache);
                }
            }

            @Override
            public void onAdClick() {
                LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 26));
                if (containerCache != null) {
                    containerCache.notifyClick();
                }
            }
        });

        // The ad is stored before loadAd, so clearTimeOutAd can destroy it even if no callback
        // ever arrives.
        mBannerSparseArray.put(containerCache.getRequestId(), bannerAd);
        bannerAd.loadAd();
    }

    public void loadOfferWall(AdRequest containerCache) {
    }


    public void openOfferWall(AdRequest containerCache) {
    }

    static {
        AGENTNAME = null;
        TAG = null;
    }

}
