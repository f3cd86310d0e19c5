/*
 * Joins two strings around a middle string through ConfigUtil.combine, but only when their total
 * length fits a limit read from the SM settings, with 2000 as the default. Over the limit, it logs
 * both parts, sends an event and returns the first part unchanged. The two join methods differ in
 * settings key, middle string, log text and event code, and isValid checks a value through
 * ConfigUtil.matches with two fixed strings.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.report.ReportDispatcher;

import strings.codec.runtime.decode.impl.StringDecoder;
import strings.codec.runtime.decode.impl.StringDecoder2;

public class StringConcat {

  // Joins both parts only while their combined length stays within the configured limit.
  public static String concatWithLimit(String base, String extra) {
    // If either part is null or empty, base is returned as is, so a null base yields null.
    if (!TextUtils.isEmpty(base) && !TextUtils.isEmpty(extra)) {
      int limit =
          GDTADManager.getInstance()
              .getSM()
              .getInteger(StringDecoder2.cacheHelper(new byte[] {}, 10), 2000);
      // Only the two parts are counted, not the middle string. Example: with limit 2000, parts of
      // 1500 and 500 are joined, while 1500 and 501 are not.
      if (base.length() + extra.length() <= limit) {
        base = ConfigUtil.combine(base, StringDecoder2.cacheHelper(new byte[] {}, 221), extra);
      } else {
        GDTLogger2.log(
            StringDecoder2.cacheHelper(new byte[] {}, 81),
            StringDecoder2.cacheHelper(new byte[] {}, 0),
            new Object[] {base, extra});
        // Event 100022 marks a join refused for length; the caller still gets base.
        ReportDispatcher.report(100022, null);
      }

      return base;
    } else {
      return base;
    }
  }

  public static boolean isValid(String value) {
    return ConfigUtil.matches(
        value,
        StringDecoder.name(new byte[] {}, 104),
        StringDecoder.name(new byte[] {}, 83));
  }

  public static String appendWithinLimit(String base, String extra) {
    if (!TextUtils.isEmpty(base) && !TextUtils.isEmpty(extra)) {
      int limit =
          GDTADManager.getInstance()
              .getSM()
              .getInteger(StringDecoder2.cacheHelper(new byte[] {}, 213), 2000);
      // Same rule as concatWithLimit but with its own settings key, so each limit can be set
      // separately; both default to 2000.
      if (base.length() + extra.length() <= limit) {
        base = ConfigUtil.combine(base, StringDecoder.name(new byte[] {}, 37), extra);
      } else {
        GDTLogger2.log(
            StringDecoder2.cacheHelper(new byte[] {}, 136),
            StringDecoder2.cacheHelper(new byte[] {}, 37),
            new Object[] {base, extra});
        // Event 100162 marks a refused join from this method.
        ReportDispatcher.report(100162, null);
      }

      return base;
    } else {
      return base;
    }
  }
}
