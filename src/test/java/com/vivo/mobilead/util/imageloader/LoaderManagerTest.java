package com.vivo.mobilead.util.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.cache.CacheManager;
import com.vivo.mobilead.manager.AdSdkStart;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's image loader: an image missing from the SDK's disk cache is asked of its server (here that request
 * stops at its hidden HTTP method); a cached one comes from the cache, without the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderManagerTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void imageLoadsOnceThenFromTheCache() throws Exception {
        AdSdkStart.start();
        Bitmap red = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        final AtomicInteger served = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/icon.png", exchange -> {
            served.incrementAndGet();
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
        final List<Bitmap> loaded = new CopyOnWriteArrayList<>();
        final List<Integer> failed = new CopyOnWriteArrayList<>();
        ImageLoadCallback callback = new ImageLoadCallback() {
            @Override
            public void onBitmapLoaded(String u, Bitmap bitmap) {
                loaded.add(bitmap);
            }

            @Override
            public void onFailed(VivoAdError error) {
                failed.add(error.getCode());
            }
        };

        // from the server: its request stops at the hidden HTTP method (HttpRequestTask), and the load fails
        LoaderManager.getInstance().load(url, callback);
        waitFor(failed, 1);
        assertEquals(40214, (int) failed.get(0));
        assertEquals(0, served.get());
        // once the image is in the SDK's main disk cache (where an image request puts it), loads come from there
        assertTrue(CacheManager.getInstance().putInMain(url, new ByteArrayInputStream(png.toByteArray())));
        LoaderManager.getInstance().load(url, callback);
        LoaderManager.getInstance().load(url, callback);
        waitFor(loaded, 2);
        assertEquals(6, loaded.get(1).getWidth());
        assertEquals(4, loaded.get(1).getHeight());
        assertEquals(0, served.get());

        LoaderManager.getInstance().load("", callback);
        waitFor(failed, 2);
        assertEquals(40219, (int) failed.get(1)); // no address
    }

    private static void waitFor(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 200 && list.size() < size; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(size, list.size());
    }
}
