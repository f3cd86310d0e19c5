package ad.splash.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.cache.registry.ResultCallback;
import app.sdk.core.base.sdk.service.AdService;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    private final List<Object> calls = new ArrayList<>();
    private AppContext host;

    @Before
    public void setUp() {
        host = AppContext.getInstance();
        host.plugins.clear();
        host.adsById.clear();
        host.plugins.add(new RecordingPlugin(calls));
    }

    @Test
    public void startUpReadsThePluginListAndForwardsTheLifecycle() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, host.getApplication());
        assertTrue(AppContext.pluginClassNames.contains("com.adsdk.adapter.AdSdkAdapter"));

        AdService service = ResultCallback.instance.get(AdService.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        service.activityOnResume2(activity);
        service.activityOnPause2(activity);
        assertEquals("[resume, pause]", calls.toString());
    }

    @Test
    public void registeredAdIsLoadedByItsPluginAndTimesOut() {
        host.registerAd("StringDecoder2_143=5&type=video&source=vivo");
        assertEquals("[load 5]", calls.toString());
        assertEquals(AdRequest.STATE_READY, host.getAdStatus(5));

        host.clearTimeoutAd("StringDecoder2_143=5");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[load 5, clear 5]", calls.toString());
        assertNull(host.getAdInfoById(5));
        assertEquals(0, host.getAdStatus(5));
    }

    @Test
    public void adSourceReachesItsPlugin() {
        ConfigStore source = new ConfigStore();
        assertTrue(source.load("plugin=vivo&name=media01"));
        assertTrue(host.loadAdSource(source));
        assertEquals("[source media01]", calls.toString());

        source.load("plugin=other&name=media01");
        assertFalse(host.loadAdSource(source));
    }

    @Test
    public void adWithoutItsPluginFails() {
        host.registerAd("StringDecoder2_143=6&type=video&source=other");
        assertEquals(AdRequest.STATE_FAILED, host.getAdStatus(6));
        host.openAd("StringDecoder2_143=6&type=video&source=other");
        assertEquals(AdRequest.STATE_FAILED, host.getAdStatus(6));
    }

    @Test
    public void aListWhoseFirstAdIsUnknownOpensNothing() {
        host.registerAd("StringDecoder2_143=7&type=video&source=vivo");
        host.openAd("StringDecoder2_143=8StringDecoder_86StringDecoder2_143=7&type=video&source=vivo");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[load 7]", calls.toString());
    }

    @Test
    public void reflectiveCallToleratesAMissingAd() {
        host.invokeReflectiveLater(null);
    }
}
