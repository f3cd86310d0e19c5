package com.qq.e.comm.plugin.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.qq.ad.comm.plugin.util.FileCacheUtil;
import com.qq.ad.comm.plugin.util.LogoUtil;
import com.qq.ad.comm.plugin.util.SdkStart;
import com.qq.ad.comm.plugin.util.ThreadPools;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.model.AdPositionType;
import com.qq.e.comm.util.FileUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import obfuscated.strings.runtime.decoder.impl.PrimaryStringDecoder;
import obfuscated.strings.runtime.decoder.impl.SecondaryStringDecoder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final StringBuilder result = new StringBuilder();
    private final ImageLoadListener listener = new ImageLoadListener() {
        @Override
        public void onLoadSuccess(String url, ImageView imageView, ImageLoadInfo info) {
            result.append("ok ").append(info.isFromCache()).append(' ').append(info.getBitmap() != null);
        }

        @Override
        public void onLoadFailed(String url, int errorType, Exception exception) {
            result.append("failed ").append(errorType);
        }
    };

    @Before
    public void start() throws Exception {
        SdkStart.restart();
    }

    private String pngUrl() throws Exception {
        File png = folder.newFile("logo.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.toURI().toString();
    }

    @Test
    public void aLogoLoadsThroughTheTaskIntoTheViewAndTheFileCache() throws Exception {
        String url = pngUrl();
        GDTADManager.getInstance().getSM().put(
                SecondaryStringDecoder.decode(new byte[0], 159) + PrimaryStringDecoder.decode(new byte[0], 141), url);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        LogoUtil.loadLogo(view, AdPositionType.NATIVE_EXPRESS);
        ThreadPools.cachedThreadPoolRef.submit((Callable<Void>) () -> null).get(5, TimeUnit.SECONDS);
        long deadline = System.currentTimeMillis() + 5000;
        while (bitmapOf(view) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(Color.RED, bitmapOf(view).getPixel(0, 0));
        assertTrue(new File(FileCacheUtil.getGlobalCacheDir(), FileUtil.getFileName(url)).exists());
    }

    private static Bitmap bitmapOf(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void theFileCacheServesAgainOnceTheSourceIsGone() throws Exception {
        String url = pngUrl();
        new ImageLoadTask(url, null, listener, false, null).run();
        assertEquals("ok false true", result.toString());
        new File(new java.net.URI(url)).delete();
        result.setLength(0);

        new ImageLoadTask(url, null, listener, true, null).run();

        assertEquals("ok true false", result.toString());
    }

    @Test
    public void aMissingOrUndecodableImageFails() throws Exception {
        File missing = new File(folder.getRoot(), "missing.png");
        int failures = SdkStart.reports(1402202).size();
        new ImageLoadTask(missing.toURI().toString(), null, listener, false, null).run();
        assertEquals("failed 1", result.toString());
        assertEquals(failures + 1, SdkStart.reports(1402202).size());

        File text = folder.newFile("text.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes("UTF-8"));
        }
        result.setLength(0);
        new ImageLoadTask(text.toURI().toString(), null, listener, false, null).run();
        assertEquals("failed 102", result.toString());
    }
}
