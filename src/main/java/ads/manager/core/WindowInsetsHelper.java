/*
 * Reports whether the current activity's display has a cutout, and computes the part of its
 * visible window frame that lies clear of that cutout. The two static entry points choose a path
 * by API level. From 28 they read the platform DisplayCutout from the decor view's root window
 * insets, on 26 and 27 they ask a NotchProvider chosen by device brand, and below 26 they report
 * no cutout and zero insets.
 */
package ads.manager.core;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import runtime.internal.checks.Preconditions;
import ads.common.strings.StringDecoder;
import ads.common.strings.StringDecoder2;

public final class WindowInsetsHelper {
    /**
     * Shared instance through which the static methods reach the instance helpers; the class keeps
     * no state of its own.
     */
    public static final WindowInsetsHelper instance = new WindowInsetsHelper();

    public static final boolean hasDisplayCutout(Activity activity) throws IllegalAccessException, InvocationTargetException {
        Preconditions.checkNotNull(activity, StringDecoder2.decode(new byte[0], 115));
        if (Build.VERSION.SDK_INT >= 28) {
            return WindowInsetsHelper.instance.getDisplayCutout(activity) != null;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            NotchProvider vendorHelper = WindowInsetsHelper.instance.createVendorHelper();
            // A provider that reports no notch, or any API level below 26, gives false.
            if (vendorHelper.hasNotch(activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts from the window's visible display frame and shrinks each edge by the matching inset,
     * so a frame (0, 0, 1080, 2340) with a top inset of 80 becomes (0, 80, 1080, 2340). Below API
     * 26 the zero Rect leaves the frame unchanged.
     */
    public static final Rect getSafeAreaInsets(Activity activity) throws IllegalAccessException, InvocationTargetException {
        Preconditions.checkNotNull(activity, StringDecoder2.decode(new byte[0], 95));
        WindowInsetsHelper helper = WindowInsetsHelper.instance;
        Rect visibleRect = helper.getVisibleFrame(activity);
        Rect cutout = Build.VERSION.SDK_INT >= 28 ? WindowInsetsHelper.instance.getCutoutInsets(activity) : (Build.VERSION.SDK_INT < 26 ? new Rect(0, 0, 0, 0) : WindowInsetsHelper.instance.getVendorSafeInsets(activity));
        visibleRect.left += cutout.left;
        visibleRect.top += cutout.top;
        visibleRect.right -= cutout.right;
        visibleRect.bottom -= cutout.bottom;
        return visibleRect;
    }

    @RequiresApi(28)
    public final DisplayCutout getDisplayCutout(Activity activity) {
        Window window = activity.getWindow();
        Preconditions.checkState(window, StringDecoder2.decode(new byte[0], 90));
        View decorView = window.getDecorView();
        Preconditions.checkState(decorView, StringDecoder.decode(new byte[0], 113));
        WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
        // Root insets are null until the decor view is attached to a window, so this path throws
        // rather than reporting no cutout.
        if (rootWindowInsets != null) {
            return rootWindowInsets.getDisplayCutout();
        }
        throw new NullPointerException(StringDecoder2.decode(new byte[0], 131));
    }

    public final Rect getVisibleFrame(Activity activity) {
        Rect rect = new Rect();
        Window window = activity.getWindow();
        Preconditions.checkState(window, StringDecoder.decode(new byte[0], 252));
        // Fills the fresh Rect in place, which lets getSafeAreaInsets mutate the result without
        // touching shared state.
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect;
    }

    @RequiresApi(28)
    public final Rect getCutoutInsets(Activity activity) {
        DisplayCutout displayCutout = getDisplayCutout(activity);
        // A null cutout means no notch and gives an all-zero Rect, so callers can subtract the
        // insets without a null check.
        return displayCutout == null ? new Rect() : new Rect(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
    }

    public final String getBrand() {
        String str = Build.BRAND;
        Preconditions.checkState(str, StringDecoder.decode(new byte[0], 13));
        return str;
    }

    @RequiresApi(26)
    public final Rect getVendorSafeInsets(Activity activity) throws IllegalAccessException, InvocationTargetException {
        NotchProvider createVendorHelper = createVendorHelper();
        // With no notch reported, the empty Rect makes getSafeAreaInsets leave the frame as it is.
        return createVendorHelper.hasNotch(activity) ? createVendorHelper.getNotchRect(activity) : new Rect();
    }

    // Picks a vendor-specific notch provider based on the device brand.
    @RequiresApi(26)
    public final NotchProvider createVendorHelper() {
        String brand = getBrand();
        Locale locale = Locale.ROOT;
        Preconditions.checkState(locale, StringDecoder2.decode(new byte[0], 230));
        if (brand != null) {
            // Locale.ROOT keeps the upper-casing independent of the user's language, so the brand
            // comparison behaves the same on every device.
            String upperCase = brand.toUpperCase(locale);
            Preconditions.checkState(upperCase, StringDecoder2.decode(new byte[0], 18));
            // Switches on the hash of the upper-cased brand first and confirms each match with
            // equals, so a hash collision cannot select the wrong provider.
            int hashCode = upperCase.hashCode();
            if (hashCode != -1706170181) {
                if (hashCode != 2432928) {
                    if (hashCode != 2634924) {
                        if (hashCode == 2141820391 && upperCase.equals(StringDecoder2.decode(new byte[0], 77))) {
                            return new ReflectiveNotchProvider();
                        }
                    } else if (upperCase.equals(StringDecoder2.decode(new byte[0], 57))) {
                        return new ReflectiveFlagCheck();
                    }
                } else if (upperCase.equals(StringDecoder.decode(new byte[0], 9))) {
                    return new FeatureSupportCheck();
                }
            } else if (upperCase.equals(StringDecoder.decode(new byte[0], 134))) {
                return new RuntimeFeatureCheck();
            }
            // Any brand with no match falls back to the base NotchProvider.
            return new NotchProvider();
        }
        // Reached only when getBrand returns null.
        throw new NullPointerException(StringDecoder2.decode(new byte[0], 187));
    }
}
