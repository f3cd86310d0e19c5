package app.asset.loader;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸 (px)
 */
public final class DeviceInfoProvider {

    private final AdSize screen;

    private DeviceInfoProvider(AdSize screen) {
        this.screen = screen;
    }

    public static DeviceInfoProvider get(Context context) {
        return new DeviceInfoProvider(getAdSize(context));
    }

    public static AdSize getAdSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdSize(metrics.widthPixels, metrics.heightPixels);
    }

    public int getScreenWidth() {
        return screen.getWidth();
    }
}
