/*
 * Reads device values only when isSupported() finds that a no-argument method, called through
 * reflection, returns a fixed string; otherwise it falls back to an empty string or -1.
 * getCachedProperty looks up one key through a single-String method of a reflectively loaded
 * class, and getSecureIntSetting reads one Settings.Secure integer. isSupported and
 * getCachedProperty store their first result in static fields, so later calls skip the reflection.
 */
package com.qq.ad.comm.plugin.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;

import java.lang.reflect.Method;

import strings.codec.runtime.decode.impl.StringDecoder;
import strings.codec.runtime.decode.impl.StringDecoder2;

public class SystemPropertyHelper {
  /**
   * Null means not yet computed; an empty string records an unsupported device so the check is not
   * rerun.
   */
  private static String cachedProperty;
  /**
   * Boxed so that null can mean not yet checked.
   */
  private static Boolean supportedCache;

  public static String getCachedProperty() {
    if (cachedProperty == null) {
      if (!isSupported()) {
        cachedProperty = "";
      } else {
        cachedProperty =
            getSystemProperty(
                StringDecoder2.cacheHelper(new byte[] {}, 181),
                StringDecoder.name(new byte[] {}, 187));
      }
    }

    return cachedProperty;
  }

  // Looks the key up via reflection; falls back to the default when the lookup fails.
  private static String getSystemProperty(String key, String defaultValue) {
    // value starts at the default, so the catch branch returns it when loading the class, finding
    // the method or invoking it throws. If the method itself returns null, null is returned.
    String value = defaultValue;
    if (TextUtils.isEmpty(key)) {
      return defaultValue;
    } else {
      try {
        Class clazz = Class.forName(StringDecoder2.cacheHelper(new byte[] {}, 182));
        value =
            (String)
                clazz.getDeclaredMethod(StringDecoder2.cacheHelper(new byte[] {}, 129), String.class)
                    .invoke(clazz, key);
        GDTLogger2.log(StringDecoder2.cacheHelper(new byte[] {}, 186) + value, new Object[0]);
        return value;
      } catch (Throwable e) {
        GDTLogger2.log(StringDecoder2.cacheHelper(new byte[] {}, 160) + e.getMessage());
        return value;
      }
    }
  }

  public static int getSecureIntSetting() {
    // Returns -1 on unsupported devices and when the setting is absent.
    return isSupported()
        ? Settings.Secure.getInt(
            GDTADManager.getInstance().getAppContext().getContentResolver(),
            StringDecoder2.cacheHelper(new byte[] {}, 125),
            -1)
        : -1;
  }

  public static boolean isSupported() {
    if (supportedCache == null) {
      try {
        Class clazz = Class.forName(StringDecoder.name(new byte[] {}, 138));
        Method method = clazz.getMethod(StringDecoder2.cacheHelper(new byte[] {}, 97));
        method.setAccessible(true);
        // equals is called on the fixed string, so a null result from the method gives false
        // instead of throwing.
        supportedCache =
            StringDecoder2.cacheHelper(new byte[] {}, 92).equals(method.invoke(clazz));
      } catch (Exception e) {
        // Any exception is cached as false, so the lookup is not retried.
        supportedCache = false;
      }
    }

    return supportedCache.booleanValue();
  }
}
