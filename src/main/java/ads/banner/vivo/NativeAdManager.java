/*
 * Loads native ads for AdRequests and binds the returned content into an SDK ad container so the
 * SDK can track it. loadAD may push the first load back until three seconds after SDK
 * initialization; loadNativeAD then creates an SDK ad with a fresh NativeAdLoadListener. Through
 * the registered callback, that listener leads to registerView. registerView wraps the caller's
 * view in the container, registers it, and keeps the most recent video view in tVideoView.
 * Per-request state lives in SparseArrays keyed by request id. closeMsg, onPause, onResume and
 * onDestroy pause, restart or release the single shared video view.
 */
package ads.banner.vivo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jh.mtxxl.vivo.R;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

import ads.banner.base.config.AdConfig;
import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import app.ads.core.ActivityHolder;
import app.asset.loader.LogHelper;
import app.asset.loader.MainHandler;
import app.toast.NativeViewUtil;
import app.core.ads.vivo.AdSdkInitializer;
import ads.guard.text.codec.decoder.StringDecoder;
import ads.guard.text.codec.decoder.TextDecoder;

public class NativeAdManager {
    private static final String TAG = null;

    /**
     * This is the current activity at the last registerView call; only resumes of this activity
     * trigger onResume.
     */
    private Activity currentActivity;
    /**
     * Holds the config for each request id; NativeAdLoadListener writes it, and close or timeout
     * removes it. It is package-private so the listener classes can reach it.
     */
    SparseArray<AdConfig> mNativeBeans = new SparseArray<>();
    /**
     * Holds a view for each request id; clearTimeOutAd releases it and CloseCallbackImpl removes
     * it.
     */
    SparseArray<View> mNativeViews = new SparseArray<>();

    /**
     * Holds requests whose video view was registered, keyed by id; it is cleared on timeout.
     */
    private SparseArray<AdRequest> msgParams = new SparseArray<>();
    /**
     * Only the most recently registered video view is kept, and it alone is paused, started or
     * released by the lifecycle methods.
     */
    private NativeVideoView tVideoView;
    /**
     * The first loadAD call clears this flag, so only that call can be delayed.
     */
    private boolean isFirstTime = true;
    /**
     * Set from the container's first child class name after layout; onResume uses it to decide
     * whether to pause before starting.
     */
    public boolean isQQVideo;
    private int plaqueWidth = -1;

