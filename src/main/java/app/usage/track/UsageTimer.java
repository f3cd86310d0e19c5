/*
 * Adds whole seconds of elapsed time to session, daily, recent and total counters, and writes the
 * last three to preferences. markTick sets the start point from the elapsed-realtime clock. Each
 * accumulateElapsed call, also run by onResume, adds the seconds since then and restarts the
 * interval.
 */
package app.usage.track;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.asset.loader.PrefsStore;
import com.appstarter.DeviceInfo;
import app.strings.codec.util.decoder.StringDecoder;
import app.strings.codec.util.decoder.StringDecoder2;

public class UsageTimer {
    public long lastTickMillis;
    public long sessionSeconds;
    public long dailySeconds;
    public long recentSeconds;
    public long totalSeconds;

    public final String currentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder2.decode(new byte[]{}, 172),
                Locale.CHINA);
        long now = System.currentTimeMillis();
        return formatter.format(new Date(now));
    }

    public boolean isSameDay() {
        String savedDate = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 201), "");
        return savedDate.equals(currentDate());
    }

    public void onStart() {}
    public void onStop() {}
    public void onResume() { accumulateElapsed(); }
    public void markTick() { lastTickMillis = DeviceInfo.getElapsedRealtime(); }

    public boolean isWithinDay() {
        long elapsed = System.currentTimeMillis() - PrefsStore.getLong(StringDecoder.decode(new byte[]{}, 22), 0L);
        // With the default 0 the difference is the whole epoch time, far over 86,400,000 ms, so
        // nothing is added; a stored time in the future gives a negative difference, which is also
        // rejected.
        return elapsed > 0 && elapsed <= 24 * 60 * 60 * 1000L;
    }

    public void accumulateElapsed() {
        // A zero tick means markTick has not run, so nothing is counted and the tick stays unset.
        if (lastTickMillis > 0) {
            // Integer division drops the remainder: 2,999 ms gives 2 s, and because the tick is
            // reset below, the leftover 999 ms is never counted.
            long delta = (DeviceInfo.getElapsedRealtime() - lastTickMillis) / 1000;
            if (delta > 0) {
                sessionSeconds += delta;
                totalSeconds += delta;
                PrefsStore.putLong(StringDecoder2.decode(new byte[]{}, 123), totalSeconds);

                if (isSameDay()) {
                    dailySeconds += delta;
                    PrefsStore.putLong(StringDecoder.decode(new byte[]{}, 28), dailySeconds);
                }

                if (isWithinDay()) {
                    recentSeconds += delta;
                    PrefsStore.putLong(StringDecoder2.decode(new byte[]{}, 25), recentSeconds);
                }
            }
            lastTickMillis = DeviceInfo.getElapsedRealtime();
        }
    }
}
