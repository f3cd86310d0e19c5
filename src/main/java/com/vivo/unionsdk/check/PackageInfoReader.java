/*
 * Reads the app's own installed package through reflection on a parser class whose name comes from
 * TextDecoder, and copies its activities, receivers, services, a list of names and its metadata
 * bundle into a PackageInfoHolder. loadPackageInfo looks up the ApplicationInfo, builds the parser
 * with or without the source path depending on the SDK level, and calls the matching parse method
 * on the APK file. It then reads the fields of the parse result one by one and passes each to an
 * add helper. A reflection or parse failure is logged and gives a null result, as does a missing
 * ApplicationInfo.
 */
package com.vivo.unionsdk.check;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.PackageInfoHolder;
import com.vivo.unionsdk.utils.Logger;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import encrypted.strings.runtime.support.decoder.StringDecoder;
import encrypted.strings.runtime.support.decoder.TextDecoder;

public class PackageInfoReader {
    /**
     * getField also searches inherited public fields and throws NoSuchFieldException instead of
     * returning null when the name is absent.
     */
    private static Field getPublicField(Object obj, String name) throws NoSuchFieldException {
        Field field = obj.getClass().getField(name);
        field.setAccessible(true);
        return field;
    }


    /**
     * Returns null when the package manager does not know the own package name or when a
     * reflective step throws. Otherwise the holder can still be partly empty, because each add
     * helper ignores a null source.
     */
    public static PackageInfoHolder loadPackageInfo(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException unused) {
        }
        if (applicationInfo == null) {
            return null;
        }
        try {
            PackageInfoHolder packageInfoHolder = new PackageInfoHolder();
            // 按系统版本选择解析器的构造参数与解析方法
            boolean is9GreaterVersion = Build.VERSION.SDK_INT >= 21;
            Class[] clsArr = new Class[]{String.class};
            Object[] objArr = new Object[]{applicationInfo.sourceDir};
            // On SDK 21 and later both arrays become null, which makes instantiateClass use the
            // no-arg constructor. The two arrays must be cleared or set together.
            if (is9GreaterVersion) {
                clsArr = null;
                objArr = null;
            }
            Object instantiateClass = instantiateClass(TextDecoder.decode(new byte[]{}, 182), clsArr, objArr);
            Method findDeclaredMethod;
            if (is9GreaterVersion) {
                findDeclaredMethod = findDeclaredMethod(instantiateClass, TextDecoder.decode(new byte[]{}, 69),
                        File.class, Integer.TYPE);
            } else {
                findDeclaredMethod = findDeclaredMethod(instantiateClass, StringDecoder.name(new byte[]{}, 154),
                        File.class, String.class, DisplayMetrics.class, Integer.TYPE);
            }
            // Default display metrics feed only the older four-argument parse call.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            displayMetrics.setToDefaults();
            Object obj;
            if (!is9GreaterVersion) {
                // Flags are 0 in both branches; the older signature also takes the source path as
                // a string beside the File.
                obj = findDeclaredMethod.invoke(instantiateClass, new File(applicationInfo.sourceDir), applicationInfo.sourceDir, displayMetrics, Integer.valueOf(0));
            } else {
                obj = findDeclaredMethod.invoke(instantiateClass, new File(applicationInfo.sourceDir), Integer.valueOf(0));
            }
            // One helper fills two lists of the parse result: Boolean.FALSE routes the entries to
            // activities and Boolean.TRUE routes them to receivers.
            addActivities(packageInfoHolder, findDeclaredField(obj, TextDecoder.decode(new byte[]{}, 221)).get(obj), Boolean.FALSE);
            addActivities(packageInfoHolder, findDeclaredField(obj, StringDecoder.name(new byte[]{}, 140)).get(obj), Boolean.TRUE);
            addServices(packageInfoHolder, findDeclaredField(obj, StringDecoder.name(new byte[]{}, 252)).get(obj));
            // This field is cast to a list; each element is then cast to String by addNames.
            addNames(packageInfoHolder, (ArrayList) findDeclaredField(obj, TextDecoder.decode(new byte[]{}, 118)).get(obj));
            addMetadata(packageInfoHolder, (Bundle) findDeclaredField(obj, StringDecoder.name(new byte[]{}, 249)).get(obj));
            return packageInfoHolder;
        } catch (Exception e) {
            Logger.error(TextDecoder.decode(new byte[]{}, 198), StringDecoder.name(new byte[]{}, 87), e);
            return null;
        }
    }

    /**
     * Loads the class by name and picks the declared constructor matching clsArr, or the no-arg
     * one when clsArr is null. objArr is checked separately, so callers pass both arrays null or
     * both set.
     */
    private static Object instantiateClass(String str, Class[] clsArr, Object[] objArr) throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        Class<?> cls = Class.forName(str);
        Constructor<?> declaredConstructor;
        if (clsArr == null) {
            declaredConstructor = cls.getDeclaredConstructor();
        } else {
            declaredConstructor = cls.getDeclaredConstructor(clsArr);
        }
        return objArr == null ? declaredConstructor.newInstance() : declaredConstructor.newInstance(objArr);
    }

    /**
     * Looks up a field declared on the object's runtime class itself and makes it accessible, so
     * non-public fields of the parse result can be read. A missing name throws
     * NoSuchFieldException, which loadPackageInfo catches.
     */
    private static Field findDeclaredField(Object obj, String name) throws NoSuchFieldException {
        Field declaredField = obj.getClass().getDeclaredField(name);
        if (declaredField == null) {
            declaredField = obj.getClass().getField(name);
        }
        declaredField.setAccessible(true);
        return declaredField;
    }

    /**
     * Needs a method declared on the exact runtime class with these parameter types, so each SDK
     * branch must pass the signature that platform's parser has.
     */
    private static Method findDeclaredMethod(Object obj, String name, Class... clsArr) throws NoSuchMethodException {
        Method declaredMethod = obj.getClass().getDeclaredMethod(name, clsArr);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }

    private static void addMetadata(PackageInfoHolder packageInfoHolder, Bundle bundle) {
        // A null bundle leaves the holder's metadata unchanged.
        if (bundle == null) {
            return;
        }
        packageInfoHolder.setMetadata(bundle);
    }

    /**
     * Each list element is read for one field holding a ServiceInfo. Only the class name is kept,
     * as a plain ComponentEntry without theme or filters.
     */
    private static void addServices(PackageInfoHolder packageInfoHolder, Object obj) throws IllegalAccessException, NoSuchFieldException {
        ArrayList arrayList = (ArrayList) obj;
        if (arrayList == null) {
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String str = TextDecoder.decode(new byte[]{}, 65);
            ServiceInfo serviceInfo = (ServiceInfo) findDeclaredField(next, str).get(next);
            packageInfoHolder.addService(new ComponentEntry(serviceInfo.name));
        }
    }

    /**
     * Each element gives an ActivityInfo through a declared field and its intent filters through a
     * public field. A null list adds nothing, and a null filter list gives an entry without
     * filters.
     */
    private static void addActivities(PackageInfoHolder packageInfoHolder, Object obj, Boolean bool) throws IllegalAccessException, NoSuchFieldException {
        ArrayList arrayList = (ArrayList) obj;
        if (arrayList == null) {
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String str = StringDecoder.name(new byte[]{}, 182);
            ActivityInfo activityInfo = (ActivityInfo) findDeclaredField(next, str).get(next);
            ActivityEntry activityEntry = new ActivityEntry(activityInfo.name);
            activityEntry.setTheme(activityInfo.theme);
            // getPublicField also finds inherited public fields, unlike findDeclaredField used for
            // the info field above.
            ArrayList<IntentFilter> arrayList2 = (ArrayList) getPublicField(next, TextDecoder.decode(new byte[]{}, 52)).get(next);
            if (arrayList2 != null) {
                for (IntentFilter intentFilter : arrayList2) {
                    activityEntry.addIntentFilter(intentFilter);
                }
            }
            // Unboxing would throw on a null Boolean; both callers pass a constant.
            if (bool.booleanValue()) {
                packageInfoHolder.addReceiver(activityEntry);
            } else {
                packageInfoHolder.addActivity(activityEntry);
            }
        }
    }

    /**
     * A non-String element throws ClassCastException, which loadPackageInfo catches and logs
     * before returning null.
     */
    private static void addNames(PackageInfoHolder packageInfoHolder, ArrayList arrayList) {
        if (arrayList == null) {
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            packageInfoHolder.addName(new ComponentEntry((String) it.next()));
        }
    }
}
