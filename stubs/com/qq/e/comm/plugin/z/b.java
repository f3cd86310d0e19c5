/* Stand-in for Tencent's ad SDK (GDT) interface b: the ad service is not rebuilt; a request's callback. */
package com.qq.e.comm.plugin.z;

import com.qq.e.comm.plugin.z.l.e;
import com.qq.e.comm.plugin.z.l.f;

public interface b {
    void a(e request, f response);

    void onException(Exception exception);
}
