package app.config.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** The config's keys are hidden strings: the config that the test makes uses their tokens. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    private static final String GROUPS = "\"StringDecoder2_85\":1,\"StringDecoder2_185\":["
            + "{\"StringDecoder2_17\":\"Ads\",\"StringDecoder_252\":1,\"StringDecoder_235\":["
            + "{\"StringDecoder2_223\":\"splash\",\"StringDecoder_68\":\"show\",\"StringDecoder2_45\":3}]},"
            + "{\"StringDecoder2_17\":\"norules\"}]";
    private static final String ITEMS = "\"StringDecoder2_49\":1,\"StringDecoder2_60\":["
            + "{\"StringDecoder2_26\":\"banner\",\"StringDecoder_251\":\"on\"}]";
    private static final String SETS = "\"StringDecoder_205\":1,\"StringDecoder2_184\":["
            + "{\"StringDecoder2_83\":[\"a\",\"b\"],\"StringDecoder2_229\":1,\"StringDecoder_58\":[7]}]";

    private static void writeStoredConfig(Context context, String json) throws Exception {
        File file = new File(context.getFilesDir(), "StringDecoder2_13");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("<config><StringDecoder_241><![CDATA[" + json + "]]></StringDecoder_241></config>")
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void readsTheStoredConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        writeStoredConfig(context, "{" + GROUPS + "," + ITEMS + "," + SETS + "}");
        RemoteConfig config = RemoteConfig.parse(context);

        assertEquals(1, config.groups.size());
        RemoteConfig.ConfigRule rule = config.findRule("ADS", "Splash");
        assertEquals("show", rule.getAction());
        assertEquals(3, rule.getOrder());
        assertEquals("Ads", rule.getTarget());
        assertNull(config.findRule("Ads", "other"));

        assertEquals("banner", config.items.get(0).name);
        assertEquals("on", config.items.get(0).value);
        assertEquals(100, config.items.get(0).priority);
        assertEquals(2, config.sets.get(0).names.size());
        assertEquals(Integer.valueOf(7), config.sets.get(0).ids.get(0));
    }

    @Test
    public void aConfigWithoutSetsIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        writeStoredConfig(context, "{" + GROUPS + "," + ITEMS + "}");
        assertNull(RemoteConfig.parse(context));
    }
}
