package app.core.ads.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import ad.splash.core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AdSdkInitializerTest {

    @Test
    public void initialisesTheSdkOnceWithAMediaId() {
        Application app = RuntimeEnvironment.getApplication();
        AdSdkInitializer sdk = AdSdkInitializer.getInstance();
        final AtomicInteger ready = new AtomicInteger();
        sdk.setInitCallback(new AdSdkInitializer.InitCallback() {
            @Override
            public void onSuccess() {
                ready.incrementAndGet();
            }
        });

        sdk.init(app, "x");
        assertFalse(sdk.isInitSuccess());

        sdk.init(app, "media01");
        sdk.init(app, "media01");
        assertTrue(sdk.isInitSuccess());
        assertEquals(1, ready.get());
        assertTrue(AppContext.getInstance().isEnabled());
        assertEquals(1, AppContext.getState(AppContext.getInstance()));
    }
}
