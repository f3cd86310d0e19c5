/*
 * Collects the device's advertising ids (oaid, vaid) and a source type into one shared instance,
 * filled by init and read through the getters. On devices that pass the manufacturer check, init
 * reads stored values from DeviceIdUtils. On other devices it registers a proxy listener with
 * MdidSdkHelper that copies ids from any IdSupplier it receives, then starts OaidRequest plugins,
 * whose callback may later overwrite oaid. The cached path reads the context stored by setContext,
 * not the one passed to init, so setContext must run first.
 */
package com.vivo.mobilead.oaid.identifier;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.provider.DeviceIdUtils;
import com.vivo.mobilead.util.rom.IdCallback;
import com.vivo.mobilead.util.rom.OaidRequest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import applog.util.LoggerUtil;
import textguard.runtime.internal.codec.decoder.StringDecoder;
import textguard.runtime.internal.codec.decoder.StringDecoder2;

public class OaidHelper {

    /**
     * Written by the cached path, the proxy listener and the plugin callback, so the last writer
     * wins.
     */
    private String oaid;
    private String vaid;
    private Context context;

    public int getSourceType() {
        return sourceType;
    }

    /**
     * Stays -1 unless the cached path ran, because only loadCachedIds assigns it.
     */
    private int sourceType = -1;
    private boolean loaded;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile OaidHelper instance;


    /**
     * A success replaces only oaid and leaves vaid as it was; a failure clears the flag but keeps
     * any oaid already stored.
     */
    private IdCallback callback = new IdCallback() {
        @Override
        public void onSuccess(String oaid) {
            loaded = true;
            OaidHelper.this.oaid = oaid;
        }

        @Override
        public void onFailure(Exception exception) {
            loaded = false;
        }
    };

    private OaidHelper() {
    }

    public static OaidHelper getInstance() {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        // A null context, or one without an application context, is ignored and the previous
        // context is kept.
        if (context == null || context.getApplicationContext() == null) {
            return;
        }
        this.context = context;
    }

    private void loadCachedIds() {
        // DeviceIdUtils is initialized before any id is read from it.
        DeviceIdUtils.init(context);
        oaid = DeviceIdUtils.getOaid(context);
        vaid = DeviceIdUtils.getVaid(context);
        sourceType = resolveSourceType(context);
    }


    // Maps the stored source name to 1 or 0, and to 2 when it is unknown or cannot be read
    private int resolveSourceType(Context context) {
        int type;
        try {
            String oaidSource = DeviceIdUtils.getOaidSource(context);
            if (StringDecoder2.decode(new byte[]{}, 22).equals(oaidSource)) {
                type = 1;
            } else if (StringDecoder2.decode(new byte[]{}, 175).equals(oaidSource)) {
                type = 0;
            } else {
                type = 2;
            }
        } catch (Exception e) {
            // Any error while reading the source counts as unknown and yields 2.
            type = 2;
        }
        return type;
    }


    private static boolean isSupportedBrand() {
        String manufacturer = Build.MANUFACTURER;
        // A null or empty manufacturer never matches.
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        // The manufacturer is lowercased, then matches if it contains the first fixed name or
        // starts with the second.
        return manufacturer.toLowerCase().contains(StringDecoder.name(new byte[]{}, 206)) || manufacturer.toLowerCase().startsWith(StringDecoder2.decode(new byte[]{}, 27));
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        try {
            if (isSupportedBrand()) {
                loadCachedIds();
                // Returning here means neither MdidSdkHelper nor the plugins are used on these
                // devices.
                return;
            }

            try {
                // Each lookup throws if its class is absent, so InitSdk runs only when all three
                // load; plugins are still started afterwards.
                Class.forName(StringDecoder2.decode(new byte[]{}, 25));
                Class.forName(StringDecoder.name(new byte[]{}, 145));
                Class.forName(StringDecoder2.decode(new byte[]{}, 100));

                // A runtime proxy stands in for the listener, so every listener method lands in
                // invoke.
                MdidSdkHelper.InitSdk(context, true, (IIdentifierListener) Proxy.newProxyInstance(IIdentifierListener.class.getClassLoader(), new Class[]{IIdentifierListener.class}, new InvocationHandler() {
                    private void handleSupplier(Object sp) {
                        if (sp instanceof IdSupplier) {
                            IdSupplier idSupplier = (IdSupplier) sp;
                            try {
                                // If getOAID throws, vaid is not read and keeps its earlier value.
                                oaid = idSupplier.getOAID();
                                vaid = idSupplier.getVAID();
                            } catch (Throwable ignored) {
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // The supplier is the last argument of a one- or two-argument call
                        if (args != null) {
                            if (args.length == 1) {
                                handleSupplier(args[0]);
                            } else if (args.length == 2) {
                                handleSupplier(args[1]);
                            }
                        }
                        // Null is returned for every listener call.
                        return null;
                    }
                }));
            } catch (Throwable e) {
                LoggerUtil.w(StringDecoder.name(new byte[]{}, 153), StringDecoder2.decode(new byte[]{}, 185));
            }
            // Plugins run even after MdidSdkHelper succeeded, and their result can replace its
            // oaid.
            OaidRequest.loadPlugins(context, callback);

        } catch (Exception e) {
        }
    }

    /**
     * 获取oaid
     */
    public String getOaid() {
        // May be null until some source has delivered a value.
        return oaid;
    }

    public String getVaid() {
        return vaid;
    }
}
