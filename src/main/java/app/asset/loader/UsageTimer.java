/*
 * Tracks how long the app has been in use, persisting a first-launch timestamp through PrefsStore.
 * init stores the current time as the first launch if none is saved, records the current launch
 * time and starts the session clock. The two getters then measure elapsed time against those
 * fields. init must run before the getters, since both fields start at 0.
 */
package app.asset.loader;

import app.registry.ComponentRegistry;

public class UsageTimer extends ComponentRegistry {

    public static UsageTimer shared(){return (UsageTimer) getInstance(UsageTimer.class);}

    public long firstLaunchTime,sessionStartTime;

    public void init() {
        long samay = System.currentTimeMillis();
        // A stored 0 is treated as never launched, so the current time becomes the first launch.
        if (0 == (firstLaunchTime = PrefsStore.getLong(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 0),0L))) {
            PrefsStore.putLong(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 237), samay);
            firstLaunchTime = samay;
        }
        long lastLaunch = PrefsStore.getLong(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 49), 0L);
        PrefsStore.putLong(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 70), samay);
        sessionStartTime = samay;
    }

    /**
     * Returns whole seconds, truncated: 2500 ms elapsed gives 2. Returns 0 when the clock has not
     * moved past the start, for example after a backward adjustment.
     */
    public int getSessionSeconds() {
        long samay = System.currentTimeMillis();
        if (samay > sessionStartTime)
            return (int) ((samay - sessionStartTime) / 1000);
        else
            return 0;
    }

    /**
     * Returns milliseconds since the first launch, or 0 if the clock is behind it.
     */
    public long getTotalMillis() {
        long samay = System.currentTimeMillis();
        if (samay > firstLaunchTime)
            return samay - firstLaunchTime;
        else
            return 0;
    }

}
