/*
 * Thin wrappers over Java reflection that load classes, look up fields and methods, then invoke or
 * assign through them. Most checked reflection failures become a null or false result after the
 * stack trace is printed or logged. The boolean overloads pick either public lookup, which
 * includes inherited members, or declared-only lookup, and decide whether access checks are lifted
 * first. Only the class-and-name form of setFieldValue raises ReflectException instead of
 * returning false.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;

/**
 * 反射工具类，用于方便进行反射处理
 */

@SuppressWarnings("rawtypes")
public class ReflectUtil {

    /**
     * Checked exception thrown only by setFieldValue(Class, ...) when the field cannot be found or
     * cannot be assigned.
     */
    public static class ReflectException extends Exception {
        public ReflectException(String msg) {
            super(msg);
        }
    }

    /**
     * 根据类名字符串加载指定类
     *
     * @param className 类的全限定名
     * @return 加载的指定类，加载失败时返回 null
     */
    public static Class loadClass(String className) {
        Class result = null;
        try {
            // Class.forName initializes the class, so its static initializers run during this
            // call.
            result = Class.forName(className);
        } catch (ClassNotFoundException e) {
            GDTLogger2.log(e.toString(), new Object[0]);
        }
        return result;
    }

    /**
     * 返回指定类的实例对象
     *
     * @param cls 要实例化的类
     * @return 实例对象，失败时返回 null
     */
    public static Object newInstance(@SuppressWarnings("rawtypes") Class cls) {
        // Needs an accessible no-argument constructor. A null class, or a failure reported as
        // IllegalAccessException or InstantiationException, yields null.
        if (cls != null) {
            try {
                return cls.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 调用实际方法，并返回Object类型
     *
     * @param obj          调用该方法的实例
     * @param m            要调用的方法
     * @param isAccessible 方法是否可直接访问，为 false 时先设置为可访问
     * @param args         方法参数
     * @return 方法返回
     */
    public static Object invokeMethod(Object obj, Method m, final boolean isAccessible, Object... args) {
        // obj must be non-null, so static methods cannot be called through this helper. A null
        // result is ambiguous: it can mean a failure, a void method, or a method that returned
        // null.
        if (obj != null && m != null) {
            try {
                // Access checks are lifted only when the caller passes false and the method is not
                // already accessible.
                if (!(isAccessible || m.isAccessible())) {
                    m.setAccessible(true);
                }
                return m.invoke(obj, args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Passes true, so accessibility is never changed here. A method the caller cannot already
     * access makes invoke fail, and null is returned.
     */
    public static Object invokeMethod(Object obj, Method m, Object... args) {
        return invokeMethod(obj, m, true, args);
    }

    /**
     * 返回要获取的字段对象
     *
     * @param cls       目标类
     * @param fieldName 字段名称
     * @return 具体字段对象
     */
    public static Field getField(@SuppressWarnings("rawtypes") Class cls, String fieldName) {
        return getField(cls, fieldName, true);
    }

    /**
     * With isPublic true, Class.getField searches public fields, including inherited ones. With
     * false, getDeclaredField finds a field of any access, but only one declared in cls itself. A
     * null class or an empty name returns null without any lookup.
     */
    public static Field getField(@SuppressWarnings("rawtypes") Class cls, String fieldName,
                                 boolean isPublic) {
        Field f = null;
        if (cls != null && !TextUtils.isEmpty(fieldName)) {
            try {
                if (isPublic) {
                    f = cls.getField(fieldName);
                } else {
                    f = cls.getDeclaredField(fieldName);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return f;
    }

    /**
     * 返回具体方法实例对象
     *
     * @param cls             目标类
     * @param methodName      方法名
     * @param isPublic        方法访问权限
     * @param parameterTypes  参数列表
     * @return 方法对象，未找到时返回 null
     */
    public static Method getMethod(@SuppressWarnings("rawtypes") Class cls, String methodName, boolean isPublic,
                                   Class... parameterTypes) {
        // Follows the same public-versus-declared rule as getField. parameterTypes must match the
        // method's signature exactly, or null is returned.
        Method m = null;
        if (cls != null && !TextUtils.isEmpty(methodName)) {
            try {
                if (isPublic) {
                    m = cls.getMethod(methodName, parameterTypes);
                } else {
                    m = cls.getDeclaredMethod(methodName, parameterTypes);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return m;
    }

    public static Method getMethod(@SuppressWarnings("rawtypes") Class cls, String methodName,
                                   Class... parameterTypes) {
        return getMethod(cls, methodName, true, parameterTypes);
    }

    /**
     * 为字段赋值
     *
     * @param cls     目标类
     * @param f       所操作的字段名
     * @param m       所操作字段所在类的实例
     * @param isPublic       字段的访问方式
     * @param newValue 具体的赋值
     * @return true:赋值成功 false:赋值失败
     * @throws ReflectException 反射异常
     */
    public static boolean setFieldValue(@SuppressWarnings("rawtypes") Class cls, String f, Object m,
                                        boolean isPublic,
                                        Object newValue) throws ReflectException {
        // Never returns false: both a missing field and a failed assignment become a
        // ReflectException.
        Field field = getField(cls, f, isPublic);
        if (null == field) {
            throw new ReflectException(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                    new byte[]{}, 83));
        } else {
            if (!setFieldValue(field, m, isPublic, newValue)) {
                throw new ReflectException(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                        new byte[]{}, 85));
            }
            return true;
        }
    }

    public static boolean setFieldValue(Field f, Object m, Object newValue) {
        return setFieldValue(f, m, true, newValue);
    }

    /**
     * m must be non-null, so static fields cannot be set here. Accessibility is lifted only when
     * isPublic is false, so the overload without the flag, which passes true, can assign only
     * fields that are already accessible.
     */
    public static boolean setFieldValue(Field f, Object m, boolean isPublic,
                                        Object newValue) {
        if (f != null && m != null) {
            try {
                if (!isPublic && !f.isAccessible()) {
                    f.setAccessible(true);
                }
                f.set(m, newValue);
                return true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
