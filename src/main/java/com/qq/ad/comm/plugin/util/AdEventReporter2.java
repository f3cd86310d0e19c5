/*
 * Sends bidding result reports as HTTP GET requests by filling placeholders in report URLs with an
 * encoded id, a click position id and fixed text. reportError and reportClick first send a stat
 * event through ReportDispatcher. When a settings switch equals 1, they then skip any call whose
 * key, built from uid and the bidding object's hash, was recorded earlier. Each call that is not
 * skipped records its key afterwards. cachePlaceholder stores encoded ids per click position, and
 * removePlaceholder takes them back out.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.stat.AdContext;
import com.qq.e.comm.plugin.stat.ReportDispatcher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

/*
 * 竞价结果上报：替换上报链接中的占位符后发起请求，同一竞价对象只上报一次。
 * */
public class AdEventReporter2 {
  /**
   * Maps a click position id to its encoded ad id; entries are added by cachePlaceholder and taken
   * out one by one through removePlaceholder.
   */
  private static final Map<String, String> placeholderMap = new HashMap<String, String>();
  /**
   * Keys of calls already handled; every call that is not skipped adds one, and nothing in this
   * class removes them.
   */
  private static final Set<String> reportedKeys = new HashSet<String>();
  private static final String logTag = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 145);

  // 加密adId
  @NonNull
  public static String encodeAdId(int adId) throws CryptoUtil.PayloadException {
    // The int becomes its decimal text (42 gives "42") before ReportEncoder encodes it; a
    // PayloadException reaches the caller.
    String encodeStr = ReportEncoder.compressAndEncode(String.valueOf(adId));
    return encodeStr;
  }

  public static String removePlaceholder(String buid) {
    // Returns the cached value and drops it, so a second call with the same id returns null.
    return placeholderMap.remove(buid);
  }

  private static String buildReportKey(String uid, IBidding bidding) {
    // Plain concatenation of uid and hash: uid "u1" with hash 17 gives "u117".
    return uid + bidding.hashCode();
  }

  public static void reportError(int errorCode, int eventId, String clickPosId, String uid, BaseAdInfo adInfo,
      AdContext adContext, IBidding bidding) {
    // The stat event is sent before the duplicate check, so skipped calls still produce it.
    ReportDispatcher.report(1408005, adContext, eventId);
    // Holds the switch value; the duplicate check runs only when the switch is 1.
    boolean isReported = isReportEnabled();
    if (isReported && isReported(uid, bidding)) {
      GDTLogger2.d(logTag, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 206));
      return;
    }
    GDTLogger2.d(logTag, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 94),
        new Object[]{Integer.valueOf(errorCode), Integer.valueOf(eventId), clickPosId, uid});
    // Event 1 sends the ad's error URL; events 2, 3, 4 and 10001 send a failure report (code 5051
    // or 5052) only when adInfo is null; any other id sends nothing.
    switch (eventId) {
      case 1:
        if (adInfo != null) {
          String url = adInfo.getErrorReportUrl();
          // errorCode is passed as the adId argument, so the code is what gets encoded into the
          // URL.
          replaceAndReport(url, clickPosId, errorCode);
        }
        break;
      case 2:
        if (adInfo == null) {
          reportFailure(uid, 5051);
        }
        break;
      case 3:
      case 4:
      case 10001:
        if (adInfo == null) {
          reportFailure(uid, 5052);
        }
        break;
      default:
        break;
    }
    // Recorded even when nothing was sent, so with the switch on a repeat call with the same uid
    // and bidding is skipped.
    reportedKeys.add(buildReportKey(uid, bidding));
  }

  public static void reportClick(int eventId, BaseAdInfo adInfo, String uid, AdContext adContext, IBidding bidding) {
    ReportDispatcher.report(1408004, adContext);
    boolean isReported = isReportEnabled();
    if (isReported && isReported(uid, bidding)) {
      GDTLogger2.d(logTag, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 183));
      return;
    }
    if (adInfo != null) {
      String url = adInfo.getClickReportUrl();
      // eventId is passed as the adId argument and is the value encoded into the URL.
      reportUrl(url, eventId);
    }
    reportedKeys.add(buildReportKey(uid, bidding));
  }

  // 缓存clickPosId对应的加密adId
  public static void cachePlaceholder(String clickPosId, int adId) {
    // A null or empty clickPosId is ignored; an encoding failure is only logged and leaves the map
    // unchanged.
    if (!TextUtils.isEmpty(clickPosId)) {
      try {
        String cryptAdId = encodeAdId(adId);
        GDTLogger2.d(logTag, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 194), new Object[]{cryptAdId});
        // Overwrites any earlier value stored for the same click position.
        placeholderMap.put(clickPosId, cryptAdId);
      } catch (CryptoUtil.PayloadException e) {
        GDTLogger2.d(logTag, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 227) + e.getMessage(), e);
      }
    }
  }

  // 替换url中的三个占位符后上报
  public static void replaceAndReport(String url, String clickPosId, int adId) {
    // A null or empty URL sends nothing.
    if (!TextUtils.isEmpty(url)) {
      try {
        String cryptoAdId = encodeAdId(adId);
        GDTLogger2.d(logTag, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 121),
            new Object[]{Integer.valueOf(adId), cryptoAdId, clickPosId});
        // The three replacements run in order on each previous result, each swapping every
        // occurrence; a null clickPosId makes replace throw NullPointerException, which this catch
        // does not handle.
        HttpGetHelper.get(url.replace(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 220), cryptoAdId)
          .replace(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 60), clickPosId)
          .replace(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 99),
            u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 242)),
          true);
      } catch (CryptoUtil.PayloadException e) {
        GDTLogger2.d(logTag, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 34) + e.getMessage(), e);
      }
    }
  }

  // 去重开关是否打开
  private static boolean isReportEnabled() {
    // Default 0, so the switch is off when the setting is absent.
    return GDTADManager.getInstance().getSM()
        .getInteger(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 206), 0) == 1;
  }

  public static void reportUrl(String iUrl, int adId) {
    if (!TextUtils.isEmpty(iUrl)) {
      try {
        String cryptAdId = encodeAdId(adId);
        GDTLogger2.d(logTag, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 201),
            new Object[]{Integer.valueOf(adId), cryptAdId});
        // Only one placeholder is filled here, with the encoded id.
        HttpGetHelper.get(iUrl.replace(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 38), cryptAdId), true);
      } catch (CryptoUtil.PayloadException e) {
        GDTLogger2.d(logTag, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 246) + e.getMessage(), e);
      }
    }
  }

  private static boolean isReported(String uid, IBidding bidding) {
    return reportedKeys.contains(buildReportKey(uid, bidding));
  }

  private static void reportFailure(String uid, int eventId) {
    // Adds two query parameters to a fixed base URL: the uid, then the event code (5051 or 5052
    // from reportError).
    String failURL =
        UrlUtil.addParam(
          UrlUtil.addParam(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 39),
            u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 117),
            uid),
          u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 234),
          String.valueOf(eventId));
    GDTLogger2.d(logTag, u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 136), new Object[]{failURL});
    HttpGetHelper.get(failURL, true);
  }
}
