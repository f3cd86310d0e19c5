package com.vivo.unionsdk.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.utils.Logger;

// Connection to the service app: registers the client, sends the waiting command and reports the state.
public class ServiceConnectionImpl implements ServiceConnection {
    private final ServicePlugin plugin;

    public ServiceConnectionImpl(ServicePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        ExecuteServiceAIDL service = ServicePlugin.setService(plugin, ExecuteServiceAIDL.Stub.asInterface(binder));
        if (service == null) {
            onServiceDisconnected(name);
            return;
        }
        ServicePlugin.setConnected(plugin, true);
        plugin.registerClient(plugin.pluginType);
        BaseCommand command = ServicePlugin.pendingCommandOf(plugin);
        if (command != null) {
            try {
                service.doCommand(command.getCommandKey(), command.getJsonArg(), plugin.appContext.getPackageName(), 4741);
            } catch (RemoteException e) {
                Logger.e("ServiceConnectionImpl", "doCommand", e);
            }
        }
        if (plugin.connectListener != null) {
            plugin.connectListener.onStateChanged(0);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ServicePlugin.setService(plugin, null);
        ServicePlugin.setConnected(plugin, false);
        if (plugin.connectListener != null) {
            plugin.connectListener.onStateChanged(3);
        }
    }
}
