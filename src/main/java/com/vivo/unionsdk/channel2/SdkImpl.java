/*
 * Implements the channel strategy that the game calls into. init stores the context, a main-thread
 * handler, the app id and a start time, and later calls read them. Login and payment go straight
 * to the LoginManager and PayManager singletons. The real-name status, vibrate, secretary,
 * community and recharge calls answer with fixed codes. The miss-order flow needs a strict order:
 * init first, then initMissOrderManager, then reportGameStart or uploadMissOrders. The static
 * getters expose private fields to the listeners and runnables of this package, which receive the
 * SdkImpl as an argument.
 */
package com.vivo.unionsdk.channel2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.sdkplugin.order.OrderManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cookie.CookieReporter;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.AsyncRunner;
import com.vivo.unionsdk.Messages;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.task.LoginManager;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class SdkImpl implements ChannelStrategy {
    private String appId;
    private Context context;
    /**
     * Created in init on the context's main looper. While it is null, postToMainThread drops work.
     */
    private Handler mainHandler;
    /**
     * Set only by initMissOrderManager. While it is null, reportGameStart throws and
     * uploadMissOrders returns early.
     */
    private OrderManager missOrderManager;
    /**
     * Epoch milliseconds taken at init, and 0 until then.
     */
    private long startTime = 0;

    // Accessors used by the dialog listeners and runnables of this package.
    public static Context getContext(SdkImpl sdk) {
        return sdk.context;
    }

    public static String getAppId(SdkImpl sdk) {
        return sdk.appId;
    }

    public static OrderManager getMissOrderManager(SdkImpl sdk) {
        return sdk.missOrderManager;
    }

    public static long getStartTime(SdkImpl sdk) {
        return sdk.startTime;
    }

    /**
     * When init has not yet created the handler, the runnable is dropped silently and nothing is
     * queued for later.
     */
    private void postToMainThread(Runnable runnable) {
        if (this.mainHandler != null) {
            this.mainHandler.post(runnable);
        }
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void onEvent(int event) {
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void loadAccountInfo(Activity activity) {
        // The account load runs through AsyncRunner, so this returns before any account data is
        // loaded.
        AsyncRunner.execute(new LoadAccountRunnable(this, activity));
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void queryRealNameStatus(Activity activity, FillRealNameCallback cb) {
        // Does no lookup. It reports an event with status 5, then hands the same 5 to the
        // callback, whatever the account's real state.
        PayReporter.reportEvent(this.context, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 232), String.valueOf(5));
        cb.onRealNameStatus(5);
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void logSignPayUnsupported(Activity activity, SignPayInfo Info, SignPayResultCallback Callback) {
        // Only writes a log line. The callback is never called, so a caller waiting on it gets no
        // result.
        Logger.log(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 9), u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 10));
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void requestAccountLogin(Activity activity, VivoAccountCallback accountCallback) {
        // Only registers the callback with the LoginManager singleton; this class does not call it
        // itself.
        LoginManager.getInstance().registerCallback(activity, accountCallback);
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void showExitDialog(Activity activity, VivoExitCallback exitCallback) {
        // Does nothing when either argument is null. The dialog cannot be closed by the back key
        // or by an outside touch, so the player must press one of the two buttons, and both
        // listeners get the same exit callback.
        if (activity != null && exitCallback != null) {
            AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 224)).setNegativeButton(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 242), new ExitCancelListener(this, exitCallback)).setPositiveButton(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 140), new ExitClickListener(this, exitCallback)).setCancelable(false).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void pay(Activity activity, final VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        // Both pay entry points hand everything to the PayManager singleton; the request-code
        // variant only adds the code.
        PayManager.getInstance().startPay(activity, vivoPayInfo, vivoPayCallback);
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void payWithRequestCode(Activity activity, final VivoPayInfo vivoPayInfo, final VivoPayCallback vivoPayCallback, int requestCode) {
        PayManager.getInstance().startPayWithCode(activity, vivoPayInfo, vivoPayCallback, requestCode);
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void queryRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        Map<String, String> params = new HashMap<>();
        SdkParams loginParams = CookieReporter.buildInfoFromCookie(Messages.COOKIE_NAME);
        // The login name and token are added only when a login cookie yields parameters. Without
        // one, the request still goes out with just the common parameters.
        if (loginParams != null) {
            params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 205), loginParams.getDisplayName());
            params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 160), loginParams.getAuthToken());
        }
        MapUtils.appendCommonParams(activity, params);
        // The provider wraps the game's callback and the parser builds the RealNameData, so the
        // result reaches the game through these two objects and not through a return value.
        DeviceInfoProvider provider = new DeviceInfoProvider(this, callback);
        DataParser parser = new RealNameParser(this);
        HttpRequester.request(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 100), params, provider, parser);
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void onStatusChanged(int type) {
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void recharge(Activity activity, final VivoRechargeInfo vivoRechargeInfo, final VivoPayCallback payCallback) {
        // Recharge is not offered here: the callback gets code -11 at once, with no data.
        payCallback.onVivoPayResult(-11, null);
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void reportEvent(Activity activity, String Value, String eventName, String extend, String amount) {
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public String getAppIdValue() {
        // Null until init has run.
        return this.appId;
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void initMissOrderManager(Context context, MissOrderEventHandler handler) {
        // Builds the manager from the context saved by init, not from the context argument, so
        // calling this before init throws.
        if (this.context == null) {
            throw new RuntimeException(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 68));
        }
        this.missOrderManager = new OrderManager(this.context, handler);
        // Switches PayManager to sandbox mode on every call.
        PayManager.getInstance().setSandbox(true);
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void checkSecretary(Context context, SecretaryHandler Handler) {
        // A null handler throws. Otherwise the answer is always disabled, with code 4.
        if (Handler == null) {
            throw new RuntimeException(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 25));
        }
        Handler.onSecretaryEnable(false, 4);
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void bindAccount(Context context, String bindInfo, String label, VivoCallback vivoCallback) {
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void init(Context context, String appId, boolean isLogOn, VivoConfigInfo configInfo) {
        // LoginManager is initialised before any field is set. The context must be stored before
        // the handler is built, because the handler takes the context's main looper.
        LoginManager.getInstance().init(context, appId, isLogOn, configInfo);
        this.context = context;
        this.mainHandler = new Handler(this.context.getMainLooper());
        this.appId = appId;
        // Recorded once here. ExitClickListener later subtracts it from the clock to get the
        // session length.
        this.startTime = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        // The start report holds the start time and two fixed values. PayReporter then adds its
        // base parameters for this package.
        params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 59), String.valueOf(this.startTime));
        params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 11), u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 186));
        params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 200), u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 212));
        PayReporter.fillBaseParams(params, this.context, 1, this.context.getPackageName(), null);
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        // Fixed answer: status 3 on every call, with no device check.
        callback.onReceivedVibrateStatus(3);
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void openCommunity(VivoCommunityCallback callback) {
        // Always reports failure, with two empty strings.
        callback.onCommunityResult(false, "", "");
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void showJumpTypeToast(VivoConstants.JumpType jumpType) {
        // Shows the same short toast (duration 0, which is Toast.LENGTH_SHORT) for every jump
        // type, using the context stored by init.
        Toast.makeText(this.context, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 249), 0).show();
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void reportGameStart(String roleId) {
        // Requires initMissOrderManager to have run. If init never built the handler, the runnable
        // is dropped, but the event below is still reported.
        if (this.missOrderManager == null) {
            throw new RuntimeException(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 50));
        }
        postToMainThread(new GameStartRunnable(this, roleId));
        PayReporter.reportEvent(this.context, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 93), u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 219));
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void uploadMissOrders(List<String> deliverOrders, boolean success) {
        if (this.missOrderManager == null) {
            // Unlike reportGameStart, a missing manager makes this call a silent no-op.
            return;
        }
        postToMainThread(new UploadOrdersRunnable(this, deliverOrders));
        // Joins the ids with a separator between items and none after the last: ids a, b, c become
        // a+s+b+s+c, so three ids get two separators.
        StringBuilder orderIds = new StringBuilder();
        for (int i = 0; i < deliverOrders.size(); i++) {
            orderIds.append(deliverOrders.get(i));
            if (i < deliverOrders.size() - 1) {
                orderIds.append(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 40));
            }
        }
        // An empty list yields an empty string, so the event is skipped even though the upload
        // runnable was already posted. The success flag picks which of two status values is sent.
        if (!TextUtils.isEmpty(orderIds.toString())) {
            PayReporter.reportEvent(this.context, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 33), success ? u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 13) : u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 204), orderIds.toString());
        }
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void openGameCenter(Activity activity) {
        // Five entries are added. The package name goes in under two different keys, and the jump
        // call receives it a third time.
        Map<String, String> map = new HashMap<>();
        map.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 163), u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 228));
        map.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 217), activity.getPackageName());
        map.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 119), activity.getPackageName());
        map.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 152), u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 39));
        map.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 41), u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 19));
        JumpUtils.jumpToGameCenter(activity, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 59), activity.getPackageName(), map);
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void onClose() {
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void onResume() {
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public SdkParams getAccountInfo(String key) {
        // The key argument is ignored: every call returns whatever LoginManager holds as the
        // current login.
        return LoginManager.getInstance().getLoginInfo();
    }

    @Override // com.vivo.unionsdk.channel2.ChannelStrategy
    public void logPayUnsupported(Activity activity, final VivoPayInfo vivoPayInfo, final VivoPayCallback Callback) {
        // Logs only. The pay callback is not called.
        Logger.log(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 5), u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 61));
    }

}
