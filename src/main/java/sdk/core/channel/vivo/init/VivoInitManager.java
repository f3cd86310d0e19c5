/*
 * Starts the Vivo union SDK at most once per instance. init returns early on an empty app ID or a
 * repeat call. Otherwise it reads from the ad config whether privacy consent has passed, logs that
 * value and puts it in the SDK config before calling initSdk.
 */
package sdk.core.channel.vivo.init;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import app.asset.loader.LogHelper;
import sdk.core.base.config.privacy.AdOpenParams;

public class VivoInitManager {
    public static final class Holder {
        /**
         * The JVM creates INSTANCE when Holder is first initialized, which happens on the first
         * getInstance call.
         */
        public static VivoInitManager INSTANCE = new VivoInitManager();

        public static VivoInitManager getInstance() {
            return INSTANCE;
        }
    }

    public static VivoInitManager getInstance() {
        return Holder.getInstance();
    }

    public boolean started = false;
    /**
     * This stays false until init runs, because only init assigns it.
     */
    public boolean passPrivacy;

    public boolean isStarted() {
        return started;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public void init(Context appContext, String appID) {
        if (TextUtils.isEmpty(appID) || started) return;
        // The flag is set before initSdk runs, so later calls return early even if the SDK call
        // fails.
        started = true;

        passPrivacy = AdOpenParams.getInstance().isPrivacyPassed();
        String msg = sdk.support.text.codec.strings.IndexedDecoder.decode(new byte[]{}, 91) + passPrivacy;
        LogHelper.debug(sdk.support.text.codec.strings.BytesDecoder.decode(new byte[]{}, 5), msg);


        VivoConfigInfo mVivoConfigInfo = new VivoConfigInfo();
        mVivoConfigInfo.setPassPrivacy(passPrivacy);
        VivoUnionSDK.initSdk(appContext, appID, false, mVivoConfigInfo);
    }
}
