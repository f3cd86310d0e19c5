package app.startup.ad.callback;

import app.startup.ad.builder.AdEvent;
import app.startup.ad.builder.AdParams;

/**
 * 广告结果回调
 */
public interface AdCallback {

    /**
     * @param adParams 广告参数信息
     * @param adEvent 广告事件
     */
    void onResult(AdParams adParams, AdEvent adEvent);
}
