package com.vivo.mobilead.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.manager.AdSdkStart;
import com.vivo.mobilead.unified.base.status.MessageTable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stringguard.core.core.codec.codec.StringCipher;
import stringguard.runtime.internal.codec.decode.StringDecoder;
import stringguard.runtime.internal.codec.decode.StringDecoder2;

/**
 * The ad-list request as AdListLoader makes it (an EncryptedRequest to the ad server, whose address is the
 * setting vivo.ad.server, with an AdListParser) and the parsing of the server's answer. The request itself can't
 * be sent here: its HTTP method is a hidden string. Answer keys, and the charset parameter of the answer's
 * Content-Type header, are the hidden-string tokens the code reads them by.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {
    private static final String POS_ID = "u8975u8070u8070u8975u8070_2_130";

    private static HttpResponse answer(JSONObject body) throws Exception {
        String contentType = "application/json" + StringDecoder2.decode(new byte[]{}, 234)
                + StringDecoder2.decode(new byte[]{}, 92) + StringDecoder.name(new byte[]{}, 77) + "UTF-8";
        Map<String, String> headers = Collections.singletonMap(StringDecoder.name(new byte[]{}, 208), contentType);
        return new HttpResponse(new ByteArrayInputStream(body.toString().getBytes("UTF-8")), headers);
    }

    private static JSONObject status(int code, String message) throws Exception {
        return new JSONObject().put("StringDecoder_114", code).put("StringDecoder2_226", message);
    }

    // the request AdListLoader makes for an ad position (its JSON parameters) and a request token
    private static EncryptedRequest request(String posId) throws Exception {
        AdListLoader loader = new AdListLoader(new JSONObject().put(POS_ID, posId).toString(), "", 1, 0, 0, 0, 7,
                null, null, null, 0, -1, "token01", null, 0, 0);
        Field request = AdListLoader.class.getDeclaredField("request");
        request.setAccessible(true);
        return (EncryptedRequest) request.get(loader);
    }

    @Test
    public void adListRequestCarriesItsParametersAndTheAnswerParsesIntoAds() throws Exception {
        Application app = AdSdkStart.start();
        EncryptedRequest request = request("pos01");

        assertEquals("http://localhost:8402/adlist", request.getUrl());
        Map<String, String> sent = request.getHeaders();
        assertEquals("token01", sent.get("u8975u8070u8070u8975u8070_2_161"));
        assertEquals("7", sent.get("u8975u8070u8070u8975u8070_2_108"));
        assertEquals("media01", sent.get(StringCipher.cacheHelper(new byte[]{}, 235)));
        assertEquals(String.valueOf(app.getResources().getDisplayMetrics().widthPixels),
                sent.get(stringguard.core.core.codec.codec.StringDecoder.name(new byte[]{}, 147)));

        // the ad-server's answer made from the request: two ads for the position asked for
        String posId = new JSONObject(sent.get("u8975u8070u8070u8975u8070_2_218")).getString(POS_ID);
        JSONArray ads = new JSONArray()
                .put(new JSONObject().put(POS_ID, posId).put("u8975u8070u8070u8975u8070_2_131", "Candy"))
                .put(new JSONObject().put(POS_ID, posId));
        List<?> models = (List<?>) request.parseResponse(answer(status(1, "ok").put("StringDecoder2_184", ads)));
        assertEquals(2, models.size());
        assertEquals("pos01", ((AdModel) models.get(0)).getPosId());
        assertEquals("Candy", ((AdModel) models.get(0)).getAdTitle());
    }

    @Test
    public void errorAnswersMapToTheirMessages() throws Exception {
        AdSdkStart.start();
        try {
            request("pos01").parseResponse(answer(status(20001, "server text")));
            fail();
        } catch (DownloadException e) {
            assertEquals(20001, e.getErrorCode());
            assertEquals(MessageTable.getMessage(20001), e.getErrorMsg());
        }
        // a code the table doesn't know keeps the server's message
        try {
            request("pos01").parseResponse(answer(status(30, "server text")));
            fail();
        } catch (DownloadException e) {
            assertEquals(30, e.getErrorCode());
            assertEquals("server text", e.getErrorMsg());
        }
        // an answer that is no JSON
        try {
            request("pos01").parseResponse(new HttpResponse(new ByteArrayInputStream("<html>".getBytes()),
                    answer(status(1, "")).headers));
            fail();
        } catch (DownloadException e) {
            assertEquals(402120, e.getErrorCode());
        }
    }
}
