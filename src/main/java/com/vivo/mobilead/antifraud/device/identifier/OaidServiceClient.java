/*
 * Fetches an identifier string from another app's service over raw Binder. getOaid binds to a
 * decoded component, then blocks until onServiceConnected places the binder in a one-slot queue.
 * It sends transaction code 3 with a decoded interface token and reads a string reply. The result
 * is "" when binding fails or any step throws.
 */
package com.vivo.mobilead.antifraud.device.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import strings.codec.codec.cipher.cipher.StringDecoder;
import strings.codec.codec.cipher.cipher.StringDecoder2;

public final class OaidServiceClient extends IdSource {

    /**
     * Holds at most one binder: put blocks if an earlier binder was never taken.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

    private Context appContext;
    
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder iBinder) {
            try {
                binderQueue.put(iBinder);
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    };
    
    public OaidServiceClient(Context context) {
        appContext = context;
    }

    @Override
    public final String getOaid() {
        String oaid = "";
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, 14));
        intent.setComponent(new ComponentName(StringDecoder2.decode(new byte[]{}, 133), StringDecoder2.decode(new byte[]{}, 125)));
        boolean bindService = appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (bindService) {
            try {
                // Blocks with no timeout until the connection callback fires. Android delivers
                // that callback on the main thread, so calling getOaid there means take never
                // returns.
                IBinder iBinder = binderQueue.take();
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 90));
                    iBinder.transact(3, parcel, parcel2, 0);
                    // Rethrows any exception the remote side wrote into the reply, leaving oaid as
                    // "".
                    parcel2.readException();
                    oaid = parcel2.readString();
                    appContext.unbindService(serviceConnection);
                } catch (Throwable ignored) {
                }
                parcel.recycle();
                parcel2.recycle();
            } catch (Exception ignored) {
            }
        }
        return oaid;
    }
    
    /**
     * Gives outside code direct access to the same queue that getOaid waits on.
     */
    public static LinkedBlockingQueue getBinderQueue(OaidServiceClient oaidServiceClient) {
        return oaidServiceClient.binderQueue;
    }
}
