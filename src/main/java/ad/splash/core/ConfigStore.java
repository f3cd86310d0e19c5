package ad.splash.core;

import java.util.HashMap;

import app.keys.remote.KeyLoader;

/**
 * 一个广告渠道的初始化参数 ("k=v&k=v"): 插件名与渠道的媒体 id
 */
public class ConfigStore {

    private HashMap<String, String> params = new HashMap<>();

    public boolean load(String text) {
        params = KeyLoader.parseParams(text);
        return !params.isEmpty();
    }

    public String getPluginName() {
        return params.get("plugin");
    }

    public String getName() {
        return params.get("name");
    }
}
