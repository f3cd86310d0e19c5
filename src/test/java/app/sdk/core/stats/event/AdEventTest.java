package app.sdk.core.stats.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.cache.CacheManager;
import app.cache.store.EventSender;
import app.net.http.HttpClientManager;

@RunWith(RobolectricTestRunner.class)
public class AdEventTest {

    private HttpServer server;
    private final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write("ok".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        HttpClientManager.serverBase = "http://127.0.0.1:" + server.getAddress().getPort();
        AdEvent.instance = null;
        EventSender.getInstance().queue.clear();
        CacheManager.getInstance().records.clear();
    }

    @After
    public void stop() {
        server.stop(0);
        HttpClientManager.serverBase = null;
    }

    @Test
    public void eventsQueueWithCommonParamsAndFlushAtThirty() throws Exception {
        AdEvent.getInstance().initialize(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 29; i++) {
            AdEvent.getInstance().reportEvent("level_" + i, new HashMap<>());
        }
        assertEquals(29, EventSender.getInstance().getCount());
        assertEquals(null, received.poll(300, TimeUnit.MILLISECONDS));

        HashMap<String, Object> params = new HashMap<>();
        params.put("score", 7);
        AdEvent.getInstance().reportEvent("level_29", params);
        String request = received.poll(20, TimeUnit.SECONDS);
        assertTrue(request.startsWith("/StringLoader2_text "));
        JSONArray events = new JSONArray(request.substring(request.indexOf(' ') + 1));
        assertEquals(30, events.length());
        JSONObject last = events.getJSONObject(29);
        assertEquals("level_29", last.getString("StringDecoder_232"));
        assertEquals(7, last.getInt("score"));
        assertTrue(last.has("StringDecoder2_67"));
        assertTrue(last.getInt("StringDecoder_109") > 0);
        for (int i = 0; i < 100 && EventSender.getInstance().getCount() > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, EventSender.getInstance().getCount());
    }

    @Test
    public void eventsBeforeInitAreKeptAsRecordsAndPausedReportingDropsThem() {
        AdEvent.getInstance().reportEvent("early", new HashMap<>());
        assertEquals(0, EventSender.getInstance().getCount());
        assertEquals(1, CacheManager.getInstance().records.size());

        AdEvent.getInstance().initialize(RuntimeEnvironment.getApplication());
        CacheManager.getInstance().putInt("StringDecoder_99", 0);
        AdEvent.getInstance().reportEvent("paused", new HashMap<>());
        assertEquals(0, EventSender.getInstance().getCount());
        CacheManager.getInstance().putInt("StringDecoder_99", 1);
    }
}
