package app.asset.loader;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import app.net.http.HttpClientManager;

@RunWith(RobolectricTestRunner.class)
public class IpLocatorTest {

    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
        HttpClientManager.serverBase = null;
    }

    @Test
    public void storesTheAnswerAndAsksOnlyWhileNothingIsStored() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] out = "{\"StringDecoder_227\":\"10.1.2.3\",\"StringDecoder_118\":\"Hangzhou\",\"StringDecoder_88\":\"ZJ\"}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        HttpClientManager.serverBase = "http://127.0.0.1:" + server.getAddress().getPort();

        IpLocator.getInstance().requestIpInfo();
        for (int i = 0; i < 200 && PrefsStore.getString("StringDecoder_198", "").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("10.1.2.3", PrefsStore.getString("StringDecoder2_77", ""));
        assertEquals("Hangzhou", PrefsStore.getString("StringDecoder_19", ""));
        assertEquals("ZJ", PrefsStore.getString("StringDecoder_198", ""));
        assertEquals(1, hits.get());

        PrefsStore.putString("StringDecoder_252", "{}");
        IpLocator.getInstance().requestIpInfo();
        Thread.sleep(300);
        assertEquals(1, hits.get());
    }
}
