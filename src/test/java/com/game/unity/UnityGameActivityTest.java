package com.game.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.cat.nn.Analytics;
import com.jh.mtxxl.vivo.R;
import com.landeno.privacyview.PrivacyDialog;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.splash.core.AdRequest;
import app.analytics.platform.AnalyticsAdapter;
import app.cache.registry.StringDecoder3;
import app.common.base.text.codec.StringDecoder;
import app.lifecycle.deeplink.AdEvent;
import app.net.http.HttpClientManager;
import sdk.core.channel.vivo.init.VivoInitManager;

/** The game's door: Unity calls the activity's methods, and reads what UnityPlayer.UnitySendMessage logged (tag "Unity"). */
@RunWith(RobolectricTestRunner.class)
public class UnityGameActivityTest {

    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity activity;
    private HttpServer server;
    private final List<String> analytics = new ArrayList<>();
    private final AnalyticsAdapter recorder = new AnalyticsAdapter() {
        @Override public boolean init(android.content.Context context) { return true; }
        @Override public void event(android.content.Context context, String eventId, HashMap<String, String> params) { analytics.add(eventId + " " + params); }
        @Override public void eventValue(android.content.Context context, String eventId, HashMap<String, String> params, int value) { analytics.add(eventId + " " + params + " " + value); }
    };

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        activity = controller.get();
        Analytics.getInstance().getAdapters().add(recorder);
    }

    @After
    public void stop() {
        controller.destroy();
        Analytics.getInstance().getAdapters().remove(recorder);
        HttpClientManager.serverBase = null;
        if (server != null) {
            server.stop(0);
        }
    }

    private static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String last() {
        List<String> messages = unity();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    @Test
    public void firstLaunchAsksForPrivacyThenStartsTheSdkAndTheSecondSkipsIt() {
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PrivacyDialog);
        prompt.findViewById(R.id.btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VivoInitManager.getInstance().isStarted());
        assertTrue(VivoInitManager.getInstance().isPassPrivacy());

        ShadowDialog.reset();
        Robolectric.buildActivity(UnityGameActivity.class).setup().destroy();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void adResultsFromTheHubReachTheGame() {
        AdRequest closed = new AdRequest();
        closed.parseFrom("StringDecoder2_143=8&type=video&position=reward1");
        closed.notifyClose();
        adsdk.core.ads.manager.AccountListener.getInstance().notifyStatus(closed);
        List<String> messages = unity();
        assertEquals(2, messages.size());
        assertTrue(messages.get(1), messages.get(1).contains("reward1"));
    }

    @Test
    public void loginAndUserInfoReachTheGame() {
        com.vivo.unionsdk.open.VivoConfigInfo config = new com.vivo.unionsdk.open.VivoConfigInfo();
        config.setPassPrivacy(true);
        com.vivo.unionsdk.open.VivoUnionSDK.initSdk(activity.getApplication(), "105000000", false, config);
        activity.loginAndGetUserInfo(1);
        com.vivo.sdkplugin.config.SdkParams account = new com.vivo.sdkplugin.config.SdkParams();
        account.setPluginId("open-1");
        account.setPluginPackage("player");
        account.setCategory("token-1");
        com.vivo.unionsdk.task.LoginManager.getInstance().dispatchLoginResult(0, account, -1);
        assertTrue(last(), last().contains("open-1") && last().contains("player"));
        int before = unity().size();
        activity.getUserInfo(1);
        assertEquals(before + 1, unity().size());
        assertTrue(last().contains("token-1"));
    }

    @Test
    public void aPaymentAnswersTheGameWithItsOrderId() {
        com.vivo.unionsdk.open.VivoConfigInfo config = new com.vivo.unionsdk.open.VivoConfigInfo();
        config.setPassPrivacy(true);
        com.vivo.unionsdk.open.VivoUnionSDK.initSdk(activity.getApplication(), "105000000", false, config);
        app.asset.loader.PrefsStore.putString(sdk.common.common.base.base.StringDecoder.decode(new byte[]{}, 228), "20");
        activity.orderPay(3, 1, 600, "gems");
        shadowOf(Looper.getMainLooper()).idle();
        com.vivo.unionsdk.pay.PayManager.getInstance().notifyPayFinished(activity.getApplication());
        assertTrue(last(), last().contains("_3"));
    }

    @Test
    public void payResultsFillTheLostOrderListsUntilTheGameClearsThem() {
        String channel = StringDecoder.decode(new byte[]{}, 85);
        EventBus.getDefault().post(new AdEvent(11, channel, 0, "ok", "order7"));
        assertTrue(last(), last().contains("order7"));
        assertEquals(1, activity.GetPayList().length);
        assertEquals(1, activity.GetLostTradeIdList().length);
        assertTrue(activity.GetLostTradeInfoList()[0].startsWith("order7"));
        activity.ClearPayList(0);
        activity.ClearTradeIdList("order7");
        activity.ClearTradeInfoList("order7");
        assertEquals(0, activity.GetPayList().length + activity.GetLostTradeIdList().length + activity.GetLostTradeInfoList().length);

        EventBus.getDefault().post(new AdEvent(11, "other", 1, "cancel", "order8"));
        assertTrue(last().contains("order8"));
        assertEquals(0, activity.GetPayList().length);
    }

    @Test
    public void analyticsFromTheGameReachTheAdapters() {
        activity.TJEventValue("lv", "{\"n\":\"3\"}", -1);
        activity.TJEventValue("lv", "{\"n\":\"4\"}", 9);
        assertEquals("[lv {n=3}, lv {n=4} 9]", analytics.toString());
    }

    @Test
    public void serverFeatureAnswerReachesTheGame() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] out = "{\"coins\":12}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        HttpClientManager.serverBase = "http://127.0.0.1:" + server.getAddress().getPort();
        int before = unity().size();
        activity.netCashLogin();
        for (int i = 0; i < 200 && unity().size() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(last(), last().contains("{\"coins\":12}"));
        assertTrue(last().contains("netCashLogin"));
    }

    @Test
    public void keysWaitAfterResumeAndBackOpensTheExitDialog() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        controller.pause();
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, down));
        controller.resume();
        assertFalse(activity.getKeyEnable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.getKeyEnable());

        com.vivo.unionsdk.open.VivoConfigInfo config = new com.vivo.unionsdk.open.VivoConfigInfo();
        config.setPassPrivacy(true);
        com.vivo.unionsdk.open.VivoUnionSDK.initSdk(activity.getApplication(), "105000000", false, config);
        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void debugDialogListsTheRegisteredComponents() {
        activity.showYXDebugDialog();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains(app.registry.ComponentRegistry.Components.class.getName()));
    }

    @Test
    public void resumingAgainAddsNoSecondOverlayAndAConfigurationChangeRefreshesTheAdViews() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int views = content.getChildCount();
        controller.pause().resume();
        assertEquals(views, content.getChildCount());

        final int[] refreshed = {0};
        StringDecoder3.fallbackView = () -> refreshed[0]++;
        StringDecoder3.cachedRecord = () -> refreshed[0]++;
        activity.onConfigurationChanged(new Configuration());
        assertEquals(2, refreshed[0]);
        StringDecoder3.fallbackView = null;
        StringDecoder3.cachedRecord = null;
    }
}
