package game.sdk.common.util.screen;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * 屏幕方向
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
