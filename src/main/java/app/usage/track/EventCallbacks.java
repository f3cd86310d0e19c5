package app.usage.track;

import java.util.HashMap;

/**
 * 统计事件回调
 */
public final class EventCallbacks {

    private EventCallbacks() {
    }

    public interface Listener {
        void onEvent(String eventName, HashMap<String, String> eventData);
    }
}
