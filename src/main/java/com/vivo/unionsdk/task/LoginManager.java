/*
 * A singleton that holds the SDK's login state: the application context, package name and app type
 * taken once in init; one account callback per activity class; the current activity; the last
 * login info; and a map of per-activity login flags. Static accessors expose the private fields,
 * and init registers a LoginActivityCallbacks built with this instance. dispatchLoginResult first
 * saves in default shared preferences whether the result was a success. It then passes the result
 * to each registered callback as login, logout or cancel, and reports success and cancel through
 * PayReporter.
 */
package com.vivo.unionsdk.task;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import stringguard.core.core.codec.codec.StringDecoder;
import stringguard.core.core.codec.codec.StringDecoder2;

/**
 * 登陆状态管理类，启动登陆，存储登陆用户的信息，以及登陆所需要的状态信息，Activity状态信息等
 */
public class LoginManager {

    /**
     * Created lazily by getInstance and never reset, so its state lasts as long as the process.
     */
    private static LoginManager instance = null;
    /**
     * Application context, set only by the first init call; while it is null, dispatchLoginResult
     * skips the preference write.
     */
    private Context context;
    /**
     * 是否正在登陆
     */
    private boolean loggingIn = false;
    /**
     * Package name and app type are captured in init and passed to PayReporter with every login
     * report.
     */
    private String packageName;
    private int appType;
    /**
     * Maps the canonical class name of each registering activity to its VivoAccountCallback; it
     * stays null until the first registerCallback.
     */
    private HashMap callbacks;
    /**
     * Set only through setCurrentActivity; openClientPage prefers it over its own activity
     * argument.
     */
    private Activity currentActivity = null;
    private SdkParams loginInfo;

    /**
     * 标记Activity是否已经有用户登陆了
     */
    private HashMap activityStates = new HashMap();

    /**
     * These static accessors take the instance as a parameter; the setters return the value passed
     * so a call can be used inside an expression.
     */
    public static Activity getCurrentActivity(LoginManager manager) {
        return manager.currentActivity;
    }

    public static HashMap getCallbacks(LoginManager manager) {
        return manager.callbacks;
    }

    public static Activity setCurrentActivity(LoginManager manager, Activity currentActivity) {
        manager.currentActivity = currentActivity;
        return currentActivity;
    }

    /**
     * Synchronized so that concurrent first calls still create one instance.
     */
    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public static HashMap getActivityStates(LoginManager manager) {
        return manager.activityStates;
    }

    public static boolean setLoggingIn(LoginManager manager, boolean loggingIn) {
        manager.loggingIn = loggingIn;
        return loggingIn;
    }

    /**
     * 获取上次登陆的用户信息
     */
    public SdkParams getLoginInfo() {
        return loginInfo;
    }

    /**
     * 是否已经有Activity登陆过
     */
    public boolean hasLoggedInActivity() {
        // True when any activity maps to Boolean.TRUE; an empty map gives false.
        return activityStates.containsValue(Boolean.TRUE);
    }

