package com.vivo.mobilead.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.mobilead.cache.CacheManager;
import com.vivo.mobilead.database.AdInfo;
import com.vivo.mobilead.database.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;

import stringprotect.runtime.support.decoder.impl.StringDecoder;

/** The vivo ad SDK's start-up, reached from its init: the disk caches, the key/value cache and the database. */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    @Test
    public void sdkStartOpensItsCachesAndDatabase() throws Exception {
        Application app = AdSdkStart.start();
        assertSame(app, SdkManager.getInstance().getContext());
        assertEquals("media01", SdkManager.getInstance().getAppId());

        byte[] icon = {1, 2, 3};
        assertTrue(CacheManager.getInstance().putInMain("https://ads.example/icon.png", new ByteArrayInputStream(icon)));
        assertArrayEquals(icon, CacheManager.getInstance().readBytes("https://ads.example/icon.png"));
        assertNotNull(com.vivo.mobilead.cache2.CacheManager.getCache());

        // the database opens on the manager's worker thread with the first record
        DatabaseManager.getInstance().insertRecord(new AdInfo("https://ads.example/app.apk", "Candy"));
        File db = app.getDatabasePath(StringDecoder.name(new byte[]{}, 190));
        for (int i = 0; i < 50 && !db.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(db.exists());
    }
}
