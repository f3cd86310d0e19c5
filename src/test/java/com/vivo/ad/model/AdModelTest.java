package com.vivo.ad.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.vivo.mobilead.manager.SettingsManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad model read from an ad answer whose keys are the hidden-string tokens. */
@RunWith(RobolectricTestRunner.class)
public class AdModelTest {

    public static JSONObject answer(int linkMode, int templateType) throws Exception {
        JSONObject app = new JSONObject().put("StringDecoder2_32", "Candy").put("StringDecoder_132", 12)
                .put("StringDecoder2_0", "1.2.0").put("StringDecoder2_183", 4.5)
                .put("StringDecoder2_248", "com.example.candy");
        JSONObject rule = new JSONObject().put("StringDecoder2_139", 3).put("StringDecoder2_181", 2)
                .put("StringDecoder_205", new JSONArray().put("#FF0000").put("00FF00"));
        JSONObject config = new JSONObject().put("ByteDecoder_11", 7).put("ByteDecoder_96", linkMode)
                .put("ByteDecoder_135", "{\"TextDecoder_117\":\"Install\"}")
                .put("ByteDecoder_210", new JSONArray().put(rule));
        return new JSONObject()
                .put("u6b1au6b1au7e92u8975u8070_2_103", templateType)
                .put("u8975u8070u8070u8975u8070_2_187", 5)
                .put("u8975u8070u8070u8975u8070_2_229", app)
                .put("u8975u8070u8070u8975u8070_2_3", new JSONObject().put("StringDecoder_139", 1))
                .put("u6b1au6b1au7e92u8975u8070_2_235", config);
    }

    @Test
    public void adAnswerParsesIntoModelAppDetailVideoAndConfig() throws Exception {
        AdModel model = new AdModel(answer(1, 2));

        assertTrue(model.isVideoType());
        assertTrue(model.isVideoAutoPlay());
        AppDetail app = model.getImageInfo();
        assertEquals("Candy", app.getAppName());
        assertEquals("1.2.0", app.getVersionName());
        assertEquals(4.5f, app.getRating(), 0.001f);
        assertEquals("com.example.candy", app.getPackageName());

        AdConfig config = model.getBidInfo();
        assertEquals("Install", config.getExtraString());
        // the rule list is keyed by template id; colours without '#' parse too
        assertArrayEquals(new int[]{Color.RED, Color.GREEN}, config.getRuleMap().get(3).getColors());
        // ad style 5 hands the config's skip delay to the settings
        assertEquals(7, SettingsManager.getInstance().getSkipDelay());
    }

    @Test
    public void missingPartsStayEmpty() throws Exception {
        AdModel model = new AdModel(new JSONObject().put("u6b1au6b1au7e92u8975u8070_2_103", 8));

        assertTrue(model.isBannerType());
        assertFalse(model.isVideoAutoPlay());
        assertNull(model.getImageInfo());
        assertNull(model.getBidInfo());
        assertEquals("", model.getSourceKey());
    }
}
