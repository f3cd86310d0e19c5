/*
 * Collects analytics events, adds shared fields to them and routes them through one shared
 * instance, and times foreground spans of activities that implement IBase. reportEvent first lets
 * shouldSkipReport drop an event or hand it to AccountListener, then fills shared fields through
 * addCommonParams. Until initialize has finished, events are stored with CacheManager; after that
 * they go to StatsReporter and then to EventSender, which either sends them at once or queues
 * them. onAppStart and onActivityResumed open a span in resumeTime, and onActivityPaused turns it
 * into a duration report and clears it.
 */
package app.sdk.core.stats.event;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.qq.e.base.IBase;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import app.res.text.codec.strings.StringDecoder;
import app.res.text.codec.strings.StringDecoder2;
import app.cache.CacheManager;
import app.cache.store.EventSender;
import app.asset.loader.LogHelper;
import app.asset.loader.PrefsStore;
import app.asset.loader.ServerClock;

public class AdEvent {
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    public static AdEvent instance;
    /**
     * Start of the open foreground span in clock milliseconds; 0 means no span is open.
     */
    public long resumeTime = 0L;
    public long launchTime = 0L;
    /**
     * Becomes true only when the whole initialize sequence finishes without throwing.
     */
    public boolean initialized = false;
    public Context context;

    public static AdEvent getInstance() {
        if (instance == null) {
            instance = new AdEvent();
        }
        return instance;
    }

    /**
     * Sends the string map straight to CacheManager, skipping the filter, shared fields and
     * initialization check used by reportEvent.
     */
    public void reportDirect(String name, HashMap<String, String> data) {
        CacheManager.getInstance().reportEvent(name, data);
    }

    // Adds the parameters shared by every event, plus any custom parameters held by the cache.
    public void addCommonParams(String eventName, Map<String, Object> data) {
        data.put(
            StringDecoder.decode(new byte[]{}, 232),
            eventName
        );
        data.put(
            StringDecoder2.decode(new byte[]{}, 67),
            ServerClock.exitGameCallback().now().getTime()
        );
        // A new random UUID on each call gives every event its own id.
        data.put(
            StringDecoder.decode(new byte[]{}, 192),
            UUID.randomUUID().toString()
        );
        // Each event passes 1 to addToInt for two separate counters, and the values returned
        // become fields of the event.
        data.put(
            StringDecoder.decode(new byte[]{}, 109),
            CacheManager.getInstance().addToInt(StringDecoder.decode(new byte[]{}, 159), 1)
        );
        data.put(
            StringDecoder2.decode(new byte[]{}, 82),
            CacheManager.getInstance().addToInt(StringDecoder.decode(new byte[]{}, 175), 1)
        );
        // The clock's ready flag is stored as 1 or 0, not as a boolean.
        data.put(StringDecoder2.decode(new byte[]{}, 212), ServerClock.exitGameCallback().ready ? 1 : 0);
        data.put(
            StringDecoder2.decode(new byte[]{}, 47),
            PrefsStore.getString(StringDecoder2.decode(new byte[]{}, 250), "")
        );
        data.put(StringDecoder.decode(new byte[]{}, 230), ServerClock.exitGameCallback().networkType());
        HashMap customData = CacheManager.getInstance().config;
        if (customData != null && customData.size() > 0) {
            LogHelper.debugMessage(
                StringDecoder2.decode(new byte[]{}, 36),
                StringDecoder.decode(new byte[]{}, 212) + customData
            );
            // putAll runs last, so a custom key equal to one of the shared keys replaces the value
            // set above.
            data.putAll(customData);
        }
    }

    public void recordInstallTime() {
        long today = PrefsStore.getLong(StringDecoder2.decode(new byte[]{}, 56), 0L);
        // The time is written only when the stored long is 0, which is also the default returned
        // when nothing is stored.
        if (today == 0) {
            PrefsStore.putLong(
                StringDecoder.decode(new byte[]{}, 100),
                ServerClock.exitGameCallback().now().getTime()
            );
        }
    }

    public void startCache() {
        EventReporter.getInstance().stopTimer();
    }

