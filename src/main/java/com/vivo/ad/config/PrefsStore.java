/*
 * Wraps one SharedPreferences instance to read and write the cached ID, its save time, and two
 * interval settings in seconds that ValueCache compares against. create uses the caller's
 * preferences when given, otherwise the process-wide instance from SharedPrefsProvider. Writes go
 * through apply, so they update the in-memory values at once and reach disk later.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import stringprotect.core.runtime.text.codec.StringDecoder;
import stringprotect.core.runtime.text.codec.StringDecoder2;

public class PrefsStore {

    @NonNull
    private SharedPreferences prefs;

    private PrefsStore(@NonNull SharedPreferences preferences) {
        this.prefs = preferences;
    }

    /**
     * With null preferences, every store created here shares the same lazily opened file, so
     * stores made by separate calls see each other's writes.
     */
    public static PrefsStore create(Context context, @Nullable SharedPreferences preferences) {
        SharedPreferences displayPrefs = preferences == null
                ? SharedPrefsProvider.getPreferences(context)
                : preferences;
        return new PrefsStore(displayPrefs);
    }

    private SharedPreferences getPrefs() {
        return prefs;
    }

    /** Seconds: store config (ID) is considered valid before ConfigLoader re-fetch. */
    public long getExpireInterval() {
        SharedPreferences prefs = getPrefs();
        // Defaults to 28800 seconds, eight hours, when no value is stored.
        return prefs.getLong(StringDecoder.decode(new byte[]{}, 21), 28800L);
    }

    /** Seconds after which the saved timestamp of the ID is refreshed. */
    public long getRefreshInterval() {
        SharedPreferences prefs = getPrefs();
        // Defaults to 14400 seconds, four hours, when no value is stored.
        return prefs.getLong(StringDecoder2.decode(new byte[]{}, 245), 14400L);
    }

    @Nullable
    public String getId() {
        SharedPreferences prefs = getPrefs();
        // Returns null when no ID is stored; ValueCache treats that as a reason to fetch a new
        // one.
        return prefs.getString(StringDecoder.decode(new byte[]{}, 63), null);
    }

    public long getTimestamp() {
        SharedPreferences prefs = getPrefs();
        // Returns 0 when nothing is stored, so the age ValueCache derives is the whole current
        // epoch time, far above either interval.
        return prefs.getLong(StringDecoder.decode(new byte[]{}, 120), 0L);
    }

    /** Persist the ID to SharedPreferences (asynchronous). */
    public void saveId(String id, long saveTime) {
        getPrefs().edit()
                .putString(StringDecoder2.decode(new byte[]{}, 199), id)
                .putLong(StringDecoder2.decode(new byte[]{}, 95), saveTime)
                .apply();
    }

    /** Update the timestamp in SharedPreferences without changing the ID. */
    public void saveTimestamp(long timestamp) {
        getPrefs().edit()
                .putLong(StringDecoder2.decode(new byte[]{}, 208), timestamp)
                .apply();
    }

    /** Save validity intervals from ConfigLoader response. Only stores positive values. */
    public void saveIntervals(long saveDuration, long reportPeriod) {
        // Example: (3600, -1) writes only the first value, while (0, -1) opens no editor and
        // writes nothing.
        if (saveDuration > 0 || reportPeriod > 0) {
            SharedPreferences.Editor editor = getPrefs().edit();
            if (saveDuration > 0) {
                editor.putLong(StringDecoder2.decode(new byte[]{}, 217), saveDuration);
            }
            if (reportPeriod > 0) {
                editor.putLong(StringDecoder2.decode(new byte[]{}, 112), reportPeriod);
            }
            editor.apply();
        }
    }

}
