/*
 * Tracks a running reward-coin total in SharedPreferences and shows a limit dialog when a
 * requested amount would break a tier-based cap. init must run first because every other method
 * uses the preferences handle it opens. recordEvent adds confirmed records to the total, and
 * showIfAllowed checks a request against it before anything is credited. When an external core
 * object is present, its coin count replaces the locally kept total.
 */
package sdk.ads.event.reward;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.config.Util2;
import com.jh.mtxxl.vivo.R;

import java.text.DecimalFormat;
import java.util.Calendar;

import app.asset.loader.MainThreadRunner;
import app.asset.loader.PrefsStore;
import app.asset.loader.LogHelper;
import app.asset.loader.DeviceInfoProvider;
import app.cache.registry.StringDecoder3;
import app.ads.core.ActivityHolder;
import app.config.remote.SplashAdHelper;
import sdk.common.common.base.base.StringDecoder;
import sdk.common.common.base.base.StringDecoder2;

public class AdEvent {
    /**
     * Stays null until init, so calling any other method first throws NullPointerException.
     */
    public SharedPreferences containerCache = null;
    /**
     * -1 means the tier has not been read yet, and showIfAllowed loads it on first use.
     */
    public int application = -1;
    /**
     * Running coin total that showIfAllowed compares against the 20000 and 40000 caps.
     */
    public int plugins = 0;

    /**
     * 初始化
     */
    public void init(String SP_NAME) {
        containerCache = AdSlot.initStarted().getApplication().getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        plugins = containerCache.getInt(StringDecoder2.decode(new byte[]{}, 108), 0);
        resetIfNewMonth();//本地累计数每月清零
    }

    /**
     * 跨月重置
     */
    public void resetIfNewMonth() {
        Calendar calendar = Calendar.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        calendar.setTimeInMillis(currentTimeMillis);
        // Field 2 is Calendar.MONTH, and only the month is compared, not the year.
        int i = calendar.get(2);
        // The default is the current time, so a first run with no stored timestamp never resets.
        calendar.setTimeInMillis(containerCache.getLong(StringDecoder2.decode(new byte[]{}, 10), currentTimeMillis));
        if (i != calendar.get(2)) {
            containerCache.edit().putInt(StringDecoder2.decode(new byte[]{}, 157), 0).apply();
            plugins = 0;
        }
    }

    /**
     * 读取累计额的金币数
     */
    public int loadSavedCount() {
        return containerCache.getInt(StringDecoder2.decode(new byte[]{}, 6), 0);
    }

