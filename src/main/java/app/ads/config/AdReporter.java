/*
 * Sends analytics events through the AnalyticsService in StringDecoder3.application, each on a new
 * background thread, and logs on the calling thread. reportStatus always sends a status event with
 * its two flags and two rates read from AdSdkAdapter. reportEvent and reportIsHasAdEvent send only
 * when loadEnabledState reads a config switch equal to 1. Every map key and event name comes from
 * StringDecoder or StringDecoder2.
 */
package app.ads.config;

import android.content.Context;
import android.text.TextUtils;

import com.config.Util2;
import com.adsdk.adapter.AdSdkAdapter;
import com.vivo.ad.model.b;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.core.base.base.StringDecoder;
import app.core.core.base.base.StringDecoder2;
import app.asset.loader.LogHelper;
import app.cache.registry.StringDecoder3;
import app.sdk.core.base.sdk.service.AnalyticsService;
import app.ads.core.ActivityHolder;

public class AdReporter {

    public static int mode = 0;

    public static HashMap<String, String> extraParams = new HashMap<>();

    /**
     * 读取配置中的开关，取值为 1 时返回 true
     */
    private static boolean loadEnabledState() {
        // The config is fetched and parsed again on every call, with no caching; an empty or null
        // string is logged and gives false.
        String data = Util2.fetchConfig(
                StringDecoder.decode(new byte[] {}, 207));
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has(StringDecoder.decode(new byte[] {}, 194))) {
                    int enabled = jsonObject.getInt(StringDecoder.decode(new byte[] {}, 146));
                    LogHelper.debug(StringDecoder.decode(new byte[] {}, 175),
                            StringDecoder.decode(new byte[] {}, 252) + enabled );
                    // Only exactly 1 enables reporting, so 1 gives true while 0, 2 or -1 give
                    // false.
                    return enabled == 1 ;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogHelper.debug(StringDecoder2.decode(new byte[] {}, 109),
                    StringDecoder2.decode(new byte[] {}, 125) );
        }
        // Reached on empty config, a JSON parse error, or when the checked key is absent.
        return false;
    }

    /**
     * 在后台线程上报 start 与 load 两个状态
     */
    public static void reportStatus(final boolean start, final boolean load) {
        // Each call starts its own thread, so the debug log below may be written before the report
        // is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no service set the event is dropped without any log.
                if (StringDecoder3.application != null) {
                    final HashMap<String, String> params = new HashMap<>();

                    params.put(StringDecoder2.decode(new byte[] {}, 250),
                            start ? StringDecoder.decode(new byte[] {}, 111)
                            : StringDecoder2.decode(new byte[] {}, 220));
                    params.put(StringDecoder2.decode(new byte[] {}, 92),
                            load ? StringDecoder.decode(new byte[] {}, 167)
                                    : StringDecoder2.decode(new byte[] {}, 169));

                    // The rates are read when the thread runs, not when reportStatus is called,
                    // and are turned into strings by concatenation.
                    params.put(StringDecoder2.decode(new byte[] {}, 239), "" + AdSdkAdapter.x5_rate);

                    params.put(StringDecoder2.decode(new byte[] {}, 187),
                            "" + AdSdkAdapter.x6_rate);

                    StringDecoder3.application
                            .report(ActivityHolder.getInstance().getApplication(),
                                    StringDecoder2.decode(new byte[] {}, 236),
                                    params);
                }
            }
        }).start();
        LogHelper.debug(StringDecoder2.decode(new byte[] {}, 199),
                StringDecoder2.decode(new byte[] {}, 240)
                        + start + StringDecoder.decode(new byte[] {}, 89) + load);
    }

    /**
     * 配置开关启用时，在后台线程上报事件参数
     *
     * @param params 事件参数
     */
    public static void reportEvent(final HashMap params) {
        // The switch is checked synchronously on the caller's thread before any thread is started.
        if (!loadEnabledState()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reading the field into a local once means the null check and the report call see
                // the same reference.
                AnalyticsService service = StringDecoder3.application;
                if (service != null) {
                    // The same map instance the caller passed is handed over, so changes the
                    // caller makes after this returns can reach the report.
                    service.report(ActivityHolder.getInstance().getApplication(),
                            StringDecoder2.decode(new byte[] {}, 61),
                            params);
                }
            }
        }).start();
        LogHelper.debug(StringDecoder.decode(new byte[] {}, 200), StringDecoder2.decode(new byte[] {}, 133)
                + params.toString()
        );
    }

    public static void onAdCallback(b adModel) {
    }

    /**
     * 原生层查到广告位上有广告时上报 (与 reportEvent 同一开关)
     */
    public static void reportIsHasAdEvent(Context context, String position) {
        // The context argument is not used; the event carries only the position under the literal
        // key "position".
        HashMap<String, String> params = new HashMap<>();
        params.put("position", position);
        reportEvent(params);
    }
}
