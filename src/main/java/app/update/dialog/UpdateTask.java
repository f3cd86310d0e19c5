/*
 * Builds and shows an in-app update prompt when run, or, for a non-manual task, passes itself to a
 * DeferredRunnable posted on the main handler two seconds later. The manual path parses a numeric
 * mode from the owning AppUpdateDialog's downloader. Mode 0 only sets the splash helper's showing
 * flag, and a found icon resource hands off to showIconFlag. Otherwise modes 1 and 2 inflate a
 * custom dialog whose left button reflects whether a previously downloaded file still exists on
 * disk. The button listeners receive this task along with the views they update, and
 * remoteVersion's downloaded flag is set before they are attached.
 */
package app.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrifen.EventReporter;
import com.jh.mtxxl.vivo.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.asset.loader.MainHandler;
import app.asset.loader.PreferenceHelper;
import app.toast.DensityUtil;
import app.config.remote.SplashAdHelper;
import messaging.StringDecoder;
import messaging.StringDecoder2;

/**
 * Runnable holding the state for one update prompt; every field is fixed at construction except
 * dialog, which run fills in.
 */
public class UpdateTask implements Runnable {
    public final AppUpdateDialog appUpdateDialog;
    /**
     * True takes the immediate dialog path in run; false defers the whole task by two seconds.
     */
    public final boolean manual;
    public final Activity activity;
    public final UpdateConfig remoteVersion;
    /**
     * Assigned only on the custom-layout path, right after the Dialog is created; it stays null
     * when run returns earlier.
     */
    public Dialog dialog;
    public UpdateTask(AppUpdateDialog appUpdateDialog, boolean manual, Activity activity, UpdateConfig remoteVersion) {
        this.appUpdateDialog = appUpdateDialog;
        this.manual = manual;
        this.activity = activity;
        this.remoteVersion = remoteVersion;
    }
    @Override
    public void run() {
        if (this.manual) {
            // Both null checks guard the getVersion call; without a downloader or a version, the
            // manual run does nothing at all.
            if (AppUpdateDialog.downloader(appUpdateDialog) != null && AppUpdateDialog.downloader(appUpdateDialog).getVersion() != null) {
                // Integer.parseInt throws NumberFormatException on a non-numeric version, and that
                // exception is not caught inside run.
                int ver = Integer.parseInt(AppUpdateDialog.downloader(appUpdateDialog).getVersion());
                if (ver == 0) {
                    SplashAdHelper.getInstance().setShowing(true);
                    return;
                }
                Resources res = this.activity.getResources();
                String packageName = this.activity.getPackageName();
                int iconId = res.getIdentifier(StringDecoder2.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 2), packageName);
                // getIdentifier returns 0 when no matching resource exists, so only a found
                // resource takes the icon-flag path and skips the custom layout.
                if (iconId > 0) {
                    AppUpdateDialog.showIconFlag(this.appUpdateDialog, this.activity, iconId, this.remoteVersion, ver);
                    return;
                }
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.rwu, null);
                ImageView icon1 = (ImageView) layout.findViewById(R.id.v5f);
                TextView titleView = (TextView) layout.findViewById(R.id.tv_tittle);
                TextView descView = (TextView) layout.findViewById(R.id.tv_desc);
                TextView leftBtn = (TextView) layout.findViewById(R.id.tv_left_btn);
                TextView rightBtn = (TextView) layout.findViewById(R.id.tv_right_btn);
                final ProgressBar barView = (ProgressBar) layout.findViewById(R.id.tv_bar);
                final Dialog dialog = new Dialog(this.activity, R.style.hkn);
                this.dialog = dialog;
                // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before
                // setContentView is called below.
                dialog.requestWindowFeature(1);
                dialog.setCancelable(false);
                int dp = DensityUtil.dp2px(this.activity, 300.0f);
                // limit the dialog width to 90% of the screen width
                if (dialog.getWindow() != null) {
                    DisplayMetrics dm = new DisplayMetrics();
                    dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // The cap applies only when 300dp is wider than the screen: if dp2px gives 900
                    // pixels on a 720-pixel screen, the width becomes 720 * 9 / 10 = 648, while on
                    // a wider screen 900 is kept.
                    if (dp > dm.widthPixels) {
                        dp = (dm.widthPixels * 9) / 10;
                    }
                }
                // -2 is WRAP_CONTENT, so height follows the content while width is the pixel value
                // computed above; gravity 17 is Gravity.CENTER.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp, -2);
                params.gravity = 17;
                dialog.setContentView(layout, params);
                android.content.pm.PackageManager pm = this.activity.getPackageManager();
                Drawable drawable = pm.getApplicationIcon(this.activity.getApplicationInfo());
                icon1.setImageDrawable(drawable);
                titleView.setText(StringDecoder.decode(new byte[]{}, 151));
                descView.setMovementMethod(ScrollingMovementMethod.getInstance());
                descView.setText(AppUpdateDialog.downloader(this.appUpdateDialog).getDescription());
                View.OnClickListener click;
                if (ver == 1) {
                    String id = this.remoteVersion.getKey();
                    String path = PreferenceHelper.getString(StringDecoder2.decode(new byte[]{}, 5), id, "");
                    String btn;
                    // A stored path counts only if its file is still on disk; an empty default or
                    // a deleted file resets downloaded to false, and canRetry only chooses which
                    // label is shown.
                    if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                        if (this.remoteVersion.canRetry()) {
                            this.remoteVersion.setDownloaded(false);
                            btn = StringDecoder2.decode(new byte[]{}, 110);
                        } else {
                            this.remoteVersion.setDownloaded(false);
                            btn = StringDecoder2.decode(new byte[]{}, 187);
                        }
                        leftBtn.setText(btn);
                    } else {
                        // The file path is left on the button tag and the bar is filled, and
                        // leftBtn and barView are then handed to the action listener.
                        this.remoteVersion.setDownloaded(true);
                        leftBtn.setText(StringDecoder2.decode(new byte[]{}, 213));
                        leftBtn.setTag(path);
                        barView.setProgress(100);
                    }
                    // click is reused for both buttons, and each listener gets this task plus the
                    // mode.
                    click = new ActionClickListener(this, leftBtn, titleView, barView, ver);
                    leftBtn.setOnClickListener(click);
                    rightBtn.setText(StringDecoder2.decode(new byte[]{}, 9));
                    click = new ExitClickListener(this, ver);
                    rightBtn.setOnClickListener(click);
                } else {
                    // Any mode other than 1 or 2 returns here, after dialog was already created
                    // and assigned but before it is shown.
                    if (ver != 2) {
                        return;
                    }
                    String id = this.remoteVersion.getKey();
                    // Mode 2 reads the stored path under a different preference name than mode 1,
                    // then applies the same file-exists check.
                    String path = PreferenceHelper.getString(StringDecoder2.decode(new byte[]{}, 213), id, "");
                    if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                        if (this.remoteVersion.canRetry()) {
                            leftBtn.setText(StringDecoder2.decode(new byte[]{}, 212));
                            this.remoteVersion.setDownloaded(false);
                        } else {
                            leftBtn.setText(StringDecoder2.decode(new byte[]{}, 176));
                            this.remoteVersion.setDownloaded(false);
                        }
                    } else {
                        barView.setProgress(100);
                        leftBtn.setText(StringDecoder2.decode(new byte[]{}, 12));
                        this.remoteVersion.setDownloaded(true);
                        leftBtn.setTag(path);
                    }
                    click = new DialogClickListener(this, dialog, leftBtn, barView, ver);
                    leftBtn.setOnClickListener(click);
                    rightBtn.setText(StringDecoder.decode(new byte[]{}, 117));
                    click = new ReportClickListener(this, ver, dialog);
                    rightBtn.setOnClickListener(click);
                }
                // The mode is sent as an event parameter just before the dialog appears.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put(StringDecoder2.decode(new byte[]{}, 179), ver);
                EventReporter.trackEventWithParams(StringDecoder2.decode(new byte[]{}, 71), map);
                dialog.show();
                // Registered after show, but it still runs on any later dismissal; because the
                // dialog is not cancelable, the back button does not trigger it.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        SplashAdHelper.getInstance().setShowing(true);
                    }
                });
            }
        } else {
            // Nothing is shown now; the task is wrapped in a DeferredRunnable and posted to the
            // main handler after 2000 milliseconds.
            MainHandler.postDelayed3(new DeferredRunnable(this), 2000L);
        }
    }
}
