package platform.api.callback;

import java.util.HashMap;

/**
 * 社交代理的一次结果: setResult 把结果写入调用方给的 map
 */
public class ResultHolder {

    private final HashMap<String, String> values = new HashMap<>();
    private boolean cancelled;

    public ResultHolder put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public void setResult(HashMap<String, String> out) {
        out.putAll(values);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
