package app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cat.nn.Analytics;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.net.http.HttpClientManager;
import app.usage.track.PlatformAdapter;

@RunWith(RobolectricTestRunner.class)
public class LaunchReporterTest {

    private HttpServer server;
    private final List<String> events = new ArrayList<>();
    private final Recorder recorder = new Recorder(events);

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        HttpClientManager.serverBase = null;
        Analytics.getInstance().getAdapters().remove(recorder);
    }

    @Test
    public void requestPostsToTheServerAndHandsBackTheBody() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] out = exchange.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        HttpClientManager.serverBase = "http://127.0.0.1:" + server.getAddress().getPort();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> ok = new AtomicReference<>();
        LaunchReporter.request("/cfg", r -> {
            ok.set(r);
            done.countDown();
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals("/StringDecoder2_202/cfg", ok.get());

        server.stop(0);
        CountDownLatch failed = new CountDownLatch(1);
        AtomicReference<String> none = new AtomicReference<>();
        LaunchReporter.request("/cfg", r -> {
            none.set(r);
            failed.countDown();
        });
        assertTrue(failed.await(20, TimeUnit.SECONDS));
        assertEquals("", none.get());
        server = null;
    }

    @Test
    public void levelsAreReportedOnceEachAndOnlyUpwards() {
        Analytics.getInstance().getAdapters().add(recorder);
        LaunchReporter.level = -1;
        LaunchReporter.reportLevel(2);
        LaunchReporter.reportLevel(1);
        LaunchReporter.reportLevel(2);
        LaunchReporter.reportLevel(3);
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("StringDecoder_213 {"));
        assertTrue(events.get(0).contains("StringDecoder_16="));
        assertTrue(events.get(1).startsWith("StringDecoder_27 "));
    }

    static final class Recorder extends PlatformAdapter {
        final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override public boolean init(Context context) { return true; }
        @Override public void event(Context context, String eventId) { events.add(eventId); }
        @Override public void event(Context context, String eventId, String eventValue) { events.add(eventId); }
        @Override public void event(Context context, String eventId, HashMap<String, String> params) {
            events.add(eventId + " " + params);
        }
        @Override public void pay(double amount, double level, int currencyAmount) { }
        @Override public void pay(double amount, String currency, int type, double level, int currencyAmount) { }
        @Override public void onCreate(Activity activity) { }
        @Override public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { }
        @Override public void onResume(Activity activity) { }
        @Override public void onPause(Activity activity) { }
        @Override public void onDestroy(Activity activity) { }
    }
}
