/*
 * Starts the vivo ad SDK once per process and records whether and when that start succeeded.
 * Callers take the shared instance, may register an InitCallback, then call init with the
 * Application and a media id. init marks itself done before passing the config to VivoAdManager.
 * When the SDK reports back, its callback sets initSuccess and initTime and notifies any
 * registered callback. Other code can instead poll isInitSuccess and getInitTime.
 */
package app.core.ads.vivo;

import android.app.Application;

import androidx.annotation.NonNull;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

import app.base.text.codec.strings.StringDecoder;
import app.base.text.codec.strings.StringDecoder3;
import ad.splash.core.AppContext;
import app.asset.loader.LogHelper;

/**
 * 广告SDK初始化器
 * 处理广告SDK的初始化流程
 */
public class AdSdkInitializer {

    /**
     * Lazily created shared instance, built on the first getInstance call.
     */
    private static AdSdkInitializer instance;
    /**
     * Set by the first accepted init call, so every later init call returns at once, whether or
     * not the SDK start succeeded.
     */
    private boolean inited = false;
    private boolean initSuccess = false;
    private InitCallback initCallback;

    public long getInitTime() {
        return initTime;
    }

    /**
     * Wall-clock milliseconds at which success was reported; stays 0 until then.
     */
    private long initTime;

    public static AdSdkInitializer getInstance() {
        if (instance == null) {
            instance = new AdSdkInitializer();
        }
        return instance;
    }

    /**
     * 初始化广告SDK
     */
    public void init(Application application, String mediaId) {
        // Rejected calls do not set inited, so a later valid call can still start the SDK. For
        // example, a media id of "a" is shorter than two characters and returns early.
        if (inited || application == null || mediaId == null || mediaId.length() < 2) return;
        inited = true;

        AppContext.getInstance().setEnabled(true);
        AppContext.getInstance().setState(1);


        // The empty VCustomController subclass overrides nothing, so the base class behaviour
        // applies for every hook.
        VAdConfig config = new VAdConfig.Builder()
                .setMediaId(mediaId)
                .setDebug(false)
                .setCustomController(new VCustomController() {


                }).build();

        VivoAdManager.getInstance().init(application, config, new VInitCallback() {
            @Override
            public void suceess() {
                LogHelper.debug(StringDecoder.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 75));
                initSuccess = true;
                initTime = System.currentTimeMillis();
                // The callback field is read when the SDK reports back, so a callback registered
                // after that moment is never invoked. Such callers should check isInitSuccess.
                if (initCallback != null) {
                    initCallback.onSuccess();
                }
            }

            @Override
            public void failed(@NonNull VivoAdError error) {
                LogHelper.warn(StringDecoder.decode(new byte[]{}, 196), StringDecoder3.decode(new byte[]{}, 145) + error.toString());
                // 该错误码同样按初始化成功处理
                if (error.getCode() == 402133) {
                  // Error code 402133 takes the same path as success: both fields are set and the
                  // callback is notified. Any other code leaves initSuccess false while inited
                  // stays true, so init cannot be retried.
                  initSuccess = true;
                   initTime = System.currentTimeMillis();
                    if (initCallback != null) {
                        initCallback.onSuccess();
                    }
                }
            }
        });
        VOpenLog.setEnableLog(false);
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public void setInitCallback(InitCallback callback) {
        this.initCallback = callback;
    }

    public interface InitCallback {
        void onSuccess();
    }

}
