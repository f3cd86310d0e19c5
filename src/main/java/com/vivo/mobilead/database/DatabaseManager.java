/*
 * Shares one SQLite handle across callers through a reference count, and runs every record write
 * on a single background HandlerThread. init must be called first, because it creates the helper,
 * the thread and the handler; until then each public write method returns without doing anything.
 * Each posted task calls openDatabase, does one insert or update, and calls release in a finally
 * block, so the count is restored whether or not the write throws. openDatabase and release are
 * synchronized on the instance, so their open and close decisions never interleave.
 */
package com.vivo.mobilead.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtils;
import com.vivo.mobilead.util.task.SafeRunnable;

import java.util.concurrent.atomic.AtomicInteger;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class DatabaseManager {

    /**
     * Set only by init. While it is null, openDatabase returns null and release returns early
     * without touching the count.
     */
    private DatabaseHelper helper;
    private SQLiteDatabase database;
    /**
     * Counts openDatabase calls not yet matched by release. The database is opened when the count
     * goes from 0 to 1 and closed when it falls from 1 to 0. For example, two overlapping users
     * raise it to 2; the first release drops it to 1 and keeps the handle open, and the second
     * drops it to 0 and closes it.
     */
    private AtomicInteger openCount = new AtomicInteger();

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile DatabaseManager instance;

    private HandlerThread handlerThread;
    /**
     * Bound to handlerThread's looper, so posted tasks run one at a time in posting order and
     * writes from any thread are serialized.
     */
    private Handler handler;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    private synchronized SQLiteDatabase openDatabase() {
        if (helper == null) {
            LogUtils.info(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 136),
                    u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 54));
            // Returns without raising the count. The caller's use of the null handle then throws
            // into its catch block, and its release call returns early on the same null helper, so
            // the count stays balanced.
            return null;
        }
        if (openCount.incrementAndGet() == 1) { //只在此处进行打开操作
            // While the count is above 1, later callers get the handle already stored in database.
            database = helper.getWritableDatabase();
        }
        return database;
    }

    // Closes the database once the last user has released it
    private synchronized void release() {
        if (helper == null) {
            LogUtils.info(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 63),
                    u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 158));
            return;
        }
        // If getWritableDatabase threw after the count was raised, database is still null.
        // Decrementing here undoes that increment.
        if (database == null) {
            LogUtils.info(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 107),
                    u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 36));
            openCount.decrementAndGet();
            return;
        }
        try {
            // Any exception from close is swallowed. Because the count has already been
            // decremented, the next openDatabase call reopens the database.
            if (openCount.decrementAndGet() == 0) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the application context so the helper does not keep a shorter-lived context alive.
     * Calling init again replaces the helper and starts another thread and handler.
     */
    public synchronized void init(Context context) {
        helper = new DatabaseHelper(context.getApplicationContext());
        handlerThread = new HandlerThread(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 164));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Returns at once; the insert runs later on the background thread. A null info is rejected
     * only inside the task, after the first log call.
     */
    public void insertRecord(final AdInfo info) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                LogUtils.info(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 191),
                        u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 76) + System.currentTimeMillis());
                if (info == null) {
                    return;
                }
                SQLiteDatabase db = null;
                try {
                    LogUtils.info(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 231),
                            u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 245) + info.getUrl()
                                    + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 247) + info.getTitle()
                                    + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 62) + info.getIconUrl());
                    db = openDatabase();
                    // The row id returned by insert is written back into info.
                    // SQLiteDatabase.insert returns -1 on failure, and that value is stored the
                    // same way.
                    long id = db.insert(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 88), null, toContentValues(info));
                    info.setId(id);
                    LogUtils.info(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 48),
                            u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 234) + System.currentTimeMillis());
                } catch (Exception e) {
                    LogUtils.error(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 162),
                            u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 29) + e);
                } finally {
                    release();
                }
            }
        });

    }

    /**
     * Does not remove the row. It runs an update that sets one column to 2 on the row whose id
     * matches info.getId().
     */
    public void deleteRecord(final AdInfo info) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (info == null) {
                    return;
                }
                SQLiteDatabase db = null;
                try {
                    LogUtils.debug(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 49),
                            u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 28) + info.getUrl()
                                    + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 160) + info.getTitle()
                                    + u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 72) + info.getId()
                                    + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 16) + info.getType());
                    db = openDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 219), 2);
                    String where;
                    where = u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 170) + info.getId();
                    // result is the number of rows changed, so false in the log means no row had
                    // that id.
                    int result = db.update(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 190), cv, where, null);
                    LogUtils.debug(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 120),
                            u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 177) + info.getId()
                                    + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 74) + (result > 0));
                } catch (Exception e) {
                    LogUtils.error(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 8),
                            u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 173) + e);
                } finally {
                    release();
                }
            }
        });

    }

    /**
     * Writes only the type column, taken from info, to the row matched by id; the other fields of
     * info are ignored.
     */
    public void updateRecord(final AdInfo info) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (info == null) {
                    return;
                }
                SQLiteDatabase db = null;
                try {
                    LogUtils.debug(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 138),
                            u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 21) + info.getUrl()
                                    + u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 129) + info.getTitle()
                                    + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 5) + info.getId()
                                    + u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 108) + info.getType());
                    db = openDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 62), info.getType());
                    String where = u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 156) + info.getId();
                    int result = db.update(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 130), cv, where, null);
                    LogUtils.debug(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 76),
                            u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 228) + info.getId()
                                    + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 237) + (result > 0));
                } catch (Exception e) {
                    LogUtils.error(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 176),
                            u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 127) + e);
                } finally {
                    release();
                }
            }
        });

    }

    /**
     * Builds the insert values from info. Putting a null boxed value or string stores SQL NULL for
     * that column, so the other columns are always present in the values.
     */
    private ContentValues toContentValues(AdInfo info) {
        ContentValues cv = new ContentValues();
        String url = info.getUrl();
        cv.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 16), url);

        Integer status = info.getStatus();
        cv.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 184), status);

        Long createTime = info.getCreateTime();
        cv.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 252), createTime);

        Integer type = info.getType();
        cv.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 102), type);

        String title = info.getTitle();
        cv.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 144), title);

        String adId = info.getAdId();
        cv.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 239), adId);

        String packageName = info.getPackageName();
        cv.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 138), packageName);

        Integer index = info.getIndex();
        cv.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 1),index);

        Integer retry_count = info.getRetryCount();
        cv.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 84), retry_count);

        // Only a non-empty icon URL is added. A null or empty one leaves that column out of the
        // values entirely, rather than writing NULL.
        if (!TextUtils.isEmpty(info.getIconUrl())) {
            String iconUrl = info.getIconUrl();
            cv.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 237), iconUrl);
        }

        return cv;
    }

}
