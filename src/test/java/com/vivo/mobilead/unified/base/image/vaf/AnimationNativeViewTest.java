package com.vivo.mobilead.unified.base.image.vaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.image.ClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The animated template widget, registered at the ad SDK's init: its ad type (an attribute) decides tap or slide. */
@RunWith(RobolectricTestRunner.class)
public class AnimationNativeViewTest {
    private final List<String> clicks = new ArrayList<>();

    private AnimationNativeView build(int adType, ViewBase slideArea) {
        VivoAdManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new VAdConfig.Builder().setMediaId("media").build(), new VInitCallback() {
                    @Override
                    public void suceess() {
                    }

                    @Override
                    public void failed(VivoAdError error) {
                    }
                });
        VafContext vaf = VivoAdManager.getInstance().getVafContext();
        StringLoader ids = vaf.getStringLoader();
        AnimationNativeView view = (AnimationNativeView) vaf.getViewManager().getViewBase(VivoAdManager.ANIMATION);
        assertTrue(view.setAttribute(ids.getStringId("StringDecoder2_102", false), adType));
        assertTrue(view.setAttribute(ids.getStringId("StringDecoder_220", false), "anim.json"));
        view.onParseValueFinished(1f);
        view.setClickListener(new ClickListener() {
            @Override
            public void onClick(ViewBase v, boolean autoDownload, String clickParam, int rawX, int rawY, int x, int y) {
                clicks.add("tap");
            }

            @Override
            public void onSlideClick(ViewBase v, boolean autoDownload, String clickParam, int direction,
                    double distance, int rawX, int rawY, int x, int y) {
                clicks.add("slide " + direction);
            }
        });
        view.bindAnimation(new AdModel(), slideArea);
        return view;
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void feedAnimationTakesTapsAndVideoAnimationSlidesUp() {
        AnimationNativeView feed = build(0, null);
        assertEquals("anim.json", feed.getAnimationPath());
        drag(feed.getNativeView(), 100, 105);
        drag(feed.getNativeView(), 100, 10); // a slide is no tap here
        assertEquals(1, clicks.size());
        assertEquals("tap", clicks.get(0));

        VafContext vaf = VivoAdManager.getInstance().getVafContext();
        NativeText area = new NativeText(vaf, new ViewCache());
        AnimationNativeView video = build(1, area);
        drag(video.getNativeView(), 100, 105); // a tap is no slide here
        drag(video.getNativeView(), 100, 10);
        assertEquals("slide 1", clicks.get(1));
        assertEquals(2, clicks.size());

        // without a slide area, a video animation is hidden
        assertEquals(2, build(1, null).getVisibility());
    }

    @Test
    public void theDistanceAttributeSetsTheShakeThreshold() {
        AnimationNativeView view = build(0, null);
        StringLoader ids = VivoAdManager.getInstance().getVafContext().getStringLoader();
        assertTrue(view.setAttribute(ids.getStringId("StringDecoder2_54", false), 30f));
        view.onParseValueFinished(1f);
        assertEquals(30f, AnimationNativeView.getAdInfo(view).getStyle().getThreshold(), 0f);
    }
}