    /**
     * 超出限额时弹出提示，返回是否已提示
     */
    public boolean showIfAllowed(int i) {
        int i3 = 0;

        // Unless the splash helper is enabled, a missing config value or one equal to the decoded
        // string turns the check off and returns false.
        String mainSwitch = Util2.getConfigValue(StringDecoder.decode(new byte[]{}, 23));
        if ((mainSwitch == null || mainSwitch.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 7)))
                && !SplashAdHelper.getInstance().isEnabled()) {
            return false;
        }

        try {
            // Prefers the core's count over the local total, and any error here keeps the local
            // value.
            if (StringDecoder3.sdkCore != null) {
                plugins = StringDecoder3.sdkCore.getCoinCount();
            }
        } catch (Throwable th) {
        }
        if (application == -1) {//-1就是没获得,去sp里面获得
            // Both the key and its default depend on whether another stored string is empty.
            String str = TextUtils.isEmpty(PrefsStore.getString(StringDecoder.decode(new byte[]{}, 197), "")) ? StringDecoder.decode(new byte[]{}, 228) : StringDecoder2.decode(new byte[]{}, 71);
            String str2 = TextUtils.isEmpty(PrefsStore.getString(StringDecoder.decode(new byte[]{}, 197), "")) ? StringDecoder.decode(new byte[]{}, 252) : StringDecoder.decode(new byte[]{}, 41);
            // A non-numeric stored value makes parseInt throw NumberFormatException to the caller,
            // and any value other than -1 is cached for later calls.
            application = Integer.parseInt(PrefsStore.getString(str, str2));
        }
        String str3 = StringDecoder.decode(new byte[]{}, 195) + plugins + StringDecoder2.decode(new byte[]{}, 82) + application;
        LogHelper.info(StringDecoder.decode(new byte[]{}, 1), str3);
        if (application < 0) {
            str3 = StringDecoder2.decode(new byte[]{}, 138);
        } else if (application < 8) {
            str3 = StringDecoder.decode(new byte[]{}, 87);
        } else if (application < 16) {
            // Tiers 8 to 15 allow at most 5000 per request and 20000 in total, and returning here
            // gives false because i3 is still 0.
            if (i <= 5000 && plugins + i <= 20000) {
                return i3 != 0;
            }
            // Remaining allowance is clamped at zero, so plugins 19500 and i 800 give 500, shown
            // as 500 / 100.0f = 5.0.
            int i4 = 20000 - plugins;
            if (i4 < 0) {
                i4 = 0;
            }
            str3 = StringDecoder.decode(new byte[]{}, 216) + new DecimalFormat(StringDecoder.decode(new byte[]{}, 53)).format(i4 / 100.0f) + StringDecoder2.decode(new byte[]{}, 254);
        } else if (application < 18 && (i > 10000 || plugins + i > 40000)) {
            int i5 = 40000 - plugins;
            if (i5 >= 0) {
                i3 = i5;
            }
            str3 = StringDecoder2.decode(new byte[]{}, 30) + new DecimalFormat(StringDecoder.decode(new byte[]{}, 109)).format(i3 / 100.0f) + StringDecoder2.decode(new byte[]{}, 65);
        } else {
            // Reached by tiers 18 and above, or by tier 16 or 17 within the caps, and always
            // returns false.
            return i3 != 0;
        }
        showDialog(str3);
        return true;
    }

    /**
     * 记录event并累加金币数
     */
    public void recordEvent(CachedRecord cachedRecord) {
        resetIfNewMonth();
        // Only records with status 0 are counted, and others leave all state unchanged.
        if (cachedRecord.getStatus() == 0) {
            addCount(cachedRecord.getAmount());
            long currentTimeMillis = System.currentTimeMillis();
            // Writes the timestamp under the same decoded key that resetIfNewMonth reads, which
            // marks the month of the last credit.
            containerCache.edit().putLong(StringDecoder2.decode(new byte[]{}, 10), currentTimeMillis).apply();
            try {
                if (StringDecoder3.sdkCore != null) {
                    StringDecoder3.sdkCore.addCoins(cachedRecord.getAmount());
                    // Overwrites the sum just built by addCount with the core's own count.
                    plugins = StringDecoder3.sdkCore.getCoinCount();
                }

            } catch (Throwable th) {
            }

        }
    }

    /**
     * 增加累计金币数
     * @param count 单位为：元*100
     */
    public void addCount(int count) {
        this.plugins += count;
        // Each of the two values is written with its own asynchronous apply.
        this.containerCache.edit().putInt(StringDecoder2.decode(new byte[]{}, 174), getPlugins()).apply();
        // Adds count to the value read by loadSavedCount and stores it under a separate key.
        this.containerCache.edit().putInt(StringDecoder2.decode(new byte[]{}, 94), loadSavedCount() + count).apply();
    }

    public int getPlugins() {
        return plugins;
    }

    public final void showDialog(final String str) {
        // Dialog creation is posted to the main thread because the UI cannot be built from other
        // threads.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(ActivityHolder.getInstance().getContext(), R.style.s8t);
                dialog.setCancelable(true);
                // Back closes the dialog, but touches outside it do not.
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (attributes != null) {
                        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // 17 is Gravity.CENTER.
                        attributes.gravity = 17;
                    }
                    window.setAttributes(attributes);
                }
                View inflate = LayoutInflater.from(ActivityHolder.getInstance().getContext()).inflate(R.layout.umq, null);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_content);
                TextView textView2 = (TextView) inflate.findViewById(R.id.tv_OK);
                int width = DeviceInfoProvider.get(ActivityHolder.getInstance().getContext()).getScreenWidth();
                // Content is 4/5 of the screen width, so a 1080-pixel screen gives 864.
                dialog.setContentView(inflate, new LinearLayout.LayoutParams(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                textView.setText(str);
                dialog.show();
            }
        });
    }
}
