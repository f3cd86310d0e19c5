package app.sdk.core.stats.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cache.store.EventSender;

/**
 * 事件分流规则 (按事件名前缀): exempt 中的事件不受暂停上报限制, direct 中的事件立即单独上报,
 * immediate 中的事件不排队而是马上发送
 */
public class AccountListener {

    private static final AccountListener INSTANCE = new AccountListener();

    public final List<String> exempt = new ArrayList<>();
    public final List<String> direct = new ArrayList<>();
    public final List<String> immediate = new ArrayList<>();

    public static AccountListener instance() {
        return INSTANCE;
    }

    public void initDefault() {
        exempt.clear();
        direct.clear();
        immediate.clear();
    }

    private static int find(List<String> prefixes, String event) {
        for (int i = 0; i < prefixes.size(); i++) {
            if (event != null && event.startsWith(prefixes.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public boolean shouldSkip(String event) {
        return find(exempt, event) != -1;
    }

    public int indexOf(String event) {
        return find(direct, event);
    }

    public void reportEvent(int index, String event, Map<String, Object> params) {
        EventSender.getInstance().reportNow(event, params);
    }

    public boolean isCached(String event) {
        return find(immediate, event) != -1;
    }
}
