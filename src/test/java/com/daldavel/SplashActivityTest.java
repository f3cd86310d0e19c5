package com.daldavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jh.mtxxl.vivo.R;
import com.vivo.mobilead.unified.base.PlainAdView;
import com.widget.CountdownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import ad.splash.core.ConfigStore;

/** The splash screen opens its slot's ad through AppContext and the vivo plugin, counts down and skips. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String SLOT = "StringDecoder_33";

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void withoutItsSlotItFinishesAtOnce() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheSlotsSplashCountsDownAndSkips() {
        AppContext host = AppContext.getInstance();
        ConfigStore source = new ConfigStore();
        source.load("plugin=EncodedStrings_236&name=media01");
        host.loadAdSource(source);
        host.registerAd("StringDecoder2_143=31&type=u8975u8070u8070u8975u8070_2_108&source=EncodedStrings_236&posId=splash01");
        idle(3000);
        AdRequest request = host.getAdInfoById(31);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra(SLOT, 31);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().visible().get();
        idle(3000);
        assertFalse(activity.isFinishing());
        assertTrue(activity.splashContainer.getChildAt(0) instanceof PlainAdView);
        assertEquals(AdRequest.STATE_SHOWN, request.getStatusCode());
        assertEquals(1, activity.fallbackContainer.getChildCount());

        CountdownView countdown = activity.findViewById(R.id.ya5);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        String before = countdown.getText().toString();
        idle(2000);
        assertTrue(Integer.parseInt(countdown.getText().toString()) < Integer.parseInt(before));

        idle(15000);
        assertEquals(View.GONE, countdown.getVisibility());
        assertEquals(View.VISIBLE, activity.skipButton.getVisibility());
        activity.skipButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(AdRequest.STATE_CLOSED, request.getStatusCode());
    }
}
