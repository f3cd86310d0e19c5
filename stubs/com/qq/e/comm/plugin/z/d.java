/* Stand-in for Tencent's ad SDK (GDT) class d: the ad service is not rebuilt; the request queue; it sends each request with HttpURLConnection. */
package com.qq.e.comm.plugin.z;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.qq.e.comm.plugin.z.l.e;
import com.qq.e.comm.plugin.z.l.f;

public class d {
    private static final d INSTANCE = new d();
    private final ExecutorService high = Executors.newCachedThreadPool();
    private final ExecutorService low = Executors.newSingleThreadExecutor();

    public static d a() {
        return INSTANCE;
    }

    public void a(final e request, com.qq.e.comm.plugin.z.c.a priority, final b callback) {
        (priority == com.qq.e.comm.plugin.z.c.a.High ? high : low).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                    connection.setRequestMethod(request.getMethod().name());
                    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    final int status = connection.getResponseCode();
                    connection.disconnect();
                    callback.a(request, new f() {
                        @Override
                        public int getStatusCode() {
                            return status;
                        }
                    });
                } catch (Exception ex) {
                    callback.onException(ex);
                }
            }
        });
    }
}
