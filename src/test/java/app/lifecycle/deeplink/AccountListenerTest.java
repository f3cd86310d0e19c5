package app.lifecycle.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.net.http.HttpClientManager;

/** The game facade, called as UnityGameActivity calls it; asynchronous results are read as the AdEvents it posts. */
@RunWith(RobolectricTestRunner.class)
public class AccountListenerTest {

    private final LinkedBlockingQueue<AdEvent> events = new LinkedBlockingQueue<>();
    private AccountListener facade;
    private Activity activity;
    private HttpServer server;

    @Subscribe
    public void on(AdEvent event) {
        events.add(event);
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        facade = AccountListener.getInstance();
        facade.initContext(activity);
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        HttpClientManager.serverBase = null;
        if (server != null) {
            server.stop(0);
        }
    }

    private AdEvent next() throws InterruptedException {
        AdEvent event = events.poll(20, TimeUnit.SECONDS);
        assertTrue("no event", event != null);
        return event;
    }

    @Test
    public void serverFeatureAnswerReachesTheGameWithItsEventCode() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            byte[] out = (uri.contains("wordFilterUpdate") ? "[\"bad\"]" : "{\"uri\":\"" + uri + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        HttpClientManager.serverBase = "http://127.0.0.1:" + server.getAddress().getPort();

        facade.netCashWithdraw("open1", 2, 0.3f);
        AdEvent cash = next();
        assertEquals(7, cash.getCode());
        assertEquals(Arrays.asList(0, "netCashWithdraw", "{\"uri\":\"/StringDecoder2_202/netCashWithdraw?openId=open1&type=2&money=0.3\"}"),
                Arrays.asList(cash.getArgs()));

        facade.wordFilterUpdate();
        assertEquals(4, next().getCode());
        assertEquals("a *** word", facade.wordFilter("a bad word"));
        facade.useCDKey("ABC");
        AdEvent key = next();
        assertEquals(14, key.getCode());
        assertEquals("useCDKey", key.getArgs()[1]);

        server.stop(0);
        server = null;
        facade.getInviteInfo();
        AdEvent failed = next();
        assertEquals(8, failed.getCode());
        assertEquals(Arrays.asList(1, "getInviteInfo", ""), Arrays.asList(failed.getArgs()));
    }

    @Test
    public void identityCardNumbersAreCheckedByTheirCheckDigit() {
        assertTrue(facade.identityCardVerification("11010519491231002X"));
        assertTrue(facade.identityCardVerification("11010519491231002x"));
        assertFalse(facade.identityCardVerification("110105194912310021"));
        assertFalse(facade.identityCardVerification("1101051949123100"));
        assertFalse(facade.identityCardVerification(null));
    }
}
