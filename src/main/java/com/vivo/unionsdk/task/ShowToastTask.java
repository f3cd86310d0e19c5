/*
 * Dismisses the controller's progress dialog for the activity, then shows a short toast if an
 * account helper exists and its state is non-zero.
 */
package com.vivo.unionsdk.task;

import android.app.Activity;
import android.widget.Toast;

import com.vivo.unionsdk.Messages;

import stringprotect.runtime.core.codec.impl.StringDecoder;

public class ShowToastTask implements Runnable {
    public final Activity activity;
    public final UnionSdkCore controller;

    public ShowToastTask(final UnionSdkCore controller, final Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        UnionSdkCore.dismissProgressDialogOf(this.controller, this.activity);
        // The null check runs first, so a missing account helper skips the toast instead of
        // throwing a NullPointerException. A state of 0 also skips it.
        if (UnionSdkCore.getAccountHelper(this.controller) != null && UnionSdkCore.getAccountHelper(this.controller).getState() != 0) {
            Toast.makeText(UnionSdkCore.getContext(this.controller), Messages.get(StringDecoder.decode(new byte[]{}, 47)), 0).show();
        }
    }
}
