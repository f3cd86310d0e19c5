package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpClientManagerTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] in = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getRawPath();
            byte[] out = (exchange.getRequestMethod() + " " + path + " " + new String(in, StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().contains("missing") ? 404 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
        HttpClientManager.serverBase = null;
    }

    @Test
    public void getAndPostReturnCodeAndBody() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "2");
        HttpResponse get = new ApiService().getWithParams(base + "/get", params);
        assertEquals(200, get.getCode());
        // each parameter goes in once (the separators are hidden strings, here their tokens)
        assertEquals("GET /getStringDecoder_198aStringDecoder2_31StringDecoder2_35bStringDecoder_2102 ", get.getBody());

        HttpResponse post = new ApiService().postJson(base + "/post", "{\"k\":1}");
        assertEquals(200, post.getCode());
        assertEquals("POST /post {\"k\":1}", post.getBody());

        assertEquals(404, HttpClientManager.getInstance().get2(base + "/missing").getCode());
    }

    @Test
    public void hiddenAddressGoesToTheServerSetting() {
        HttpClientManager.serverBase = base;
        HttpResponse post = HttpClientManager.getInstance().postJson("StringDecoder_1", "x");
        assertEquals(200, post.getCode());
        assertEquals("POST /StringDecoder_1 x", post.getBody());
    }

    @Test
    public void failureGivesCodeAndMessage() throws Exception {
        server.stop(0);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<HttpResponse> result = new AtomicReference<>();
        HttpClientManager.getInstance().executeAsync(base + "/gone", null, r -> {
            result.set(r);
            done.countDown();
        }, "t");
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(HttpClientManager.errorCode, result.get().getCode());
        assertFalse(result.get().getMessage().isEmpty());
    }
}
