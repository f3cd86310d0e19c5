package com.vivo.sdkplugin.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import textcodec.runtime.support.codec.impl.StringDecoder;
import textcodec.runtime.support.codec.impl.StringDecoder2;

public class PluginConfig {
    public String pluginId;
    public String pluginPackage;
    public String appName;
    public String label;
    public String downloadUrl;
    public String category;
    public String author;
    public String minVersion;
    public String maxVersion;
    public String size;
    public String md5;
    public ArrayList tags;
    public String url;

    public String getUrl() {
        return url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPluginPackage() {
        return pluginPackage;
    }

    public void setPluginPackage(String pluginPackage) {
        this.pluginPackage = pluginPackage;
    }

    public String getLabel() {
        return label;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDownloadUrl() {
        if (!TextUtils.isEmpty(pluginPackage)) {
            PluginConfig sdkParams = PluginManager.getInstance().getPluginById(pluginPackage);
            if (sdkParams != null) {
                String l = sdkParams.getLabel();
                if (!TextUtils.isEmpty(l)) {
                    return l;
                }
            }
        }
        return label;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getCategory() {
        if (!TextUtils.isEmpty(pluginPackage)) {
            PluginConfig sdkParams = PluginManager.getInstance().getPluginById(pluginPackage);
            if (sdkParams != null) {
                return sdkParams.getCategory();
            }
        }
        return author;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCategory(String category) {
        if (TextUtils.isEmpty(category)) {
            return;
        }
        this.category = category;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPluginId() {
        return pluginId;
    }

    public void setPluginId(String pluginId) {
        this.pluginId = pluginId;
    }

    public void setTags(ArrayList tags) {
        this.tags = tags;
    }

    private static String joinTags(ArrayList tags) {
        if (tags != null && tags.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String t : (ArrayList<String>) tags) {
                if (TextUtils.isEmpty(t)) {
                    continue;
                }
                sb.append(t);
                sb.append(StringDecoder2.cacheHelper(new byte[]{}, 24));
            }
            return sb.toString();
        }
        return null;
    }

    private static ArrayList splitTags(String tags) {
        if (TextUtils.isEmpty(tags)) {
            return null;
        }
        ArrayList tagList = new ArrayList();
        String[] tagSet = tags.split(StringDecoder.name(new byte[]{}, 41));
        if (tagSet != null && tagSet.length > 0) {
            for (String s : tagSet) {
                if (!TextUtils.isEmpty(s)) {
                    tagList.add(s);
                }
            }
        }
        return tagList;
    }

    public static void fillFromMap(Map m, PluginConfig cfg) {
        if (m != null && m.size() > 0) {
            String val = (String) m.get(StringDecoder.name(new byte[]{}, 34));
            if (!TextUtils.isEmpty(val)) {
                cfg.setPluginId(val);
            }
            val = (String)m.get(StringDecoder2.cacheHelper(new byte[]{}, 248));
            if (!TextUtils.isEmpty(val)) {
                cfg.setPluginPackage(val);
            }
            val = (String) m.get(StringDecoder2.cacheHelper(new byte[]{}, 131));
            if (!TextUtils.isEmpty(val)) {
                cfg.setAppName(val);
            }
            val = (String)m.get(StringDecoder2.cacheHelper(new byte[]{}, 87));
            if (!TextUtils.isEmpty(val)) {
                cfg.setDownloadUrl(val);
            }
            val = (String) m.get(StringDecoder.name(new byte[]{}, 31));
            if (!TextUtils.isEmpty(val)) {
                cfg.setLabel(val);
            }
            val = (String) m.get(StringDecoder2.cacheHelper(new byte[]{}, 37));
            if (!TextUtils.isEmpty(val)) {
                cfg.setCategory(val);
            }
            val = (String)m.get(StringDecoder2.cacheHelper(new byte[]{}, 234));
            if (!TextUtils.isEmpty(val)) {
                cfg.setAuthor(val);
            }
            val = (String)m.get(StringDecoder2.cacheHelper(new byte[]{}, 10));
            if (!TextUtils.isEmpty(val)) {
                cfg.setMinVersion(val);
            }
            val = (String) m.get(StringDecoder.name(new byte[]{}, 230));
            if (!TextUtils.isEmpty(val)) {
                cfg.setMaxVersion(val);
            }
            val = (String)m.get(StringDecoder2.cacheHelper(new byte[]{}, 217));
            if (!TextUtils.isEmpty(val)) {
                cfg.setSize(val);
            }
            val = (String)m.get(StringDecoder2.cacheHelper(new byte[]{}, 122));
            if (!TextUtils.isEmpty(val)) {
                cfg.setMd5(val);
            }
            val = (String) m.get(StringDecoder.name(new byte[]{}, 73));
            if (!TextUtils.isEmpty(val)) {
                ArrayList tagList = splitTags(val);
                if (tagList != null && tagList.size() > 0) {
                    cfg.setTags(tagList);
                }
            }
            val = (String)m.get(StringDecoder2.cacheHelper(new byte[]{}, 58));
            if (!TextUtils.isEmpty(val)) {
                cfg.setUrl(val);
            }
        }
    }

    public void toMap(Map m) {
        if (!TextUtils.isEmpty(pluginId)) {
            String value = this.pluginId;
            m.put(StringDecoder.name(new byte[]{}, 68), value);
        }

        if (!TextUtils.isEmpty(pluginPackage)) {
            String value = this.pluginPackage;
            m.put(StringDecoder2.cacheHelper(new byte[]{}, 178), value);
        }

        if (!TextUtils.isEmpty(appName)) {
            String value = this.appName;
            m.put(StringDecoder.name(new byte[]{}, 179), value);
        }

        if (!TextUtils.isEmpty(downloadUrl)) {
            String value = this.downloadUrl;
            m.put(StringDecoder2.cacheHelper(new byte[]{}, 204), value);
        }

        if (!TextUtils.isEmpty(label)) {
            String value = this.label;
            m.put(StringDecoder2.cacheHelper(new byte[]{}, 239), value);
        }

        if (!TextUtils.isEmpty(category)) {
            String value = this.category;
            m.put(StringDecoder2.cacheHelper(new byte[]{}, 201), value);
        }

        if (!TextUtils.isEmpty(author)) {
            String value = this.author;
            m.put(StringDecoder2.cacheHelper(new byte[]{}, 155), value);
        }

        if (!TextUtils.isEmpty(minVersion)) {
            String value = this.minVersion;
            m.put(StringDecoder.name(new byte[]{}, 210), value);
        }

        if (!TextUtils.isEmpty(maxVersion)) {
            String value = this.maxVersion;
            m.put(StringDecoder2.cacheHelper(new byte[]{}, 83), value);
        }

        if (!TextUtils.isEmpty(size)) {
            String value = this.size;
            m.put(StringDecoder.name(new byte[]{}, 22), value);
        }

        if (!TextUtils.isEmpty(md5)) {
            String value = this.md5;
            m.put(StringDecoder2.cacheHelper(new byte[]{}, 25), value);
        }

        String tagStr = joinTags(tags);
        if (!TextUtils.isEmpty(tagStr)) {
            m.put(StringDecoder.name(new byte[]{}, 124), tagStr);
        }

        if (!TextUtils.isEmpty(url)) {
            String value = this.url;
            m.put(StringDecoder.name(new byte[]{}, 103), value);
        }
    }
}
