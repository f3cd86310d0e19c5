package com.qq.ad.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.setting.SM;
import com.qq.e.comm.plugin.report.ReportManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    @Test
    public void startUpRegistersTrackersQueuesConsentAndInstallTimeReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.example.store";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        store.firstInstallTime = 1234L;
        shadowOf(app.getPackageManager()).installPackage(store);
        SM sm = GDTADManager.getInstance().getSM();
        sm.put(obfuscation.runtime.support.codec.strings.StringDecoder.decode(new byte[]{}, 15), 1);
        sm.put(strguard.runtime.core.codec.impl.StringDecoder2.decode(new byte[0], 107),
                "{\"1101\":\"com.example.store\"}");

        SdkStart.restart();

        assertTrue(ReportManager.getInstance().isStarted());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(Integer.valueOf(3),
                ActivityLifecycleTracker.getInstance().taskStates.get(activity.getTaskId()).get(activity.hashCode()));
        assertTrue(ForegroundTracker.getInstance().isForeground());
        assertFalse(SdkStart.reports(1130035).isEmpty());
        assertFalse(SdkStart.reports(1130036).isEmpty());
        assertEquals(1234L, InstallTimeReporter.getInstallTimesJson().getLong("1101"));
        long deadline = System.currentTimeMillis() + 5000;
        while (SdkStart.reports(1006).isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertFalse(SdkStart.reports(1006).isEmpty());
    }

    @Test
    public void consentIsReportedOnceWithTheHostsChoice() throws Exception {
        SdkStart.restart();
        Field reported = ConsentReporter.class.getDeclaredField("deviceIdReported");
        reported.setAccessible(true);
        reported.setBoolean(null, false);
        GlobalSetting.setAgreeReadDeviceId(false);
        int before = SdkStart.reports(1130035).size();

        ConsentReporter.reportDeviceIdConsent();
        ConsentReporter.reportDeviceIdConsent();

        assertEquals(before + 1, SdkStart.reports(1130035).size());
        assertEquals(2, SdkStart.reports(1130035).get(before).getCode());
    }

    @Test
    public void cacheCleaningDeletesOnlyExpiredFilesAndOnlyOverTheLimit() throws Exception {
        SdkStart.restart();
        SM sm = GDTADManager.getInstance().getSM();
        String maxMb = obfuscated.strings.runtime.decoder.impl.PrimaryStringDecoder.decode(new byte[0], 153);
        File dir = FileCacheUtil.getDownloadDir();
        File old = writeFile(new File(dir, "old"), 2 * 1024 * 1024, TimeUnit.DAYS.toMillis(10));
        File fresh = writeFile(new File(dir, "fresh"), 1024 * 1024, 0);
        CacheCleaner cleaner = new CacheCleaner();

        sm.put(maxMb, 0);
        cleaner.trimCache();
        assertTrue(old.exists());

        sm.put(maxMb, 2);
        cleaner.trimCache();
        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }

    private static File writeFile(File file, int size, long age) throws Exception {
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }
}
