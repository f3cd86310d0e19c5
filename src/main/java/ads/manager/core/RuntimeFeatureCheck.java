/*
 * Detects a notch by reading a system property through reflection and comparing it with an
 * expected value, and sizes the notch from a dimension resource. getSystemProperty loads the class
 * named by className and invokes its two-String method, falling back to the caller's default on
 * any failure. getNotchRect turns the resource height into a rotated rect, or defers to the parent
 * when the height is zero.
 */
package ads.manager.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;

import java.lang.reflect.Method;

import support.lang.internal.Preconditions;
import app.common.text.codec.strings.StringDecoder;
import app.common.text.codec.strings.StringDecoder2;

/**
 * 运行时特性检查器
 */
public final class RuntimeFeatureCheck extends NotchProvider {
    public final String className = StringDecoder.decode(new byte[]{}, 229);

    @Override
    public boolean hasNotch(Context context) {
        Preconditions.checkNotNull(context, StringDecoder2.decode(new byte[]{}, 217));
        //读取属性值并与期望值比较
        return Preconditions.isEqual(getSystemProperty(StringDecoder2.decode(new byte[]{}, 27), StringDecoder2.decode(new byte[]{}, 134)),
                StringDecoder2.decode(new byte[]{}, 140));
    }

    @Override
    public Rect getNotchRect(Context context) {
        Preconditions.checkNotNull(context, StringDecoder2.decode(new byte[]{}, 95));
        // getIdentifier returns 0 when no such resource exists, so the hb > 0 test guards the size
        // lookup.
        int hb = context.getResources().
                getIdentifier(StringDecoder.decode(new byte[]{}, 182),
                        StringDecoder2.decode(new byte[]{}, 183),
                        StringDecoder.decode(new byte[]{}, 43));
        int res = hb > 0 ? context.getResources().getDimensionPixelSize(hb) : 0;
        // For example, a missing resource or a 0 px height uses the parent's rect, while an 80 px
        // height goes to createRotatedRect.
        return res == 0 ? super.getNotchRect(context) : createRotatedRect(context, res);
    }

    @SuppressLint("PrivateApi")
    public final String getSystemProperty(String key, String defaultValue) {
        Preconditions.checkNotNull(key, StringDecoder2.decode(new byte[]{}, 231));
        Preconditions.checkNotNull(defaultValue, StringDecoder.decode(new byte[]{}, 221));
        //通过反射调用,任何失败都返回默认值
        Class<?> libClass;
        // The outer Throwable catch also covers Errors from Class.forName, such as
        // ExceptionInInitializerError, which the inner Exception catch lets through.
        try {
            try {
                libClass = Class.forName(className);
                Preconditions.checkMember(libClass, StringDecoder2.decode(new byte[]{}, 94));
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        } catch (Throwable t) {
            //错误同样回退到默认值
            return defaultValue;
        }
        String methodName = StringDecoder2.decode(new byte[]{}, 241);
        try {
            try {
                Method method = libClass.getMethod(methodName, String.class, String.class);
                Preconditions.checkMember(method, StringDecoder.decode(new byte[]{}, 213));
                Object val = method.invoke(libClass, key, defaultValue);
                // The NullPointerException thrown here is caught just below, so a null result also
                // ends in defaultValue.
                if (null == val)
                    throw new NullPointerException(StringDecoder.decode(new byte[]{}, 5));
                else
                    return (String) val;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            //错误同样回退到默认值
        }
        return defaultValue;
    }
}
