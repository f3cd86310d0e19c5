/*
 * Maps small integer codes to preference keys and stores ints or byte arrays through PrefsStore,
 * turning byte arrays into hex text on write and back into bytes on read. Each method resolves its
 * key in a switch first and returns early for any code it does not list, so nothing is written or
 * read unless the caller passes a listed code.
 */
package app.prefs;

import android.content.Context;

import com.appstarter.DeviceInfo;

import app.asset.loader.PrefsStore;
import app.lib.common.util.text.StringDecoder;
import app.lib.common.util.text.StringDecoder2;

public final class PrefHelper {
    /**
     * Empty body, so no setup is needed before the static methods are used.
     */
    public static void init(Context context) {}

    public static void writeInt(int key, int value) {
        final String k;
        switch (key) {
            case 12: k = StringDecoder2.decode(new byte[]{}, 127); break;
            case 23: k = StringDecoder.decode(new byte[]{}, 171); break;
            default: return;
        }
        PrefsStore.putInt(k, value);
    }

    /**
     * Returns 0 for an unlisted code, for a missing value (the default given to getInt) and after
     * any caught exception, so a stored zero looks the same as a failure.
     */
    public static int readInt(int key) {
        try {
            String k;
            switch (key) {
                case 12:
                    k = StringDecoder.decode(new byte[]{}, 146);
                    break;
                case 23:
                    k = StringDecoder2.decode(new byte[]{}, 129);
                    break;
                default:
                    return 0;
            }
            return PrefsStore.getInt(k, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * The bytes are saved as hex text; codes other than 19–22, 24 and 25 are dropped without a
     * write.
     */
    public static void writeString(int key, byte[] hash) {
        final String k;
        switch (key) {
            case 19: k = StringDecoder2.decode(new byte[]{}, 116); break;
            case 20: k = StringDecoder.decode(new byte[]{}, 26); break;
            case 21: k = StringDecoder2.decode(new byte[]{}, 88); break;
            case 22: k = StringDecoder2.decode(new byte[]{}, 0); break;
            case 24: k = StringDecoder.decode(new byte[]{}, 33); break;
            case 25: k = StringDecoder.decode(new byte[]{}, 71); break;
            default: return;
        }
        PrefsStore.putString(k, DeviceInfo.bytesToHex(hash));
    }

    public static byte[] loadBytes(int key) {
        final String k;
        switch (key) {
            case 19: k = StringDecoder2.decode(new byte[]{}, 75); break;
            case 20: k = StringDecoder.decode(new byte[]{}, 195); break;
            case 21: k = StringDecoder2.decode(new byte[]{}, 241); break;
            case 22: k = StringDecoder.decode(new byte[]{}, 68); break;
            case 24: k = StringDecoder.decode(new byte[]{}, 171); break;
            case 25: k = StringDecoder.decode(new byte[]{}, 225); break;
            default: return new byte[0];
        }
        // A missing key gives the empty default, which is passed to hexToBytes unchanged.
        String v = PrefsStore.getString(k, "");
        return DeviceInfo.hexToBytes(v);
    }

}
