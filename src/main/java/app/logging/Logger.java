/*
 * A lazily created singleton that passes each message to an optional custom LogPrinter and to a
 * LogcatPrinter. Messages for logcat are split into chunks, and empty ones are not sent there.
 * addAdIds and setLogAll configure the logcat filter.
 */
package app.logging;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class Logger {
    public LogPrinter printer;
    public  LogcatPrinter logcatPrinter = new LogcatPrinter(); // logcat日志

    //  Thread safe singleton
    public static volatile Logger instance;

    public static ReentrantLock lock = new ReentrantLock();

    public static Logger getInstance() {
        if (null == instance) {
            lock.lock();
            if (null == instance) {
                instance = new Logger();
            }
            lock.unlock();
        }
        return instance;
    }

    /**
     * 输出日志
     * @param level Log.VERBOSE, Log.DEBUG, Log.INFO, ...
     * @param tag Log tag
     * @param msg 信息
     * @param tr 异常
     */
    public void println (int level, String tag, String msg, Throwable tr) {
        if (printer != null) {
            // The custom printer gets the whole message, even an empty or null one.
            printer.println(level, tag, msg, tr);
        }
        if (logcatPrinter != null && !TextUtils.isEmpty(msg)) {
            // Splits into 3000-character chunks, with the last chunk taking the whole remainder.
            // For example, 7500 characters gives times = 2, so the chunks are 0..3000 and
            // 3000..7500 (4500 characters). A last chunk can therefore hold up to 5999 characters,
            // and anything under 3000 is sent whole.
            int times = msg.length() / 3000;

            if (times >= 1) { // 大于3000则分割
                for (int i = 0; i < times; i++) {
                    if (i != times - 1) {
                        logcatPrinter.println(level, tag, msg.substring(i * 3000, (i + 1) * 3000), tr);
                    } else {
                        logcatPrinter.println(level, tag, msg.substring(i * 3000), tr);
                    }
                }
            } else {
                logcatPrinter.println(level, tag, msg, tr);
            }

        }
    }


    /**
     * 这些tag的日志即使logAll为false也会输出到logcat
     * @param adIds tag列表
     */
    public void addAdIds(List<String> adIds) {
        // Updates a static map, so the tags apply to every LogcatPrinter, not just this logger's.
        LogcatPrinter.addAdIds(adIds);
    }

    /**
     * @param logAll true所有日志都记录，false只记录addAdIds中的tag或isLoggable为true的日志
     */
    public void setLogAll(boolean logAll) {
        if (logcatPrinter != null) {
            logcatPrinter.setLogAll(logAll);
        }
    }

}
