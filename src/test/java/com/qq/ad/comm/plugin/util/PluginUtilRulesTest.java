package com.qq.ad.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.SM;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

/** The rules that the Tencent SDK's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PluginUtilRulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SM sm;

    @Before
    public void start() throws Exception {
        SdkStart.restart();
        sm = GDTADManager.getInstance().getSM();
    }

    @Test
    public void anUnlockedActivityIsLockedToItsCurrentOrientationAndRestored() {
        Activity free = Robolectric.buildActivity(Activity.class).setup().get();
        Activity fixed = Robolectric.buildActivity(Activity.class).setup().get();
        fixed.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        OrientationLocker locker = new OrientationLocker();

        locker.lockOrientation(free);
        locker.lockOrientation(fixed);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, free.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fixed.getRequestedOrientation());

        locker.restoreOrientationSafely();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, free.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fixed.getRequestedOrientation());
    }

    @Test
    public void theRateLimiterSpendsItsTokensAndRefillsThemOverTime() {
        RateLimiter limiter = new RateLimiter(2);
        assertFalse(limiter.tryAcquire());
        assertFalse(limiter.tryAcquire());
        assertFalse(limiter.tryAcquire());
        assertTrue(limiter.tryAcquire());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        assertTrue(limiter.tryAcquire());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        assertFalse(limiter.tryAcquire());
        assertTrue(limiter.tryAcquire());
    }

    @Test
    public void samplingTakesAllNoneOrTheConfiguredShare() {
        assertFalse(SampleUtil.shouldSample(0, 100));
        assertFalse(SampleUtil.shouldSample(5, 0));
        assertTrue(SampleUtil.shouldSample(100, 100));
        String share = strguard.runtime.core.codec.impl.StringDecoder2.decode(new byte[0], 22);
        sm.put(share, 10000);
        assertTrue(SampleUtil.isSampledByConfig());
        sm.put(share, 0);
        assertFalse(SampleUtil.isSampledByConfig());
    }

    @Test
    public void redirectsAreFollowedUpToTheConfiguredLimit() throws Exception {
        FakeConnection plain = new FakeConnection(200);
        assertSame(plain, NetworkUtil.followRedirects(plain));
        assertTrue(NetworkUtil.isRedirectStatus(301) && !NetworkUtil.isRedirectStatus(304));

        sm.put(stringcodec.runtime.internal.decode.impl.StringDecoder2.decode(new byte[]{}, 25), 1);
        int limitReports = SdkStart.reports(100322).size();
        try {
            NetworkUtil.followRedirects(new FakeConnection(302));
            fail("a redirect past the limit must fail");
        } catch (IOException expected) {
            assertEquals(limitReports + 1, SdkStart.reports(100322).size());
        }
    }

    @Test
    public void theStoreIntentGoesToTheFirstStoreThatCanOpenTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject store = new JSONObject()
                .put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 52), "other" + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 152) + Build.MANUFACTURER)
                .put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 233), "com.store.one" + u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 104) + "com.store.two")
                .put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 23), "market://details?id=%s")
                .put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 10), 4);
        sm.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 13), new JSONArray().put(store).toString());
        Intent opens = new Intent(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 205), Uri.parse("market://details?id=app-1"));
        opens.setPackage("com.store.two");
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = "com.store.two";
        resolve.activityInfo.name = "Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(opens, resolve);

        Intent intent = StoreIntentHelper.buildStoreIntent(app, "app-1", 4);

        assertEquals("com.store.two", intent.getPackage());
        assertEquals(Uri.parse("market://details?id=app-1"), intent.getData());
        assertTrue(StoreIntentHelper.isFlagFour());
        assertNull(StoreIntentHelper.buildStoreIntent(app, "app-1", 8));
        assertNull(StoreIntentHelper.buildStoreIntent(app, "", 4));
    }

    @Test
    public void theApkSizeIsTheSizeOfTheInstalledApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = folder.newFile("base.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[2048]);
            zip.closeEntry();
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.sourceDir = apk.getPath();

        assertEquals(apk.length(), ApkUtil.getApkSize(app));
        assertEquals(0, ApkUtil.getApkSize(null));
    }

    private static class FakeConnection extends HttpURLConnection {
        private final int code;

        FakeConnection(int code) throws Exception {
            super(new URL("http://127.0.0.1:9/ad"));
            this.code = code;
        }

        @Override
        public int getResponseCode() {
            return code;
        }

        @Override
        public String getHeaderField(String name) {
            return "http://127.0.0.1:9/next";
        }

        @Override
        public void connect() {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }

    @Test
    public void adsAllFilteredOutOfAPlacementWithoutTypeLeaveAnEmptyList() throws Exception {
        // an app download that is not installed, to be shown only when installed (mode 2)
        JSONArray ads = new JSONArray().put(new JSONObject().put("StringDecoder2_101", 25).put("StringDecoder2_106", 2));
        assertTrue(AdInstallUtils.filterInstallableAds(ads, new com.qq.e.comm.plugin.ad.AdPlacement("p1", null), "s").isEmpty());
    }
}
