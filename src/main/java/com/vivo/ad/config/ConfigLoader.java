/*
 * Gets interval settings for the ID cache by calling a content provider with an ID and writing the
 * returned durations into a PrefsStore. fetchAsync makes a random numeric ID, saves it with the
 * given time, and hands the provider query to a single background thread. fetch runs the same
 * query on the caller's thread. Data flows from the provider's Bundle through JSON parsing into
 * saveIntervals, and failures during the query or parsing are logged rather than thrown.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import stringprotect.core.runtime.text.codec.StringDecoder;
import stringprotect.core.runtime.text.codec.StringDecoder2;

public class ConfigLoader {

    /**
     * Created lazily on the first fetchAsync call. It keeps no idle core thread, runs at most one
     * task at a time, queues the rest in an unbounded queue, and lets its thread end after three
     * idle seconds.
     */
    private static ExecutorService executor = null;

    /**
     * Queries the ID provider synchronously and stores the intervals it returns.
     */
    public static void fetch(Context context, String cachedId, final PrefsStore prefsStore) {
        queryProvider(context, cachedId, prefsStore);
    }

    /**
     * Generates and saves a new ID, then queries the ID provider in the background.
     *
     * @return the newly generated id
     */
    public static String fetchAsync(final Context context, final PrefsStore prefsStore, long currentTime) {
        // Every draw gives a digit-only string except Integer.MIN_VALUE, for which Math.abs
        // returns the same negative value, giving -2147483648.
        int randomStrInt = Math.abs(new Random().nextInt());
        final String id = Integer.toString(randomStrInt);
        // The ID is saved before the background query starts, so callers see the new ID and its
        // timestamp at once, whatever the provider later answers.
        prefsStore.saveId(id, currentTime);

        if (executor == null) {
            executor = new ThreadPoolExecutor(0, 1, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs later on the executor thread. The result is not awaited, and fetchAsync
                // returns the ID immediately.
                fetch(context, id, prefsStore);
            }
        });
        return id;
    }

    private static void queryProvider(Context context, String cachedId, final PrefsStore prefsStore) {
        // Stays false unless the provider returned a non-empty data string that was passed to
        // parseResult. So the finally block logs an extra message for a null Bundle, empty data or
        // a caught exception.
        boolean querySucceeded = false;
        try {
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 94));
            Bundle inputParams = new Bundle();
            inputParams.putString(StringDecoder.decode(new byte[]{}, 1), cachedId);
            // The cached ID goes to the provider's call method inside a Bundle. A null result is
            // handled the same as a failed query.
            Bundle bundle = context.getContentResolver().call(uri, StringDecoder.decode(new byte[]{}, 114), null, inputParams);
            if (bundle != null) {
                String data = bundle.getString(StringDecoder2.decode(new byte[]{}, 52));
                AdLog.logInfo(StringDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 170) + data);
                if (!TextUtils.isEmpty(data)) {
                    parseResult(prefsStore, data);
                    querySucceeded = true;
                }
            }
        } catch (Exception e) {
            AdLog.logError(StringDecoder2.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 72), e);
        } finally {
            if (!querySucceeded) {
                AdLog.logInfo(StringDecoder.decode(new byte[]{}, 121), StringDecoder2.decode(new byte[]{}, 240));
            }
        }
    }

    /**
     * Parse the JSON result from the provider and save the intervals to PrefsStore.
     */
    private static void parseResult(PrefsStore prefsStore, String data) {
        try {
            JSONObject json = new JSONObject(data);
            // status and resultId only appear in the log message below; just the two durations are
            // stored.
            int status = json.optInt(StringDecoder2.decode(new byte[]{}, 66));
            String resultId = json.optString(StringDecoder.decode(new byte[]{}, 210));
            // optLong returns -1 when the field is missing or not numeric. saveIntervals skips
            // values that are not positive, so the stored setting then stays unchanged.
            long saveDuration = json.optLong(StringDecoder2.decode(new byte[]{}, 232), -1);
            long reportPeriod = json.optLong(StringDecoder.decode(new byte[]{}, 136), -1);
            prefsStore.saveIntervals(saveDuration, reportPeriod);
            AdLog.logInfo(StringDecoder.decode(new byte[]{}, 142), StringDecoder2.decode(new byte[]{}, 245) + status
                    + StringDecoder2.decode(new byte[]{}, 220) + resultId
                    + StringDecoder.decode(new byte[]{}, 67) + saveDuration
                    + StringDecoder2.decode(new byte[]{}, 97) + reportPeriod);
        } catch (JSONException e) {
            AdLog.logError(StringDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 117), e);
        } catch (Exception e) {
            AdLog.logError(StringDecoder2.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 72), e);
        }
    }

}
