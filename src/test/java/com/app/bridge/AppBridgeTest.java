package com.app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.landing.AdLandingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import ad.splash.core.RecordingPlugin;
import adsdk.core.ads.manager.AccountListener;
import adsdk.core.ads.manager.AdSlot;

/** The static bridge as the native ad hub calls it: an ad's source, load, result, status and removal; its responses and status to the game; the landing page. */
@RunWith(RobolectricTestRunner.class)
public class AppBridgeTest {

    private final List<Object> calls = new ArrayList<>();

    @Before
    public void setUp() {
        AppContext host = AppContext.getInstance();
        host.plugins.clear();
        host.adsById.clear();
        host.plugins.add(new RecordingPlugin(calls));
    }

    @Test
    public void nativeSideLoadsAnAdReportsItsResultAndRemovesIt() {
        assertEquals(1, AppBridge.isCached("plugin=vivo&name=media01"));
        assertEquals(0, AppBridge.isCached("plugin=other&name=media01"));

        AppBridge.loadPage("StringDecoder2_143=7&type=video&source=vivo");
        assertEquals(AdRequest.STATE_READY, AppBridge.countPages(7));
        AppBridge.savePage("StringDecoder2_143=7", false, 3);
        assertEquals(AdRequest.STATE_FAILED, AppBridge.getRequestState(7));

        AppBridge.removePage("StringDecoder2_143=7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[source media01, load 7, clear 7]", calls.toString());
        assertEquals(0, AppBridge.countPages(7));
    }

    // a slot (id 8) or status listener of the game that records what it hears
    private <T> T listener(Class<T> type) {
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getName().equals("getId")) {
                        return 8;
                    }
                    calls.add(args == null ? method.getName() : args[0]);
                    return null;
                }));
    }

    @Test
    public void responseAndAdStatusFromTheNativeSideReachTheGame() {
        AppBridge.loadPage("StringDecoder2_143=8&type=video&source=vivo");
        AccountListener hub = AccountListener.getInstance();
        hub.containerCache.add(listener(AdSlot.class));
        hub.addListener(listener(AccountListener.AdStateListener.class));

        AppBridge.handleResponse(8, "{\"StringDecoder2_142\":1,\"StringDecoder_63\":\"8\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        AppBridge.updateCounts(1, 0);
        assertEquals(3, calls.size());
        assertSame(AppContext.getInstance().getAdInfoById(8), calls.get(1));
        assertEquals("onAdShow", calls.get(2));
        hub.containerCache.clear();
        hub.adsById.clear();
    }

    @Test
    public void landingPageOpensTheAddressTheNativeSideGave() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AppBridge.openActivity("https://landing.example/ad");

        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(AdLandingActivity.class.getName(), intent.getComponent().getClassName());
        AdLandingActivity landing = Robolectric.buildActivity(AdLandingActivity.class, intent).setup().get();
        WebView page = (WebView) ((android.view.ViewGroup) landing.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://landing.example/ad", shadowOf(page).getLastLoadedUrl());
    }
}
