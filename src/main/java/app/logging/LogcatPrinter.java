/*
 * Writes messages to Android logcat after filtering them. A message passes if logAll is true, if
 * its tag is a key in the shared adsById map, or if Log.isLoggable holds for defaultTag or for the
 * tag itself. When defaultTag is loggable, the caller's class, method and line number are prefixed
 * to the message. Every tag gets application prepended only after these checks.
 */
package app.logging;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;

import app.runtime.strings.codec.decoder.StringDecoder;
import app.runtime.strings.codec.decoder.StringDecoder2;

public class LogcatPrinter implements  LogPrinter {
    /**
     * Static, so it is shared by all instances; only the keys matter and the values are always "".
     */
    public static HashMap<String, String> adsById = new HashMap<>();
    public String application = StringDecoder.decode(new byte[]{}, 113); // append to every tag
    public String defaultTag = StringDecoder2.decode(new byte[]{}, 49); // 该tag isLoggable时, 日志前加上调用者的类名、方法名和行号
    public boolean logAll = true; // log all the logs

    public static void addAdIds(List<String> adIds) {
        if (adIds == null || adIds.size() <= 0) {
            return;
        }

        for (int i = 0; i < adIds.size(); i++) {
            String adId = adIds.get(i);
            adsById.put(adId, "");
        }
    }

    @Override
    public void println(int level, String tag, String msg, Throwable tr) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Up to API 25, Log.isLoggable rejects tags longer than 23 characters, so long tags are
        // swapped for a fixed decoded tag before the checks below.
        if (Build.VERSION.SDK_INT <= 25) {
            if (tag.getBytes().length > 23) {
                tag = StringDecoder2.decode(new byte[]{}, 87);
            }
        }
        boolean defaultMatch = Log.isLoggable(defaultTag, level);
        boolean currentMatch = Log.isLoggable(tag, level);
        String newMsg = msg;
        if (adsById != null && !adsById.containsKey(tag) && !logAll && !defaultMatch && !currentMatch) {
            return;
        }

        if (defaultMatch) {
            // Relies on a fixed call depth between this line and the code being reported; adding
            // or removing a wrapper call shifts which frame is read.
            StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[5];
            String className = stackTrace.getClassName();
            String methodName = stackTrace.getMethodName();
            int lineNumber = stackTrace.getLineNumber();

            className = className.substring(className.lastIndexOf(StringDecoder2.decode(new byte[]{}, 161)) + 1);

            newMsg = className + StringDecoder2.decode(new byte[]{}, 8) + methodName + StringDecoder.decode(new byte[]{}, 57) + lineNumber + StringDecoder.decode(new byte[]{}, 161) + msg;
        }
        // Prepended after filtering, so the isLoggable checks above use the unprefixed tag.
        tag = application + tag;
        switch (level) {
            case Log.VERBOSE:
                Log.v(tag, newMsg, tr);
                break;
            case Log.DEBUG:
                Log.d(tag, newMsg, tr);
                break;
            case Log.INFO:
                Log.i(tag, newMsg, tr);
                break;
            case Log.WARN:
                Log.w(tag, newMsg, tr);
                break;
            case Log.ERROR:
                Log.e(tag, newMsg, tr);
                break;
            // Unknown levels are logged at info level, and the throwable is dropped.
            default:
                Log.i(tag, newMsg);
                break;
        }
    }
    public void setLogAll(boolean logAll){
        this.logAll = logAll;
    }
}
