/*
 * Decides whether a notch exists by loading a class by name and calling its static boolean method
 * with an int flag. hasNotch asks about two flag values, and checkFlag does the reflective lookup
 * and call for each one. Both checks always run because the single bar does not short-circuit.
 */
package ads.manager.core;

import android.annotation.SuppressLint;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import support.lang.internal.Preconditions;
import app.common.text.codec.strings.StringDecoder;
import app.common.text.codec.strings.StringDecoder2;

/**
 * 反射获取Flag
 */
public final class ReflectiveFlagCheck extends NotchProvider {
    @Override
    public boolean hasNotch(Context context) throws IllegalAccessException, InvocationTargetException {
        Preconditions.checkNotNull(context, StringDecoder2.decode(new byte[]{}, 56));
        //两个标志位都会检查,任一满足即可
        return checkFlag(32) | checkFlag(8);
    }

    /**
     * Returns false when the class or the one-int method is missing. A null result becomes a
     * NullPointerException, and failures from invoke reach the caller as checked exceptions.
     */
    @SuppressLint("PrivateApi")
    public final boolean checkFlag(int flag) throws IllegalAccessException, InvocationTargetException {
        boolean result = false;
        Class<?> libClass;
        try {
            libClass = Class.forName(StringDecoder.decode(new byte[]{}, 158));
            Preconditions.checkMember(libClass, StringDecoder.decode(new byte[]{}, 169));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return result;
        }
        String methodName = StringDecoder2.decode(new byte[]{}, 99);
        try {
            Method method = libClass.getMethod(methodName, int.class);
            // The Class object is passed as receiver, which invoke ignores for a static method, so
            // the call works only when the method is static.
            Object val = (method.invoke(libClass, flag));
            if (null == val)
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, 251));
            else
                return (Boolean) val;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return result;
    }
}
