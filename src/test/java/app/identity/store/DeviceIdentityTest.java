package app.identity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import app.asset.loader.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    @Test
    public void generatedOnceStableAndRefreshable() {
        DeviceIdentity first = new DeviceIdentity();
        first.generateId();
        assertTrue(first.isValidId(first.uuid));
        assertEquals(first.uuid, PrefsStore.getMMKV().getString("StringCipher_1", ""));

        DeviceIdentity again = new DeviceIdentity();
        again.generateId();
        assertEquals(first.uuid, again.uuid);

        // a server id replaces an invalid local one; the first empty call is only counted
        DeviceIdentity refreshed = new DeviceIdentity();
        refreshed.updateId("");
        assertEquals(1, refreshed.failCount);
        refreshed.updateId("server-id");
        String expected = UUID.nameUUIDFromBytes("server-id".getBytes()).toString();
        assertEquals(expected, refreshed.uuid);
        assertEquals(expected, PrefsStore.getMMKV().getString("StringVault_126", ""));
        assertNotEquals(first.uuid, refreshed.uuid);
        assertEquals(android.util.Base64.encodeToString("StringVault_120".getBytes(), android.util.Base64.NO_WRAP),
                refreshed.getEncodedId());
    }
}
