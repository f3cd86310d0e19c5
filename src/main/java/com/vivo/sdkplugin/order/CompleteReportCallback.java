/*
 * Listener passed with CompleteOrderParser to the HTTP requester in
 * OrderManager.reportCompleteOrders. Both callbacks only write an info log line. The outcome is
 * never passed on to the manager this object holds.
 */
package com.vivo.sdkplugin.order;

import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.net.ParsedData;
import com.vivo.unionsdk.utils.Logger;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;

public class CompleteReportCallback implements DataLoadListener {

  public final OrderManager manager;

  public CompleteReportCallback(OrderManager orderManager) {
    manager = orderManager;
  }

  /**
   * The LoadError is not read. The failure is logged and dropped, and nothing is retried here.
   */
  @Override public void onDataLoadFailed(final LoadError error) {
    Logger.info(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 69), u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 83));
  }

  @Override public void onDataLoadSucceeded(final ParsedData data) {
    Logger.info(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 247), u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 213));
  }
}
