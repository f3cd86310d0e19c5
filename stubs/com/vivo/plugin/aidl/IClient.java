package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

// Stand-in for the AIDL contract of the vivo game-service app (an outside app the SDK binds to). Only the calls the
// SDK makes are declared; without that app installed nothing answers, and the SDK falls back to its web mode.
// The service app hands each command result back to the game through this client.
public interface IClient extends IInterface {
    void callback(String commandKey, String jsonArg) throws RemoteException;

    abstract class Stub extends Binder implements IClient {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
