package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.StringDecoder2;

/** The video part of an ad answer: read as a tag info (its count and content), with its address, cover and length. */
public class VideoInfo extends AdTagInfo {

    private final String videoUrl;
    private final String coverUrl;
    private final int duration;

    public VideoInfo(JSONObject obj) {
        super(obj);
        videoUrl = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 115), obj);
        coverUrl = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 116), obj);
        duration = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 140), obj);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /** The video's length in seconds. */
    public int getDuration() {
        return duration;
    }
}
