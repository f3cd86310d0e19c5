package ad.splash.core;

import java.util.HashMap;

/**
 * 按广告类型记下请求次数
 */
public final class ConfigLoader {

    private static final ConfigLoader INSTANCE = new ConfigLoader();

    private final HashMap<String, Integer> counts = new HashMap<>();

    public static ConfigLoader instance() {
        return INSTANCE;
    }

    public synchronized void recordShow(String type) {
        Integer count = counts.get(type);
        counts.put(type, count == null ? 1 : count + 1);
    }
}
