/*
 * Runs for an owner's load task. It opens a client page through LoginManager for the task's
 * activity, with a fixed page value and flag 0, then reports an event for the same activity.
 */
package com.vivo.unionsdk.channel2;

import android.app.Activity;

import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.task.LoginManager;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class StartupRunnable implements Runnable {
    public final StartupOwner owner;

    public StartupRunnable(StartupOwner owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Both steps read the activity from owner.loadTask, so the owner's load task must be set
        // before this runs.
        LoginManager.getInstance().openClientPage(this.owner.loadTask.context, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 245), 0);
        Activity activity = this.owner.loadTask.context;
        PayReporter.reportEvent(activity, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 5), u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 78));
    }
}
