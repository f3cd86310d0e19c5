package com.vivo.sdkplugin.config;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import protect.strings.runtime.decode.impl.StringDecoder;
import protect.strings.runtime.decode.impl.StringDecoder2;

public class SdkParams extends PluginConfig {
    public boolean enabled = false;

    private String token;

    public static SdkParams fromMap(Map etc) {
        if (etc != null && etc.size() > 0) {
            SdkParams info = new SdkParams();
            String tmpEnable = (String) etc.get(StringDecoder2.cacheHelper(new byte[]{}, 42));
            if (!TextUtils.isEmpty(tmpEnable)) {
                info.setEnabled(String.valueOf(1).equals(tmpEnable));
            }
            String tmpTags = (String) etc.get(StringDecoder.name(new byte[]{}, 129));
            if (!TextUtils.isEmpty(tmpTags)) {
                info.splitTags(tmpTags);
            }
            fillFromMap(etc, info);
            return info;
        }
        Logger.error(StringDecoder.name(new byte[]{}, 220), StringDecoder2.cacheHelper(new byte[]{}, 37));
        return null;
    }

    public void splitTags(String tags) {
        token = tags;
    }

    public void setEnabled(boolean enabled2) {
        enabled = enabled2;
    }

    @Override
    public String toString() {
        if (Logger.isDebug) {
            return StringDecoder.name(new byte[]{}, 45) + pluginId + StringDecoder.name(new byte[]{}, 36) + pluginPackage + StringDecoder2.cacheHelper(new byte[]{}, 21) + downloadUrl + StringDecoder2.cacheHelper(new byte[]{}, 73) + enabled + StringDecoder.name(new byte[]{}, 234) + maxVersion + StringDecoder2.cacheHelper(new byte[]{}, 197);
        }
        return super.toString();
    }

    public String getDisplayName() {
        if (TextUtils.isEmpty(pluginPackage)) {
            return pluginId;
        }
        return pluginPackage;
    }

    public boolean hasName() {
        return !TextUtils.isEmpty(pluginPackage);
    }

    public Map toMap() {
        Map infoMap = new HashMap();
        infoMap.put(StringDecoder.name(new byte[]{}, 221), enabled ? String.valueOf(1) : String.valueOf(0));
        if (!TextUtils.isEmpty(token)) {
            infoMap.put(StringDecoder.name(new byte[]{}, 189), token);
        }
        toMap(infoMap);
        return infoMap;
    }

    // The account read from the sign-in cookies (CookieReporter.buildInfoFromCookie) is kept in the plugin fields:
    // id = open id, label = session id, category = auth token, min version = version.
    private String extUid;
    private String parentId;
    private String sessionToken;
    private String phone;

    public String getOpenId() { return pluginId; }
    public String getUserName() { return getDisplayName(); }
    public void setDisplayName(String name) { pluginPackage = name; }
    public String getAuthToken() { return category; }
    public String getSessionId() { return label; }
    public String getVersion() { return minVersion; }
    public String getToken() { return token; }
    public String getFallbackToken() { return token; }
    public String getExtUid() { return extUid; }
    public void setExtUid(String extUid) { this.extUid = extUid; }
    public String getParentId() { return parentId; }
    public String getSessionToken() { return sessionToken; }
    public void setSessionToken(String sessionToken) { this.sessionToken = sessionToken; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
