/*
 * Binds to a vendor service by explicit component and action, waits for the connection callback to
 * hand over its IBinder through a one-slot queue, then sends a raw Binder transaction and reads
 * the id string from the reply. The service is unbound after the transaction whether it succeeds
 * or throws.
 */
package com.vivo.mobilead.antifraud.device.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import stringguard.runtime.internal.codec.text.StringDecoder;
import stringguard.runtime.internal.codec.text.StringDecoder2;

public final class ServiceOaidProvider extends IdSource {

    private final Context context;
    private ServiceConnection connection;
    /**
     * Capacity one: take in getOaid blocks until the callback puts a binder.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

    public ServiceOaidProvider(Context context) {
        this.connection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                try {
                    binderQueue.put(iBinder);
                } catch (InterruptedException e) {
                }
            }

            @Override
            public final void onServiceDisconnected(ComponentName componentName) {
            }
        };
        this.context = context;
    }

    // Binds to a vendor service and reads the id over a raw Binder transaction
    @Override
    public final String getOaid() {
        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decode(new byte[]{}, 153), StringDecoder2.decode(new byte[]{}, 199));
        intent.setAction(StringDecoder.decode(new byte[]{}, 168));
        String pkgName = context.getPackageName();
        intent.putExtra(StringDecoder.decode(new byte[]{}, 32), pkgName);
        boolean bindResult = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // A failed bind means no callback will arrive, so returning here avoids waiting on take
        // forever.
        if (!bindResult) return "";
        try {
            // take has no timeout and blocks until onServiceConnected delivers a binder.
            IBinder binder = binderQueue.take();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String result;
            try {
                data.writeInterfaceToken(StringDecoder2.decode(new byte[]{}, 136));
                // Flags 0 make the call synchronous, so reply is filled when transact returns.
                binder.transact(3, data, reply, 0);
                // Rethrows any exception the remote side wrote, which sends control to the cleanup
                // branch.
                reply.readException();
                result = reply.readString();
            } catch (Throwable e) {
                // Both parcels are recycled and the service unbound before returning empty.
                data.recycle();
                reply.recycle();
                context.unbindService(connection);
                return "";
            }
            data.recycle();
            reply.recycle();
            context.unbindService(connection);
            return result;
        } catch (Exception e) {
            // Interrupted while waiting for the service
        }
        return "";
    }
}
