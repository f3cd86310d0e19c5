/*
 * Keeps the SDK's process-wide state for the host app in one lazily created instance and routes
 * every account, payment, real-name, secretary and float-view request through it. init must run
 * first: it stores the application context, builds a main-thread Handler, the float view
 * controller, PayFlow and a started PluginController, and registers a package receiver and
 * lifecycle listeners. Most public entry points post a Runnable to the main thread, and those
 * tasks read and write this instance through the package-private static accessors at the end of
 * the class. Requests that need a login either run at once or are parked in the pending fields
 * under a pendingAction code, and startLogin(0) replays them after sending the launch, reconnect
 * and restore-login commands. Results from the remote side are matched to stored callbacks by
 * order number, key or command id, and each callback is fired once and then dropped.
 */
package com.vivo.unionsdk.task;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.callback.PayResultListener;
import com.vivo.sdkplugin.callback.ResultListener;
import com.vivo.sdkplugin.config.PhoneMasker;
import com.vivo.sdkplugin.config.PluginManager;
import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.sdkplugin.order.OrderManager;
import com.vivo.unionsdk.task.ConfigProvider;
import com.vivo.unionsdk.FloatViewController;
import com.vivo.unionsdk.IdentifierProvider;
import com.vivo.unionsdk.Messages;
import com.vivo.unionsdk.channel.ChannelInfoHolder;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.connection.BasePlugin;
import com.vivo.unionsdk.connection.PluginController;
import com.vivo.unionsdk.connection.ServicePlugin;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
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
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.DeviceUtil;
import com.vivo.unionsdk.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import textcodec.core.runtime.decoder.tables.StringDecoder;
import textcodec.core.runtime.decoder.tables.StringDecoder2;

/**
 * Vivo联运SDK核心控制类（单例）。
 */
public class UnionSdkCore {
    
    /**
     * Application context stored by init; a non-null value is what makes a second init return
     * early, and clearContext sets it back to null so that most methods return early and
     * ensureLoggedIn throws.
     */
    private Context context;
    private String packageName;
    private boolean isDebug;
    /**
     * Created and started at the end of init; its getState() value decides every login check in
     * ensureLoggedIn, and its plugin is logged and handed to CommandClient in startLogin.
     */
    private PluginController account;
    
    private String appKey;
    
    /**
     * Stays true until init copies the value from the config info.
     */
    private boolean selfCheck = true;

