/*
 * Checks whether a numeric type appears in a placement's configured list: the config string is
 * split and parsed into a set of integers, then tested for membership. getConfigString forwards a
 * placement lookup with a default to ConfigUtil.
 */
package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;

import java.util.HashSet;
import java.util.Set;

import encoded.strings.strings.decoder.decoder.StringDecoder;
import encoded.strings.strings.decoder.decoder.TextDecoder;

public class PlacementUtil {
    private static final String TAG = StringDecoder.decode(new byte[0], 48);

    public static boolean isPlacementTypeAllowed(String placementId, int type) {
        boolean allowed;
        // Parses the placement's configured list of allowed types
        String[] parts = GDTADManager.getInstance().getSM().getStringForPlacement(TextDecoder.decode(new byte[0], 147), placementId, TextDecoder.decode(new byte[0], 237)).split(TextDecoder.decode(new byte[]{-68}, 144));
        Set types = new HashSet();
        // Parsing stops at the first part that is not an integer, which is logged, and keeps only
        // the integers parsed before it. For example, parts "1","x","3" give {1}. An empty part,
        // such as from an empty config string, also throws.
        try {
            for (String part : parts) {
                types.add(Integer.valueOf(Integer.parseInt(part)));
            }
        } catch (Exception e) {
            GDTLogger2.log(TAG, e.getMessage());
        }
        // A type listed only after an unparsable part is therefore reported as not allowed.
        if (types.contains(Integer.valueOf(type))) {
            allowed = true;
        } else {
            allowed = false;
        }
        return allowed;
    }

    public static String getConfigString(String placementId, String defaultValue) {
        return ConfigUtil.getString(placementId, StringDecoder.decode(new byte[0], 113), defaultValue);
    }
}
