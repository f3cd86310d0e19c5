/*
 * Handles the crash SDK's client callbacks. It logs crash statistics and restarts, uploads logs of
 * a given type once they are written, and passes log files through unchanged before upload. Most
 * of the logic is in onGetCallbackInfo, which reads three static fields of another class by
 * reflection: a string list, a UMCrashCallback and a Context. Depending on the requested type, it
 * returns a JSON summary of the list, the text from a static method called with the Context, or
 * the registered callback's text. Any failure is logged and results in null.
 */
package app.core.crash;

import android.content.Context;
import android.util.Log;

import com.uc.crashsdk.export.ICrashClient;
import com.umeng.umcrash.UMCrashCallback;
import com.umeng.umcrash.UMCrashUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base.text.codec.strings.StringDecoder;
import app.base.text.codec.strings.StringDecoder3;
import app.analytics.LogUploader;
import app.asset.loader.LogHelper;

/**
 * 崩溃监听回调
 */
public class CrashReportListener implements ICrashClient {


    @Override
    public void onAddCrashStats(String projectId, int statsType, int count) {
        LogHelper.debug(StringDecoder3.decode(new byte[]{}, 102), StringDecoder3.decode(new byte[]{}, 176) + projectId + StringDecoder3.decode(new byte[]{}, 26) + statsType + StringDecoder.decode(new byte[]{}, 170) + count);
    }

    @Override
    public void onCrashRestarting(boolean isNativeCrash) {
        LogHelper.debug(StringDecoder3.decode(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 207) + isNativeCrash);
    }

    /**
     * 在崩溃进程中执行此回调，按类型返回补充到崩溃日志中的内容
     */
    @Override
    public String onGetCallbackInfo(String type, boolean upload) {

        // Any lookup, access or cast failure below falls to the outer catch and yields null.
        try {
            // 通过反射读取崩溃SDK内部保存的状态
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, 4));

            Field listField = targetClass.getDeclaredField(StringDecoder3.decode(new byte[]{}, 97));
            listField.setAccessible(true);
            // get(null) reads a static field. setAccessible lets getDeclaredField reach private
            // members.
            ArrayList<String> entries = (ArrayList<String>) listField.get(null);
            // 未注册回调时为null
            Field callbackField = targetClass.getDeclaredField(StringDecoder.decode(new byte[]{}, 252));
            callbackField.setAccessible(true);
            UMCrashCallback callback = (UMCrashCallback) callbackField.get(null);
            Field contextField = targetClass.getDeclaredField(StringDecoder.decode(new byte[]{}, 133));
            contextField.setAccessible(true);
            Context context = (Context) contextField.get(null);
            LogHelper.debug(StringDecoder3.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 82) + entries.size() + StringDecoder.decode(new byte[]{}, 231) + callback + StringDecoder.decode(new byte[]{}, 218) + context);
            // For the first type, the result is one JSON object holding a numeric 0, a fixed
            // string and an array with one object per non-null entry. For example, ["a", null,
            // "b"] gives two items. An empty list falls through to the final null.
            if (StringDecoder3.decode(new byte[]{}, 11).equals(type)) {
                if (entries != null && entries.size() > 0) {
                    String info;
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringDecoder3.decode(new byte[]{}, 25), 0);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 53), StringDecoder3.decode(new byte[]{}, 41));
                        JSONArray itemArray = new JSONArray();
                        for (int i = 0; i < entries.size(); i++) {
                            String entry = entries.get(i);
                            if (entry != null) {
                                JSONObject item = new JSONObject();
                                item.put(StringDecoder3.decode(new byte[]{}, 136), entry);
                                itemArray.put(item);
                            }
                        }
                        jsonObject.put(StringDecoder.decode(new byte[]{}, 205), itemArray);
                        info = jsonObject.toString();
                    } catch (Throwable throwable) {
                        // A JSON build failure returns null rather than partial text.
                        return null;
                    }
                    // Logging is guarded on its own so that a logging failure does not discard the
                    // built info.
                    try {
                        Log.i(StringDecoder3.decode(new byte[]{}, 240), StringDecoder3.decode(new byte[]{}, 34) + info);
                    } catch (Throwable throwable) {
                    }
                    return info;
                }
            } else if (StringDecoder.decode(new byte[]{}, 5).equals(type)) {
                // For the second type, a static one-argument method is invoked with the reflected
                // Context, and its string is returned unchanged.
                Method method2 = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 132), new Class[]{Context.class});
                method2.setAccessible(true);
                String value = (String) method2.invoke(null, context);
                LogHelper.debug(StringDecoder.decode(new byte[]{}, 216), StringDecoder3.decode(new byte[]{}, 156) + value);

                return value;
            } else if (StringDecoder3.decode(new byte[]{}, 119).equals(type)) {

                // For the third type, the result is null when no callback is registered or when
                // the callback returns null.
                if (callback != null) {
                    String result = callback.onCallback();
                    if (result == null) {
                        return null;
                    } else {
                        String trimResult = result.trim();
                        // Length is counted in bytes of the trimmed text using the platform
                        // charset, but splitByByte receives the untrimmed result. For example, 300
                        // bytes exceeds 256 and is split.
                        if (trimResult.getBytes().length > 256) {
                            return UMCrashUtils.splitByByte(result, 256);
                        }
                        return result;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.error(StringDecoder.decode(new byte[]{}, 36), StringDecoder3.decode(new byte[]{}, 15) + e);
        }
        // Unknown types, empty lists and caught exceptions all end here.
        return null;
    }

    @Override
    public void onLogGenerated(File dir, String type) {
        LogHelper.debug(StringDecoder3.decode(new byte[]{}, 54), StringDecoder3.decode(new byte[]{}, 90) + type + StringDecoder3.decode(new byte[]{}, 230) + dir.toString());
        // The directory is only logged; the upload is chosen by the log type alone.
        LogUploader.upload(type);
    }

    @Override
    public void onClientProcessLogGenerated(String type, File dir, String log) {
        // no-op
    }


    @Override
    public File onBeforeUploadLog(File logFile) {
        // Returning the same file lets the SDK upload it as it is.
        return logFile;
    }
}
