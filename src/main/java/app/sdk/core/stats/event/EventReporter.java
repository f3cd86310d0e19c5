package app.sdk.core.stats.event;

import app.asset.loader.MainHandler;
import app.cache.CacheManager;
import app.cache.store.EventSender;

/**
 * 定时上报: 每隔 CacheManager.getRefreshInterval() 秒把队列中的事件发出
 */
public class EventReporter implements Runnable {

    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void startSchedule() {
        stopTimer();
        MainHandler.postDelayed(this, CacheManager.getInstance().getRefreshInterval() * 1000L);
    }

    public void stopTimer() {
        MainHandler.getHandler().removeCallbacks(this);
    }

    @Override
    public void run() {
        EventSender.getInstance().flushEvents();
        startSchedule();
    }
}
