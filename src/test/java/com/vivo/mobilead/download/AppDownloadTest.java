package com.vivo.mobilead.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.manager.AdSdkStart;
import com.vivo.mobilead.unified.base.view.DownloadButton;
import com.vivo.mobilead.util.ClickHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * An app ad's download, from a click on the ad (ClickHandler) through its AppDownloadController and the
 * download manager, against a local server: a failed answer is retried 15 s later, a second click pauses, a
 * third resumes from where the file stopped, the finished app opens the installer through the file provider,
 * and the app's install ends the download.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {
    private static final int FIRST_PART = 16 * 1024;
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void downloadAdClickRetriesPausesResumesAndOpensTheInstaller() throws Exception {
        Application app = AdSdkStart.start();
        final byte[] apk = new byte[64 * 1024];
        new Random(7).nextBytes(apk);
        final List<String> asked = new CopyOnWriteArrayList<>();
        final CountDownLatch rest = new CountDownLatch(1);
        final CountDownLatch answered = new CountDownLatch(1);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            asked.add(String.valueOf(range));
            try (OutputStream out = exchange.getResponseBody()) {
                if (asked.size() == 1) {
                    exchange.sendResponseHeaders(500, -1);
                } else if (range == null) { // the first part, then the rest once the test lets it go
                    exchange.sendResponseHeaders(200, apk.length);
                    out.write(apk, 0, FIRST_PART);
                    out.flush();
                    rest.await(10, TimeUnit.SECONDS);
                    out.write(apk, FIRST_PART, apk.length - FIRST_PART);
                } else {
                    int from = Integer.parseInt(range.replaceAll("\\D", ""));
                    exchange.sendResponseHeaders(206, apk.length - from);
                    out.write(apk, from, apk.length - from);
                }
            } catch (Exception e) {
                // the paused download stopped reading
            } finally {
                if (range == null && asked.size() > 1) {
                    answered.countDown();
                }
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        AdModel ad = new AdModel(new JSONObject()
                .put("u8975u8070u8070u8975u8070_2_130", "dl01")
                .put("u8975u8070u8070u8975u8070_2_229", new JSONObject() // the app, with its download address
                        .put("StringDecoder2_32", "Candy")
                        .put("StringDecoder2_248", "com.example.candy")
                        .put("StringDecoder_228", url))
                .put("u6b1au6b1au7e92u8975u8070_2_235", new JSONObject().put("ByteDecoder_96", 1))); // an app ad
        DownloadButton button = new DownloadButton(app);
        DownloadTaskManager.getInstance().get(ad).addListener(button);

        assertEquals(3, click(app, ad));
        waitFor(() -> "StringDecoder2_218".equals(button.getText().toString())); // the failed answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(() -> "StringDecoder2_238".equals(button.getText().toString())); // retried: downloading
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        click(app, ad); // pause
        waitFor(() -> "StringDecoder2_148".equals(button.getText().toString()));
        rest.countDown();
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        Thread.sleep(200);
        String apkPath = DownloadCacheUtils.getApkPath(app, url);
        assertEquals(FIRST_PART, Files.size(Paths.get(apkPath)));

        click(app, ad); // resume
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("bytes=" + FIRST_PART + "-", asked.get(2));
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(apkPath)));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("StringDecoder2_75", install.getAction());
        assertEquals("StringDecoder_66", install.getType());
        assertNotNull(install.getData());
        assertEquals("com.jh.mtxxl.vivoStringDecoder_33", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        waitFor(() -> "StringDecoder2_67".equals(button.getText().toString()));
        waitFor(() -> shadowOf(notifications).getAllNotifications().isEmpty());

        // the app installed: the package-added broadcast finishes the download, whose file goes
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.candy")));
        waitFor(() -> "StringDecoder_69".equals(button.getText().toString()));
        waitFor(() -> !new File(apkPath).exists());
    }

    private static int click(Context context, AdModel ad) {
        return ClickHandler.handleWithoutCallback(context, ad, false, false, 1, 0, "", "", null, 1, 1);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
