/*
 * Parses an app's download details from one JSON object. The superclass constructor reads its
 * shared fields from the object first, then this constructor reads names, sizes, URLs, flags and a
 * permission list, several with an explicit fallback for a missing key. After construction the
 * fields are only read through getters, and toString joins part of them with the superclass's
 * getBaseInfo() text.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import textcodec.runtime.runtime.decoder.decoder.StringDecoder;
import textcodec.runtime.runtime.decoder.decoder.StringDecoder2;

public class AppDetail extends DeviceInfoProvider {
    private String appName;
    private long size;
    private String signature;
    private String privacyUrl;
    private String developer;
    private float rating;
    private String packageName2;
    private int screenFlags;
    private String description;
    private int versionCode;
    private String versionName;
    private String iconUrl;
    /**
     * Starts at -1, and the constructor also passes -1 as the fallback, so a missing key keeps -1
     * rather than 0.
     */
    private int adId2 = -1;
    private int downloadCount;
    private int appType;
    private List<Permission> permissions;
    private int autoInstall;
    private int forceUpdate;
    private String sourceName;
    private String landingPageUrl;
    private String permissionsUrl;
    private int jumpType;
    private String downloadUrl;

    public AppDetail(JSONObject jsonObject, int styleType) {
        // Must be the first statement, so the superclass parses the same object before any field
        // here is read.
        super(jsonObject);
        appName = JsonParserUtil.getString(StringDecoder2.cacheHelper(new byte[]{}, 32), jsonObject);
        size = JsonParserUtil.getLong(StringDecoder2.cacheHelper(new byte[]{}, 99), jsonObject);
        // Unlike the later int reads with an explicit 0 or -1, this passes no fallback, so a
        // missing key yields whatever getInt returns by default.
        versionCode = JsonParserUtil.getInt(StringDecoder.name(new byte[]{}, 132), jsonObject);
        packageName2 = JsonParserUtil.getString(StringDecoder2.cacheHelper(new byte[]{}, 248), jsonObject);
        versionName = JsonParserUtil.getString(StringDecoder2.cacheHelper(new byte[]{}, 0), jsonObject);
        developer = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 222), jsonObject);
        privacyUrl = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 95), jsonObject);

        // Style type 2 falls back to a smaller default flag set
        int defaultFlags = (styleType == 2) ? 127 : 511;
        // Any styleType other than 2, including 0 or a negative one, makes 511 the fallback handed
        // to getInt.
        screenFlags = JsonParserUtil.getInt(StringDecoder.name(new byte[]{}, 167), jsonObject, defaultFlags);

        rating = JsonParserUtil.getFloat(StringDecoder2.cacheHelper(new byte[]{}, 183), jsonObject, 0);
        description = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 30), jsonObject);
        downloadCount = JsonParserUtil.getInt(StringDecoder2.cacheHelper(new byte[]{}, 173), jsonObject);
        iconUrl = JsonParserUtil.getString(StringDecoder2.cacheHelper(new byte[]{}, 83), jsonObject);
        adId2 = JsonParserUtil.getInt(StringDecoder2.cacheHelper(new byte[]{}, 181), jsonObject, -1);
        appType = JsonParserUtil.getInt(StringDecoder2.cacheHelper(new byte[]{}, 139), jsonObject, 0);
        autoInstall = JsonParserUtil.getInt(StringDecoder.name(new byte[]{}, 107), jsonObject, 0);
        signature = JsonParserUtil.getString(StringDecoder2.cacheHelper(new byte[]{}, 207), jsonObject);
        sourceName = JsonParserUtil.getString(StringDecoder2.cacheHelper(new byte[]{}, 92), jsonObject);
        landingPageUrl = JsonParserUtil.getString(StringDecoder2.cacheHelper(new byte[]{}, 219), jsonObject);
        permissionsUrl = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 125), jsonObject);
        // The list is created before parsing and has no setter, so getPermissions never returns
        // null, even when the array key is absent.
        permissions = new ArrayList<>();
        JSONArray permissionsJsonArray = JsonParserUtil.getJSONArray(StringDecoder.name(new byte[]{}, 5), jsonObject);
        if (permissionsJsonArray != null) {
            for (int i = 0; i < permissionsJsonArray.length(); i++) {
                // Each entry is parsed on its own, and a failing one is dropped silently, so the
                // list can be shorter than the array; for example, five entries with one malformed
                // give four permissions in their original order.
                try {
                    permissions.add(new Permission(permissionsJsonArray.getJSONObject(i)));
                } catch (Exception e) {
                }

            }
        }
        jumpType = JsonParserUtil.getInt(StringDecoder.name(new byte[]{}, 15), jsonObject, 0);
        forceUpdate = JsonParserUtil.getInt(StringDecoder2.cacheHelper(new byte[]{}, 161), jsonObject, 0);
        // the app's download address, under the key of the ad material's one (ImageAd)
        downloadUrl = JsonParserUtil.getString(StringDecoder.name(new byte[]{}, 228), jsonObject);
    }

    public long getSize() {
        return size;
    }

    public int getScreenFlags() {
        return screenFlags;
    }

    public String getDescription() {
        return description;
    }

    public String getDeveloper() {
        return developer;
    }

    public float getRating() {
        return rating;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName2() {
        return packageName2;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    /**
     * Any nonzero value counts, unlike isForceUpdate, which needs exactly 1; for example, a stored
     * 2 reads as auto-install but not as force-update.
     */
    public boolean isAutoInstall() {
        return autoInstall != 0;
    }

    public boolean isForceUpdate() {
        return forceUpdate == 1;
    }

    @Override
    public String toString() {
        // The labels between fields come from the string calls; the output ends with getBaseInfo()
        // and a closing brace, and it leaves out fields such as signature, developer, permissions
        // and every URL except the privacy and icon ones.
        return StringDecoder2.cacheHelper(new byte[]{}, 252) + appName + '\'' + StringDecoder.name(new byte[]{}, 162) + size + StringDecoder.name(new byte[]{}, 34) + versionCode + StringDecoder.name(new byte[]{}, 172) + versionName + '\'' + StringDecoder.name(new byte[]{}, 14) + privacyUrl + '\'' + StringDecoder2.cacheHelper(new byte[]{}, 27) + screenFlags + StringDecoder2.cacheHelper(new byte[]{}, 249) + rating + StringDecoder2.cacheHelper(new byte[]{}, 135) + description + StringDecoder.name(new byte[]{}, 68) + downloadCount + StringDecoder.name(new byte[]{}, 88) + iconUrl + StringDecoder.name(new byte[]{}, 33) + appType + StringDecoder2.cacheHelper(new byte[]{}, 100) + getBaseInfo() + '}';
    }

    @Override
    public String getLandingPageUrl() {
        // Overrides the superclass version and returns the URL parsed by this constructor.
        return landingPageUrl;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getAdId2() {
        return adId2;
    }

    public String getSignature() {
        return signature;
    }

    public int getAppType() {
        return appType;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public List<Permission> getPermissions() {
        // Returns the field's own list, so changes a caller makes to it show up in this object.
        return permissions;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getDownloadCount() {
        // Zero or negative counts become an empty string; for example, 0 gives "" and 1500 gives
        // "1500".
        return downloadCount > 0 ? String.valueOf(downloadCount) : "";
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** The title of the app's download notification: its name. */
    public String getTitle() {
        return appName;
    }

    /** The app as the download and install messages name it. */
    public String getInstallText() {
        return appName;
    }
}
