package com.game.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.cat.nn.Analytics;
import com.jh.mtxxl.vivo.R;
import com.landeno.privacyview.PrivacyDialog;
import com.sa.social.SocialAgentHub;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.manager.AdSdkStart;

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
import java.util.Map;
import java.util.function.Predicate;

import app.analytics.platform.AnalyticsAdapter;
import app.asset.loader.PrefsStore;
import app.cache.registry.StringDecoder3;
import app.common.base.text.codec.StringDecoder;
import app.download.resume.DownloadWorker;
import app.lifecycle.deeplink.AdEvent;
import app.net.http.HttpClientManager;
import sdk.core.channel.vivo.init.VivoInitManager;

/**
 * The game's door: Unity calls the activity's methods, and reads what UnityPlayer.UnitySendMessage logged (tag
 * "Unity"). The game's server is a local HTTP server that the app.server setting points at; it answers each
 * feature with the path it was asked for.
 */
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
        @Override public void startLevel(String level) { analytics.add("start " + level); }
        @Override public void bonus(double coin, int trigger) { analytics.add("bonus " + coin + " " + trigger); }
        @Override public void pay(double cash, double coin, int source) { analytics.add("pay " + cash + " " + coin + " " + source); }
    };

    @Before
    public void launch() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            String answer = uri.endsWith("/getGameNoticeConfig") ? NOTICE : uri.endsWith("/getVerForNet") ? UPDATE
                    : uri.endsWith("/StringDecoder2_161") ? IP : "{\"uri\":\"" + uri + "\"}";
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        HttpClientManager.serverBase = "http://127.0.0.1:" + server.getAddress().getPort();
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        activity = controller.get();
        Analytics.getInstance().getAdapters().add(recorder);
    }

    @After
    public void stop() {
        controller.destroy();
        Analytics.getInstance().getAdapters().remove(recorder);
        HttpClientManager.serverBase = null;
        server.stop(0);
    }

    // a notice list as the server sends it: one notice of type 1001 (shown once), keys as the notice manager reads them
    private static final String NOTICE = "{\"StringCodec_222\":1,\"StringDecoder2_97\":1,\"StringDecoder2_124\":{\"StringDecoder2_123\":"
            + "[{\"StringDecoder2_229\":\"n1\",\"StringDecoder2_110\":\"1001\",\"StringCodec_158\":\"1\",\"StringDecoder2_113\":\"5\",\"StringDecoder2_102\":\"5\"}]}}";

    // the IP service's answer, under the keys IpLocator reads
    private static final String IP = "{\"StringDecoder_227\":\"10.0.0.7\"}";

    // an optional update (type 1) as the game's server sends it
    private static final String UPDATE = "{\"type\":\"1\",\"desc\":\"what is new\",\"url\":\"http://127.0.0.1:1/a.apk\",\"action\":0}";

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

    // the game's server answers on another thread; its answer reaches the game on the main thread
    private static String awaitUnity(Predicate<String> wanted) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String message : unity()) {
                if (wanted.test(message)) {
                    return message;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the game received no such message: " + unity());
    }

    private void startVivoSdk() {
        com.vivo.unionsdk.open.VivoConfigInfo config = new com.vivo.unionsdk.open.VivoConfigInfo();
        config.setPassPrivacy(true);
        com.vivo.unionsdk.open.VivoUnionSDK.initSdk(activity.getApplication(), "105000000", false, config);
    }

    // job 1
    @Test
    public void firstLaunchAsksForPrivacyThenShowsTheGameAndTheSecondSkipsIt() throws Exception {
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PrivacyDialog);
        VivoInitManager.getInstance().started = false; // the SDK starts once a run; another test may have started it
        PrefsStore.putString("StringDecoder_252", ""); // nothing cached (IpLocatorTest may have cached)
        prompt.findViewById(R.id.btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VivoInitManager.getInstance().isStarted());
        assertTrue(VivoInitManager.getInstance().isPassPrivacy());
        for (int i = 0; i < 100 && !PrefsStore.getString("StringDecoder2_77", "").equals("10.0.0.7"); i++) {
            Thread.sleep(50);
        }
        assertEquals("after consent the IP service is asked", "10.0.0.7", PrefsStore.getString("StringDecoder2_77", ""));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);

        ShadowDialog.reset();
        Robolectric.buildActivity(UnityGameActivity.class).setup().destroy();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitOnThePrivacyPromptLeavesTheGame() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    // job 3
    @Test
    public void loginUserInfoAndLogoutReachTheGame() {
        startVivoSdk();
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

        activity.closeAccount();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getUserInfo(1);
        assertEquals("signed out: the user info waits for a new login", before + 1, unity().size());
    }

    // job 4: the channel's pay result reaches the game with the order id; results of the tracked pay type fill the
    // lost-order lists until the game clears them
    @Test
    public void aPaymentAnswersTheGameWithItsOrderIdAndTheLostOrderListsFillAndClear() {
        startVivoSdk();
        app.asset.loader.PrefsStore.putString(sdk.common.common.base.base.StringDecoder.decode(new byte[]{}, 228), "20");
        activity.orderPay(3, 1, 600, "gems");
        shadowOf(Looper.getMainLooper()).idle();
        com.vivo.unionsdk.pay.PayManager.getInstance().notifyPayFinished(activity.getApplication());
        assertTrue(last(), last().contains("_3"));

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
    }

    // job 5
    @Test
    public void analyticsFromTheGameReachTheAdapters() {
        activity.TJEventValue("lv", "{\"n\":\"3\"}", -1);
        activity.TJEventValue("lv", "{\"n\":\"4\"}", 9);
        activity.TJCustomEvent("plain");
        activity.startLevel("7");
        activity.TJBonus(5.0, 2);
        activity.TJPay("6", "60", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[lv {n=3}, lv {n=4} 9, start 7, bonus 5.0 2, pay 6.0 60.0 1]", analytics.toString());
        assertTrue("Umeng gets the common fields", ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("plain") && l.msg.contains("uuid=")));
    }

    // job 6
    @Test
    public void dialogsAndPagesOpenFromTheGame() throws Exception {
        activity.openPrivacyPolicy();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.test/page"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        activity.openUrl("https://example.test/page");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());
        activity.openInnerUrl(Uri.encode("https://example.test/in?a=1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.test/in?a=1", shadowOf(activity).getNextStartedActivity().getStringExtra("StringDecoder_58"));

        app.config.remote.SplashAdHelper.getInstance().setShowing(false);
        activity.getVerForNet();
        awaitUnity(m -> m.contains("what is new"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("what is new", ((TextView) update.findViewById(R.id.tv_desc)).getText().toString());
        update.findViewById(R.id.tv_left_btn).performClick();
        assertFalse(WorkManager.getInstance(activity).getWorkInfosByTag(DownloadWorker.class.getName()).get().isEmpty());
        update.dismiss();
        ShadowDialog.reset();
        activity.hideUpdateWin();
        int answers = unity().size();
        activity.getVerForNet();
        for (int i = 0; i < 200 && unity().size() == answers; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the game hid the update window", ShadowDialog.getLatestDialog());
        activity.openClientCenter("user1", "pay", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(last(), last().startsWith("StringDecoder_147.StringDecoder_132(true") && last().contains("user1"));
        activity.openWxCustomer("corp1", "kf1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(last(), last().startsWith("StringDecoder_147.StringDecoder_132(corp1StringDecoder2_124kf1"));
        activity.openMiniProgram("gh_1", "pages/a");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(last(), last().startsWith("StringDecoder_147.StringDecoder_132(gh_1StringDecoder2_124pages/a"));

        ShadowDialog.reset();
        activity.getGameNoticeConfig();
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        startVivoSdk();
        activity.openExitGame();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadAppHandsTheUrlToTheAppsDownloader() {
        activity.downloadApp("http://127.0.0.1:1/g.apk");
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        assertEquals(Uri.parse("http://127.0.0.1:1/g.apk"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
    }

    @Test
    public void aNotificationCarriesTheAppIcon() {
        activity.notifyNotification(7, "daily", 60000, 0, new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals(R.drawable.app_icon, shown.getSmallIcon().getResId());
    }

    @Test
    public void gameSystemRequestsGoToTheAddressTheGameSet() throws Exception {
        activity.setGameSystemUrl(HttpClientManager.serverBase + "/gs");
        activity.gameSystemQuery("b1");
        awaitUnity(m -> m.contains("/gs/gameSystem1002?"));
        activity.setGameSystemUrl("");
    }

    @Test
    public void theOaidIsTheOneTheAdSdksLookupFound() throws Exception {
        System.setProperty("StringDecoder_145", "StringDecoder_247"); // as in OaidLookupTest: the system id class answers
        System.setProperty("test.oaid", "OAID-7f3a");
        AdSdkStart.start();
        for (int i = 0; i < 50 && activity.getOaid().isEmpty(); i++) {
            Thread.sleep(100);
        }
        System.clearProperty("StringDecoder_145");
        System.clearProperty("test.oaid");
        assertEquals("OAID-7f3a", activity.getOaid());
    }

    @Test
    public void weChatSignInReachesTheGameAsTheUserInfo() {
        SocialAgentHub.getInstance().setUserInfo(1, new HashMap<>(Map.of("openid", "wx-9")));
        activity.getWeChatInfo(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(last(), last().contains("{\"openid\":\"wx-9\"}StringDecoder_108"));
    }

    // job 7
    @Test
    public void deviceAndAppQueriesAreReadFromThisMachine() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", activity.getAndroidId());
        assertEquals(32, activity.getDnid().length());
        assertEquals(activity.getPackageName(), activity.getPkgName());
        assertEquals(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName, activity.getVerName());
        assertEquals(activity.getString(R.string.app_name), activity.getAppName());
        assertTrue(activity.isExistModule(UnityGameActivity.class.getName()));
        assertFalse(activity.isExistModule("no.such.Module"));
        assertEquals("0,0,0,0", activity.getScreenSafeRect());
        assertFalse(activity.checkHasCutout());
        assertTrue(activity.getElapsedRealtime() <= SystemClock.elapsedRealtime());
    }

    // job 8: the result of the request the game made (code 1) and of any other request (code 3) reach the game
    @Test
    public void permissionResultsReachTheGameWithTheirCode() {
        activity.requestPermissions(Manifest.permission.CAMERA + "," + Manifest.permission.RECORD_AUDIO);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertFalse(activity.grantedPermission(Manifest.permission.CAMERA));

        // the user closed the prompt: Android answers with no permissions
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(last(), last().contains("\"StringDecoder_31\":1") && last().contains("\"StringDecoder2_167\":0"));
        activity.onRequestPermissionsResult(5, new String[0], new int[0]);
        assertTrue(last(), last().contains("\"StringDecoder_31\":5") && last().contains("\"StringDecoder2_167\":3"));
    }

    // job 9: each feature's answer reaches the game through the call back of its event code
    @Test
    public void serverFeatureAnswersReachTheGame() throws Exception {
        activity.netCashLogin();
        awaitUnity(m -> m.startsWith("StringDecoder_171.StringDecoder2_93(") && m.contains("/netCashLogin"));
        activity.getInviteInfo();
        awaitUnity(m -> m.startsWith("StringDecoder2_174.StringDecoder_125(") && m.contains("/getInviteInfo"));
        activity.pvpGameStart("t9");
        awaitUnity(m -> m.startsWith("StringDecoder2_4.StringDecoder_166(") && m.contains("/pvpGameStart?taskId=t9"));
        activity.getCashConfig();
        awaitUnity(m -> m.startsWith("StringDecoder2_102.StringDecoder_90(") && m.contains("/getCashConfig"));
        activity.initGameConfig(1); // the game's parameters reach it with the flag
        awaitUnity(m -> m.startsWith("StringDecoder_228.StringDecoder2_218(") && m.contains("/initGameConfig?isHotFixGame=1\"}#0"));
    }

    // job 10
    @Test
    public void keysWaitAfterResumeBackOpensTheExitDialogAndAConfigurationChangeRefreshesTheAdViews() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        controller.pause();
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, down));
        ViewGroup content = activity.findViewById(android.R.id.content);
        int views = content.getChildCount();
        controller.resume();
        assertEquals("no second overlay on resume", views, content.getChildCount());
        assertFalse(activity.getKeyEnable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.getKeyEnable());
        activity.setKeyEnable(false);
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, down));
        activity.setKeyEnable(true);

        startVivoSdk();
        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        final int[] refreshed = {0};
        StringDecoder3.fallbackView = () -> refreshed[0]++;
        StringDecoder3.cachedRecord = () -> refreshed[0]++;
        activity.onConfigurationChanged(new Configuration());
        assertEquals(2, refreshed[0]);
        StringDecoder3.fallbackView = null;
        StringDecoder3.cachedRecord = null;
    }

    @Test
    public void debugDialogListsTheRegisteredComponents() {
        activity.showYXDebugDialog();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(shadowOf(dialog).getMessage());
        assertTrue(shadowOf(dialog).getMessage().toString().contains(app.registry.ComponentRegistry.Components.class.getName()));
    }
}
