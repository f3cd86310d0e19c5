/*
 * Reads a bundled asset into a String after first confirming that the asset is present. readAsset
 * asks assetExists before opening anything. assetExists splits the name at the last occurrence of
 * a helper-returned string into a folder prefix and a bare name, lists that folder through
 * AssetManager and looks for an exact match. Both methods report failure through a default value
 * (an empty string or false) instead of throwing.
 */
package app.asset.loader;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.registry.ComponentRegistry;

public class AssetHelper extends ComponentRegistry {

    /**
     * Returns "" when the asset is missing or reading fails, so callers cannot tell an empty asset
     * from an absent one.
     */
    public static String readAsset(String assetName, Context context) {
        String result = "";
        if (assetExists(assetName, context)) {
            try {
                InputStream stream = context.getAssets().open(assetName);
                // The buffer is sized from available() and filled by a single read call.
                int size = stream.available();
                byte[] buffer = new byte[size];
                stream.read(buffer);
                stream.close();

                // KITKAT and later use the platform UTF-8 constant; older releases look up the
                // charset by the name the helper call returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    result = new String(buffer, StandardCharsets.UTF_8);
                } else {
                    result = new String(buffer, Charset.forName(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 132)));
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    public static boolean assetExists(String assetName, Context context) {
        boolean result = false;
        if (!TextUtils.isEmpty(assetName)) {
            AssetManager manager = context.getAssets();
            String prefix = "";
            try {
                // Only a match after index 0 splits the name. A name with no match, or one that
                // starts with the match, is listed unchanged against the root prefix "".
                if (assetName.lastIndexOf(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{122}, 85)) > 0) {
                    prefix = assetName.substring(0, assetName.lastIndexOf(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{-72}, 151)));
                    assetName = assetName.substring(assetName.lastIndexOf(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{76}, 99)) + 1, assetName.length());
                }
                // list can return null, which the next check treats as not found.
                String[] files = manager.list(prefix);
                if (files != null) {
                    for (String asset : files) {
                        if (asset.equals(assetName)) {
                            result = true;
                            break;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
