package com.vivo.mobilead.unified.base.image.vaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import android.app.Application;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dual-image template widget, registered at the ad SDK's init, built from the template engine's registry. */
@RunWith(RobolectricTestRunner.class)
public class DualImageViewTest {

    @Test
    public void registeredWidgetTakesItsAttributesAndTogglesImages() {
        Application app = RuntimeEnvironment.getApplication();
        VivoAdManager.getInstance().init(app, new VAdConfig.Builder().setMediaId("media").build(), new VInitCallback() {
            @Override
            public void suceess() {
            }

            @Override
            public void failed(VivoAdError error) {
            }
        });
        VafContext vaf = VivoAdManager.getInstance().getVafContext();
        DualImageView view = (DualImageView) vaf.getViewManager().getViewBase(VivoAdManager.DUAL_IMAGE);

        StringLoader ids = vaf.getStringLoader();
        assertTrue(view.setAttribute(ids.getStringId("StringDecoder2_164", false), "label"));
        assertTrue(view.setAttribute(ids.getStringId("StringDecoder2_84", false), "desc"));
        assertFalse(view.setAttribute(ids.getStringId("other", false), "x"));
        assertEquals("label", view.getLabelText());
        assertEquals("desc", view.getDescText());

        view.setBitmaps(new Bitmap[]{Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888)});
        view.showSecondImage();
        assertEquals(30, view.getAutoDimX());
        assertEquals(40, view.getAutoDimY());
        view.showFirstImage();
        assertEquals(10, view.getAutoDimX());
    }
}
