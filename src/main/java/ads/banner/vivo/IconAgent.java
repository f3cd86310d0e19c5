package ads.banner.vivo;

import android.util.SparseArray;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import ad.splash.core.AdRequest;
import ad.splash.core.JsBridgeHost;
import app.ads.core.ActivityHolder;
import app.asset.loader.LogHelper;

/**
 * vivo 悬浮图标广告: 按广告 id 加载, 打开在当前界面上, 关闭或超时时销毁
 */
public class IconAgent {
    private static final String TAG = "IconAgent";

    private final SparseArray<UnifiedVivoFloatIconAd> iconAds = new SparseArray<>();

    public void loadIconAD(final AdRequest request) {
        LogHelper.debug(TAG, "loadIconAD " + request.getId());
        AdParams adParams = new AdParams.Builder(request.getPositionId()).build();
        UnifiedVivoFloatIconAd iconAd = new UnifiedVivoFloatIconAd(ActivityHolder.getInstance().getActivity(), adParams,
                new UnifiedVivoFloatIconAdListener() {
                    @Override
                    public void onAdReady() {
                        request.notifyReady();
                    }

                    @Override
                    public void onAdFailed(VivoAdError error) {
                        LogHelper.debug(TAG, "onAdFailed " + error);
                        iconAds.remove(request.getId());
                        request.notifyFailed(TAG, "", "" + error.getCode(), error.getMsg());
                    }

                    @Override
                    public void onAdShow() {
                        request.notifyShow();
                    }

                    @Override
                    public void onAdClick() {
                        request.notifyClick();
                    }

                    @Override
                    public void onAdClose() {
                        iconAds.remove(request.getId());
                        request.notifyClose();
                    }
                });
        iconAds.put(request.getId(), iconAd);
        iconAd.loadAd();
    }

    public void openIconAd(AdRequest request, JsBridgeHost host) {
        UnifiedVivoFloatIconAd iconAd = iconAds.get(request.getId());
        if (iconAd == null || host == null) {
            request.notifyFailed(TAG, "", "", "icon not loaded " + request.getId());
            return;
        }
        iconAd.showAd(host.getActivity(), 0, 0);
    }

    public void closeIconAd(AdRequest request) {
        UnifiedVivoFloatIconAd iconAd = iconAds.get(request.getId());
        if (iconAd != null) {
            iconAd.destroy();
            iconAds.remove(request.getId());
            request.notifyClose();
        }
    }

    public void clearTimeOutAd(AdRequest request) {
        UnifiedVivoFloatIconAd iconAd = iconAds.get(request.getId());
        if (iconAd != null) {
            iconAd.destroy();
        }
        iconAds.remove(request.getId());
    }

    public void onDestroy() {
        for (int i = 0; i < iconAds.size(); i++) {
            iconAds.valueAt(i).destroy();
        }
        iconAds.clear();
    }
}
