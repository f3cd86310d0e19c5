package ads.banner.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.PlainAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import ad.splash.core.CachedRecord;
import ad.splash.core.JsBridgeHost;
import app.ads.core.ActivityHolder;

/**
 * A banner asked for through AppContext (register, open, close) reaches VivoBannerManager and the SDK, and its
 * view lands in a container over the activity. The plugin here stands for AdSdkAdapter/VivoAdAdapter, which
 * hand a banner request to VivoBannerManager the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoBannerManagerTest {

    private static final String BANNER = "StringDecoder2_143=11&type=banner&source=vivo&posId=";

    private Activity activity;

    /**
     * AppContext asks for the window manager under a hidden service name, which the stand-in decoders can't
     * give: this activity answers the window manager for a decoder token.
     */
    public static class GameActivity extends Activity {
        @Override
        public Object getSystemService(String name) {
            return super.getSystemService(name.startsWith("StringDecoder") ? WINDOW_SERVICE : name);
        }
    }

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityHolder.getInstance());
        activity = Robolectric.buildActivity(GameActivity.class).setup().visible().get();
        final VivoBannerManager banners = new VivoBannerManager();
        AppContext.getInstance().plugins.clear();
        AppContext.getInstance().adsById.clear();
        AppContext.getInstance().plugins.add(new CachedRecord() {
            @Override
            public String getName() {
                return "vivo";
            }

            @Override
            public void loadAD(AdRequest adRequest) {
                banners.loadBanner(adRequest);
            }

            @Override
            public void openAD(AdRequest adRequest, JsBridgeHost host) {
                banners.openBanner(adRequest, host);
            }

            @Override
            public void closeAD(AdRequest adRequest) {
                banners.closeBanner(adRequest);
            }
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup bannerContainer() {
        return activity.getWindow().getDecorView().findViewWithTag("StringDecoder_95");
    }

    @Test
    public void bannerOpensOverTheActivityRefreshesAndCloses() {
        AppContext host = AppContext.getInstance();
        host.registerAd(BANNER + "pos1");
        idle();
        assertEquals(AdRequest.STATE_READY, host.getAdStatus(11));

        host.openAd(BANNER + "pos1");
        idle();
        ViewGroup container = bannerContainer();
        assertNotNull(container);
        assertEquals(1, container.getChildCount());
        View first = container.getChildAt(0);
        assertTrue(first instanceof PlainAdView);
        assertEquals(AdRequest.STATE_SHOWN, host.getAdStatus(11));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));

        host.closeAd(BANNER + "pos1");
        idle();
        assertEquals(0, container.getChildCount());
        assertEquals(AdRequest.STATE_CLOSED, host.getAdStatus(11));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerWithoutPositionIdFails() {
        AppContext host = AppContext.getInstance();
        host.registerAd(BANNER);
        idle();
        host.openAd(BANNER);
        idle();
        assertEquals(AdRequest.STATE_FAILED, host.getAdStatus(11));
        assertNull(bannerContainer());
    }
}
