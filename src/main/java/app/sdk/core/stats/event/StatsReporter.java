package app.sdk.core.stats.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 本次启动的统计: 收到的事件数, 关卡/订单动作的参数, 前台时长
 */
public class StatsReporter {

    private static final StatsReporter INSTANCE = new StatsReporter();

    public int eventCount;
    public String lastEvent;

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void onDataReceived(String eventName, Map<String, Object> data) {
        eventCount++;
        lastEvent = eventName;
    }

    public synchronized void updateRecords() {
        eventCount = 0;
        lastEvent = null;
    }

    // 动作类型 (0 开始, 1 完成, -1 失败), 关卡名, 订单号
    public HashMap<String, Object> reportAction(int eventType, String levelName, String orderId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", eventType);
        data.put("level", levelName);
        data.put("order", orderId);
        return data;
    }

    public void reportDuration(int duration) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("duration", duration);
        AdEvent.getInstance().reportEvent("duration", data);
    }
}