    /**
     * Registered in registerPackageReceiver with two actions and one data scheme; the receiver is
     * given this instance.
     */
    private BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);
    /**
     * Only one dialog is kept: showProgressDialog dismisses the previous one before it builds a
     * new one, and the field is never set back to null.
     */
    private ProgressDialog progressDialog;
    /**
     * Bound to the main looper in init; while it is null, postTask drops runnables without any
     * error.
     */
    private Handler mainHandler;
    /**
     * Built with this instance at construction and handed out through getRefreshRunnable.
     */
    private Runnable initTask = new InitTask(this);
    private FloatViewController assistHelper;
    
    /**
     * Activities tracked by addActivity and onActivityClosed with no duplicates; a non-empty list
     * is needed before the assist view is shown, and an empty one triggers the hide command.
     */
    private ArrayList activities = new ArrayList(); // all activities
    /**
     * Two entries, width then height; filled lazily from ConfigProvider in showAssistView or
     * directly by setDimensions.
     */
    private int[] dimensions; // assist view size

    private PayFlow authManager;

    /**
     * Code of the request parked until login finishes; -1 means none, and startLogin replays 0
     * open activity view, 1 pay, 2 pay with mode, 3 recharge, 4 CP pay, 5 sign pay, 6 miss-order
     * monitor.
     */
    private int pendingAction = -1; // 等待状态
    private VivoPayInfo pendingPayInfo; // 订单信息
    private VivoPayCallback pendingPayCallback; // 支付回调实例
    private VivoRechargeInfo pendingRechargeInfo; // 充值信息
    private int pendingPayMode; // 支付方式
    private String pendingOrderNo;
    private SignPayInfo pendingSignInfo; // 签约支付信息
    private SignPayResultCallback pendingSignCallback; // 签约支付结果回调
    private Activity pendingActivity; // 待处理的Activity
    private String pendingOrderId;
    private String pendingPayExtra;
    private String pendingSignToken;

    private FillRealNameCallback realNameCallback; // 实名认证回调
    private VivoRealNameInfoCallback realNameInfoCallback; // 实名认证信息回调

    /**
     * Counts re-shows of the assist view in checkMissedOrders, where it stops that branch once it
     * reaches 5; nothing in this class lowers it.
     */
    private int retryCount; // 重试次数
    /**
     * Created once in startLogin and reused on later calls so the same Thread object is registered
     * each time.
     */
    private Thread shutdownHook = null;
    /**
     * Pay callbacks keyed by order number (CP order number or transaction number, depending on the
     * result path); result handlers remove an entry after dispatching it.
     */
    private HashMap payCallbacks = new HashMap(); // 支付回调
    /**
     * Sign-pay callbacks keyed by the key value that onSignPayResult receives; the entry is
     * removed when it is looked up.
     */
    private HashMap signPayCallbacks = new HashMap(); // 签约支付回调
    /**
     * Created on first use by getAccountCallbacks; maps a callback id to a HashSet of account
     * callbacks that notifyAccountCallbacks walks.
     */
    private HashMap accountCallbacks; // 账号回调
    /**
     * Generic callbacks keyed by command id; dispatchCallbackResult fires and removes them.
     */
    private Map callbackMap = new HashMap(); // 回调监听
    private HashSet listeners = new HashSet();

    private VibrateStatusCallback vibrateCallback;

    private VivoExitCallback exitCallback;
    private VivoCommunityCallback communityCallback;

    private OrderManager missOrderMonitor;
    private MissOrderEventHandler missOrderHandler;
    /**
     * Set true by startMissOrderMonitor and false when the base version check in
     * registerMissOrderHandler fails; requestMissOrder and completeMissOrders do nothing but log
     * while it is false.
     */
    private boolean missOrderReady;

    private SecretaryHandler secretaryHandler;

    /**
     * Written through setLoginPending and read only by checkMissedOrders as one of the conditions
     * for re-showing the assist view.
     */
    private boolean loginPending = false;
    /**
     * When false and the package has no plugin entry, showAssistView returns early; startLogin
     * also needs it true before it shows the assist view.
     */
    private boolean allowRetry = true;
    /**
     * Set by registerSecretary once the register command is sent; notifyMessageCount refuses to
     * forward counts until then.
     */
    private boolean secretaryRegistered = false;

    /**
     * Returned by getTopActivity and written through setCurrentActivity; it is independent of the
     * order of the activities list.
     */
    private Activity currentActivity = null; // current activity

    private ResultListener statusListener;
    private PayResultListener payResultListener;

    /**
     * Shared across the process; nextId pre-increments it, so the first id handed out is 1.
     */
    private static int sCounter;

    /**
     * Copied from the config in init; 1 fills pay info from the stored plugin entry, 2 uses the
     * ext uid as uid, 0 and 1 restore the float view on login, and 0 alone shows and hides the
     * float view with the activity count.
     */
    private int appType;

    /**
     * Replaces the key that init stored; getAppKey returns whichever was set last.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    private String getPackageName() {
        return packageName;
    }

    private static UnionSdkCore sInstance;
    /**
     * Synchronized lazy creation gives one instance per process even if several threads ask at
     * once; the private constructor blocks other instances.
     */
    public static synchronized UnionSdkCore getInstance() {
        if (sInstance == null) {
            sInstance = new UnionSdkCore();
        }
        return sInstance;
    }

    private UnionSdkCore() {

    }

    /**
     * Order matters: context first, then SdkConfig, config fields, package name, Handler, float
     * view controller, receiver, lifecycle listeners, PayFlow, and last the PluginController,
     * which is started only after everything it may call back into exists.
     */
    public void init(Context context, String appKey, boolean isDebug, VivoConfigInfo configInfo) {

        // A second init keeps the first setup and only logs a warning, so changing the app key or
        // config later needs setAppKey or a new process.
        if (this.context != null) {
            Logger.w(StringDecoder2.cacheHelper(new byte[] {}, 116), StringDecoder2.cacheHelper(new byte[] {}, 45));
            return;
        }

        // Holding the application context keeps the singleton from pinning an Activity in memory
        // for the life of the process.
        this.context = context.getApplicationContext();

        // debug model
        if (isDebug) {
            Toast.makeText(this.context, Messages.getString(StringDecoder2.cacheHelper(new byte[] {}, 242)), Toast.LENGTH_LONG).show();
        }

        // SdkConfig gets the context exactly as the caller passed it, not the application context
        // stored above.
        SdkConfig.getInstance().init(context, appKey, configInfo);
        
        selfCheck = configInfo.isSelfCheck();
        
        appType = configInfo.getAppType();
        this.isDebug = isDebug;
        this.appKey = appKey;
        
        packageName = this.context.getPackageName();
        Logger.i(StringDecoder2.cacheHelper(new byte[] {}, 131), StringDecoder2.cacheHelper(new byte[] {}, 82) + packageName);

        // Tasks posted through this Handler run on the UI thread, which the dialogs, toasts and
        // Activity work in the tasks need.
        mainHandler = new Handler(this.context.getMainLooper());

        assistHelper = new FloatViewController(this.context, appType);

        registerPackageReceiver();

        // The application context of an app is its Application object, which is what makes this
        // cast hold.
        registerLifecycle((Application) this.context);

        authManager = new PayFlow(this.context);

        account = new PluginController(this.context, appKey, appType, isDebug);
        account.start();
    }

    /**
     * Both listeners keep a reference to this instance; the null check guards only the component
     * callbacks registration.
     */
    private void registerLifecycle(Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
        if (context == null) return;
        context.registerComponentCallbacks(new ComponentCallbackListener(this));
    }

    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.name(new byte[] {}, 201));
        filter.addAction(StringDecoder2.cacheHelper(new byte[] {}, 158));
        filter.addDataScheme(StringDecoder.name(new byte[] {}, 182));
        context.registerReceiver(packageReceiver, filter);
    }

    /**
     * Every posted task runs later on the main thread, after the calling method has returned.
     */
    private void postTask(Runnable run) {
        if (mainHandler != null) mainHandler.post(run);
    }

    /**
     * Sends a single report event; tasks reach it through sendPlainCommandOf.
     */
    private void sendEmptyReport() {
        PayReporter.reportEvent(context, StringDecoder2.cacheHelper(new byte[] {}, 170));
    }

    /**
     * The flag is set as soon as the command is sent, without waiting for any reply from the
     * server side.
     */
    private void registerSecretary() {
        RegisterSecretaryCommand command = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        secretaryRegistered = true;
    }

    /**
     * missOrderHandler must already be assigned, because the OrderManager is built with whatever
     * handler the field holds at this moment.
     */
    private void startMissOrderMonitor() {
        MissOrderHandlerCommand command = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        missOrderMonitor = new OrderManager(context, missOrderHandler);
        missOrderReady = true;
    }

    /**
     * Same check as ensureLoggedIn but with the toast shown to the user.
     */
    private boolean checkLoggedIn() {
        return ensureLoggedIn(true);
    }

    /**
     * Returns true only for state 0; states other than 0 and 2 are warned about (with a Throwable
     * so the log carries a stack trace) and toasted when show is set, and states other than 0, 1
     * and 2 also post a RetryTask. Example: state 1 warns but posts no retry and returns false;
     * state 2 stays silent and returns false; state 3 warns, posts a RetryTask and returns false.
     */
    private boolean ensureLoggedIn(boolean show) {

        // Calling any login-gated method before init, or after clearContext, fails here with
        // IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException(StringDecoder.name(new byte[] {}, 45));
        }

        int state = account.getState();

        // 0 为已登录，其余状态提示
        if (state != 2 && state != 0) {
            if (show) Toast.makeText(context, Messages.getString(StringDecoder2.cacheHelper(new byte[] {}, 6)), Toast.LENGTH_SHORT).show();
            Logger.w(StringDecoder.name(new byte[] {}, 64), StringDecoder2.cacheHelper(new byte[] {}, 38) + state, new Throwable());
        }

        // Throws when the stored package name is empty or differs from the context's package, so
        // the check is made before any retry is posted.
        if (!isCurrentPackage(context)) {
            throw new IllegalArgumentException(StringDecoder.name(new byte[] {}, 171));
        }

        if (state != 0 && state != 2 && state != 1) {
            postTask(new RetryTask(this, state));
        }

        return state == 0;
    }
    
    /**
     * A null pay info or activity is dropped without calling the callback; for app type 2 the
     * plugin manager is pointed at the ext uid before the PayStarter task is posted.
     */
    public void startPayTask(Activity activity, VivoPayInfo payInfo, VivoPayCallback orderController) {

        if (payInfo == null) return;
        if (activity == null) return;

        if (appType == 2) {
            PluginManager.getInstance().setSdkPackage(payInfo.getExtUid());
        }
        postTask(new PayStarter(this, payInfo, activity, orderController));
    }

    /**
     * Unlike startPayTask this variant skips the app type 2 package step and passes the chosen pay
     * mode on to PayTask.
     */
    public void startPayTaskWithMode(Activity activity, VivoPayInfo payInfo, VivoPayCallback orderController, int payMode) {

        if (payInfo == null) return;
        if (activity == null) return;

        postTask(new PayTask(this, payInfo, activity, orderController, payMode));
    }

    /**
     * Mutates the given pay info as well as building the map: type 1 copies uid, ext uid and token
     * from the stored plugin entry and uses its ext uid as the sign value, type 2 copies ext uid
     * into uid, and any other type logs an error. The sign entry is put into the map even when it
     * is null, which happens for type 2, other types, or a missing entry.
     */
    private Map buildPayParams(VivoPayInfo payInfo) {
        String sign = null;
        PluginManager mgr = PluginManager.getInstance();
        switch (appType) {
            case 1 :
                SdkParams params = mgr.getPluginByPackage(getPackageName());
                if (params != null) {
                    sign = params.getExtUid();
                    payInfo.setUid(params.getDisplayName());
                    payInfo.setExtUid(params.getExtUid());
                    payInfo.setToken(params.getToken());
                }
                break;

            case 2 :
                payInfo.setUid(payInfo.getExtUid());
                break;
            default :
                Logger.e(StringDecoder2.cacheHelper(new byte[] {}, 15), StringDecoder2.cacheHelper(new byte[] {}, 187));
        }

        Map map = payInfo.toMapParams();
        map.put(StringDecoder.name(new byte[] {}, 140), sign);
        return map;
    }
    
    private void logPayInfo(VivoPayInfo payInfo) {
        Logger.d(StringDecoder.name(new byte[] {}, 50), StringDecoder.name(new byte[] {}, 211)+payInfo);
    }

    /**
     * Nothing happens, not even the report, unless both the result and the callback are non-null;
     * the report is sent after the callback returns and carries the code and transaction number.
     */
    public void dispatchPayResult(int code, OrderResultInfo orderResult, VivoPayCallback callback) {
        if (orderResult != null && callback != null) {
            callback.onVivoPayResult(code, orderResult);
            PayReporter.reportEvent(context, StringDecoder2.cacheHelper(new byte[] {}, 129), null, String.valueOf(code), orderResult.getTransNo());
        }
    }

    /**
     * 以 -100 结束所有未完成的支付回调，必要时重新显示悬浮窗。
     */
    public void checkMissedOrders() {
        // Each pending callback gets a result built only from its map key as transaction number,
        // then the map is cleared; an exception from a callback jumps to the catch, so the
        // remaining entries and the clear are skipped.
        Logger.i(StringDecoder.name(new byte[] {}, 239), StringDecoder.name(new byte[] {}, 22) + loginPending);
        try {
            Iterator iterator = payCallbacks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                String key = (String) pair.getKey();
                VivoPayCallback callback = (VivoPayCallback) pair.getValue();
                dispatchPayResult(-100, new OrderResultInfo.Builder().transNo(key).build(), callback);
            }
            payCallbacks.clear();
            BasePlugin plugin = account.getPlugin();
            // All four conditions must hold: a ServicePlugin that is not below version 620, a
            // login marked pending, and fewer than 5 earlier re-shows; the sixth qualifying call
            // does nothing.
            if (plugin instanceof ServicePlugin
                    && loginPending
                    && !((ServicePlugin) plugin).isVersionBelow620()
                    && retryCount < 5) { // 未超过重试次数
                retryCount++;
                Logger.d(StringDecoder.name(new byte[] {}, 180), StringDecoder2.cacheHelper(new byte[] {}, 27));
                showAssistView(StringDecoder.name(new byte[] {}, 230));
            }
        } catch (Exception e1) {
            Logger.e(StringDecoder.name(new byte[] {}, 117), StringDecoder.name(new byte[] {}, 56) + e1);
        }
    }


    /**
     * Works only for an Activity that is not finishing; the dialog cannot be cancelled by touch or
     * back, and a ShowToastTask is posted 3000 ms later whether or not the dialog has been
     * dismissed by then.
     */
    private void showProgressDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dismissProgressDialog(activity);
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(Messages.getString(StringDecoder.name(new byte[] {}, 51)));
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            mainHandler.postDelayed(new ShowToastTask(this, activity), 3000L);
        }
    }

    /**
     * Dismissal depends on the Activity passed in, not the one that owns the dialog, so a
     * finishing or null argument leaves the dialog up.
     */
    private void dismissProgressDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
    
    /**
     * Forwards the result to PayFlow unchanged; init must have run because authManager is
     * otherwise null.
     */
    public void delegateAuth(int state, boolean update, String version) {
        authManager.handlePayResult(state, update, version);
    }

    /**
     * Same path as updateAssistView; the two differ only in the flag string sent with the show
     * command.
     */
    public void refreshAssistState() {
        showAssistView(StringDecoder.name(new byte[] {}, 126));
    }

    public void updateAssistView() {
        showAssistView(StringDecoder.name(new byte[] {}, 23));
    }
    
    /**
     * Sends nothing unless at least one activity is tracked and ensureLoggedIn reports state 0;
     * with no top activity the lock flag defaults to true, otherwise it follows the top activity's
     * portrait orientation.
     */
    private void showAssistView(String flag) {
        
        if (PluginManager.getInstance().getPluginByPackage(context.getPackageName()) == null && !allowRetry) {
            Logger.i(StringDecoder2.cacheHelper(new byte[] {}, 232), StringDecoder.name(new byte[] {}, 74) + allowRetry);
            return;
        }
        
        if (activities.size() > 0) {
            if (dimensions == null) {
                // Loaded once and then kept in memory; later changes reach the field only through
                // setDimensions.
                dimensions = ConfigProvider.getInstance(context).getAssistViewSize();
            }
            Activity activity = getTopActivity();
            boolean lockedDimension = true;
            if (activity != null) {
                lockedDimension = DeviceUtil.isPortrait(activity);
            }
            showAssistViewCommand(context.getPackageName(), dimensions[0], dimensions[1], lockedDimension, flag);
        }
    }

    /**
     * 打开游戏秘书。
     */
    public void openSecretary() {
        // The actual opening happens later in OpenSecretaryTask on the main thread.
        postTask(new OpenSecretaryTask(this));
    }

    /**
     * Clearing only drops the stored listener; a later sendCommandWithAuth sets a new one.
     */
    public void clearStatusListener() {
        statusListener = null;
    }

    public void clearPayListener() {
        payResultListener = null;
    }

    /**
     * After this call, methods that test context return early and ensureLoggedIn throws; the
     * Handler, receivers and controller created by init stay in place.
     */
    public void clearContext() {
        context = null;
    }

    /**
     * Delegates to IdentifierProvider with the stored context, so it depends on init having run.
     */
    public String getIdentifier() {
        return IdentifierProvider.getInstance(context).getIdentifier();
    }
    
    /**
     * Only version 0 does the launch work; while ReportSwitch is disabled the version is stored as
     * the retry interval and nothing else runs. Step order: plugin manager and command client
     * init, launch command with channel and device info, reconnect command, restore-login command,
     * pending PayFlow results, reporter init, float view restore, shutdown hook, assist view, and
     * finally the parked request.
     */
    public void startLogin(int version) {
        if (context != null) {
            Logger.i(StringDecoder.name(new byte[] {}, 94), StringDecoder.name(new byte[] {}, 54)
                    + version + StringDecoder2.cacheHelper(new byte[] {}, 176) + account.getPlugin()
                    + StringDecoder2.cacheHelper(new byte[] {}, 223) + getAppType(context, context.getPackageName()) +
                    StringDecoder.name(new byte[] {}, 42) + "4741" + StringDecoder2.cacheHelper(new byte[] {}, 35) + StringDecoder2.cacheHelper(new byte[] {}, 200) +
                    StringDecoder2.cacheHelper(new byte[] {}, 237) + context.getPackageName());
        }
        // This check runs before the version and context checks, so a disabled switch stores the
        // value even for a nonzero version.
        if (!ReportSwitch.getInstance().isEnabled()) {
            ReportSwitch.getInstance().setRetryInterval(version);
            return;
        }
        
        if (version != 0) return;
        
        if (context == null) return;

        PluginManager manager = PluginManager.getInstance();
        manager.init(context);

        CommandClient client = CommandClient.getInstance();
        client.init(context);
        // The command client must learn the current plugin before any command below is sent
        // through it.
        client.onInvokerChanged(account.getPlugin()); 
        ClientLaunchCommand command = new ClientLaunchCommand();
        command.setParams(ChannelInfoHolder.getInstance().getChannel(), DeviceUtil.getDeviceInfo(context));
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), new ClientReconnectRemoteCommand());
        //发送已登录信息
        SdkParams accountInfo = manager.getPluginByPackage(context.getPackageName());
        // Login state is restored only when the package has a stored plugin entry; an entry with a
        // name also carries its parent entry when the parent id resolves.
        if (accountInfo != null) {
            Logger.d(StringDecoder.name(new byte[] {}, 142), StringDecoder.name(new byte[] {}, 93) + accountInfo.getExtUid());
            RestoreLoginStateCommand cmd = new RestoreLoginStateCommand();
            cmd.setCommandPrams(accountInfo);
            if (accountInfo.hasName()) {
                SdkParams parentInfo = manager.getPluginById(accountInfo.getParentId());
                if (parentInfo != null) {
                    Logger.d(StringDecoder2.cacheHelper(new byte[] {}, 189), StringDecoder2.cacheHelper(new byte[] {}, 34) + parentInfo.getExtUid());
                    cmd.addParentParam(parentInfo);
                }
            }
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
        }
        // Pending PayFlow results resume only after the restore command is queued.
        authManager.resumePendingResult();

        PayReporter.initialize(context);

        // 恢复悬浮窗显示
        if (appType == 0 || appType == 1) {
            assistHelper.restore();
        }

        // Registering the same hook again makes Runtime throw IllegalArgumentException, which the
        // catch below logs, so repeated startLogin calls leave one registration.
        if (shutdownHook == null) {
            shutdownHook = new Thread(new ScheduleTask(this));
        }
        try {
            Runtime.getRuntime().addShutdownHook(shutdownHook);
        } catch (Exception e) {
            Logger.e(StringDecoder2.cacheHelper(new byte[] {}, 109), StringDecoder2.cacheHelper(new byte[] {}, 218), e);
        }

        // The assist view is requested only when the named package reports version code 1500 or
        // higher and retries are allowed; the show still needs login state 0.
        if (1500 <= DeviceUtil.getVersionCode(context, StringDecoder.name(new byte[] {}, 107)) && allowRetry) {
            showAssistView(StringDecoder2.cacheHelper(new byte[] {}, 222));
        }
        // 登录完成后继续执行登录前挂起的操作
        switch (pendingAction) {
            // Each case first dismisses the progress dialog that parking the request showed, then
            // replays the request only if all the data it needs was parked.
            case 0:
                dismissProgressDialog(pendingActivity);
                if (pendingActivity != null) {
                    openActivityView(pendingActivity);
                }
                break;
            // Cases 1 and 5 clear the parked activity, info and callback after replaying; the
            // other cases leave their fields in place.
            case 1:
                dismissProgressDialog(pendingActivity);
                if (pendingActivity != null && pendingPayInfo != null && pendingPayCallback != null) {
                    startPayTask(pendingActivity, pendingPayInfo, pendingPayCallback);
                    pendingActivity = null;
                    pendingPayInfo = null;
                    pendingPayCallback = null;
                }
                break;
            case 2:
                dismissProgressDialog(pendingActivity);
                if (pendingActivity != null && pendingPayInfo != null && pendingPayCallback != null) {
                    startPayTaskWithMode(pendingActivity, pendingPayInfo, pendingPayCallback, pendingPayMode);
                }
                break;
            case 3:
                dismissProgressDialog(pendingActivity);
                if (pendingActivity != null && pendingRechargeInfo != null && pendingPayCallback != null) {
                    recharge(pendingActivity, pendingRechargeInfo, pendingPayCallback);
                }
                break;
            // startCpPay checks login again, so if the state is still not 0 it parks action 4 and
            // shows the dialog a second time.
            case 4:
                dismissProgressDialog(pendingActivity);
                if (pendingActivity != null && pendingOrderNo != null) {
                    startCpPay(pendingActivity, pendingOrderNo, pendingOrderId, pendingPayExtra, pendingSignToken);
                }
                break;
            case 5:
                dismissProgressDialog(pendingActivity);
                if (pendingActivity != null && pendingSignInfo != null && pendingSignCallback != null) {
                    startSignPay(pendingActivity, pendingSignInfo, pendingSignCallback);
                    pendingActivity = null;
                    pendingSignInfo = null;
                    pendingSignCallback = null;
                }
                break;
            // The monitor starts without another login check, using the handler stored by
            // registerMissOrderHandler.
            case 6:
                startMissOrderMonitor();
                break;
            default :
        }
    }

    /**
     * Updates memory and persists through ConfigProvider, so a later process reading the stored
     * size gets the same values; for example setDimensions(200, 120) makes the next show command
     * carry width 200 and height 120.
     */
    public void setDimensions(int width, int height) {
        if (dimensions == null) {
            dimensions = new int[2];
        }
        dimensions[0] = width;
        dimensions[1] = height;
        ConfigProvider.getInstance(context).saveAssistViewSize(width, height);
    }

    /**
     * Returns the field set through setCurrentActivity, not the last entry in the activities list.
     */
    public Activity getTopActivity() {
        return currentActivity;
    }

    /**
     * A repeat add of the same Activity still asks for the assist view; for app type 0 the float
     * view is shown as well, since the list holds at least this activity after the add.
     */
    private void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
        showAssistView(StringDecoder.name(new byte[] {}, 67));
        if (appType == 0 && activities.size() > 0) {
            assistHelper.show();
        }
    }

    /**
     * Builds a five-entry map, two entries holding the activity's package name, and jumps through
     * JumpUtils; a null activity throws NullPointerException at the first getPackageName call.
     */
    public void openGameCenter(Activity activity) {
        Map map = new HashMap();
        map.put(StringDecoder.name(new byte[] {}, 122), StringDecoder2.cacheHelper(new byte[] {}, 84));
        map.put(StringDecoder2.cacheHelper(new byte[] {}, 82), activity.getPackageName());
        map.put(StringDecoder2.cacheHelper(new byte[] {}, 24), activity.getPackageName());
        map.put(StringDecoder.name(new byte[] {}, 181), StringDecoder.name(new byte[] {}, 43));
        map.put(StringDecoder2.cacheHelper(new byte[] {}, 98), StringDecoder2.cacheHelper(new byte[] {}, 113));
        JumpUtils.jumpToGameCenter(activity, StringDecoder.name(new byte[] {}, 38), activity.getPackageName(), map);
    }

    /**
     * The hide command goes out only when the last tracked activity closes; for app type 0 the
     * float view is hidden at that point too.
     */
    private void onActivityClosed(Activity activity, long result, String version) {
        activities.remove(activity);
        hideAssistIfIdle(result, version);
        if (appType == 0 && activities.size() <= 0){
            assistHelper.hide();
        }
    }

    private void hideAssistIfIdle(long result, String version) {
        if (activities.size() <= 0) {
            hideAssistView(context.getPackageName(), result, version);
        }
    }

    /**
     * Uses ensureLoggedIn without a toast; in any state other than 0 the command is dropped
     * without notice.
     */
    private void showAssistViewCommand(String pkgName, int width, int height, boolean locked, String flag) {
        if (ensureLoggedIn(false)) {
            ShowAssitViewCommand command = new ShowAssitViewCommand();
            command.setCommandParams(width, height, locked, flag);
            CommandClient.getInstance().sendCommandToServer(pkgName, command);
        }
    }
    
    /**
     * Same silent login gate as the show command; result and version are passed through to the
     * command unchanged.
     */
    private void hideAssistView(String pkgName, final long result, final String version) {
        if (ensureLoggedIn(false)) {
            HideAssitViewCommand command = new HideAssitViewCommand();
            command.setCommandParams(result, version);
            CommandClient.getInstance().sendCommandToServer(pkgName, command);
        }
    }
    
    /**
     * Needs a CP agreement number; a null info or empty number reports -1 through
     * dispatchPayResult, otherwise the info is marked as withhold pay and continues through
     * payWithOrder, which also needs a CP order number.
     */
    public void startCpPayment(Activity owner, VivoPayInfo payInfo, VivoPayCallback callback) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpAgreementNo())) {
            dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
            return;
        }
        payInfo.setWithHoldPay(true);
        payWithOrder(owner, payInfo, callback);
    }

    /**
     * Results 0 and 1 go to every account callback as logout with that result as the code; any
     * other result only resets PayFlow flags. The hide command is sent in every case with result
     * 0.
     */
    public void onLoginResult(int result) {
        Logger.i(StringDecoder.name(new byte[] {}, 192), StringDecoder.name(new byte[] {}, 111) + result);
        if (result == 0 || result == 1) {
            notifyAccountCallbacks(2, null, result);
        } else {
            if (authManager != null) {
                authManager.resetFlags();
            }
        }
        hideAssistView(context.getPackageName(), 0L, StringDecoder2.cacheHelper(new byte[] {}, 182));
    }

    /**
     * Static so getAppType can call it; an empty stored package name makes it false.
     */
    private static boolean isCurrentPackage(Context context) {
        String current = getInstance().getPackageName();
        return !TextUtils.isEmpty(current) && current.equals(context.getPackageName());
    }

    /**
     * For the host's own package the local app type answers; for any other package the question
     * goes to CommandServer.
     */
    public static int getAppType(Context context, String packageName) {
        if (isCurrentPackage(context)) {
            return getInstance().currentAppType();
        }
        return CommandServer.getInstance(context).getAppType(packageName);
    }

    private int currentAppType() {
        return appType;
    }

    /**
     * The work runs later in CoolLightTask on the main thread.
     */
    public void postLogoutStatus(int point) {
        postTask(new CoolLightTask(this, point));
    }

    /**
     * Type 1 is neither 0 nor 2, so notifyAccountCallbacks takes its else branch and every
     * registered account callback receives onVivoAccountLoginCancel.
     */
    public void onAccountLogin(String agent) {
        Logger.i(StringDecoder2.cacheHelper(new byte[] {}, 152), StringDecoder2.cacheHelper(new byte[] {}, 183));
        notifyAccountCallbacks(1, null, -1);
        PayReporter.reportEvent(context, StringDecoder2.cacheHelper(new byte[] {}, 101), StringDecoder2.cacheHelper(new byte[] {}, 160), agent);
    }

    /**
     * Sends a logout request with code 20002; onExitConfirm uses 20000 for the same path.
     */
    public void cancelLogoutRequest() {
        requestLogout(20002);
    }
    
    /**
     * Only app types other than 0 and 2 send the logout command; types 0 and 2 just reset PayFlow
     * flags. For example type 1 with host version 1400 and no plugin entry returns without sending
     * anything.
     */
    public void requestLogout(int code) {
        if (appType != 0 && appType != 2) {
            if (context == null) return;
            boolean hasPlugin = PluginManager.getInstance().getPluginByPackage(context.getPackageName()) != null;
            Logger.i(StringDecoder2.cacheHelper(new byte[] {}, 114), StringDecoder.name(new byte[] {}, 109) + code + StringDecoder.name(new byte[] {}, 61) + hasPlugin);
            // 版本低于 1500 且未注册时不处理
            if (1500 > DeviceUtil.getVersionCode(context, StringDecoder2.cacheHelper(new byte[] {}, 185))
                    && !hasPlugin) {
                return;
            }

            ClientRequestLogoutCommand command = new ClientRequestLogoutCommand();
            command.setCommandParams(code);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        } else {
            if (authManager != null) {
                authManager.resetFlags();
            }
        }
    }
    
    /**
     * The exit callback is one-shot: a logout request with code 20000 goes out before the callback
     * runs, the field is cleared afterwards, and PayFlow flags are reset even when no callback was
     * stored.
     */
    public void onExitConfirm(String failedMsg) {
        Logger.d(StringDecoder.name(new byte[] {}, 228), StringDecoder2.cacheHelper(new byte[] {}, 53) + failedMsg);
        if (exitCallback != null) {
            requestLogout(20000);
            exitCallback.onExitConfirm();
            exitCallback = null;
        }
        if (authManager != null) {
            authManager.resetFlags();
        }
    }

    /**
     * Cancel skips the logout request and the flag reset; the callback is still cleared after one
     * use.
     */
    public void onExitCancel(String failedMsg) {
        Logger.d(StringDecoder2.cacheHelper(new byte[] {}, 88), StringDecoder.name(new byte[] {}, 203) + failedMsg);
        if (exitCallback != null) {
            exitCallback.onExitCancel();
            exitCallback = null;
        }
    }

    /**
     * The lookup key is the CP order number for internal results and the transaction number
     * otherwise. The message string becomes the code: "0" gives 0, while an empty or non-numeric
     * message such as "abc" keeps -100. The entry is removed even when no callback was found;
     * orderResult must be non-null because it is logged first.
     */
    public void onPayOrderResult(OrderResultInfo orderResult, String default_msg, boolean isInternal) {
        Logger.d(StringDecoder.name(new byte[] {}, 211), StringDecoder.name(new byte[] {}, 221) + orderResult.toString() + StringDecoder.name(new byte[] {}, 71) + default_msg);
        String orderNo = null;
        if (isInternal) {
            orderNo = orderResult.getCpOrderNumber();
        } else {
            orderNo = orderResult.getTransNo();
        }
        VivoPayCallback callback = (VivoPayCallback) payCallbacks.get(orderNo);
        if (callback != null) {
            int code = -100;
            try {
                if (!TextUtils.isEmpty(default_msg)) code = Integer.valueOf(default_msg);
            } catch (NumberFormatException e) {
                Logger.i(StringDecoder.name(new byte[] {}, 192), e.toString());
            }
            dispatchPayResult(code, orderResult, callback);
        }
        removePayCallback(orderNo);
    }

    /**
     * Always reports code 0; when no callback is stored under the key, dispatchPayResult does
     * nothing, and the key is removed either way.
     */
    public void onOrderFinished(OrderResultInfo orderResult, boolean isInternal) {
        Logger.d(StringDecoder2.cacheHelper(new byte[] {}, 106), StringDecoder2.cacheHelper(new byte[] {}, 242) + orderResult.toString());
        String orderNo = null;
        if (isInternal) {
            orderNo = orderResult.getCpOrderNumber();
        } else {
            orderNo = orderResult.getTransNo();
        }
        dispatchPayResult(0, orderResult, (VivoPayCallback) payCallbacks.get(orderNo));
        removePayCallback(orderNo);
    }

    /**
     * Reports -1 whatever isOrderPayed says; that flag only appears in the log.
     */
    public void onOrderCanceled(OrderResultInfo orderResult, boolean isOrderPayed, boolean isInternal) {
        Logger.d(StringDecoder2.cacheHelper(new byte[] {}, 75), StringDecoder.name(new byte[] {}, 230) + orderResult.toString() + StringDecoder2.cacheHelper(new byte[] {}, 123) + isOrderPayed);
        String orderNo = null;
        if (isInternal) {
            orderNo = orderResult.getCpOrderNumber();
        } else {
            orderNo = orderResult.getTransNo();
        }
        dispatchPayResult(-1, orderResult, (VivoPayCallback) payCallbacks.get(orderNo));
        removePayCallback(orderNo);
    }

    /**
     * Removing a key that is absent leaves the map unchanged.
     */
    private void removePayCallback(String cpOrderNumber) {
        Logger.d(StringDecoder2.cacheHelper(new byte[] {}, 22), StringDecoder.name(new byte[] {}, 146) + cpOrderNumber);
        payCallbacks.remove(cpOrderNumber);
    }

    /**
     * Passes the JSON to the monitor only after startMissOrderMonitor has created it; before that
     * the call is ignored.
     */
    public void cancelMissOrderMonitor(String missOrderCb) {
        if (missOrderMonitor != null) {
            missOrderMonitor.handleResultJson(missOrderCb);
        }
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * The callback is handled inside RealNameTask on the main thread.
     */
    public void requestRealName(Activity activity, FillRealNameCallback callback) {
        postTask(new RealNameTask(this, callback, activity));
    }

    /**
     * Reports the status before calling back, then clears the field so a second result is ignored
     * by onRealNameResult.
     */
    private void notifyRealNameStatus(int status) {
        PayReporter.reportEvent(context, StringDecoder2.cacheHelper(new byte[] {}, 19), String.valueOf(status));
        realNameCallback.onRealNameStatus(status);
        realNameCallback = null;
    }

    /**
     * A message that Boolean.parseBoolean reads as true (case-insensitive "true") gives status 1;
     * any other message, including null, gives 2, and the data value is only logged.
     */
    public void onRealNameResult(String data, String msg) {
        Logger.d(StringDecoder.name(new byte[] {}, 108), StringDecoder2.cacheHelper(new byte[] {}, 128) + data+ StringDecoder2.cacheHelper(new byte[] {}, 62) + msg);
        if (realNameCallback != null) {
            notifyRealNameStatus(msg != null && Boolean.parseBoolean(msg) ? 1 : 2);
        }
    }

    /**
     * An age of -1 marks a failed query; either way the callback is one-shot and cleared after
     * use.
     */
    public void onRealNameInfo(boolean realName, int age) {
        if (realNameInfoCallback != null) {
            if (age == -1) {
                realNameInfoCallback.onGetRealNameInfoFailed();
            } else {
                realNameInfoCallback.onGetRealNameInfoSucc(realName, age);
            }
            realNameInfoCallback = null;
        }
    }

    /**
     * A null callback drops the request, a null info answers -3 at once, and a null activity drops
     * the request after the callback was checked.
     */
    public void startSignPay(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback) {
        if (callback == null) return;
        if (signPayInfo == null) {
            callback.onSignPayResult(-3, null);
            return;
        }
        if (activity == null) return;

        postTask(new SignPayTask(this, signPayInfo, callback, activity));
    }

    /**
     * An empty key is ignored. The code parses like onPayOrderResult, so "7" gives 7 and an empty
     * or non-numeric value gives -100; remove both fetches and drops the callback, making it
     * one-shot.
     */
    public void onSignPayResult(String code, String msg, String key) {
        Logger.d(StringDecoder2.cacheHelper(new byte[] {}, 138), StringDecoder2.cacheHelper(new byte[] {}, 83) + code + StringDecoder2.cacheHelper(new byte[] {}, 25) + msg + StringDecoder2.cacheHelper(new byte[] {}, 38) + key);
        if (!TextUtils.isEmpty(key)) { // 借用key 作唯一值判断
            int code_value = -100;
            try {
                if (!TextUtils.isEmpty(code)) code_value = Integer.valueOf(code);
            } catch (NumberFormatException e) {
                Logger.i(StringDecoder2.cacheHelper(new byte[] {}, 10), e.toString());
            }
            SignPayResultCallback callback = (SignPayResultCallback) signPayCallbacks.remove(key);
            if (callback != null) callback.onSignPayResult(code_value, msg);
        }
    }

    /**
     * When logged in, the four values are packed into SdkParams (order number as ext uid, order id
     * as session token, pay extra as phone, sign token as display name) and also passed raw to
     * CpPayTask. Otherwise the request is parked as action 4 with a progress dialog until
     * startLogin replays it.
     */
    public void startCpPay(Activity activity, String orderNo, String orderId, String payExtra, String signToken) {
        if (context == null) {
            return;
        }

        if (checkLoggedIn()) {
            pendingAction = -1;

            SdkParams params = new SdkParams();
            params.setExtUid(orderNo);
            params.setSessionToken(orderId);
            params.setPhone(payExtra);
            params.setDisplayName(signToken);

            mainHandler.post(new CpPayTask(this, params, orderNo, orderId, payExtra, signToken, activity));
        } else {
            this.pendingAction = 4;
            // 等待登录完成后再执行
            showProgressDialog(activity);
            this.pendingOrderNo = orderNo;
            this.pendingActivity = activity;
            this.pendingOrderId = orderId;
            this.pendingPayExtra = payExtra;
            this.pendingSignToken = signToken;

        }
    }

    /**
     * registerSecretary must have run first; it is reached only from registerSecretaryHandler,
     * which stores the handler used here.
     */
    public void notifyMessageCount(int messageCount) {
        if (!secretaryRegistered) {
            Logger.e(StringDecoder.name(new byte[] {}, 151), StringDecoder2.cacheHelper(new byte[] {}, 122));
            return;
        }

        secretaryHandler.onMessageCountChanged(messageCount);
    }

    /**
     * The entry is removed whether or not a callback was found, so each command id is answered at
     * most once.
     */
    public void dispatchCallbackResult(String commandId, String packageName, String msg) {
        VivoCallback callback = (VivoCallback) callbackMap.get(commandId);
        if (callback != null) {
            callback.onCallbackResult(commandId, packageName, msg);
        }
        callbackMap.remove(commandId);
    }

    /**
     * Ignored until registerSecretaryHandler has stored a handler.
     */
    public void dispatchSecretaryEnable(boolean result, int errorCode) {
        if (secretaryHandler != null) {
            secretaryHandler.onSecretaryEnable(result, errorCode);
        }
    }


    /**
     * A null context drops the request; registration itself happens in CallbackCommandTask on the
     * main thread.
     */
    public void registerAccountCallback(Context context, String callbackId, String packageName, VivoCallback vivoCallback) {
        Logger.d(StringDecoder.name(new byte[] {}, 174), StringDecoder2.cacheHelper(new byte[] {}, 193) + callbackId);
        if (context == null) return;
        postTask(new CallbackCommandTask(this, context, vivoCallback, callbackId, packageName));
    }

    /**
     * The handler is stored before the checks so later results can reach it; error code 1 means
     * not logged in and 2 means PayFlow lacks the plugin ability, while success sends the register
     * command. Like ensureLoggedIn, this throws if init has not run.
     */
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        if (secretaryHandler == null) {
            throw new RuntimeException(StringDecoder.name(new byte[] {}, 204));
        }
        this.secretaryHandler = secretaryHandler;
        if (ensureLoggedIn(false)) {
            if (authManager.hasPayPluginAbility()) {
                registerSecretary();
            } else {
                this.secretaryHandler.onSecretaryEnable(false, 2);
            }
        } else {
            this.secretaryHandler.onSecretaryEnable(false, 1);
        }
    }


    /**
     * The base version check comes first and returns with a report and missOrderReady false,
     * without throwing; only after it does a missing init or null handler throw. When logged in
     * the monitor starts now, otherwise action 6 is parked for startLogin.
     */
    public void registerMissOrderHandler(Context context, MissOrderEventHandler missOrderHandler) {
        if (!authManager.checkBaseVersion(context)) {
            PayReporter.reportEvent(this.context, StringDecoder.name(new byte[] {}, 45));
            missOrderReady = false;
            Logger.e(StringDecoder.name(new byte[] {}, 111), StringDecoder2.cacheHelper(new byte[] {}, 142));
            return;
        }
        if (this.context == null) {
            throw new RuntimeException(StringDecoder.name(new byte[] {}, 153));
        }
        if (missOrderHandler == null) {
            throw new RuntimeException(StringDecoder2.cacheHelper(new byte[] {}, 87));
        }
        if (checkLoggedIn()) {
            pendingAction = -1;
            this.missOrderHandler = missOrderHandler;
            startMissOrderMonitor();
        } else {
            pendingAction = 6;
            this.missOrderHandler = missOrderHandler;
            Logger.i(StringDecoder.name(new byte[] {}, 244), StringDecoder2.cacheHelper(new byte[] {}, 200));
        }
    }

    /**
     * Needs missOrderReady and an existing monitor; the query itself runs later in MissOrderTask,
     * and the report is sent right after posting.
     */
    public void requestMissOrder(String missOrderCb) {
        if (!missOrderReady) {
            Logger.e(StringDecoder.name(new byte[] {}, 193), StringDecoder2.cacheHelper(new byte[] {}, 97));
            return;
        }
        if (missOrderMonitor == null) {
            throw new RuntimeException(StringDecoder2.cacheHelper(new byte[] {}, 122));
        }
        postTask(new MissOrderTask(this));
        PayReporter.reportEvent(context, StringDecoder.name(new byte[] {}, 12), StringDecoder2.cacheHelper(new byte[] {}, 40));
    }

    /**
     * A null or empty list, or a monitor that is not ready, only logs an error. Otherwise the
     * completion task is posted and the order numbers are joined with a separator for the report;
     * for example ["a", "b", "c"] yields "a", separator, "b", separator, "c" with no trailing
     * separator.
     */
    public void completeMissOrders(List orderList, boolean success) {
        String tag;
        String msg;
        if (orderList != null && !orderList.isEmpty()) {
            if (missOrderReady) {
                if (missOrderMonitor == null) {
                    throw new RuntimeException(StringDecoder.name(new byte[] {}, 131));
                }
                postTask(new MissOrderCompleteTask(this, orderList));
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < orderList.size(); i++) {
                    builder.append((String) orderList.get(i));
                    if (i < orderList.size() - 1) {
                        builder.append(StringDecoder2.cacheHelper(new byte[] {}, 97));
                    }
                }
                if (!TextUtils.isEmpty(builder.toString())) {
                    PayReporter.reportEvent(context, StringDecoder.name(new byte[] {}, 94),
                            success ? StringDecoder.name(new byte[] {}, 25) : StringDecoder.name(new byte[] {}, 84),
                            builder.toString());
                }
                return;
            }
            tag = StringDecoder.name(new byte[] {}, 209);
            msg = StringDecoder2.cacheHelper(new byte[] {}, 62);
        } else {
            tag = StringDecoder2.cacheHelper(new byte[] {}, 80);
            msg = StringDecoder2.cacheHelper(new byte[] {}, 133);
        }
        Logger.e(tag, msg);
    }

    /**
     * The callback is stored and the query sent inside VibrateStatusTask; onVibrateStatus answers
     * it.
     */
    public void requestVibrateStatus(VibrateStatusCallback callback) {
        postTask(new VibrateStatusTask(this, callback));
    }

    /**
     * One-shot: the callback is cleared after it receives the status.
     */
    public void onVibrateStatus(int result) {
        if (vibrateCallback != null) {
            vibrateCallback.onReceivedVibrateStatus(result);
            vibrateCallback = null;
        }
    }

    /**
     * Dropped when init has not run or the context was cleared.
     */
    public void openCommunity(VivoCommunityCallback callback) {
        if (context == null) return;

        postTask(new CommunityTask(this, callback));
    }

    /**
     * One-shot: a second result after the first is ignored.
     */
    public void onCommunityResult(boolean match, String msg, String result) {
        if (communityCallback != null) {
            communityCallback.onCommunityResult(match, msg, result);
            communityCallback = null;
        }
    }

    /**
     * Posts a CancelVibrateTask to the main thread.
     */
    public void openForum() {
        postTask(new CancelVibrateTask(this));
    }

    /**
     * Chooses the route from the named package's version code and whether this package has a
     * plugin entry. Registered with version 1540 or higher sends a FORUM jump command; registered
     * with 600 to 1539 jumps through a name built by replacing a placeholder with the package
     * name; unregistered with 1500 or higher jumps with type 2; every other case, such as
     * registered with version 500, opens the client activity with three parameters including the
     * account token.
     */
    private void openForumOrCenter() {
        int version = DeviceUtil.getVersionCode(context, StringDecoder2.cacheHelper(new byte[] {}, 149));
        boolean isRegister = PluginManager.getInstance().getPluginByPackage(packageName) != null;
        if (isRegister && (version >= 600)) {
            if (version >= 1540) {
                JumpIndirectCommand command = new JumpIndirectCommand();
                command.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(packageName, command);
            } else {
                HashMap params = new HashMap();
                params.put(StringDecoder2.cacheHelper(new byte[] {}, 225), StringDecoder2.cacheHelper(new byte[] {}, 12));
                params.put(StringDecoder.name(new byte[] {}, 245), StringDecoder2.cacheHelper(new byte[] {}, 84));
                String name = StringDecoder.name(new byte[] {}, 73)
                        .replace(StringDecoder.name(new byte[] {}, 37), packageName);
                JumpUtils.jumpTo(getTopActivity(),
                        name, packageName, params);
            }
        } else if (!isRegister && version >= 1500) {
            HashMap params = new HashMap();
            String data = String.valueOf(true);
            params.put(StringDecoder2.cacheHelper(new byte[] {}, 121), data);
            JumpUtils.jumpTo(getTopActivity(), 2, packageName, params);
        } else {
            HashMap params = new HashMap();
            String data = String.valueOf(26);
            params.put(StringDecoder2.cacheHelper(new byte[] {}, 240), data);
            // getInstance returns this same object, so this is the token from this instance's
            // PluginController.
            String accountToken = UnionSdkCore.getInstance().getAccountToken();
            params.put(StringDecoder2.cacheHelper(new byte[] {}, 209), accountToken);
            data = String.valueOf(true);
            params.put(StringDecoder2.cacheHelper(new byte[] {}, 225), data);
            JumpUtils.jumpToClientActivity(getTopActivity(),
                    StringDecoder.name(new byte[] {}, 116), context.getPackageName(), params);

        }
    }

    /**
     * A null activity drops the request; the exit callback is stored and used inside ExitTask.
     */
    public void requestExit(Activity activity, VivoExitCallback exitCallback) {
        if (activity == null) return;

        postTask(new ExitTask(this, exitCallback, activity));
    }

    /**
     * This is also the replay target for pending action 0 in startLogin.
     */
    public void openActivityView(Activity activity) {
        if (activity == null) return;
        postTask(new LaunchTask(this, activity));
    }
    
    /**
     * Only SECRETARY and FORUM do anything; other types return without a log, while a null type or
     * a missing context is logged as an error.
     */
    public void jumpTo(VivoConstants.JumpType type) { // 页面跳转
        if (type != null) {
            if (context != null) {
                switch (type) {
                    case SECRETARY:
                        openSecretary();
                        return;
                    case FORUM:
                        openForumOrCenter();
                        return;
                    default:
                        return;
                }
            } else {
                Logger.e(StringDecoder.name(new byte[] {}, 116), StringDecoder.name(new byte[] {}, 202));
            }
        } else {
            Logger.e(StringDecoder2.cacheHelper(new byte[] {}, 108), StringDecoder.name(new byte[] {}, 59));
        }
    }
    
    /**
     * The parameter is the value passed to VibrateTask, not the retryCount field used by
     * checkMissedOrders.
     */
    public void postRechargeEvent(final int retryCount) {
        postTask(new VibrateTask(this, retryCount));
    }
    
    /**
     * Needs a CP order number; a null info or empty number reports -1, otherwise the info is
     * flagged as pushed by the SDK and goes through startPayTask.
     */
    public void payWithOrder(Activity activity, VivoPayInfo payInfo, VivoPayCallback orderController) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), orderController);
            return;
        }
        payInfo.setPushBySdk(true);
        startPayTask(activity, payInfo, orderController);
    }

    /**
     * Same check and flag as payWithOrder, then continues with the pay-mode variant.
     */
    public void payWithOrderMode(Activity activity, VivoPayInfo payInfo, VivoPayCallback orderController, int payTypes) {
        if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            dispatchPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), orderController);
            return;
        }
        payInfo.setPushBySdk(true);
        startPayTaskWithMode(activity, payInfo, orderController, payTypes);
    }

    /**
     * Only a null activity is rejected here; the recharge info and callback go to RechargeTask as
     * given.
     */
    public void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback) {
        if (activity == null) return;
        postTask(new RechargeTask(this, rechargeInfo, callback, activity));
    }

    /**
     * Dropped on a null activity; the callback is kept through setRealNameInfoCallback so
     * onRealNameInfo can answer it.
     */
    public void queryRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (activity == null) return;
        postTask(new RealNameInfoTask(this, callback, activity));
    }

    /**
     * Runs in AccountLoginTask on the main thread, which can add the callback to the account
     * callback sets.
     */
    public void startLogin(Activity activity, VivoAccountCallback callback) {
        postTask(new AccountLoginTask(this, activity, callback));
    }

    /**
     * Type 0 is login, 2 is logout and any other value is cancel; i1 is used only as the logout
     * code. The stored boolean is true only for a login with non-null params, and commit writes it
     * synchronously before any callback runs.
     */
    private void notifyAccountCallbacks(int i, SdkParams params, int i1) {
        Context context = this.context;
        if (context != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putBoolean(StringDecoder.name(new byte[] {}, 214), i == 0 && params != null).commit();
        }
        // This is the same map, not a copy, so changing it while the loop runs would make the
        // iterators throw.
        HashMap params_copy = accountCallbacks;
        if (params_copy != null) {
            Iterator iterator = params_copy.entrySet().iterator();
            HashSet callbackSet;
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                callbackSet = (HashSet) pair.getValue();
                if (callbackSet == null) continue;
                if (pair.getKey() != null && pair.getKey() instanceof String) {
                    String callbackId = (String) pair.getKey();
                    Logger.d(StringDecoder.name(new byte[] {}, 97), StringDecoder.name(new byte[] {}, 65) + callbackId);
                }
                Iterator callbackIterator = callbackSet.iterator();
                while (callbackIterator.hasNext()) {
                    VivoAccountCallback tempCallback = (VivoAccountCallback) callbackIterator.next();
                    if (tempCallback == null) continue;
                    Logger.d(StringDecoder.name(new byte[] {}, 22), StringDecoder2.cacheHelper(new byte[] {}, 90) + tempCallback.toString());
                    // A login needs non-null params; the session token is used when present,
                    // otherwise the fallback token, and the phone is masked before it reaches the
                    // callback. The params go to PayManager once per callback.
                    if (i == 0) { // 登录
                        String token = params.getSessionToken();
                        if (TextUtils.isEmpty(token)) {
                            Logger.i(StringDecoder2.cacheHelper(new byte[] {}, 225), StringDecoder2.cacheHelper(new byte[] {}, 176));
                            token = params.getFallbackToken();
                        }
                        tempCallback.onVivoAccountLogin(PhoneMasker.maskPhone(params.getPhone()), params.getExtUid(), token);
                        PayManager.getInstance().setSessionFromPlugin(params);
                    } else if (i == 2) { // 登出
                        tempCallback.onVivoAccountLogout(i1);
                    } else { // 取消
                        tempCallback.onVivoAccountLoginCancel();
                    }
                }
            }
        }

    }

    /**
     * Forwards the server response to PayFlow unchanged.
     */
    public void delegateAuthStatus(boolean totalResult, boolean contain, int index) {
        authManager.handleServerResponse(totalResult, contain, index);
    }

    /**
     * Only the last listener set by sendCommandWithAuth is called; none is called after
     * clearStatusListener.
     */
    public void notifyStatusListener(int result) {
        if (statusListener != null) statusListener.onResult(result);
    }

    public void notifyPayListener(VivoPayInfo payInfo) {
        if (payResultListener != null) payResultListener.onPayResult(payInfo);
    }

    /**
     * Null before init because the controller is created there.
     */
    public BasePlugin getAccountInfo() {
        return account == null ? null : account.getPlugin();
    }

    /**
     * The token comes from the controller's getCopierPath; null before init.
     */
    public String getAccountToken() {
        return account == null ? null : account.getCopierPath();
    }

    public void submitRoleInfo(VivoRoleInfo roleInfo) {
        if (context == null) return;
        postTask(new RoleInfoTask(this, roleInfo));
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    /**
     * Passes false for renewToken, so the callbacks are told about the login and the event is
     * reported.
     */
    public void loginWithAccount(SdkParams reportInfo) {
        sendLoginCommand(reportInfo, false, StringDecoder2.cacheHelper(new byte[] {}, 83));
    }

    /**
     * The assist view request goes first and still needs login state 0; the login command uses the
     * parameters stored in ConfigProvider, not the report argument. Only a non-renewal notifies
     * account callbacks with the report params and sends a report carrying the manufacturer value.
     */
    public void sendLoginCommand(SdkParams report, boolean renewToken, String manufacturer) {
        Logger.i(StringDecoder.name(new byte[] {}, 194), StringDecoder.name(new byte[] {}, 70) + renewToken);
        if (context == null) return;
        showAssistView(StringDecoder2.cacheHelper(new byte[] {}, 234));
        ClientLoginCommand command = new ClientLoginCommand();
        command.setCommandParams(ConfigProvider.getInstance(context).getLoginParams(), renewToken);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);

        if (!renewToken) {
            notifyAccountCallbacks(0, report, -1);
            PayReporter.reportEvent(context, StringDecoder.name(new byte[] {}, 246), StringDecoder2.cacheHelper(new byte[] {}, 151), manufacturer);
        }
    }

    /**
     * The listener is stored before dispatch so a quick reply can reach it; one slot means a
     * second call replaces the first listener before its reply arrives.
     */
    public void sendCommandWithAuth(BaseCommand command, ResultListener statusListener, String packageName) {
        this.statusListener = statusListener;
        AuthClient.getInstance().dispatchCommand(packageName, command);
    }

    /**
     * Same single-slot rule as sendCommandWithAuth, but for the pay listener read by
     * notifyPayListener.
     */
    public void sendCommandWithPayListener(BaseCommand command, PayResultListener payResultListener, String packageName) {
        this.payResultListener = payResultListener;
        AuthClient.getInstance().dispatchCommand(packageName, command);
    }

    // Accessors used by the tasks and listeners of this package.
    static boolean checkLoggedInOf(UnionSdkCore c) { return c.checkLoggedIn(); }
    static PayFlow getAuthManager(UnionSdkCore c) { return c.authManager; }
    static Context getContext(UnionSdkCore c) { return c.context; }
    static boolean isDebugMode(UnionSdkCore c) { return c.isDebug; }
    static int getAppType2(UnionSdkCore c) { return c.appType; }
    static PluginController getAccountHelper(UnionSdkCore c) { return c.account; }
    static void setPendingAction(UnionSdkCore c, int action) { c.pendingAction = action; }
    static void setPendingActivity(UnionSdkCore c, Activity activity) { c.pendingActivity = activity; }
    static void setPendingPayInfo(UnionSdkCore c, VivoPayInfo info) { c.pendingPayInfo = info; }
    static void setPendingPayCallback(UnionSdkCore c, VivoPayCallback callback) { c.pendingPayCallback = callback; }
    static void setPendingPayMode(UnionSdkCore c, int mode) { c.pendingPayMode = mode; }
    static void setPendingRechargeInfo(UnionSdkCore c, VivoRechargeInfo info) { c.pendingRechargeInfo = info; }
    static void setPendingSignInfo(UnionSdkCore c, SignPayInfo info) { c.pendingSignInfo = info; }
    static void setPendingSignCallback(UnionSdkCore c, SignPayResultCallback callback) { c.pendingSignCallback = callback; }
    static void showProgressFor(UnionSdkCore c, Activity activity) { c.showProgressDialog(activity); }
    static void dismissProgressDialogOf(UnionSdkCore c, Activity activity) { c.dismissProgressDialog(activity); }
    /**
     * Returns the live map, so tasks that add callbacks here are the ones the result handlers
     * later find and remove.
     */
    static HashMap<String, VivoPayCallback> getPayCallbacks(UnionSdkCore c) { return c.payCallbacks; }
    static HashMap getSignPayCallbacks(UnionSdkCore c) { return c.signPayCallbacks; }
    static Map getCallbackMap(UnionSdkCore c) { return c.callbackMap; }
    static Map buildPayParamsOf(UnionSdkCore c, VivoPayInfo info) { return c.buildPayParams(info); }
    static void logPayInfoOf(UnionSdkCore c, VivoPayInfo info) { c.logPayInfo(info); }
    static void sendPlainCommandOf(UnionSdkCore c) { c.sendEmptyReport(); }
    static void notifyRealNameStatusOf(UnionSdkCore c, int status) { c.notifyRealNameStatus(status); }
    static VivoRealNameInfoCallback getRealNameInfoCallback(UnionSdkCore c) { return c.realNameInfoCallback; }
    static void setRealNameInfoCallback(UnionSdkCore c, VivoRealNameInfoCallback callback) { c.realNameInfoCallback = callback; }
    static void setRealNameCallback(UnionSdkCore c, FillRealNameCallback callback) { c.realNameCallback = callback; }
    static void setVibrateCallback(UnionSdkCore c, VibrateStatusCallback callback) { c.vibrateCallback = callback; }
    static void setCommunityCallback(UnionSdkCore c, VivoCommunityCallback callback) { c.communityCallback = callback; }
    static VivoExitCallback getExitCallback(UnionSdkCore c) { return c.exitCallback; }
    static void setExitCallback(UnionSdkCore c, VivoExitCallback callback) { c.exitCallback = callback; }
    static String getPackageNameOf(UnionSdkCore c) { return c.getPackageName(); }
    /**
     * Pre-increment without synchronization; the ids go 1, 2, 3 in call order.
     */
    static int nextId() { return ++sCounter; }
    /**
     * Despite its name this calls onActivityClosed, which removes the activity before deciding
     * whether to hide.
     */
    static void hideAssistViewOf(UnionSdkCore c, Activity activity, long result, String version) { c.onActivityClosed(activity, result, version); }
    static void addActivityOf(UnionSdkCore c, Activity activity) { c.addActivity(activity); }
    static void setLoginPending(UnionSdkCore c, boolean pending) { c.loginPending = pending; }
    static HashSet getListeners(UnionSdkCore c) { return c.listeners; }
    static FloatViewController getAssistHelper(UnionSdkCore c) { return c.assistHelper; }
    static Activity getCurrentActivity(UnionSdkCore c) { return c.currentActivity; }
    static void setCurrentActivity(UnionSdkCore c, Activity activity) { c.currentActivity = activity; }
    /**
     * Creates the map on first use, so notifyAccountCallbacks sees null and does nothing until
     * some task has asked for it.
     */
    static HashMap getAccountCallbacks(UnionSdkCore c) {
        if (c.accountCallbacks == null) {
            c.accountCallbacks = new HashMap();
        }
        return c.accountCallbacks;
    }
    static Handler getMainHandler(UnionSdkCore c) { return c.mainHandler; }
    /**
     * Returns the InitTask built at construction.
     */
    static Runnable getRefreshRunnable(UnionSdkCore c) { return c.initTask; }
    static OrderManager getMissOrderMonitor(UnionSdkCore c) { return c.missOrderMonitor; }
}
