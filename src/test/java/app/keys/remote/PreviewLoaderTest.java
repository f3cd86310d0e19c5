package app.keys.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import ads.banner.base.config.AdConfig;

/** A native ad's preview: the size of its image goes into the ad's params; an ad without data or image fails. */
@RunWith(RobolectricTestRunner.class)
public class PreviewLoaderTest {

    private AdRequest registered(int id) {
        AdRequest ad = new AdRequest();
        ad.parseFrom("StringDecoder2_143=" + id + "&type=native");
        AppContext.getInstance().adsById.put(id, ad);
        return ad;
    }

    @Test
    public void loadedPreviewGivesItsSizeToTheAd() {
        AdRequest ad = registered(31);
        AdConfig data = new AdConfig(RuntimeEnvironment.getApplication(), ad);
        data.setBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        ad.setAdConfig(data);

        PreviewLoader.loadPreview(ad);
        assertEquals("40", ad.getParam("StringDecoder_127"));
        assertEquals("30", ad.getParam("StringDecoder_235"));
        assertEquals(AdRequest.STATE_READY, ad.getStatusCode());
    }

    @Test
    public void adWithoutNativeDataOrAReachableImageFails() throws Exception {
        AdRequest bare = registered(32);
        PreviewLoader.loadPreview(bare);
        assertEquals(AdRequest.STATE_FAILED, bare.getStatusCode());

        AdRequest ad = registered(33);
        AdConfig data = new AdConfig(RuntimeEnvironment.getApplication(), ad);
        data.setImageUrls(Collections.singletonList("http://127.0.0.1:1/preview.png"));
        ad.setAdConfig(data);
        PreviewLoader.loadPreview(ad);
        for (int i = 0; i < 200 && ad.getStatusCode() != AdRequest.STATE_FAILED; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(AdRequest.STATE_FAILED, ad.getStatusCode());
    }
}
