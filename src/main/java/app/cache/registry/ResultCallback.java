package app.cache.registry;

import android.util.SparseArray;

import java.util.HashMap;

import app.asset.loader.LogHelper;

/**
 * 服务注册表的加载器: 读入各模块的注册类 (InitResultCallback), 按接口类取出服务实现
 */
public class ResultCallback {

    /**
     * 各模块的服务注册类
     */
    public static final String[] REGISTRIES = {
            "com.welnofen.ComponentRegistry",
            "com.altelio.JsonHelperRegistry",
            "com.cynotia.EnvCheckerRegistry",
    };

    public static ResultCallback instance = new ResultCallback();

    private final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    public ResultCallback() {
        for (String name : REGISTRIES) {
            try {
                InitResultCallback registry = (InitResultCallback) Class.forName(name).newInstance();
                services.putAll(registry.getHandlers());
            } catch (Throwable e) {
                LogHelper.warn("ResultCallback", "registry " + name + " not loaded: " + e);
            }
        }
    }

    /**
     * @return 该接口注册的第一个实现, 没有时为 null
     */
    public <T> T get(Class<T> key) {
        SparseArray<Object> array = services.get(key);
        if (array == null || array.size() == 0) {
            return null;
        }
        return key.cast(array.valueAt(0));
    }
}
