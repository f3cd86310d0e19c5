/*
 * Handles the response to the request made by OrderManager.reportOrder. It pulls one JSON array
 * out of the response object and hands its text back to the manager. The manager turns that text
 * into OrderResultInfo objects for the missed-order handler.
 */
package com.vivo.sdkplugin.order;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.ParsedData;
import com.vivo.unionsdk.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class OrderListParser extends DataParser {

  public final OrderManager manager;

  public OrderListParser(OrderManager orderManager) {
    manager = orderManager;
  }

  @Override
  public ParsedData parseData(JSONObject json)
      throws JSONException {
    JSONArray array = json.getJSONArray(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 73));
    if (null == array) {
      Logger.error(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 214), u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 110));
      return null;
    }
    // The array is written back out as a string because handleResultJson takes text. The work is
    // done synchronously inside that call, and null is returned on every path.
    manager.handleResultJson(array.toString());
    return null;
  }
}
