package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.RemoteException;

import com.vivo.sdkplugin.callback.PayCallback;
import com.vivo.sdkplugin.callback.ResultCallback;
import com.vivo.unionsdk.connection.BasePlugin;
import com.vivo.unionsdk.connection.ServicePlugin;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

// Sends commands to the bound service app and hands the answers it sends back to their Callbacks.
public class CommandClient {
    private static final CommandClient INSTANCE = new CommandClient();
    private final Map<String, Callback> callbacks = new HashMap<>();
    private Context context;
    private BasePlugin invoker;

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        register(new PayCallback());
        register(new ResultCallback());
    }

    private void register(Callback callback) {
        callbacks.put(String.valueOf(callback.getId()), callback);
    }

    public void onInvokerChanged(BasePlugin plugin) {
        invoker = plugin;
    }

    public void sendCommandToServer(String pkg, BaseCommand command) {
        Logger.d("CommandClient", pkg + " -> " + command);
        if (invoker instanceof ServicePlugin) {
            ((ServicePlugin) invoker).sendCommand(command);
        }
    }

    public boolean checkApkAbility(String pkg) {
        if (!(invoker instanceof ServicePlugin) || ((ServicePlugin) invoker).getService() == null) {
            return false;
        }
        try {
            return ((ServicePlugin) invoker).getService().checkApkAbility(pkg, null, null);
        } catch (RemoteException e) {
            return false;
        }
    }

    // An answer from the service app: the key is the id of the Callback that takes it.
    public void onCommand(String commandKey, String jsonArg) {
        Callback callback = callbacks.get(commandKey);
        if (callback != null) {
            callback.exec(context, jsonArg);
        }
    }
}
