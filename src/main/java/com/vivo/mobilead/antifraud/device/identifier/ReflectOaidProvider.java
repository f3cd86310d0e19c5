package com.vivo.mobilead.antifraud.device.identifier;

import android.content.Context;

import java.lang.reflect.Method;

import stringguard.runtime.internal.codec.text.StringDecoder2;

public final class ReflectOaidProvider extends IdSource {

    private Context context;

    public ReflectOaidProvider(Context context) {
        this.context = context;
    }

    // Loads a vendor class by reflection and asks it for the id
    @Override
    public final String getOaid() {
        try {
            Class<?> clazz = Class.forName(StringDecoder2.decode(new byte[]{}, 193));
            Object obj = clazz.newInstance();
            Method getOaidMethod = clazz.getMethod(StringDecoder2.decode(new byte[]{}, 135), Context.class);
            return (String) getOaidMethod.invoke(obj, context);
        } catch (Exception e) {
            // Class or method not available on this device
        }
        return "";
    }
}
