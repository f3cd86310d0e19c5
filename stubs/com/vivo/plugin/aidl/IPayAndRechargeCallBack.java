package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// Stand-in for the AIDL contract of the vivo game-service app (an outside app the SDK binds to). Only the calls the
// SDK makes are declared; without that app installed nothing answers, and the SDK falls back to its web mode.
public interface IPayAndRechargeCallBack extends IInterface {
    abstract class Stub extends Binder implements IPayAndRechargeCallBack {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
