package app.cache.store;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.asset.loader.LogHelper;
import app.cache.CacheManager;
import app.net.http.HttpClientManager;
import app.net.http.HttpResponse;
import messaging.task.TaskExecutor;

/**
 * 统计事件队列: 事件 (JSON) 排队, flushEvents 时一次发往统计服务器, 成功后出队; reportNow 立即单条发送
 */
public class EventSender {

    private static final String TAG = "EventSender";
    private static final EventSender INSTANCE = new EventSender();

    public Context context;
    public final LinkedHashMap<String, String> queue = new LinkedHashMap<>();

    public static EventSender getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public synchronized void putValue(String id, String json) {
        queue.put(id, json);
    }

    public void saveEvent(String eventName, String json) {
        putValue(eventName + UUID.randomUUID(), json);
    }

    // 缓存一条记录, 随下一次 flush 发送
    public void saveRecord(String eventName, String json) {
        saveEvent(eventName, json);
    }

    public synchronized int getCount() {
        return queue.size();
    }

    public void flush() {
        flushEvents();
    }

    public void flushEvents() {
        final List<String> ids;
        final JSONArray events = new JSONArray();
        synchronized (this) {
            if (queue.isEmpty()) {
                return;
            }
            ids = new ArrayList<>(queue.keySet());
            for (String id : ids) {
                try {
                    events.put(new JSONObject(queue.get(id)));
                } catch (JSONException e) {
                    events.put(queue.get(id));
                }
            }
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (send(events.toString())) {
                    synchronized (EventSender.this) {
                        for (String id : ids) {
                            queue.remove(id);
                        }
                    }
                }
            }
        });
    }

    public void reportNow(final String eventName, Map<String, Object> params) {
        final JSONObject event = new JSONObject(params);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!send(new JSONArray().put(event).toString())) {
                    saveEvent(eventName, event.toString());
                }
            }
        });
    }

    public final boolean send(String body) {
        HttpResponse response = HttpClientManager.getInstance().postJson(CacheManager.getInstance().getBaseUrl(), body);
        LogHelper.debug(TAG, "send " + response.getCode());
        return response.getCode() == 200;
    }
}
