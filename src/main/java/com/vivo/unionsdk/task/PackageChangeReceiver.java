/*
 * Listens for package broadcasts and logs each one with its action and package name. Only for one
 * specific package and two specific actions does it schedule the core's refresh runnable on the
 * main handler, 500 ms later.
 */
package com.vivo.unionsdk.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.utils.Logger;

import strings.runtime.support.text.decoder.StringDecoder;
import strings.runtime.support.text.decoder.StringDecoder2;

public class PackageChangeReceiver extends BroadcastReceiver {
    public final UnionSdkCore manager;

    public PackageChangeReceiver(UnionSdkCore manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        // A broadcast without data yields a null package name, which fails the equality check
        // below, so the method returns early.
        String schemeSpecificPart = data != null ? data.getSchemeSpecificPart() : null;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder2.decode(new byte[]{}, 21));
        stringBuilder.append(action);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, 186));
        stringBuilder.append(schemeSpecificPart);
        Logger.debug(StringDecoder2.decode(new byte[]{}, 150), stringBuilder.toString());
        if (!StringDecoder.decode(new byte[]{}, 127).equals(schemeSpecificPart)) {
            return;
        }
        if (StringDecoder2.decode(new byte[]{}, 6).equals(action) || StringDecoder2.decode(new byte[]{}, 161).equals(action)) {
            // restart the pending refresh so repeated broadcasts trigger it only once
            UnionSdkCore.getMainHandler(this.manager).removeCallbacks(UnionSdkCore.getRefreshRunnable(this.manager));
            // For example, two matching broadcasts 100 ms apart cancel the first post, so the
            // refresh runs once, 500 ms after the second broadcast.
            UnionSdkCore.getMainHandler(this.manager).postDelayed(UnionSdkCore.getRefreshRunnable(this.manager), 500);
        }
    }
}
