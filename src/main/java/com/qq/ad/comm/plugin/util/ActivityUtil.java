/*
 * Provides static Activity helpers: unwrapping a Context to the Activity behind it, checking
 * whether an Activity is still usable, and moving this app's task to the front. bringAppToFront is
 * gated by an integer setting read from GDTADManager and by a permission check. It logs and
 * swallows any exception, so callers never see a failure.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;

import com.qq.e.comm.managers.GDTADManager;

import java.util.List;

import stringguard.runtime.core.codec.decoder.StringDecoder;
import stringguard.runtime.core.codec.decoder.StringDecoder2;

public class ActivityUtil {

    @Nullable
    public static Activity getActivity(Context context) {
        // Reaching a context that is not a ContextWrapper ends the search with null, for example a
        // plain application base context.
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        // Recursion walks the getBaseContext chain one wrapper at a time until it reaches an
        // Activity or leaves the wrapper types.
        return context instanceof Activity ? (Activity) context
                : getActivity(((ContextWrapper) context).getBaseContext());
    }

    @SuppressLint("MissingPermission")
    public static void bringAppToFront() {
        // Any value other than 0 enables the move; the default of 1 means the feature is on when
        // the setting is absent.
        boolean enable = GDTADManager.getInstance().getSM()
                .getInteger(/* key= */ StringDecoder.decode(new byte[] {}, 234),
                        /* defValue= */ 1) != 0;
        if (!enable) {
            return;
        }
        try {
            Context context = GDTADManager.getInstance().getAppContext();
            // Runtime permission checks only exist from API 23 (M), so older releases are treated
            // as already granted.
            final boolean hasPermission =
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                            context.checkSelfPermission(StringDecoder.decode(new byte[] {}, 89))
                                    == PackageManager.PERMISSION_GRANTED;
            if (hasPermission) {
                // Get the Activity Manager
                ActivityManager manager =
                        (ActivityManager) context.getSystemService(StringDecoder2.decode(new byte[] {}, 62));

                @SuppressWarnings("deprecation")
                List<ActivityManager.RunningTaskInfo> taskInfos = manager.getRunningTasks(20);


                if (taskInfos != null) {
                    for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
                        // Takes the first listed task whose top activity belongs to this package,
                        // moves it to the front together with the home stack, and stops searching.
                        if (context.getPackageName().equals(taskInfo.topActivity.getPackageName())) {
                            manager.moveTaskToFront(taskInfo.id,
                                    ActivityManager.MOVE_TASK_WITH_HOME);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            PluginLogger.log(/* msg= */ StringDecoder2.decode(new byte[] {}, 74), e);
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        // isDestroyed exists only from API 17, so older releases rely on isFinishing alone; a null
        // activity counts as not alive.
        return activity != null && (Build.VERSION.SDK_INT < 17
                ? !activity.isFinishing() :
                (!activity.isFinishing() && !activity.isDestroyed()));
    }
}
