/*
 * Drives the missed-order flow over a command channel and HTTP endpoints. queryOrders and
 * sendCompleteOrders push commands through CommandClient under the app's package name. reportOrder
 * and reportCompleteOrders post parameter maps built from device, app and account data to fixed
 * URLs, each with a callback and a parser that point back to this manager. The order-report
 * response returns through OrderListParser into handleResultJson, which builds OrderResultInfo
 * objects for the MissOrderEventHandler. The context and handler are set once in the constructor
 * and are shared by every method.
 */
package com.vivo.sdkplugin.order;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.unionsdk.Messages;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.cookie.CookieReporter;
import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.report.DeviceInfoReporter;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.task.LoginManager;
import com.vivo.unionsdk.utils.AppKeyHelper;
import com.vivo.unionsdk.utils.DeviceUtil;
import com.vivo.unionsdk.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class OrderManager {

  private Context mContext;
  /**
   * May be null, in which case handleResultJson parses nothing and calls nothing.
   */
  private MissOrderEventHandler mHandler;

  public OrderManager(Context context, MissOrderEventHandler missOrderEventHandler) {
    mContext = context;
    mHandler = missOrderEventHandler;
  }

  /**
   * Joins at most the first 100 entries, skipping null or empty ones, with a separator between
   * kept items. It returns null for a null or empty list, and an empty string when all of the
   * first 100 entries are empty. Example: ["a", "", "b"] gives a, separator, b.
   */
  private String containOfStringList(List<String> nums) {
    if (null == nums || nums.isEmpty()) return null;
    final int limitedSize = Math.min(nums.size(), 100);
    StringBuffer content = new StringBuffer();
    for (int i = 0; i < limitedSize; i++) {
      if (!TextUtils.isEmpty(nums.get(i))) {
        // The separator is added only once something has been written. This means no leading
        // separator appears even when the first entries were skipped.
        if (content.length() > 0) content.append(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 27));
        content.append(nums.get(i));
      }
    }
    return content.toString();
  }

  public void queryOrders() {
    QueryOrderCommand command = new QueryOrderCommand();
    CommandClient.getInstance().sendCommandToServer(mContext.getPackageName(), command);
  }

  /**
   * Expects a JSON array of objects, each carrying three string fields. Two of them go into the
   * OrderResultInfo, and one is appended to the report summary. If any field is missing, getString
   * throws and the whole batch is dropped.
   */
  public void handleResultJson(String result) {
    if (TextUtils.isEmpty(result)) return;
    if (mHandler != null) {
      ArrayList<OrderResultInfo> orders;
      try {
        orders = new ArrayList<>();
        final JSONArray array = new JSONArray(result);
        final StringBuilder missProductInfoList = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
          JSONObject jsonObject = (JSONObject) array.get(i);
          orders.add(
              new OrderResultInfo.Builder()
                  .cpOrderNumber(jsonObject.getString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 101)))
                  .transNo(jsonObject.getString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 26)))
                  .build());
          missProductInfoList.append(jsonObject.getString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 156)));
          // The separator goes only between items, so for three orders the summary reads x, sep,
          // y, sep, z.
          if (i < array.length() - 1)
            missProductInfoList.append(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 223));
        }
        // An empty array ends here, without the pay event and without calling the handler.
        if (orders.isEmpty()) return;
        PayReporter.reportEvent(
            mContext, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 193), new String[] {missProductInfoList.toString()});
      } catch (JSONException ex) {
        // A parse failure returns before the handler, so orders built earlier in the loop are
        // discarded.
        Logger.error(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 180), ex.getMessage());
        return;
      }
      // This call sits outside the try, so exceptions from the handler are not caught as parse
      // errors here.
      mHandler.process(orders);
    }
  }

  /**
   * Builds the request map from device info, the device id, a fixed value, the package name, app
   * id, SDK version and the order number. The display name is added only when LoginManager holds
   * login info.
   */
  public void reportOrder(String password, String orderNumber) {
    HashMap<String, String> params = new HashMap<>();
    DeviceInfoReporter.fillDeviceInfo(params, mContext);
    String deviceId = DeviceUtil.getDeviceId(mContext);
    params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 204), deviceId);
    params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 77), u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 169));
    String packageName = mContext.getPackageName();
    params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 137), packageName);
    String appKey = AppKeyHelper.getAppId(mContext);
    params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 32), appKey);
    String sdkVersion = AppKeyHelper.getSdkVersion();
    params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 109), sdkVersion);
    SdkParams sdkParams = LoginManager.getInstance().getLoginInfo();
    if (null != sdkParams) {
      String userName = sdkParams.getDisplayName();
      params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 216), userName);
    }
    params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 166), orderNumber);

    // ReportCallback only logs. The response is acted on through OrderListParser, which feeds
    // handleResultJson.
    HttpRequester.request(
        Messages.REPORT_ORDER_URL, params, new ReportCallback(this), new OrderListParser(this));
  }

  /**
   * Nothing is sent when the joined string is null or empty, for example an empty list or one
   * holding only empty strings.
   */
  public void sendCompleteOrders(List<String> orders) {
    final String orderNumbers = containOfStringList(orders);
    if (!TextUtils.isEmpty(orderNumbers)) {
      SendCompleteOrderCommand command = new SendCompleteOrderCommand();
      command.setParams(orderNumbers);
      CommandClient.getInstance().sendCommandToServer(mContext.getPackageName(), command);
    }
  }

  /**
   * Returns early when the joined list is empty. Unlike reportOrder, the display name comes from
   * the cookie named by Messages.COOKIE_NAME rather than from LoginManager, and the password is
   * put into the map last.
   */
  public void reportCompleteOrders(List<String> orderNumbers, String password) {
    String contain = containOfStringList(orderNumbers);
    if (TextUtils.isEmpty(contain)) return;
    HashMap<String, String> params = new HashMap<>();
    DeviceInfoReporter.fillDeviceInfo(params, mContext);
    String deviceId = DeviceUtil.getDeviceId(mContext);
    params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 124), deviceId);
    params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 83), u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 230));
    String packageName = mContext.getPackageName();
    params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 105), packageName);
    String appKey = AppKeyHelper.getAppId(mContext);
    params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 103), appKey);
    String sdkVersion = AppKeyHelper.getSdkVersion();
    params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 145), sdkVersion);
    params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 171), contain);
    SdkParams sdkParams = CookieReporter.buildInfoFromCookie(Messages.COOKIE_NAME);
    if (null != sdkParams) {
      String userName = sdkParams.getDisplayName();
      params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 198), userName);
    }
    params.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 83), password);
    // The outcome of this request is only logged by CompleteReportCallback.
    HttpRequester.request(
        Messages.REPORT_COMPLETE_URL,
        params,
        new CompleteReportCallback(this),
        new CompleteOrderParser(this));
  }
}
