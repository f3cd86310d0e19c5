/*
 * Runnable that logs the name of the thread running it, then has DeviceInfoCollector collect
 * device information on that same thread.
 */
package com.qq.ad.comm.plugin.util;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public final class ThreadLogTask implements Runnable {
  @Override
  public void run() {
    GDTLogger2.d(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 30), new Object[]{Thread.currentThread().getName()});
    DeviceInfoCollector.collect();
  }
}
