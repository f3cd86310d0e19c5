package com.vivo.mobilead.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.mobilead.manager.AdSdkStart;
import com.vivo.mobilead.storage.CacheEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/** The vivo ad SDK's caches once the SDK has started: the three disk caches and the key/value file cache. */
@RunWith(RobolectricTestRunner.class)
public class CachesTest {

    @Test
    public void diskCachesKeepEachEntryUnderItsKey() throws Exception {
        AdSdkStart.start();
        CacheManager caches = CacheManager.getInstance();
        String url = "https://ads.example/video.mp4";
        assertFalse(caches.existsInMain(url));
        assertNull(caches.readBytes(url));

        assertTrue(caches.putInMain(url, new ByteArrayInputStream(new byte[]{7, 8})));
        assertTrue(caches.putInMain(url, new ByteArrayInputStream(new byte[]{9})));
        assertTrue(caches.existsInMain(url));
        assertArrayEquals(new byte[]{9}, caches.readBytes(url));
        // each cache is its own store
        assertFalse(caches.existsInSecondary(url));
        assertTrue(caches.putInSecondary(url, new ByteArrayInputStream(new byte[]{1})));
        assertTrue(caches.existsInSecondary(url));
        assertArrayEquals(new byte[]{9}, caches.readBytes(url));
    }

    @Test
    public void aFullDiskCacheDropsItsOldestEntriesToTakeANewOne() throws Exception {
        AdSdkStart.start();
        CacheManager caches = CacheManager.getInstance();
        byte[] twoMegabytes = new byte[2 << 20];
        for (int i = 0; i < 5; i++) {
            assertTrue(caches.putInSecondary("https://ads.example/clip" + i, new ByteArrayInputStream(twoMegabytes)));
        }
        // the secondary cache holds 10 MB: a 4 MB entry pushes out the two oldest
        assertTrue(caches.putInSecondary("https://ads.example/long", new ByteArrayInputStream(new byte[4 << 20])));
        assertFalse(caches.existsInSecondary("https://ads.example/clip0"));
        assertFalse(caches.existsInSecondary("https://ads.example/clip1"));
        assertTrue(caches.existsInSecondary("https://ads.example/clip2"));
        assertTrue(caches.existsInSecondary("https://ads.example/long"));
    }

    @Test
    public void asyncReadAnswersOnceOnTheMainThread() throws Exception {
        AdSdkStart.start();
        CacheManager caches = CacheManager.getInstance();
        caches.putInMain("https://ads.example/a.png", new ByteArrayInputStream(new byte[]{5}));
        final List<byte[]> answers = new ArrayList<>();
        caches.fetchAsync("", 1, (key, data) -> answers.add(data));
        caches.fetchAsync("https://ads.example/a.png", 2, (key, data) -> answers.add(data));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // an empty key answers at once with nothing, and only once
        assertEquals(2, answers.size());
        assertNull(answers.get(0));
        assertArrayEquals(new byte[]{5}, answers.get(1));
    }

    @Test
    public void keyValueCacheKeepsTheHttpMetadataAndDropsExpiredValues() throws Exception {
        AdSdkStart.start();
        com.vivo.mobilead.cache2.CacheManager cache = com.vivo.mobilead.cache2.CacheManager.getInstance();
        long before = System.currentTimeMillis();
        cache.put("config", new CacheValue("{\"a\":1}", "etag-1", 60));

        assertEquals("{\"a\":1}", cache.get("config"));
        CacheEntry entry = cache.getEntry("config");
        assertEquals("etag-1", entry.etag);
        assertEquals(60, entry.cacheControl);
        assertTrue(entry.expire >= before + 60_000);

        cache.put("config", new CacheValue("{\"a\":2}", "etag-2", 0));
        Thread.sleep(5);
        assertEquals("", cache.get("config"));
        assertNull(cache.getEntry("config"));
    }
}
