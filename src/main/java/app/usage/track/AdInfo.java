package app.usage.track;

import java.util.concurrent.CopyOnWriteArrayList;

import app.sync.StringCallback;

/**
 * 统计事件的订阅: 注册的回调收到每个 dispatch 的事件
 */
public final class AdInfo {

    private static final AdInfo instance = new AdInfo();

    private final CopyOnWriteArrayList<StringCallback> callbacks = new CopyOnWriteArrayList<>();

    private AdInfo() {
    }

    public static AdInfo getInstance() {
        return instance;
    }

    public void registerCallback(StringCallback callback) {
        callbacks.add(callback);
    }

    public void dispatch(String data) {
        for (StringCallback callback : callbacks) {
            callback.onResult(data);
        }
    }
}
