package app.imagecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

    @Test
    public void aBadAddressReportsAnErrorToTheListener() throws Exception {
        List<String> errors = new ArrayList<>();
        String url = "http://127.0.0.1:1/none.png";
        ImageCache.Listener listener = new ImageCache.Listener() {
            @Override
            public void onBitmapLoaded(String u, Bitmap bitmap) {
            }

            @Override
            public void onError(String u, String message) {
                errors.add(u);
            }
        };
        ImageCache.sharedInstance().loadImage(RuntimeEnvironment.getApplication(), url, listener);
        for (int i = 0; i < 200 && errors.isEmpty(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).equals(url));

        // an address the request can't be built from also reaches the listener
        String malformed = "no-scheme/none.png";
        ImageCache.sharedInstance().loadImage(RuntimeEnvironment.getApplication(), malformed, listener);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(malformed, errors.get(1));
    }
}
