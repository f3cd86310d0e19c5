/*
 * Static helpers that report facts about the running app and device: rounded division, manifest
 * meta-data, screen size class, a label for the active network and resource ids looked up by name.
 * The methods share no state, and getAppResId is the only one that calls another. Failed package
 * lookups are logged and give an empty string or zero instead of throwing.
 */
package app.asset.loader;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.math.BigDecimal;

import app.util.decoder.StringDecoder;
import app.util.decoder.StringDecoder2;

public final class DeviceInfoUtils {

    /**
     * Both operands pass through Double.toString, so BigDecimal works on the short decimal text.
     * Rounding mode 4 is half-up, so divideRound(2, 3, 2) gives 0.67. A zero divisor throws
     * ArithmeticException.
     */
    public static double divideRound(double d, double d2, int i) {
        return new BigDecimal(Double.toString(d)).divide(new BigDecimal(Double.toString(d2)), i, 4).doubleValue();
    }

    public static String getMetaData(Context context, String str) {
        String str1 = "";
        try {
            // Flag 128 is GET_META_DATA, which is needed for the meta-data bundle to be filled in.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo.metaData.get(str)!=null) {
                // Appending to "" turns a non-string value, such as an integer, into text. A
                // missing key, or any exception caught below, leaves "".
                str1 = str1 + applicationInfo.metaData.get(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str1;
    }

    public static void setFullScreen(Activity activity) {
        // Older API levels leave the window unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            // Immersive sticky mode: hides navigation and status bars
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    public static boolean isTablet(Context context) {
        // Masking with 15 keeps the size bits of screenLayout. Values 3 and 4 are large and
        // extra-large, so a normal-size screen (2) gives false.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    public static String getNetworkType(Context context) {
        if (context != null) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 235))).getActiveNetworkInfo();
            // A null context, no active network or a disconnected network all fall through to "".
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                if (activeNetworkInfo.getTypeName().toLowerCase().equals(StringDecoder.decode(new byte[]{}, 210))) {
                    return StringDecoder.decode(new byte[]{}, 191);
                }
                String NetworkTypeName = StringDecoder2.decode(new byte[]{}, 89);
                // These are cellular subtype codes, for example 13 for LTE. Any code not listed,
                // such as 4, returns the default label read above.
                switch (activeNetworkInfo.getSubtype()) {
                    case 3:
                        return StringDecoder2.decode(new byte[]{}, 104);
                    case 5:
                        return StringDecoder.decode(new byte[]{}, 21);
                    case 6:
                        return StringDecoder.decode(new byte[]{}, 178);
                    case 7:
                        return StringDecoder2.decode(new byte[]{}, 216);
                    case 8:
                        return StringDecoder.decode(new byte[]{}, 117);
                    case 9:
                        return StringDecoder2.decode(new byte[]{}, 157);
                    case 10:
                        return StringDecoder2.decode(new byte[]{}, 181);
                    case 12:
                        return StringDecoder2.decode(new byte[]{}, 7);
                    case 13:
                        return StringDecoder2.decode(new byte[]{}, 91);
                    case 14:
                        return StringDecoder.decode(new byte[]{}, 246);
                    case 15:
                        return StringDecoder.decode(new byte[]{}, 185);
                    default:
                        return NetworkTypeName;
                }
            }
        }
        return "";
    }

    /**
     * Returns 0 for a null context, a failed package lookup, or no match, because getIdentifier
     * also reports a miss as 0.
     */
    public static int getResourceId(Context context, String str, String str2) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                return packageManager.getResourcesForApplication(context.getPackageName()).getIdentifier(str, str2, context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static int getAppResId(Context context) {
        if (context != null) {
            return getResourceId(context, StringDecoder.decode(new byte[]{}, 89), StringDecoder2.decode(new byte[]{}, 66));
        }
        return 0;
    }
}