    public NativeAdManager() {
        // Each manager instance registers lifecycle callbacks on the application, and none of the
        // code here unregisters them; only the resumed event does anything.
        ActivityHolder.getInstance().getApplication().registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(@NonNull Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(@NonNull Activity activity) {
                        // Resumes of other activities are ignored, and nothing happens before the
                        // first registerView sets currentActivity.
                        if (currentActivity != null && currentActivity == activity) {
                            onResume();
                        }
                    }

                    @Override
                    public void onActivityPaused(@NonNull Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(@NonNull Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(@NonNull Activity activity) {

                    }
                });
    }

    final void registerView(ViewGroup forView, List<View> clickViews, AdRequest adRequest,
                      ViewGroup.LayoutParams layoutParams, AdConfig itAdConfig) {
        NativeResponse nativeResponse = (NativeResponse) itAdConfig.getNativeResponse();
        // Without an SDK response, rendering is reported as failed and forView is left untouched.
        if (nativeResponse == null) {
            adRequest.notifyRenderFail(StringDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 246), "", "");
            return;
        }
        currentActivity = AppContext.getInstance().getCurrentActivity();
        VivoNativeAdContainer vivoNativeAdContainer = new VivoNativeAdContainer(ActivityHolder.getInstance().getApplication());
        //填写Native的根布局
        ViewGroup parent = (ViewGroup) forView.getParent();
        // The container takes forView's place in its parent, reusing the given params or else
        // forView's own. forView is then put inside the container at wrap-content size.
        if (parent != null) {
            if (layoutParams == null) {
                layoutParams = forView.getLayoutParams();
            }
            parent.removeView(forView);
            parent.addView(vivoNativeAdContainer, layoutParams);
            vivoNativeAdContainer.addView(forView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // 没有父布局时，把子View移入广告容器，再把容器放回forView
            List<View> listViews = new ArrayList<>();
            List<ViewGroup.LayoutParams> layoutParamsList = new ArrayList<>();
            // The children are collected first because removing them while reading by index would
            // shift the remaining indices.
            for (int i = 0; i < forView.getChildCount(); i++) {
                listViews.add(forView.getChildAt(i));
                layoutParamsList.add(forView.getChildAt(i).getLayoutParams());
            }
            for (int i = 0; i < listViews.size(); i++) {
                // A child that fails to move is logged and skipped, so the other children are
                // still moved.
                try {
                    View view = listViews.get(i);
                    forView.removeView(view);
                    vivoNativeAdContainer.addView(view, layoutParamsList.get(i));
                } catch (Exception e) {
                    LogHelper.info(StringDecoder.decode(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 201) + e.getMessage());
                }
            }

            // The container then becomes forView's only child, at full width and wrapped height,
            // centred by gravity.
            FrameLayout.LayoutParams wrapLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wrapLayoutParams.gravity = Gravity.CENTER;
            forView.addView(vivoNativeAdContainer, wrapLayoutParams);
        }



        // Only this ad type with a video view passes the view to the SDK; every other case
        // registers the container alone as both arguments.
        if (itAdConfig.getAdType() == StringDecoder.decode(new byte[]{}, 218)) {
            NativeVideoView videoView = (NativeVideoView) itAdConfig.getVideoView();
            if (videoView != null) {
                tVideoView = videoView;
                // The listener runs once, on the first layout pass, and removes itself before
                // doing any work.
                videoView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                View dspLogo = vivoNativeAdContainer.findViewById(R.id.lmt);
                                // If the container is empty or lacks the R.id.lmt view, isQQVideo
                                // keeps its previous value.
                                if (vivoNativeAdContainer.getChildCount() <= 0 || dspLogo == null) {
                                    return;
                                }
                                // 按第一个子布局的类名判断视频类型
                                ViewGroup mediaContainer = (ViewGroup) vivoNativeAdContainer.getChildAt(0);
                                // The first child is cast to ViewGroup, so a plain View in that
                                // position would throw; its class name is then checked for a fixed
                                // substring.
                                String name = mediaContainer.getClass().getName();
                                if (name.contains(StringDecoder.decode(new byte[]{}, 100))) {
                                    isQQVideo = true;
                                } else {
                                    isQQVideo = false;
                                }
                            }
                        });
                // The request is stored only for video registrations.
                msgParams.put(adRequest.getId(), adRequest);
                nativeResponse.registerView(vivoNativeAdContainer, vivoNativeAdContainer, videoView);
            } else {
                nativeResponse.registerView(vivoNativeAdContainer, vivoNativeAdContainer);
            }
        } else {
            nativeResponse.registerView(vivoNativeAdContainer, vivoNativeAdContainer);
        }
    }

    public void clearTimeOutAd(AdRequest adRequest) {
        // Drops every per-request entry for this id, releasing the stored view before removing it
        // from the map.
        int pos = adRequest.getId();
        mNativeBeans.remove(pos);
        msgParams.remove(pos);
        NativeViewUtil.release(mNativeViews.get(pos));
        mNativeViews.remove(adRequest.getId());
    }

    public void closeMsg(AdRequest request) {
        // Works on the shared video view regardless of which request closed. It clears the field
        // so later lifecycle calls do nothing.
        NativeVideoView videoView = tVideoView;
        if (videoView != null) {
            videoView.pause();
            videoView.release();
            tVideoView = null;
            LogHelper.debugMessage(TextDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 137));
        }
        isQQVideo = false;
    }

    public void loadAD(final AdRequest request) {
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 75) + request.getId() + StringDecoder.decode(new byte[]{}, 1) + request.getType());
        //首次加载时，若距SDK初始化不足3秒，则延迟到3秒后加载
        if (isFirstTime) {
            LogHelper.debug(StringDecoder.decode(new byte[]{}, 125), TextDecoder.decode(new byte[]{}, 226));
            isFirstTime = false;
            // Example: 1200 ms since init posts the load after 1800 ms. A difference of zero, a
            // negative value, or 3000 ms or more loads at once.
            long curInitDelay = System.currentTimeMillis() - AdSdkInitializer.getInstance().getInitTime();
            if (curInitDelay < 3000L && curInitDelay > 0L) {
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogHelper.debug(TextDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 243));
                        loadNativeAD(request);
                    }
                }, 3000L - curInitDelay);
                return;
            }

        }
        loadNativeAD(request);
    }



    public void loadNativeAD(AdRequest request) {
        // A request whose named parameter equals a fixed value is dropped without loading and
        // without any report.
        if (TextUtils.equals(request.getParam(TextDecoder.decode(new byte[]{}, 13)), StringDecoder.decode(new byte[]{}, 212))) {
            return;
        }
        LogHelper.debugMessage(TextDecoder.decode(new byte[]{}, 204), TextDecoder.decode(new byte[]{}, 185) + request.getId() + StringDecoder.decode(new byte[]{}, 22) + request.getType());
        NativeAdParams.Builder builder =
                new NativeAdParams.Builder(request.getUnitId());
        // The SDK ad uses the held activity and a listener bound to this manager and request;
        // results arrive only through that listener.
        VivoNativeAd nativeAd =
                new VivoNativeAd(ActivityHolder.getInstance().getActivity(), builder.build(), new NativeAdLoadListener(this, request));
        nativeAd.loadAd();
    }

    public void onDestroy() {
        // Releases the view but does not clear tVideoView, so later onPause or onResume calls
        // still reach it.
        if (tVideoView != null) {
            tVideoView.release();
            isQQVideo = false;
        }
    }

    public void onPause() {
        if (tVideoView != null) {
            LogHelper.debugMessage(TextDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 226));
            tVideoView.pause();
        }
    }

    public void onResume() {
        if (tVideoView != null) {
            LogHelper.debugMessage(TextDecoder.decode(new byte[]{}, 189), TextDecoder.decode(new byte[]{}, 167) + isQQVideo);
            try {
                // When isQQVideo is false the view is paused and then started; when true it is
                // started directly. Any throwable is printed and swallowed.
                if (!isQQVideo) {
                    tVideoView.pause();
                }
                tVideoView.start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
