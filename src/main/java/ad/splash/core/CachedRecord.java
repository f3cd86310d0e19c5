package ad.splash.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 广告渠道插件的基类: AppContext 按插件列表用反射创建它们, 转交生命周期与广告请求
 */
public abstract class CachedRecord {

    public abstract String getName();

    public boolean init(Activity activity) {
        return true;
    }

    public void applicationAttachBaseContext(Application application, Context context) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void loadAdSource(ConfigStore configStore) {
    }

    public void loadAD(AdRequest adRequest) {
    }

    public void openAD(AdRequest adRequest, JsBridgeHost host) {
    }

    public void closeAD(AdRequest adRequest) {
    }

    public void checkAD(AdRequest adRequest) {
    }

    public void clearTimeOutAd(AdRequest adRequest) {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void openSplash(String appKey, String adId, String thirdAdId, String adType) {
    }
}
