/*
 * Chooses an app-store configuration for this device's manufacturer and builds an Intent that
 * opens an app's store page in one of that store's packages. loadConfig reads a JSON array from
 * getSM(), or a built-in Base64 default when that is empty, and caches the first entry listing
 * Build.MANUFACTURER in sITem. The flag queries load it lazily, and buildStoreIntent calls hasFlag
 * before reading sITem, which also makes sure sITem is set. While no entry matches, sITem stays
 * null and every flag query parses the config again.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.charset.CharsetConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class StoreIntentHelper {
    private static final String TAG = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 26);

    /**
     * Single-bit flags, combined in StoreItem.flags as a bitmask.
     */
    private static final long FLAG_OPEN_STORE_APP = 1;
    private static final long FLAG_OPEN_STORE_SCHEME = 1 << 1;
    private static final long FLAG_OPEN_STORE_DETAIL = 1 << 2;
    private static final long FLAG_OPEN_STORE_SEARCH = 1 << 3;

    /**
     * 1 | 2 | 4 | 8 = 15.
     */
    private static final long ALL = FLAG_OPEN_STORE_APP | FLAG_OPEN_STORE_SCHEME | FLAG_OPEN_STORE_DETAIL | FLAG_OPEN_STORE_SEARCH;

    /**
     * Once set it is never cleared here, so later config changes do not take effect in this
     * process.
     */
    private static volatile StoreItem sITem;

    public static long getFlagMask() {
        return ALL;
    }

    public static boolean isFlagFour() {
        return matchesFlag(FLAG_OPEN_STORE_DETAIL);
    }

    /**
     * Requires exact equality, unlike hasFlag: an item with flags 6 (scheme plus detail) fails
     * isFlagFour, while an item with flags 4 passes it. Zero or negative flags always return
     * false.
     */
    private static boolean matchesFlag(long flag) {
        if (flag > 0) {
            if (sITem == null) {
                loadConfig();
            }
            if (sITem != null && sITem.flags == flag) {
                return true;
            }
        }
        return false;
    }


    public static boolean isFlagEight() {
        return matchesFlag(FLAG_OPEN_STORE_SEARCH);
    }

    /**
     * Passes if any bit overlaps: with item flags 6, hasFlag(4) gives 6 & 4 = 4, which is true,
     * while hasFlag(8) gives 0, which is false.
     */
    public static boolean hasFlag(long flag) {
        if (flag > 0) {
            if (sITem == null) {
                loadConfig();
            }
            if (sITem != null && ((sITem.flags & flag) > 0)) {
                return true;
            }
        }
        return false;
    }

    // Picks the first store config whose manufacturer list contains this device's manufacturer.
    private static void loadConfig() {
        String configJsonStr = GDTADManager.getInstance().getSM().getString(
                u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 13));
        // Falls back to the built-in Base64 config when the stored setting is missing or empty.
        if (TextUtils.isEmpty(configJsonStr)) {
            byte[] bytes = Base64.decode(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 70), Base64.DEFAULT);
            if (bytes != null) {
                configJsonStr = new String(bytes, CharsetConstants.DEFAULT_CHARSET);
            }
        }

        try {
            // Malformed JSON is only logged, leaving sITem null.
            JSONArray jsonArray = new JSONArray(configJsonStr);
            final int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    StoreItem item = new StoreItem();
                    // optString returns "" when the key is missing, so that entry is skipped at
                    // the manufacturer check.
                    item.manufacturers = jsonObject.optString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 52));
                    String pkgName = jsonObject.optString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 233));
                    if (pkgName != null) {
                        // An empty package string splits into a single empty name, which
                        // buildStoreIntent skips.
                        item.packageNames = pkgName.split(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 104));
                    }
                    item.uriFormat = jsonObject.optString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 23),
                            u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 182));
                    // Missing flags default to 0, so every flag query fails for that entry.
                    item.flags = jsonObject.optLong(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 10));
                    if (!TextUtils.isEmpty(item.manufacturers)) {
                        String[] manufacturers = item.manufacturers.split(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 152));
                        if (manufacturers.length > 0) {
                            boolean foundLocalImpl = false;
                            for (String manufacturer : manufacturers) {
                                // Case-insensitive, so a manufacturer listed in different letter
                                // case still matches.
                                if (!TextUtils.isEmpty(manufacturer) && manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) {
                                    sITem = item;
                                    foundLocalImpl = true;
                                    break;
                                }
                            }
                            // Stops at the first matching entry, so later entries naming the same
                            // manufacturer are ignored.
                            if (foundLocalImpl) {
                                break;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            GDTLogger2.log(TAG, e.getMessage());
        }
    }

    /**
     * Returns null when appId is empty, no config matches, the flag shares no bit with the item's
     * flags, or no listed package resolves.
     */
    public static Intent buildStoreIntent(Context context, String appId, long flag) {
        if (!TextUtils.isEmpty(appId) && hasFlag(flag)) {
            String[] storePackages = sITem.packageNames;
            String uriFormat = sITem.uriFormat;
            GDTLogger2.log(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 210),
                    u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 8), new Object[]{storePackages, uriFormat});
            if (storePackages != null) {
                for (String storePackage : storePackages) {
                    if (!TextUtils.isEmpty(storePackage) && !TextUtils.isEmpty(uriFormat)) {
                        Intent intent = new Intent(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 205), Uri.parse(String.format(uriFormat, appId)));
                        intent.setPackage(storePackage);
                        // Lets the intent be started from a non-Activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Packages are tried in config order, and the first one that resolves
                        // wins.
                        final Intent nextIntent = resolveActivityIntent(context, intent);
                        if (nextIntent != null) {
                            return nextIntent;
                        }
                    }
                }
            }
        }
        return null;
    }

    private static Intent resolveActivityIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT. The same intent
        // comes back unchanged when one is found.
        ResolveInfo resolvedActivity = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolvedActivity == null ? null : intent;
    }

    /**
     * Private constructor, so instances are created only by loadConfig. The separator-joined
     * manufacturers text is kept raw, while packageNames is already split.
     */
    public static class StoreItem {
        public String manufacturers;
        public String[] packageNames;
        public String uriFormat;
        public long flags;

        private StoreItem() {}
    }
}
