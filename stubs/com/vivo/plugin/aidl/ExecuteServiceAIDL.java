package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

// Stand-in for the AIDL contract of the vivo game-service app (an outside app the SDK binds to). Only the calls the
// SDK makes are declared; without that app installed nothing answers, and the SDK falls back to its web mode.
public interface ExecuteServiceAIDL extends IInterface {
    void registerClient(IClient client, String pkg, String pluginId, int pluginType, int sdkVersion) throws RemoteException;

    void doCommand(String commandKey, String jsonArg, String toPkg, int sdkVersion) throws RemoteException;

    boolean checkApkAbility(String pkg, String ability, String extra) throws RemoteException;

    abstract class Stub extends Binder implements ExecuteServiceAIDL {
        private static final String DESCRIPTOR = "com.vivo.plugin.aidl.ExecuteServiceAIDL";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ExecuteServiceAIDL asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ExecuteServiceAIDL ? (ExecuteServiceAIDL) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
