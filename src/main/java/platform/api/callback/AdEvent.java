package platform.api.callback;

/**
 * 微信 appid 就绪回调
 */
public interface AdEvent {
    void onResult(String appid);
}
