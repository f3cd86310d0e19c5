/*
 * Reports, at most once for each identifier, whether the user allowed reading the Android ID and
 * the device ID, mapping the GlobalSetting flag to a numeric state and sending it through
 * ReportDispatcher under a fixed event code. Two static flags, one per identifier, block repeat
 * reports, so any later call only writes a log line.
 */
package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.report.ReportDispatcher;

import strings.codec.runtime.decode.impl.StringDecoder;
import strings.codec.runtime.decode.impl.StringDecoder2;

public class ConsentReporter {
  private static boolean deviceIdReported;
  private static boolean androidIdReported;
  private static final String tag =
      StringDecoder.name(new byte[] {}, 156);

  // Reports once: 1 = agreed, 2 = refused, -1 = not set.
  public static void reportAndroidIdConsent() {
    if (androidIdReported) {
      GDTLogger2.log(
              tag, StringDecoder.name(new byte[] {}, 98));
    } else {
      // Setting the flag first means a failure in logging or reporting still leaves it marked as
      // reported.
      androidIdReported = true;
      Boolean agreed = GlobalSetting.getAgreeReadAndroidId();
      int state = 1;
      int result;
      // Example: Boolean.TRUE gives 1, Boolean.FALSE gives 2 and null gives -1.
      if (agreed != null) {
        result = state;
        if (!agreed.booleanValue()) {
          result = 2;
        }
      } else {
        result = -1;
      }

      GDTLogger2.log(
          tag, StringDecoder.name(new byte[] {}, 21) + result);
      state = result;
      // Event 1130036 carries the state as its last argument; the device-ID method uses 1130035.
      ReportDispatcher.report(1130036, null, state);
    }
  }

  // Reports once: 1 = agreed, 2 = refused, -1 = not set.
  public static void reportDeviceIdConsent() {
    if (deviceIdReported) {
      GDTLogger2.log(
              tag, StringDecoder2.cacheHelper(new byte[] {}, 163));
    } else {
      // Same order as the Android ID method: mark first, then read, log and report.
      deviceIdReported = true;
      Boolean agreed = GlobalSetting.getAgreeReadDeviceId();
      int state = 1;
      int result;
      if (agreed != null) {
        result = state;
        if (!agreed.booleanValue()) {
          result = 2;
        }
      } else {
        result = -1;
      }

      GDTLogger2.log(
          tag,
          StringDecoder2.cacheHelper(new byte[] {}, 4)
              + result);
      state = result;
      ReportDispatcher.report(1130035, null, state);
    }
  }
}
