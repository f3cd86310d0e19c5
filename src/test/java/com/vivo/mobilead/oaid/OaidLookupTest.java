package com.vivo.mobilead.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.manager.AdSdkStart;
import com.vivo.mobilead.util.AppInfoManager;
import com.vivo.mobilead.util.rom.IdCallback;
import com.vivo.mobilead.util.rom.IdSourceException;
import com.vivo.mobilead.util.rom.OaidRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The vivo ad SDK's OAID lookup: the ROM's system property says the content-provider source is there; when the
 * provider gives nothing, the system id class answers; when neither does, the lookup fails.
 */
@RunWith(RobolectricTestRunner.class)
public class OaidLookupTest {

    @Before
    public void romNamesTheProviderSource() {
        System.setProperty("StringDecoder_145", "StringDecoder_247");
    }

    @After
    public void clear() {
        System.clearProperty("StringDecoder_145");
        System.clearProperty("test.oaid");
    }

    @Test
    public void sdkStartFindsTheOaidThroughTheFallbackAndTheAdRequestCarriesIt() throws Exception {
        System.setProperty("test.oaid", "OAID-7f3a");
        AdSdkStart.start();
        for (int i = 0; i < 50 && AppInfoManager.getInstance().getOaid().isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("OAID-7f3a", AppInfoManager.getInstance().getOaid());
        assertEquals("1", AppInfoManager.getInstance().getOaidFlag());
    }

    @Test
    public void whenNoSourceAnswersTheLookupFailsWithTheLastSourcesError() {
        final List<Object> answers = new ArrayList<>();
        OaidRequest.loadPlugins(RuntimeEnvironment.getApplication(), new IdCallback() {
            @Override
            public void onSuccess(String oaid) {
                answers.add(oaid);
            }

            @Override
            public void onFailure(Exception exception) {
                answers.add(exception);
            }
        });
        assertEquals(1, answers.size());
        // the provider failed first, then the system id class gave no id: its error is the one reported
        assertTrue(answers.get(0) instanceof IdSourceException);
        assertEquals("StringDecoder2_32", ((Exception) answers.get(0)).getMessage());
    }
}
