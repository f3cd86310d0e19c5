package app.core.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * 桥接调用的结果: 键值对
 */
public class BridgeResult {

    private final Map<String, String> values;

    public BridgeResult(Map<String, String> values) {
        this.values = values;
    }

    public void writeTo(HashMap<String, String> out) {
        out.putAll(values);
    }
}
