/* Stand-in for Tencent's ad SDK (GDT) interface IBidding: the ad service is not rebuilt; a biddable ad. */
package com.qq.e.comm.pi;

public interface IBidding {
}
