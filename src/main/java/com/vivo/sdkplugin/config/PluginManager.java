package com.vivo.sdkplugin.config;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;

import textcodec.runtime.support.codec.impl.StringDecoder;
import textcodec.runtime.support.codec.impl.StringDecoder2;

/**
 * 插件配置信息管理。
 */
public class PluginManager {

    private HashMap packageToId = new HashMap();
    private HashMap pluginsById = new HashMap();
    private Context appContext;

    private static PluginManager instance;

    private PluginManager() {
    }

    public synchronized static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public SdkParams getPluginByPackage(String pkg) {
        if (!TextUtils.isEmpty(pkg) && packageToId.size() > 0) {
            String id = (String) packageToId.get(pkg);
            if (TextUtils.isEmpty(id)) {
                return null;
            }
            return (SdkParams) pluginsById.get(id);
        }
        return null;
    }

    private String sdkPackage;

    public String getSdkPackage() {
        return sdkPackage;
    }

    public void setSdkPackage(String sdkPackage) {
        this.sdkPackage = sdkPackage;
    }

    public SdkParams getPluginById(String id) {
        return (SdkParams) pluginsById.get(id);
    }

    public void init(Context context) {
        if (appContext != null) {
            return;
        }
        appContext = context.getApplicationContext();
    }


    public void removePackage(String intentPackage, int flags) {
        packageToId.remove(intentPackage);
    }

    public void registerPlugin(String pkg, SdkParams item, SdkParams cfg) {
        String message = StringDecoder2.cacheHelper(new byte[]{}, 183) + pkg + StringDecoder.name(new byte[]{}, 33) + appContext.getPackageName();
        Logger.log(StringDecoder2.cacheHelper(new byte[]{}, 178), message);
        if (appContext.getPackageName().equals(pkg)) {
            synchronized (pluginsById) {
                pluginsById.put(item.getPluginId(), item);
                if (cfg != null) {
                    pluginsById.put(cfg.getPluginId(), cfg);
                }
            }
            packageToId.put(pkg, item.getPluginId());
        }
    }
}
