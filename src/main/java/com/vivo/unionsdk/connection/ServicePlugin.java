/*
 * Connects the SDK to a separately installed service over AIDL. start() launches that app's
 * activity when offline, then posts a connect task on the main looper after 100 ms. connect()
 * launches the activity if it has not been launched yet and binds the service, trying the bind at
 * most three times before reporting state 3 to the listener. The static accessors let other
 * classes in the package read and update this plugin's private fields, such as the bound AIDL
 * interface and the connected flag. sendCommand stores a pending command and reconnects, and
 * registerClient hands the client callback to the bound service.
 */
package com.vivo.unionsdk.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.utils.DeviceUtil;
import com.vivo.unionsdk.utils.Logger;

import stringprotect.runtime.internal.decoder.impl.StringDecoder;
import stringprotect.runtime.internal.decoder.impl.StringDecoder2;

/**
 * 远程服务
 */
public class ServicePlugin extends BasePlugin {

    /**
     * The callback, connection and client objects are created once per plugin and each is given
     * this plugin.
     */
    private IPayAndRechargeCallBack payCallback = new PayAndRechargeCallBackImpl(this);
    private ISinglePayCallBack singlePayCallback = new SinglePayCallBackImpl(this);
    private IAccountCallBack accountCallback = new AccountCallBackImpl(this);
    private ExecuteServiceAIDL service;
    private ServiceConnection serviceConnection = new ServiceConnectionImpl(this);
    private IClient client = new ClientImpl(this);
    /**
     * Set only when startPluginActivity succeeds, and cleared when a bind succeeds or retries run
     * out.
     */
    private boolean launched = false;
    private int version = 0;
    private boolean connected = false;
    private BaseCommand pendingCommand = null;
    private Handler handler;
    /**
     * Counts bind attempts in the current connect cycle; reset to 0 on success or after giving up.
     */
    private int retryCount;

    public ServicePlugin(Context context, String pluginId, int pluginType, int version,
                         ConnectListener listener) {
        super(context, pluginId, pluginType, listener);
        this.version = version;
        this.handler = new Handler(context.getMainLooper());
    }

    /**
     * These static accessors take the plugin explicitly and expose its private fields to other
     * classes in the package.
     */
    public static IAccountCallBack accountCallbackOf(ServicePlugin plugin) {
        return plugin.accountCallback;
    }

    public static int versionOf(ServicePlugin plugin) {
        return plugin.version;
    }

    public static int retryCountOf(ServicePlugin plugin) {
        return plugin.retryCount;
    }

    public static void triggerConnect(ServicePlugin plugin) {
        plugin.connect();
    }

    public static IPayAndRechargeCallBack payCallbackOf(ServicePlugin plugin) {
        return plugin.payCallback;
    }

    public static ISinglePayCallBack singlePayCallbackOf(ServicePlugin plugin) {
        return plugin.singlePayCallback;
    }

    public static ExecuteServiceAIDL serviceOf(ServicePlugin plugin) {
        return plugin.service;
    }

    public static IClient clientOf(ServicePlugin plugin) {
        return plugin.client;
    }

    public static boolean isLaunched(ServicePlugin plugin) {
        return plugin.launched;
    }

    public static boolean isConnected(ServicePlugin plugin) {
        return plugin.connected;
    }

    public static BaseCommand pendingCommandOf(ServicePlugin plugin) {
        return plugin.pendingCommand;
    }

    public static Handler handlerOf(ServicePlugin plugin) {
        return plugin.handler;
    }

    /**
     * setService and setConnected return the value they store.
     */
    public static ExecuteServiceAIDL setService(ServicePlugin plugin, ExecuteServiceAIDL aidl) {
        plugin.service = aidl;
        return aidl;
    }

    public static boolean tryBind(ServicePlugin plugin) {
        return plugin.bindPluginService();
    }

    public static boolean setConnected(ServicePlugin plugin, boolean connected) {
        plugin.connected = connected;
        return connected;
    }

    public boolean isOldVersion() {
        // Versions below 600 count as old, the same threshold PluginController uses for one host
        // package.
        return version < 600;
    }

    @Override
    public void start() {
        Logger.debug(Logger.Level.DEBUG);
        // When offline the activity is launched at once, setting launched so the delayed connect
        // task does not launch it again unless this launch threw.
        if (!DeviceUtil.isConnected()) {
            startPluginActivity();
        }

        // 延时 100 毫秒投递连接任务
        handler.postDelayed(new ConnectRunnable(this), 100L);

    }

    private boolean bindPluginService() {
        Intent serviceIntent = new Intent(StringDecoder.decode(new byte[]{}, 131));
        serviceIntent.setPackage(StringDecoder.decode(new byte[]{}, 102));
        serviceIntent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 179)));
        // BIND_AUTO_CREATE creates the service if it is not running; a true return means the
        // binding was started, while the connection itself arrives later through
        // serviceConnection.
        return appContext.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

    }

    private void connect() {


        // The activity is launched at most once per connect cycle, because launched stays true
        // until the cycle ends.
        if (!launched) {
            startPluginActivity();
        }
        // 记录尝试连接的次数
        retryCount++;
        // 尝试绑定远程服务
        boolean result = bindPluginService();
        // On a successful bind the cycle resets, so the next connect starts with a fresh counter
        // and may launch the activity again.
        if (result) {
            launched = false;
            retryCount = 0;
        } else if (retryCount < 3) {
            // 重复执行连接任务
            connect();
        } else {
            // After three failed binds (retryCount 1, 2, then 3, which is not < 3) the listener
            // gets state 3; PluginController then drops the plugin and shows a toast if offline.
            launched = false;
            retryCount = 0;
            if (connectListener != null) {
                connectListener.onStateChanged(3);
            }
        }
    }

    private void startPluginActivity() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 244),
                    StringDecoder2.decode(new byte[]{}, 29)));
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
            // non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
            // If startActivity throws, the failure is only logged and launched keeps its previous
            // value.
            launched = true;
        } catch (Exception ignored) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 197));
        }

    }

    public int getVersion() {
        return version;
    }

    public ExecuteServiceAIDL getService() {
        return service;
    }

    public void registerClient(int pluginType) {
        try {
            // The new type is stored before registering, and the last argument is a fixed number
            // passed as is; any exception, including one thrown when no service is bound yet, is
            // caught and logged.
            this.pluginType = pluginType;
            service.registerClient(client, appContext.getPackageName(), pluginId, this.pluginType,
                        4741);
        } catch (Exception e) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 66) + e);
        }
    }

    public void sendCommand(BaseCommand command) {
        Logger.debug(StringDecoder2.decode(new byte[]{}, 180), StringDecoder2.decode(new byte[]{}, 4) + command);
        // Each command replaces any pending one and starts a new connect cycle, binding again even
        // when already connected.
        pendingCommand = command;
        connect();
    }

    public boolean isVersionBelow620() {
        // Both version checks compare the version code passed in by the constructor against fixed
        // thresholds.
        return version < 620;
    }

    public boolean isVersionBelow5300() {
        return version < 5300;
    }
}
