/*
 * Handles the confirm button of the exit dialog built in SdkImpl.showExitDialog. It closes the
 * dialog, tells the game the exit was confirmed and drops the pay session. It then sends a report
 * carrying the current time and the milliseconds elapsed since SdkImpl.init recorded its start
 * time.
 */
package com.vivo.unionsdk.channel2;

import android.content.DialogInterface;

import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.report.PayReporter;

import java.util.HashMap;
import java.util.Map;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class ExitClickListener implements DialogInterface.OnClickListener {
    public final VivoExitCallback exitCallback;
    public final SdkImpl sdk;

    public ExitClickListener(SdkImpl sdkInst, VivoExitCallback callback) {
        this.sdk = sdkInst;
        this.exitCallback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Cancelled first, so the dialog is gone before the game's exit handling runs.
        dialog.cancel();
        this.exitCallback.onExitConfirm();
        PayManager.getInstance().clearSession();
        // Session length in ms: a start time of 1000 and a clock of 61000 give 60000. If init
        // never ran, the start time is still 0, so this equals the current epoch time.
        long time = System.currentTimeMillis() - SdkImpl.getStartTime(this.sdk);
        HashMap<String, String> params = new HashMap<>();
        params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 46), String.valueOf(System.currentTimeMillis()));
        params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 68), u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 88));
        params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 72), String.valueOf(time));
        PayReporter.fillBaseParams(params, SdkImpl.getContext(this.sdk), 1, SdkImpl.getContext(this.sdk).getPackageName(), null);
    }
}
