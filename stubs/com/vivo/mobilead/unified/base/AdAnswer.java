/*
 * Part of the vivo ad SDK stand-in (outside product, not served): the ad server's answer for a request, made
 * from its position id, in the SDK's answer format (its keys are the hidden-string tokens that the SDK's
 * models read): an app ad with a 30 s video, an end card, two feedback reasons and the reward after 28 s.
 */
package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class AdAnswer {
    public static final int VIDEO_SECONDS = 30;
    public static final int REWARD_SECONDS = 28;

    private static final byte[] NONE = new byte[]{};

    public static AdModel videoAd(String positionId) {
        try {
            JSONObject video = new JSONObject()
                    .put(stringguard.runtime.core.decoder.impl.StringDecoder2.decode(NONE, 115), "vivo-ad:" + positionId + ".mp4")
                    .put(stringguard.runtime.core.decoder.impl.StringDecoder.decode(NONE, 140), VIDEO_SECONDS);
            JSONObject app = new JSONObject()
                    .put(textcodec.runtime.runtime.decoder.decoder.StringDecoder2.cacheHelper(NONE, 32), "App " + positionId)
                    .put(textcodec.runtime.runtime.decoder.decoder.StringDecoder2.cacheHelper(NONE, 0), "1.0")
                    .put(textcodec.runtime.runtime.decoder.decoder.StringDecoder2.cacheHelper(NONE, 99), 2048L)
                    .put(textcodec.runtime.runtime.decoder.decoder.StringDecoder2.cacheHelper(NONE, 183), 4.5);
            JSONObject config = new JSONObject()
                    .put(stringguard.runtime.core.codec.impl.TextDecoder.name(NONE, 51), REWARD_SECONDS);
            JSONArray reasons = new JSONArray()
                    .put(new JSONObject().put(encodedtext.runtime.codec.decoder.impl.StringDecoder.name(NONE, 251), "Not interested"))
                    .put(new JSONObject().put(encodedtext.runtime.codec.decoder.impl.StringDecoder.name(NONE, 251), "Seen too often"));
            JSONObject answer = new JSONObject()
                    .put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(NONE, 130), positionId)
                    .put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(NONE, 131), "AD " + positionId)
                    .put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(NONE, 11), "ad-" + positionId)
                    .put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(NONE, 10), "token-" + positionId)
                    .put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(NONE, 3), video)
                    .put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(NONE, 229), app)
                    .put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(NONE, 150), new JSONObject())
                    .put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(NONE, 235), config)
                    .put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(NONE, 84), reasons);
            return new AdModel(answer);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
