package com.game.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.daldavel.SplashActivity;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.mobilead.unified.base.PlainAdView;
import com.vivo.mobilead.unified.base.view.card.RewardVideoView;
import com.vivo.mobilead.unified.reward.RewardVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's ads from the launcher: the ad hub (its stand-in reads src/main/assets/ad_positions.json) starts with the
 * game, loads every position through the vivo plugin, and each ad's end reaches the game (Unity log lines).
 */
@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {

    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity game;
    private Intent splash;

    @Before
    public void launch() {
        ShadowEnvironment.addExternalDir("sdcard"); // the reward screen's video cache asks for external storage
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game = controller.get();
        splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        idle(3000);
    }

    @After
    public void stop() {
        controller.destroy();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String last() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Unity");
        return items.isEmpty() ? "" : items.get(items.size() - 1).msg;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theColdStartSplashShowsItsSlotAndItsEndReachesTheGame() {
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        idle(3000);
        assertTrue(screen.splashContainer.getChildAt(0) instanceof PlainAdView);
        idle(5000); // the splash's time is over
        assertTrue(last(), last().contains("120"));
    }

    @Test
    public void anInterstitialOpensItsDialogAndItsClickAndCloseReachTheGame() {
        game.openAd("interstitial");
        idle(0);
        assertTrue(last(), last().startsWith("StringDecoder2_144.StringDecoder_12(true"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        PlainAdView ad = find(dialog.getWindow().getDecorView(), PlainAdView.class);
        ad.performClick();
        assertTrue(last(), last().startsWith("StringDecoder2_41.StringDecoder2_120(interstitial"));
        ad.getCloseView().performClick();
        assertFalse(dialog.isShowing());
        assertTrue(last(), last().contains("interstitial") && last().contains("\"StringDecoder_252\":0"));
        assertTrue(last(), last().contains("\"StringDecoder2_154\":1")); // the result record is enabled

        game.openAutoPos("interstitial"); // loaded again once it has closed
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(last(), last().startsWith("StringDecoder2_144.StringDecoder_12(true"));
    }

    private RewardVideoView openReward() {
        game.openAd("reward");
        idle(0);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RewardVideoActivity screen = Robolectric.buildActivity(RewardVideoActivity.class, shown).setup().get();
        idle(0);
        return find(screen.getWindow().getDecorView(), RewardVideoView.class);
    }

    private static View widget(RewardVideoView view, String name) {
        return ((IContainer) view.getChildAt(0)).getVirtualView().findViewBaseByName(name).getNativeView();
    }

    @Test
    public void rewardsWatchedToTheEndAreEachASuccess() {
        for (int watch = 0; watch < 2; watch++) { // the ended reward is loaded again for the next
            assertTrue(game.isAdReady("reward"));
            RewardVideoView watched = openReward();
            idle(32000);
            widget(watched, "endCardClose").performClick();
            assertTrue(last(), last().contains("reward") && last().contains("\"StringDecoder_252\":0"));
        }
    }

    @Test
    public void aRewardClosedEarlyIsAFailure() {
        RewardVideoView closed = openReward();
        idle(24000);
        widget(closed, "SecondaryStringDecoder_177").performClick();
        Dialog retain = ShadowDialog.getLatestDialog();
        ((ViewGroup) find(retain.getWindow().getDecorView(), Button.class).getParent()).getChildAt(2).performClick();
        assertTrue(last(), last().contains("reward") && last().contains("\"StringDecoder_252\":1"));
    }

    @Test
    public void theIconShowsOverTheGameAndCloseAdRemovesIt() {
        View content = game.findViewById(android.R.id.content);
        game.openAd("icon");
        idle(0);
        assertNotNull(find(content, PlainAdView.class));
        game.closeAd("icon");
        idle(0);
        assertNull(find(content, PlainAdView.class));
    }

    @Test
    public void aSpecialPositionOpensTheFlaggedAd() {
        game.openAd("StringCipher_140"); // the hub's special name: the position flagged special opens
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(last(), last().endsWith("(trueStringDecoder_228interstitial)"));
    }

    @Test
    public void backInTheGameAfterAWhileTheResumeAdAndTheSplashShow() {
        adsdk.core.ads.manager.AccountListener hub = adsdk.core.ads.manager.AccountListener.getInstance();
        hub.viewState = 1; // this game alone: other tests' activities were destroyed without a stop
        hub.layoutWidth -= 15000; // the hub started 15 s ago
        controller.pause().stop();
        controller.start().resume();
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(last(), last().endsWith("(trueStringDecoder_228TextCipher_146)"));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void positionsAnswerReadinessAndTheirFieldsAndAnUnknownOneNothing() {
        assertTrue(game.isAdReady("reward"));
        assertFalse(game.isAdReady("nowhere"));
        assertEquals("50", game.getAdPositionParam("interstitial", "rate"));
        assertEquals("", game.getAdPositionParam("interstitial", "nothing"));
        assertEquals("", game.getAdPositionParam("nowhere", "rate"));

        int logged = ShadowLog.getLogsForTag("Unity").size();
        Dialog prompt = ShadowDialog.getLatestDialog();
        game.openAd("nowhere");
        idle(0);
        assertEquals(logged, ShadowLog.getLogsForTag("Unity").size());
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }
}