    /**
     * 反馈客户端的登陆结果
     *
     * @param resultCode 错误码
     * @param resultInfo 登陆用户信息
     * @param invalidType 退出登陆时回调给App的类型
     */
    public void dispatchLoginResult(int resultCode, SdkParams resultInfo, int invalidType) {
        // 保存是否登陆成功
        if (context != null) {
            // commit writes synchronously; the stored flag is true only for code 0 with non-null
            // info, so code 0 with null info stores false.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            sp.edit().putBoolean(StringDecoder.name(new byte[]{}, 246),
                    resultCode == 0 && resultInfo != null).commit();
        }
        // The preference is written before this check, so the result is kept even when no callback
        // was ever registered.
        if (callbacks == null) {
            return;
        }
        // Callbacks are fired in HashMap order, so with several registered activities the order is
        // not defined.
        for (Map.Entry entry : (Set<Map.Entry>) callbacks.entrySet()) {
            VivoAccountCallback callback = (VivoAccountCallback) entry.getValue();
            if (callback == null) {
                continue;
            }
            if (entry.getKey() != null && entry.getKey() instanceof String) {
                String key = (String) entry.getKey();
                Logger.debug(StringDecoder2.name(new byte[] {}, 230), StringDecoder.name(new byte[]{}, 34) + key);
            }
            Logger.debug(StringDecoder.name(new byte[]{}, 37), StringDecoder.name(new byte[]{}, 95) + callback.toString());

            // Code 0 with info means login, code 2 means logout with invalidType, and anything
            // else means cancel; reports are made once per callback, so two registered callbacks
            // give two reports.
            if (resultCode == 0 && resultInfo != null) {
                // 通知App登陆成功
                callback.onVivoAccountLogin(resultInfo.getUserName(), resultInfo.getOpenId(), resultInfo.getAuthToken());
                reportLoginState(resultCode, resultInfo.getDisplayName(), resultInfo.getOpenId());
            } else if (resultCode == 2) {
                // 通知App用户退出登陆
                callback.onVivoAccountLogout(invalidType);
            } else {
                // 通知App用户取消登陆
                callback.onVivoAccountLoginCancel();
                // Code 0 with null info lands here, so reportLoginState still takes its code-0
                // branch but with null name and openid.
                reportLoginState(resultCode, null, null);
            }

        }
    }

    /**
     * 注册登陆回调
     */
    public void registerCallback(Activity activity, VivoAccountCallback callback) {
        // A null activity is ignored and registers nothing.
        if (activity == null) {
            return;
        }
        if (callbacks == null) {
            callbacks = new HashMap();
        }
        // Keyed by class rather than instance, so a recreated activity of the same class replaces
        // the earlier callback.
        callbacks.put(activity.getClass().getCanonicalName(), callback);
    }

    /**
     * 打开指定位置的子界面
     *
     * @param jumpUrl 子界面地址，必须是网络地址
     * @param subfuncid 子模块id
     */
    public void openClientPage(Activity activity, String jumpUrl, int subfuncid) {
        // isNetworkUrl accepts only http and https URLs; anything else returns without any jump.
        if (!URLUtil.isNetworkUrl(jumpUrl)) {
            return;
        }
        // Three string parameters are sent: a fixed 1001, the jump URL, and subfuncid as text.
        HashMap paramsMap = new HashMap();
        paramsMap.put(StringDecoder2.name(new byte[] {}, 78), String.valueOf(1001));
        paramsMap.put(StringDecoder.name(new byte[]{}, 224), jumpUrl);
        paramsMap.put(StringDecoder.name(new byte[]{}, 149), String.valueOf(subfuncid));

        Activity currentActivity = LoginManager.getCurrentActivity(this);
        if (currentActivity == null) {
            currentActivity = activity;
        }

        // The package name comes from the argument activity even when the jump starts from the
        // tracked current activity.
        String packageName = activity.getPackageName();
        JumpUtils.jumpToClientActivity(currentActivity, StringDecoder.name(new byte[]{}, 175), packageName, paramsMap);
    }

    /**
     * 初始化相关信息
     */
    public void init(Context context, String serverUrl, boolean isDebugMode, VivoConfigInfo configInfo) {
        // Only the first call takes effect; later calls log a warning and keep the first context,
        // package name and app type.
        if (this.context == null) {
            this.context = context.getApplicationContext();
            packageName = this.context.getPackageName();
            appType = configInfo.getAppType();
            Logger.info(StringDecoder.name(new byte[]{}, 52), StringDecoder2.name(new byte[] {}, 25) + packageName + StringDecoder.name(new byte[]{}, 168) + appType);
            registerLifecycleCallbacks((Application) this.context);
        } else {
            Logger.warn(StringDecoder.name(new byte[]{}, 49), StringDecoder2.name(new byte[] {}, 60));
        }
    }

    /**
     * 设置当前登陆的用户信息
     */
    public void setLoginInfo(SdkParams sdkParams) {
        loginInfo = sdkParams;
    }

    public void reportAccountStatus(String state) {
        // Sends one event whose single value depends only on whether state is null or empty.
        PayReporter.reportEvent(context, StringDecoder2.name(new byte[] {}, 127),
                new String[]{TextUtils.isEmpty(state) ? StringDecoder.name(new byte[]{}, 6) : StringDecoder.name(new byte[]{}, 91)});
    }

    private void reportLoginState(int resultCode, String displayName, String openid) {
        // The flag has three outcomes: a default for most codes, another value for code 0, and
        // null for code 2.
        String flag = StringDecoder.name(new byte[]{}, 251);
        if (resultCode == 0) {
            flag = StringDecoder.name(new byte[]{}, 172);
        } else if (resultCode == 2) {
            flag = null;
        }
        HashMap paramsMap = new HashMap();
        paramsMap.put(StringDecoder2.name(new byte[] {}, 75), StringDecoder.name(new byte[]{}, 118));
        paramsMap.put(StringDecoder.name(new byte[]{}, 188), flag);
        paramsMap.put(StringDecoder2.name(new byte[] {}, 181), StringDecoder2.name(new byte[] {}, 227));
        // fillExtraParams adds the app type, package name, display name and openid to the three
        // entries set above.
        PayReporter.fillExtraParams(paramsMap, context, appType, packageName, displayName, openid);
    }

    private void registerLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new LoginActivityCallbacks(this));
    }

}
