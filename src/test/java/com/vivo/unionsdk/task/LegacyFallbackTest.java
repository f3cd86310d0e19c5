package com.vivo.unionsdk.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.unionsdk.channel2.SdkImpl;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** A game of app type 2 starts on the vivo-app channel; with no vivo app installed it falls back to the web one. */
@RunWith(RobolectricTestRunner.class)
public class LegacyFallbackTest {

    @Test
    public void withoutTheVivoAppTheLegacyChannelFallsBackToWebMode() throws Exception {
        Field instance = SdkInitializer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        VivoConfigInfo config = new VivoConfigInfo();
        config.setPassPrivacy(true);
        config.setAppType(2);
        config.setSelfCheck(false);
        VivoUnionSDK.initSdk(RuntimeEnvironment.getApplication(), "105000000", false, config);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SdkInitializer.getInstance().isUseNewChannel());
        assertEquals("105000000", UnionSdkCore.getInstance().getAppKey());
        assertTrue(SdkInitializer.getInstance().getChannel() instanceof SdkImpl);
    }
}