    /**
     * Synchronized on this object, the same lock onActivityPaused holds while it reads and clears
     * resumeTime.
     */
    public synchronized void reportEvent(String eventName, Map<String, Object> data) {
        try {
            if (this.shouldSkipReport(eventName, data)) return;
            Map<String, Object> map;
            // A null map is replaced, but a map passed in is filled in place, so the caller sees
            // the added fields.
            if (data == null) {
                map = new HashMap<>();
            } else {
                map = data;
            }
            // Two specific event names get CacheManager's stats map merged first, so shared fields
            // added afterwards win on clashing keys.
            if (StringDecoder2.decode(new byte[]{}, 9).equals(eventName) || StringDecoder2.decode(new byte[]{}, 91)
                .equals(eventName)) {
                map.putAll(CacheManager.getInstance()
                    .buildStatsMap(eventName, 0));
            }
            this.addCommonParams(eventName, map);
            if (!this.initialized) {
                // Before initialization the enriched event is stored and processing stops, so
                // StatsReporter and EventSender are not reached.
                CacheManager.getInstance().saveRecord(eventName, map);
                return;
            }
            StatsReporter.getInstance().onDataReceived(eventName, map);
            // Names that AccountListener marks as cached are sent at once; all others are saved as
            // JSON for a later batch.
            if (!this.reportIfCached(eventName, map)) {
                EventSender.getInstance()
                    .saveEvent(eventName, new JSONObject(map).toString());
            }

            // Flush once enough events are queued
            if (EventSender.getInstance().getCount() >= 30) {
                // For example, a count of 29 after saving leaves the queue alone, while 30 or more
                // triggers a flush.
                EventSender.getInstance().flushEvents();
            }

        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.error(StringDecoder2.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 99) + e);
        }
    }

    public void cacheEvent(String eventName, HashMap<String, Object> data) {
        // The record is saved and flushed right away instead of waiting for the batch threshold.
        EventSender.getInstance()
            .saveRecord(eventName, new JSONObject(data).toString());
        EventSender.getInstance().flush();
    }

    public void initialize(Context context) {
        // A successful run makes later calls return at once; after a failed run the whole sequence
        // runs again.
        if (this.initialized) return;
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 183));
        this.context = context;
        try {
            // This calls this class's flushEvents, which only records the launch time in
            // CacheManager.
            this.flushEvents();
            CacheManager.getInstance().putInt(
                StringDecoder2.decode(new byte[]{}, 147), 0
            );
            AccountListener.instance().initDefault();
            ServerClock.exitGameCallback().recordStart();
            // EventSender is initialized with the context before its flush at the end of this
            // sequence.
            EventSender.getInstance().init(context);
            CacheManager.getInstance()
                .loadValues();
            StatsReporter.getInstance()
                .updateRecords();
            EventReporter.getInstance()
                .startSchedule();
            CacheManager.getInstance()
                .loadRecords();
            CacheManager.getInstance()
                .prepare();
            EventSender.getInstance()
                .flush();
            // Set last, so a throw from any step above leaves events being stored rather than
            // sent.
            this.initialized = true;
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 210) + e);
        }
    }

    public void trackPageView(String event) {
        CacheManager.getInstance()
            .saveJsonData(event);
    }

    // Returns true when the event must not go through the normal reporting path.
    public boolean shouldSkipReport(String eventPrefix, Map<String, Object> params) {
        // A stored value of 0 blocks every event before any other check.
        if (CacheManager.getInstance().getStoredInt() == 0) {
            LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 246), StringDecoder2.decode(new byte[]{}, 143));
            return true;
        }
        String eventTime = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 177), "");
        // The event is dropped when the stored string equals a fixed value and
        // AccountListener.shouldSkip returns false for this name.
        if (StringDecoder.decode(new byte[]{}, 218).equals(eventTime) && !AccountListener.instance().shouldSkip(eventPrefix)) {
            LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 209), eventPrefix + StringDecoder2.decode(new byte[]{}, 33) + eventTime + StringDecoder2.decode(new byte[]{}, 227));
            return true;
        } else {
            // An index other than -1 sends the event to AccountListener with the caller's raw map,
            // which may be null and has no shared fields yet.
            int idx = AccountListener.instance().indexOf(eventPrefix);
            if (idx != -1) {
                LogHelper.debugMessage(
                    StringDecoder.decode(new byte[]{}, 217),
                    StringDecoder2.decode(new byte[]{}, 241) + eventPrefix + StringDecoder.decode(new byte[]{}, 202) + params
                );
                AccountListener.instance().reportEvent(idx, eventPrefix, params);
                return true;
            } else {
                return false;
            }
        }
    }

    public final boolean reportIfCached(String eventPrefix, Map<String, Object> params) {
        if (AccountListener.instance().isCached(eventPrefix)) {
            EventSender.getInstance()
                .reportNow(eventPrefix, params);
            return true;
        } else {
            return false;
        }
    }

    public void reportNow(String eventService, HashMap<String, Object> params) {
        EventSender.getInstance()
            .reportNow(eventService, params);
    }

    public void reportAction(int eventType, String levelName, String orderId) {
        // The built map goes through the full reportEvent path under a fixed event name.
        HashMap<String, Object> data = StatsReporter.getInstance().reportAction(eventType, levelName, orderId);
        this.reportEvent(StringDecoder2.decode(new byte[]{}, 136), data);
    }

    public void onActivityPaused(Activity activity) {
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 46) + activity.getLocalClassName());

        // Only activities that implement IBase are timed.
        if (activity instanceof IBase) {
            LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 37), StringDecoder2.decode(new byte[]{}, 98) + this.resumeTime);
            synchronized (this) {
                if (this.resumeTime > 0L) {
                    // For example, a resume at 1,000,000 ms and a pause at 1,045,000 ms give
                    // 45,000 ms; a duration of zero or less is not reported.
                    int duration = (int) (ServerClock.exitGameCallback().now().getTime() - this.resumeTime);
                    this.resumeTime = 0L;
                    if (duration > 0) {
                        StatsReporter.getInstance().reportDuration(duration);
                    }
                }
            }

            // The flush runs on every pause of an IBase activity, even when no duration was
            // reported.
            EventSender.getInstance().flushEvents();
        }
    }

    // One tag when at least a day has passed since the stored time, another otherwise.
    public String getDailyTag() {
        // 86,400,000 ms is 24 hours; when nothing is stored the default 0 makes the difference the
        // full current time, so the first tag is returned.
        if (ServerClock.exitGameCallback().now().getTime() - PrefsStore.getLong(StringDecoder.decode(new byte[]{}, 117), 0L) >= 86400000L) {
            return StringDecoder2.decode(new byte[]{}, 70);
        }

        return StringDecoder.decode(new byte[]{}, 52);
    }

    public void reportUserInfo(Map<String, Object> params) {
        // The map is passed to CacheManager.updateConfig without being copied here.
        CacheManager.getInstance().updateConfig(params);
    }

    public void onActivityResumed(Activity activity) {
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 167),
            StringDecoder2.decode(new byte[]{}, 144) + activity.getLocalClassName());
        // A span that is already open is kept, so a resume after onAppStart does not move its
        // start.
        if (activity instanceof IBase && this.resumeTime == 0L) {
            this.resumeTime = ServerClock.exitGameCallback().now().getTime();
        }
    }

    public void initApplication(Application application) {
        CacheManager.getInstance().initApplication();
    }

    public void onAppStart() {
        // launchTime is set on every call, but resumeTime only when no span is open.
        this.launchTime = ServerClock.exitGameCallback().now().getTime();
        if (this.resumeTime == 0L) {
            this.resumeTime = ServerClock.exitGameCallback().now().getTime();
        }
    }

    public void flushEvents() {
        CacheManager.getInstance().recordLaunchTime();
    }

    public void saveUserTag(String userTag) {
        // Any earlier tag stored under this key is overwritten.
        PrefsStore.putString(StringDecoder.decode(new byte[]{}, 122), userTag);
    }
}
