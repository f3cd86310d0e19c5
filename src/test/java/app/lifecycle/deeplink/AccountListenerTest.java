package app.lifecycle.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.cat.nn.Analytics;
import com.sun.net.httpserver.HttpServer;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.analytics.platform.AnalyticsAdapter;
import app.net.http.HttpClientManager;

/** The game facade, called as UnityGameActivity calls it; asynchronous results are read as the AdEvents it posts. */
@RunWith(RobolectricTestRunner.class)
public class AccountListenerTest {

    private final LinkedBlockingQueue<AdEvent> events = new LinkedBlockingQueue<>();
    private final List<String> analytics = new ArrayList<>();
    private final Recorder recorder = new Recorder();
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
        Analytics.getInstance().getAdapters().add(recorder);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        Analytics.getInstance().getAdapters().remove(recorder);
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
    public void analyticsCallsReachTheAdapters() {
        HashMap<String, String> map = new HashMap<>();
        map.put("k", "v");
        facade.TJCustomEvent("e1", map);
        facade.startLevel("3");
        facade.failLevel("3", "boss");
        facade.bonus(5.0, 2);
        facade.TJPay(6.0, 60.0, 1);
        facade.setCommonParameter("{\"a\":\"1\"}");
        assertEquals("[e1 {k=v}, start 3, fail 3 boss, bonus 5.0 2, pay 6.0 60.0 1, common {a=1}]", analytics.toString());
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

        facade.pvpGameStart("t9");
        assertEquals(15, next().getCode());
        facade.wordFilterUpdate();
        assertEquals(4, next().getCode());
        assertEquals("a *** word", facade.wordFilter("a bad word"));
        facade.useCDKey("ABC");
        AdEvent key = next();
        assertEquals(14, key.getCode());
        assertEquals("useCDKey", key.getArgs()[1]);
        facade.getCashConfig();
        AdEvent config = next();
        assertEquals(5, config.getCode());
        assertEquals(0, config.getArgs()[0]);

        server.stop(0);
        server = null;
        facade.getInviteInfo();
        AdEvent failed = next();
        assertEquals(8, failed.getCode());
        assertEquals(Arrays.asList(1, "getInviteInfo", ""), Arrays.asList(failed.getArgs()));
    }

    @Test
    public void exitDialogConfirmRunsTheGameExitAndFinishes() {
        VivoConfigInfo config = new VivoConfigInfo();
        config.setPassPrivacy(true);
        VivoUnionSDK.initSdk(RuntimeEnvironment.getApplication(), "105000000", false, config);
        final int[] exits = {0};
        facade.setExitCallBack(() -> exits[0]++);
        facade.openExitGame();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, exits[0]);
        facade.openExitGame();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, exits[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceAndAppQueriesAreReadFromThisMachine() {
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), facade.getPkgName());
        assertEquals(facade.getAppid(), facade.getAppKey());
        assertTrue(facade.isExistModule(AccountListener.class.getName()));
        assertFalse(facade.isExistModule("no.such.Module"));
        assertTrue(facade.getElapsedRealtime() >= 0);
    }

    @Test
    public void identityCardNumbersAreCheckedByTheirCheckDigit() {
        assertTrue(facade.identityCardVerification("11010519491231002X"));
        assertTrue(facade.identityCardVerification("11010519491231002x"));
        assertFalse(facade.identityCardVerification("110105194912310021"));
        assertFalse(facade.identityCardVerification("1101051949123100"));
        assertFalse(facade.identityCardVerification(null));
    }

    @Test
    public void keysAreEnabledAgainOnlyAfterTheDelay() {
        facade.setKeyEnable(false, 0);
        assertFalse(facade.getKeyEnable());
        facade.setKeyEnable(true, 600);
        assertFalse(facade.getKeyEnable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(facade.getKeyEnable());
    }

    @Test
    public void permissionsAreRequestedWithTheCodeTheActivityAnswers() {
        facade.requestPermissions("android.permission.CAMERA,android.permission.RECORD_AUDIO");
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertFalse(facade.grantedPermission("android.permission.CAMERA"));
    }

    final class Recorder extends AnalyticsAdapter {
        @Override public boolean init(android.content.Context context) { return true; }
        @Override public void event(android.content.Context context, String eventId, HashMap<String, String> params) { analytics.add(eventId + " " + params); }
        @Override public void startLevel(String level) { analytics.add("start " + level); }
        @Override public void failLevel(String level, String param) { analytics.add("fail " + level + " " + param); }
        @Override public void bonus(double coin, int trigger) { analytics.add("bonus " + coin + " " + trigger); }
        @Override public void pay(double cash, double coin, int source) { analytics.add("pay " + cash + " " + coin + " " + source); }
        @Override public void trackCommonParameter(java.util.Map<String, Object> params) { analytics.add("common " + params); }
    }
}
