/*
 * A process-wide singleton that routes one in-app broadcast to listeners grouped by a string key.
 * addListener files a listener under a key, and register for a key that already has an entry
 * registers one shared receiver with the SDK context and hooks an app-state listener. On a
 * matching broadcast the message text is used as the key: if the app is active, that key's
 * listeners get the message at once; if not, the message is stored and replayed on the next
 * onActive. Call addListener before register, because register does nothing for a key without an
 * entry; when unregister or removeListener empties the map, the receiver is released.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.lifecycle.AppStateManager;
import com.vivo.mobilead.manager.SdkManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import strguard.core.codec.text.decoder.StringDecoder2;

public class BroadcastManager {

    /**
     * Filters intents by action: only an intent whose action equals the decoded string is wrapped
     * in a BroadcastMessage and handed to the listener, and null intents and other actions are
     * dropped.
     */
    public static class ActionReceiver extends BroadcastReceiver {

        /**
         * In this file the only listener ever passed in is the dispatching listener built in
         * registerReceiver2.
         */
        private ActivityResultListener listener;

        public ActionReceiver(ActivityResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (StringDecoder2.decode(new byte[]{}, 209).equals(action) && listener != null) {
                    BroadcastMessage message = new BroadcastMessage(intent);
                    listener.onResult(message);
                }
            }
        }
    }

    /**
     * Private, so getInstance is the only way to obtain a manager.
     */
    private BroadcastManager() {

    }

    /**
     * The guards in registerReceiver2 and releaseReceiver keep this at 0 or 1, and 1 means the
     * receiver has been registered.
     */
    private final AtomicInteger refCount = new AtomicInteger(0);

    private static volatile BroadcastManager instance;

    /**
     * Double-checked locking, where the volatile field makes the finished object visible to other
     * threads. releaseReceiver nulls the field, so the next call builds a fresh manager with empty
     * maps.
     */
    public static BroadcastManager getInstance() {
        if (instance == null) {
            synchronized (BroadcastManager.class) {
                if (instance == null) {
                    instance = new BroadcastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Created once and reused whenever the receiver is registered again.
     */
    private ActionReceiver receiver;
    /**
     * Key to listener list; each list is a CopyOnWriteArrayList, so dispatch can iterate it while
     * listeners are added or removed.
     */
    private Map<String, List<ActivityResultListener>> listeners = new ConcurrentHashMap<>();

    /**
     * Compares by identity, so a different object that equals the listener gives false. An empty
     * key, a null listener or an unknown key also gives false.
     */
    public boolean hasListener(String lifeId, ActivityResultListener listener) {
        if (TextUtils.isEmpty(lifeId) || listener == null) {
            return false;
        }
        if (listeners == null) {
            return false;
        }
        List<ActivityResultListener> list = listeners.get(lifeId);
        if (list != null && list.size() > 0) {
            for (ActivityResultListener resultListener : list) {
                if (resultListener == listener) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The key is not stored by this call; any key that already has listeners leads to the same
     * single shared receiver.
     */
    public void register(String lifeId) {
        if (TextUtils.isEmpty(lifeId)) {
            return;
        }
        if (listeners == null) {
            return;
        }
        if (listeners.containsKey(lifeId)) {
            //注册广播
            registerReceiver2();
        }
    }

    /**
     * Example: the first call moves the count from 0 to 1 and registers, and a second call sees 1
     * and returns without registering twice.
     */
    private void registerReceiver2() {
        if (refCount.get() == 1) {
            return;
        }
        refCount.incrementAndGet();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder2.decode(new byte[]{}, 93));
        if (receiver == null) {
            // The message text is taken as the listener key. The loop walks every entry and
            // compares keys instead of doing a direct lookup.
            receiver = new ActionReceiver(new ActivityResultListener() {
                @Override
                public void onResult(BroadcastMessage message) {
                    if (listeners != null && message != null) {
                        String lifeId = message.getMessage();
                        if (!TextUtils.isEmpty(lifeId)) {
                            Set<Map.Entry<String, List<ActivityResultListener>>> entries = listeners.entrySet();
                            Iterator<Map.Entry<String, List<ActivityResultListener>>> iterator = entries.iterator();
                            while (iterator != null && iterator.hasNext()) {
                                Map.Entry<String, List<ActivityResultListener>> entry = iterator.next();
                                if (entry != null && lifeId.equals(entry.getKey())) {
                                    // While inactive, only the latest message per key survives,
                                    // because a later message for the same key overwrites the
                                    // stored one.
                                    if (AppStateManager.getInstance().isInactive()) {
                                        // keep the message until the state listener is notified
                                        if (pendingMessages == null) {
                                            pendingMessages = new ConcurrentHashMap<>();
                                        }
                                        pendingMessages.put(lifeId, message);
                                    } else {
                                        List<ActivityResultListener> resultListeners = entry.getValue();
                                        if (resultListeners != null && resultListeners.size() > 0) {
                                            for (ActivityResultListener resultListener : resultListeners) {
                                                if (resultListener != null) {
                                                    resultListener.onResult(message);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
        // Without an SDK context nothing is registered with the system.
        if (SdkManager.getInstance().getContext() != null) {
            // Android 13 (API 33) added the flags argument; RECEIVER_NOT_EXPORTED keeps broadcasts
            // from other apps away from this receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                SdkManager.getInstance().getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                SdkManager.getInstance().getContext().registerReceiver(receiver, filter);
            }
        }
        // Each call that passes the guard adds a state listener whose onActive replays stored
        // messages to the listeners of the same key.
        AppStateManager.getInstance().addListener(new AppStateManager.StateListener() {
            @Override
            public void onInactive() {

            }

            @Override
            public void onActive() {
                if (pendingMessages != null) {
                    Set<Map.Entry<String, BroadcastMessage>> entries = pendingMessages.entrySet();
                    Iterator<Map.Entry<String, BroadcastMessage>> iterator = entries.iterator();
                    while (iterator != null && iterator.hasNext()) {
                        Map.Entry<String, BroadcastMessage> entry = iterator.next();
                        if (entry != null && !TextUtils.isEmpty(entry.getKey())) {
                            if (listeners != null && listeners.get(entry.getKey()) != null && listeners.get(entry.getKey()).size() > 0) {
                                List<ActivityResultListener> listeners1 = listeners.get(entry.getKey());
                                for (ActivityResultListener listener : listeners1) {
                                    BroadcastMessage message = entry.getValue();
                                    String lifeId = entry.getKey();
                                    if (listener != null && message != null && !TextUtils.isEmpty(lifeId)) {
                                        // replay the earlier codes before the stored one
                                        switch (message.getCode()) {
                                            case 3:
                                                BroadcastMessage message1 = new BroadcastMessage(1, message.getMessage());
                                                listener.onResult(message1);
                                                BroadcastMessage message2 = new BroadcastMessage(2, message.getMessage());
                                                listener.onResult(message2);
                                                listener.onResult(message);
                                                break;
                                            case 2:
                                                BroadcastMessage message11 = new BroadcastMessage(1, message.getMessage());
                                                listener.onResult(message11);
                                                listener.onResult(message);
                                                break;
                                            case 1:
                                                listener.onResult(message);
                                                break;
                                        }
                                        // Removed once handled, so a later onActive does not
                                        // deliver it again.
                                        if (pendingMessages != null) {
                                            pendingMessages.remove(lifeId);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Removing the key drops all of its listeners at once. If no key remains, the receiver is
     * released.
     */
    public void unregister(String lifeId) {
        if (TextUtils.isEmpty(lifeId)) {
            return;
        }
        if (listeners == null) {
            return;
        }
        if (listeners.containsKey(lifeId)) {
            listeners.remove(lifeId);
            if (listeners.size() == 0) {
                releaseReceiver();
            }
        }
    }

    /**
     * Duplicates are allowed, so the same listener added twice under one key is called twice for
     * each message.
     */
    public void addListener(String viewId, ActivityResultListener listener) {
        if (TextUtils.isEmpty(viewId) || listener == null) {
            return;
        }
        if (listeners == null) {
            return;
        }
        if (!listeners.containsKey(viewId)) {
            List<ActivityResultListener> resultListeners = new CopyOnWriteArrayList<>();
            resultListeners.add(listener);
            listeners.put(viewId, resultListeners);
        } else {
            List<ActivityResultListener> list = listeners.get(viewId);
            if (list != null) {
                list.add(listener);
            }
        }
    }

    /**
     * Searches every key's list and matches with equals, through contains and remove. A key whose
     * list becomes empty is removed, and emptying the whole map releases the receiver.
     */
    public void removeListener(ActivityResultListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            return;
        }
        if (listeners.size() == 0) {
            return;
        }
        Set<Map.Entry<String, List<ActivityResultListener>>> entries = listeners.entrySet();
        Iterator<Map.Entry<String, List<ActivityResultListener>>> iterator = entries.iterator();
        while (iterator != null && iterator.hasNext()) {
            Map.Entry<String, List<ActivityResultListener>> entry = iterator.next();
            if (entry != null) {
                List<ActivityResultListener> resultListeners = entry.getValue();
                if (resultListeners != null && resultListeners.size() > 0) {
                    if (resultListeners.contains(listener)) {
                        resultListeners.remove(listener);
                        if (resultListeners.size() == 0) {
                            listeners.remove(entry.getKey());
                            if (listeners.size() == 0) {
                                releaseReceiver();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns at once if nothing is registered. Otherwise it unregisters the receiver, clears
     * stored messages and listeners, and nulls the singleton so getInstance starts over.
     */
    private void releaseReceiver() {
        if (refCount.get() == 0) {
            return;
        }
        refCount.decrementAndGet();
        if (receiver != null && SdkManager.getInstance().getContext() != null) {
            SdkManager.getInstance().getContext().unregisterReceiver(receiver);
        }
        if (pendingMessages != null) {
            pendingMessages.clear();
        }
        instance = null;
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * The latest undelivered message for each key, created on the first dispatch that happens
     * while the app is inactive.
     */
    private Map<String, BroadcastMessage> pendingMessages;
}
