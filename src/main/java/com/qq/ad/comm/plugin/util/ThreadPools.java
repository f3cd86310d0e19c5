/*
 * Holds three shared executors, built once when the class loads. The first is a cached pool that
 * creates threads on demand and reuses idle ones. The second is a single-thread executor that runs
 * tasks one at a time in submit order. The third is a single-thread scheduler for delayed or
 * periodic work. Each uses a ThreadFactory that only gives its threads a fixed name.
 */
package com.qq.ad.comm.plugin.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import strings.codec.runtime.decode.impl.StringDecoder;
import strings.codec.runtime.decode.impl.StringDecoder2;

public class ThreadPools {
  private static final ExecutorService cachedThreadPool =
      Executors.newCachedThreadPool(
          new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
              return new Thread(runnable, StringDecoder.name(new byte[] {}, 238));
            }
          });
  /**
   * Public alias of the same cached pool, so all callers share its threads.
   */
  public static final ExecutorService cachedThreadPoolRef = cachedThreadPool;

  public static final ExecutorService singleThreadPool =
      Executors.newSingleThreadExecutor(
          new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
              return new Thread(runnable, StringDecoder2.cacheHelper(new byte[] {}, 71));
            }
          });

  private static final ScheduledExecutorService scheduledThreadPool =
      Executors.newSingleThreadScheduledExecutor(
          new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
              return new Thread(runnable, StringDecoder.name(new byte[] {}, 13));
            }
          });
  /**
   * Public alias of the scheduler; both fields refer to the same object.
   */
  public static final ScheduledExecutorService scheduledThreadPoolRef = scheduledThreadPool;
}
