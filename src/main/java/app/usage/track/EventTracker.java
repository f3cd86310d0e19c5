/*
 * Keeps one shared tracker that counts events in persistent preferences and passes them on to a
 * single listener. dispatchEvent is the entry point. It accepts only one event name, compared with
 * a decoded constant, and only with non-null data. It then runs both counters and notifies the
 * listener only when that name is in eventNames and a listener is set. setListener and
 * setEventNames must therefore run first for forwarding to happen; passing null or an empty list
 * keeps the earlier value.
 */
package app.usage.track;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.asset.loader.LogHelper;
import app.asset.loader.PrefsStore;
import app.strings.codec.util.decoder.StringDecoder;
import app.strings.codec.util.decoder.StringDecoder2;

public class EventTracker {
    public static EventTracker instance;
    public ArrayList<String> eventNames;
    public EventCallbacks.Listener listener;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    /**
     * Increments the stored counter for the event id unless its status is empty or the excluded value.
     */
    public final void countEventIfMatch(HashMap<String, String> eventMap) {
        String logMessage = StringDecoder2.decode(new byte[]{}, 70) + eventMap;
        LogHelper.d(StringDecoder.decode(new byte[]{}, 60), logMessage);
        String eventId = eventMap.get(StringDecoder.decode(new byte[]{}, 149));
        String eventStatus = eventMap.get(StringDecoder2.decode(new byte[]{}, 128));
        if (!TextUtils.isEmpty(eventStatus)
                && !StringDecoder.decode(new byte[]{}, 177).equals(eventStatus)) {
            // The stored count defaults to 0, so the first counted event writes 1; a missing id is
            // appended as the text null, so all such events share one key.
            int currentCount = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 26) + eventId, 0);
            currentCount++;
            PrefsStore.putInt(StringDecoder2.decode(new byte[]{}, 239) + eventId, currentCount);
        }
    }

    public final void countEventSimple(HashMap<String, String> eventMap) {
        String logMessage = StringDecoder2.decode(new byte[]{}, 74) + eventMap;
        LogHelper.d(StringDecoder2.decode(new byte[]{}, 105), logMessage);
        String eventId = eventMap.get(StringDecoder.decode(new byte[]{}, 241));
        // Counts every call whatever the status, so each accepted dispatch runs this counter as
        // well as the filtered one.
        int currentCount = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 197) + eventId, 0);
        currentCount++;
        PrefsStore.putInt(StringDecoder.decode(new byte[]{}, 152) + eventId, currentCount);
    }

    public void setListener(EventCallbacks.Listener newListener) {
        String logMessage = StringDecoder.decode(new byte[]{}, 235) + newListener;
        LogHelper.d(StringDecoder.decode(new byte[]{}, 202), logMessage);
        if (newListener != null) {
            listener = newListener;
        }
    }

    public void setEventNames(ArrayList<String> newEventNames) {
        String logMessage = StringDecoder2.decode(new byte[]{}, 239) + newEventNames;
        LogHelper.d(StringDecoder2.decode(new byte[]{}, 170), logMessage);
        // An empty list is ignored rather than clearing the names, so forwarding cannot be
        // switched off through this setter.
        if (newEventNames != null && newEventNames.size() > 0) {
            eventNames = newEventNames;
        }
    }

    /**
     * Counts the matching event and forwards it to the listener if its name is registered.
     */
    public void dispatchEvent(final String eventName, final HashMap<String, String> eventData) {
        String logMessage = StringDecoder.decode(new byte[]{}, 5) + eventName
                + StringDecoder.decode(new byte[]{}, 120) + eventData;
        LogHelper.d(StringDecoder.decode(new byte[]{}, 107), logMessage);

        if (StringDecoder2.decode(new byte[]{}, 122).equals(eventName) && eventData != null) {
            countEventSimple(eventData);
            countEventIfMatch(eventData);
            // Only the one accepted name reaches this point, so eventNames must contain that exact
            // name for the listener to be called; counting has already happened either way.
            if (eventNames != null && eventNames.contains(eventName) && listener != null) {
                listener.onEvent(eventName, eventData);
            }
        }
    }
}
