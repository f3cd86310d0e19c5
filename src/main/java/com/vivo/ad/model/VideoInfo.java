package com.vivo.ad.model;

import org.json.JSONObject;

/** The video part of an ad answer: read as a tag info (its count and content). */
public class VideoInfo extends AdTagInfo {

    public VideoInfo(JSONObject obj) {
        super(obj);
    }
}
