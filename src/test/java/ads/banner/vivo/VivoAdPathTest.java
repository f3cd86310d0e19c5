package ads.banner.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.PlainAdView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.unified.base.AdAnswer;
import com.vivo.mobilead.unified.base.view.DefaultRetainDialog;
import com.vivo.mobilead.unified.base.view.wrapper.NativeExpressAdWrapperView;
import com.vivo.mobilead.unified.base.view.card.RewardVideoView;
import com.vivo.mobilead.unified.reward.RewardVideoActivity;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import ad.splash.core.CachedRecord;
import ad.splash.core.ConfigStore;
import ad.splash.core.JsBridgeHost;
import ads.banner.base.config.AdConfig;
import ads.banner.base.config.NativeAdView;
import game.sdk.core.ad.AdViewManager;

/**
 * The vivo ad path as the program joins it: AppContext (the host) finds the AdSdkAdapter plugin named in the
 * asset plugin list, which hands every request to VivoAdAdapter and its managers, and the SDK stand-in answers.
 * The ad types are the decoder tokens that VivoAdAdapter compares them with.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoAdPathTest {
    private static final String PLUGIN = "source=EncodedStrings_236";
    private static final String A = "u8975u8070u8070u8975u8070_2_";
    private static final String B = "u6b1au6b1au7e92u8975u8070_2_";

    private AppContext host;
    private Activity activity;

    @Before
    public void setUp() {
        host = AppContext.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        ConfigStore source = new ConfigStore();
        source.load("plugin=EncodedStrings_236&name=media01");
        assertTrue(host.loadAdSource(source));
        idle(3000);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private AdRequest register(int id, String type, String posId) {
        host.registerAd("StringDecoder2_143=" + id + "&type=" + type + "&" + PLUGIN + "&posId=" + posId);
        idle(3000);
        return host.getAdInfoById(id);
    }

    private void open(int id, String type) {
        host.openAd("StringDecoder2_143=" + id + "&type=" + type + "&" + PLUGIN);
        idle(0);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private PlainAdView shownAd() {
        return find(activity.getWindow().getDecorView(), PlainAdView.class);
    }

    @Test
    public void nativeAdGivesItsDataAndRegistersTheCallersView() {
        AdRequest request = register(21, A + "171", "native01");
        AdConfig bean = request.getAdConfig();
        assertNotNull(bean);
        assertEquals(AdRequest.STATE_READY, request.getStatusCode());
        assertEquals("AD native01", bean.getTitle());
        assertEquals(Collections.singletonList("vivo-ad:native01"), bean.getImageUrls());

        FrameLayout rendered = new FrameLayout(activity);
        TextView title = new TextView(activity);
        title.setText(bean.getTitle());
        rendered.addView(title);
        activity.addContentView(rendered, new FrameLayout.LayoutParams(-1, -2));
        bean.registerView(new NativeAdView(rendered), Collections.<View>singletonList(title), null);
        assertEquals(AdRequest.STATE_SHOWN, request.getStatusCode());

        View container = (View) rendered.getParent();
        assertTrue(container instanceof com.vivo.mobilead.unified.base.view.VivoNativeAdContainer);
        container.performClick();
        assertEquals(AdRequest.STATE_CLICKED, request.getStatusCode());

        request.notifyClose();
        assertEquals(AdRequest.STATE_CLOSED, request.getStatusCode());
    }

    @Test
    public void nativeAdWithoutPositionFails() {
        AdRequest request = register(22, A + "171", "");
        assertNull(request.getAdConfig());
        assertEquals(AdRequest.STATE_FAILED, request.getStatusCode());
    }

    @Test
    public void expressAdShowsInItsContainerAndCloses() {
        AdRequest request = register(23, A + "147", "msg01");
        assertNotNull(request.getExpressConfig());
        assertNull(shownAd());

        // AppContext's own containers need a window service named by a hidden string, so the host here is
        // the caller's: the plugin opens the ad through it as AppContext.showAdWithListener does.
        final FrameLayout slot = new FrameLayout(activity);
        activity.addContentView(slot, new FrameLayout.LayoutParams(-1, -1));
        request.addParam("type", A + "54");
        host.findPluginByName("EncodedStrings_236").openAD(request, new JsBridgeHost() {
            @Override
            public void injectScript(View view, String name) {
                slot.addView(view);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        });
        // the express ad comes from Tencent's source through the SDK's NativeExpressAdLoader
        NativeExpressADView ad = find(slot, NativeExpressADView.class);
        assertNotNull(ad);
        assertTrue(ad.getParent() instanceof NativeExpressAdWrapperView);
        assertSame(request.getExpressConfig().getView(), ad.getParent());
        ad.performClick();
        assertEquals(AdRequest.STATE_CLICKED, request.getStatusCode());
        ad.getChildAt(1).performClick(); // the ad's close
        assertNull(find(slot, NativeExpressADView.class));
    }

    @Test
    public void expressAdWithoutPositionFailsInTheLoader() {
        AdRequest request = register(29, A + "147", "");
        assertNull(request.getExpressConfig());
        assertEquals(AdRequest.STATE_FAILED, request.getStatusCode());
    }

    @Test
    public void iconAdOpensAndCloses() {
        AdRequest request = register(24, B + "234", "icon01");
        assertEquals(AdRequest.STATE_READY, request.getStatusCode());
        open(24, A + "154");
        assertNotNull(shownAd());
        assertEquals(AdRequest.STATE_SHOWN, request.getStatusCode());

        host.closeAd("StringDecoder2_143=24&type=" + B + "222&" + PLUGIN + "&posId=icon01&position=p&provider=p");
        idle(0);
        assertNull(shownAd());
        assertEquals(AdRequest.STATE_CLOSED, request.getStatusCode());
    }

    @Test
    public void interstitialShowsInADialogAndCloses() {
        AdRequest request = register(25, B + "90", "inter01");
        assertEquals(AdRequest.STATE_READY, request.getStatusCode());
        open(25, B + "144");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(AdRequest.STATE_SHOWN, request.getStatusCode());

        find(dialog.getWindow().getDecorView(), PlainAdView.class).getCloseView().performClick();
        assertFalse(dialog.isShowing());
        assertEquals(AdRequest.STATE_CLOSED, request.getStatusCode());
    }

    /** Opens a registered reward video: the SDK's screen with its RewardVideoView, prepared and playing. */
    private RewardVideoView openRewardScreen(int id) {
        ShadowEnvironment.addExternalDir("sdcard"); // a device has external storage; the video cache asks for it
        register(id, A + "8", "reward01");
        open(id, A + "203");
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RewardVideoActivity screen = Robolectric.buildActivity(RewardVideoActivity.class, shown).setup().get();
        idle(0);
        return find(screen.getWindow().getDecorView(), RewardVideoView.class);
    }

    private static ViewBase widget(RewardVideoView view, String name) {
        return ((IContainer) view.getChildAt(0)).getVirtualView().findViewBaseByName(name);
    }

    @Test
    public void rewardVideoScreenPlaysCountsDownRetainsAndRewardsBeforeClose() {
        RewardVideoView view = openRewardScreen(26);
        AdRequest watched = host.getAdInfoById(26);
        assertEquals(AdRequest.STATE_SHOWN, watched.getStatusCode());
        // the player reads through the SDK's video cache, kept in the app's cache folder
        assertTrue(new File(view.getContext().getCacheDir(), "StringDecoder_222").isDirectory());
        NativeText countdown = (NativeText) widget(view, "SecondaryStringDecoder_103");
        NativeText skip = (NativeText) widget(view, "SecondaryStringDecoder_177");
        assertTrue(countdown.getText().contains(String.valueOf(AdAnswer.REWARD_SECONDS)));
        assertEquals(2, skip.getVisibility());

        // 80% in, before the reward: the close shows, and closing asks to stay
        idle(24000);
        assertTrue(countdown.getText().contains(String.valueOf(AdAnswer.REWARD_SECONDS - 24)));
        assertEquals(1, skip.getVisibility());
        skip.getNativeView().performClick();
        Dialog retain = ShadowDialog.getLatestDialog();
        assertTrue(retain instanceof DefaultRetainDialog && retain.isShowing());
        idle(10000);
        assertEquals(1, countdown.getVisibility()); // paused: no reward yet
        find(retain.getWindow().getDecorView(), Button.class).performClick(); // keep watching

        idle(5000);
        assertEquals(2, countdown.getVisibility()); // rewarded
        // the video's end: the player gives way to the end card, whose close bar stops on its hidden colour
        idle(2000);
        assertEquals(View.GONE, widget(view, "SecondaryStringDecoder_44").getNativeView().getVisibility());
        widget(view, "endCardClose").getNativeView().performClick();
        assertEquals(AdRequest.STATE_SUCCESS, watched.getStatusCode());
        assertTrue(((Activity) view.getContext()).isFinishing());
    }

    @Test
    public void rewardVideoClosedEarlyFromTheRetainPromptFails() {
        RewardVideoView view = openRewardScreen(27);
        idle(24000);
        widget(view, "SecondaryStringDecoder_177").getNativeView().performClick();
        Dialog retain = ShadowDialog.getLatestDialog();
        ViewGroup buttons = (ViewGroup) find(retain.getWindow().getDecorView(), Button.class).getParent();
        buttons.getChildAt(2).performClick(); // close
        assertEquals(AdRequest.STATE_FAILED, host.getAdInfoById(27).getStatusCode());
        assertTrue(((Activity) view.getContext()).isFinishing());
    }

    @Test
    public void feedbackFromTheRewardScreenPausesItAndIsReportedOnce() {
        RewardVideoView view = openRewardScreen(28);
        NativeText countdown = (NativeText) widget(view, "SecondaryStringDecoder_103");
        View feedback = widget(view, "StringDecoder_41").getNativeView();
        feedback.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView reasons = find(dialog.getWindow().getDecorView(), ListView.class);
        assertEquals(2, reasons.getAdapter().getCount());
        String shownAtOpen = countdown.getText();
        idle(3000);
        assertEquals(shownAtOpen, countdown.getText()); // paused while the dialog shows

        int toasts = ShadowToast.shownToastCount();
        reasons.performItemClick(null, 0, 0);
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        idle(1000);
        assertFalse(shownAtOpen.equals(countdown.getText())); // playing again

        // a second report only shows the toast
        feedback.performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void coldStartSplashShowsOverTheGameUntilSkippedOrTimedOut() {
        CachedRecord plugin = host.findPluginByName("EncodedStrings_236");
        plugin.openSplash("media01", "splash01", "", A + "8");
        idle(3000);
        PlainAdView ad = shownAd();
        assertNotNull(ad);
        ad.getCloseView().performClick();
        assertNull(shownAd());

        plugin.openSplash("media01", "splash01", "", A + "8");
        idle(3000);
        assertNotNull(shownAd());
        idle(UnifiedVivoSplashAd.SHOW_MILLIS);
        assertNull(shownAd());
    }

    @Test
    public void aSplashRequestOpenedOnceTheSdkIsReadyShowsItsAd() {
        AdRequest request = register(31, B + "57", "splash02");
        ((com.adsdk.adapter.AdSdkAdapter) host.findPluginByName("EncodedStrings_236")).openSplash(request, "");
        idle(3000);
        assertNotNull(shownAd());
        assertEquals(AdRequest.STATE_SHOWN, request.getStatusCode());
    }

    @Test
    public void coldStartSplashWithoutPositionLeavesNothingOverTheGame() {
        host.findPluginByName("EncodedStrings_236").openSplash("media01", "", "", A + "8");
        idle(3000);
        ViewGroup root = AdViewManager.getInstance().getRootView("splash");
        assertEquals(0, root.getChildCount());
    }
}
