package app.lifecycle.core.ads.tracking;

import android.app.Activity;
import android.content.Intent;

import com.cat.nn.Analytics;
import com.sa.social.SocialAgentHub;

import app.cache.registry.ResultCallback;
import app.sdk.core.base.sdk.service.AdService;
import app.usage.track.PlatformAdapter;

/**
 * 页面生命周期的入口: 由 ActivityLifecycleDelegate 调用, 交给注册的广告服务, 统计平台与社交模块
 * (与 app.ads.core.AdInfo 对 Application 的做法相同)
 */
public final class AdInfo {

    private AdInfo() {
    }

    private static AdService adService() {
        return ResultCallback.instance.get(AdService.class);
    }

    public static void onCreate(Activity activity) {
        AdService adService = adService();
        if (adService != null) {
            adService.activityOnCreate2(activity);
        }
        for (PlatformAdapter adapter : Analytics.getInstance().getAdapters()) {
            adapter.onCreate(activity);
        }
        SocialAgentHub.getInstance().activityOnCreate(activity);
    }

    public static void onResume(Activity activity) {
        AdService adService = adService();
        if (adService != null) {
            adService.activityOnResume2(activity);
        }
        for (PlatformAdapter adapter : Analytics.getInstance().getAdapters()) {
            adapter.onResume(activity);
        }
        SocialAgentHub.getInstance().activityOnResume(activity);
    }

    public static void onPause(Activity activity) {
        AdService adService = adService();
        if (adService != null) {
            adService.activityOnPause2(activity);
        }
        for (PlatformAdapter adapter : Analytics.getInstance().getAdapters()) {
            adapter.onPause(activity);
        }
        SocialAgentHub.getInstance().activityOnPause(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        SocialAgentHub.getInstance().activityOnNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (PlatformAdapter adapter : Analytics.getInstance().getAdapters()) {
            adapter.onActivityResult(activity, requestCode, resultCode, data);
        }
        SocialAgentHub.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
    }
}
