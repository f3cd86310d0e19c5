package com.vivo.mobilead.unified.base.image.vaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dual-image template widget built by its builder from the template engine's registry. */
@RunWith(RobolectricTestRunner.class)
public class DualImageViewTest {

    @Test
    public void registeredWidgetTakesItsAttributesAndTogglesImages() {
        VafContext vaf = new VafContext(RuntimeEnvironment.getApplication());
        vaf.getViewManager().registerBuilder("DualImage", new DualImageView.Builder());
        DualImageView view = (DualImageView) vaf.getViewManager().getViewBase("DualImage");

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
