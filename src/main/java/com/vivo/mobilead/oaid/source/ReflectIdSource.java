/*
 * Obtains the OAID by reflection: a class is loaded by name and instantiated once in the
 * constructor, then a method taking a Context is invoked on that object for each request. If
 * loading fails, the error is only logged and the fields stay null, so isSupported returns false
 * and requestOaid reports failure.
 */
package com.vivo.mobilead.oaid.source;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.vivo.mobilead.util.rom.DebugLog;
import com.vivo.mobilead.util.rom.IdCallback;
import com.vivo.mobilead.util.rom.IdSource;
import com.vivo.mobilead.util.rom.IdSourceException;

import textguard.runtime.internal.codec.decoder.StringDecoder;
import textguard.runtime.internal.codec.decoder.StringDecoder2;

public class ReflectIdSource implements IdSource {
    private final Context context;
    /**
     * Null when the class could not be loaded.
     */
    private Class<?> clazz;
    private Object instance;

    @SuppressLint("PrivateApi")
    public ReflectIdSource(Context context) {
        this.context = context;
        // The id provider class is loaded and instantiated by reflection
        try {
            clazz = Class.forName(StringDecoder2.decode(new byte[]{}, 247));
            // Needs an accessible no-argument constructor; any failure leaves instance null.
            instance = clazz.newInstance();
        } catch (Exception e) {
            DebugLog.log(e);
        }
    }

    private String readOaid() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Class[] paramsType = {Context.class};
        // The method is looked up on every call; an exception thrown inside it arrives wrapped in
        // InvocationTargetException.
        Method method = clazz.getMethod(StringDecoder.name(new byte[]{}, 219), paramsType);
        // A non-String result fails the cast, and the caller reports that as a failure.
        return (String) method.invoke(instance, context);
    }

    @Override
    public boolean isSupported() {
        // A non-null instance implies clazz was loaded too.
        return instance != null;
    }

    @Override
    public void requestOaid(IdCallback callback) {
        // Returns silently, so no callback fires.
        if (context == null || callback == null) {
            return;
        }
        if (clazz == null || instance == null) {
            // Reports failure through the callback instead of throwing.
            callback.onFailure(new IdSourceException(StringDecoder.name(new byte[]{}, 60)));
            return;
        }

        try {
            String oaid = readOaid();
            // A null or empty result becomes a failure through the catch below.
            if (oaid == null || oaid.length() == 0) {
                throw new IdSourceException(StringDecoder2.decode(new byte[]{}, 32));
            }
            DebugLog.log(StringDecoder.name(new byte[]{}, 219) + oaid);
            callback.onSuccess(oaid);
        } catch (Exception e) {
            DebugLog.log(e);
            callback.onFailure(e);
        }
    }
}
