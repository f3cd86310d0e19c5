/*
 * Runs a one-shot authentication flow for an activity. authenticate stores the callback, activity
 * and app id, collects version details into the parameter map and reports an event, then either
 * starts a service plugin or, when none is used, sends the request at once. When the plugin
 * connects, onConnectResult sends the same request instead. onVerifySuccess and onVerifyFailed
 * pass the outcome to the callback, report it and clear the per-request state. Commands and
 * ability checks go through the bound service when the new channel is in use, and through
 * CommandClient otherwise.
 */
package com.vivo.unionsdk.task;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.RequestInfo;
import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.connection.ServicePlugin;
import com.vivo.unionsdk.plugin.listener.ConnectListener;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.DeviceUtil;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import textguard.runtime.strings.codec.decoder.SecondaryStringDecoder;
import textguard.runtime.strings.codec.decoder.StringDecoder;

public class AuthClient implements ConnectListener {
    private Activity activity;
    private String appId;
    private AuthenticCallback callback;
    private Handler handler;
    private HashMap params;
    private ServicePlugin pluginClient;
    private String pluginPackage;
    private String pluginVersion;
    private String sdkVersion;
    /**
     * Guards authenticate against re-entry. The first call sets it to true, and reset does not
     * clear it, so only setStarted can allow a later authenticate.
     */
    private boolean started;

    /**
     * The holder's static initializer creates the single instance the first time getInstance
     * touches this class.
     */
    public static class AuthClientHolder {
        public static AuthClient instance;

        static {
            instance = new AuthClient();
        }
    }

    public boolean isSdkEnabled() {
        return SdkInitializer.getInstance().isUseNewChannel();
    }

    private void fillParams() {
        // Must run after loadPluginInfo so the plugin entries are current; any entry can be null
        // when no account info was found.
        this.params.put(StringDecoder.decode(new byte[]{}, 45), this.sdkVersion);
        this.params.put(SecondaryStringDecoder.decode(new byte[]{}, 235), this.pluginPackage);
        this.params.put(StringDecoder.decode(new byte[]{}, 20), this.pluginVersion);
    }

    public Map getParams() {
        return this.params;
    }

    @Override
    public void onConnectResult(int result) {
        // A nonzero result counts as a failed connection. Clearing pluginClient makes getService
        // return null, so later commands are dropped and ability checks return false. The request
        // is sent either way.
        if (result != 0) {
            this.pluginClient = null;
        }
        RequestInfo.create(this.callback, this.activity, this.appId, this.sdkVersion, this.pluginPackage, this.pluginVersion).send();
    }

    public static AuthClient getInstance() {
        return AuthClientHolder.instance;
    }

    private AuthClient() {
        // The no-argument Handler binds to the Looper of the thread that first calls getInstance,
        // and the timeout task runs on that thread.
        this.handler = new Handler();
        this.started = false;
        this.params = new HashMap();
    }

    // Setter for the started flag, used by code outside this class.
    public static boolean setStarted(AuthClient client, boolean started) {
        // Returns the value passed in, not the previous flag.
        client.started = started;
        return started;
    }

    private void sendCommandToService(String to, BaseCommand cmd) {
        try {
            // With no bound service the command is dropped without an error. A RemoteException is
            // logged and not rethrown.
            if (getService() != null) {
                getService().doCommand(cmd.getCommandKey(), cmd.getJsonArg(), to, 4741);
            }
        } catch (RemoteException e) {
            Logger.e(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 155), e);
        }
    }

    private boolean checkAbilityLocal(String pkg) {
        if (getService() != null) {
            try {
                // Yields false when no service is bound or the remote call throws.
                return getService().checkApkAbility(pkg, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void loadPluginInfo(String pkg) {
        SdkParams sdkParams = SdkInitializer.getInstance().getChannel().getAccountInfo(pkg);
        // With no account info, pluginPackage and pluginVersion keep whatever values an earlier
        // call left.
        if (sdkParams != null) {
            this.pluginPackage = sdkParams.getDisplayName();
            this.pluginVersion = sdkParams.getVersion();
        }
    }

    /**
     * started, appId and params are left as they are.
     */
    private void reset() {
        this.activity = null;
        this.pluginClient = null;
        this.callback = null;
        UnionSdkCore.getInstance().clearStatusListener();
        UnionSdkCore.getInstance().clearPayListener();
    }

    private ExecuteServiceAIDL getService() {
        // Returns null both before the plugin exists and while it exists but has no service yet.
        if (this.pluginClient == null || this.pluginClient.getService() == null) {
            return null;
        }
        return this.pluginClient.getService();
    }

    private void connectPlugin(Context context) {
        if (isSdkEnabled()) {
            int verCode = DeviceUtil.getVersionCode(context, SecondaryStringDecoder.decode(new byte[]{}, 107));
            this.pluginClient = new ServicePlugin(context, SecondaryStringDecoder.decode(new byte[]{}, 175), -1, verCode, this);
            this.pluginClient.start();
            CommandClient.getInstance().init(context);
            return;
        }
        // A null pluginClient tells authenticate that no connect callback will come.
        this.pluginClient = null;
    }

    public void authenticate(AuthenticCallback cmd, Activity activity, String appId) {
        // A call made while started is true is ignored entirely, and its callback is never
        // invoked.
        if (!this.started) {
            Logger.d(StringDecoder.decode(new byte[]{}, 231), SecondaryStringDecoder.decode(new byte[]{}, 168) + activity.getPackageName());
            // Schedules a TimeoutTask 1000 ms after the flow starts.
            this.handler.postDelayed(new TimeoutTask(this), 1000L);
            this.started = true;
            this.callback = cmd;
            this.activity = activity;
            this.appId = appId;
            this.sdkVersion = com.vivo.unionsdk.utils.AppKeyHelper.getSdkVersion();
            loadPluginInfo(activity.getPackageName());
            fillParams();
            PayReporter.reportEvent(this.activity, StringDecoder.decode(new byte[]{}, 78), new String[0]);
            // Runs after all fields are set, because onConnectResult reads them when the
            // connection result arrives.
            connectPlugin(activity);
            if (this.pluginClient == null) {
                // Only reached without a plugin; otherwise onConnectResult sends the request, so
                // it is never sent twice.
                RequestInfo.create(cmd, activity, appId, this.sdkVersion, this.pluginPackage, this.pluginVersion).send();
            }
        }
    }

    public void dispatchCommand(String from, BaseCommand cmd) {
        if (isSdkEnabled()) {
            sendCommandToService(from, cmd);
        } else {
            CommandClient.getInstance().sendCommandToServer(from, cmd);
        }
    }

    public boolean checkApkAbility2(String loginName) {
        if (isSdkEnabled()) {
            return checkAbilityLocal(loginName);
        }
        return CommandClient.getInstance().checkApkAbility(loginName);
    }

    public void onVerifySuccess() {
        Logger.d(StringDecoder.decode(new byte[]{}, 223), SecondaryStringDecoder.decode(new byte[]{}, 198));
        // After reset the callback is null, so a second result is only reported, and the report
        // then gets a null activity.
        if (this.callback != null) {
            this.callback.verifyOk();
        }
        PayReporter.reportEvent(this.activity, StringDecoder.decode(new byte[]{}, 64), new String[0]);
        reset();
    }

    public void onVerifyFailed(int code) {
        Logger.d(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 195) + code);
        if (this.callback != null) {
            this.callback.verifyFailed(code);
        }
        // The failure code is the event's only argument.
        PayReporter.reportEvent(this.activity, StringDecoder.decode(new byte[]{}, 246), new String[]{String.valueOf(code)});
        reset();
    }
}
