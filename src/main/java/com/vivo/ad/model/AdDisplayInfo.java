/*
 * Carries an ad's display content: a title, a subtitle, body content, a source and two string
 * lists. All of them are parsed from a JSONObject in the constructor. The getters return the held
 * list references as they are, so changes a caller makes to a returned list are seen by this
 * object. toString prints only the four text fields.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import stringguard.runtime.core.decoder.impl.StringDecoder;
import stringguard.runtime.core.decoder.impl.StringDecoder2;

public class AdDisplayInfo implements Serializable {

    private String title;
    private String subtitle;
    private String content;
    private String source;
    /**
     * The constructor replaces these empty ArrayList initialisers with whatever getStringArray
     * returns.
     */
    private List<String> imageList = new ArrayList<String>();
    private List<String> videoList = new ArrayList<String>();

    public AdDisplayInfo(JSONObject obj) {
        title = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 146), obj);
        subtitle = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 197), obj);
        content = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 40), obj);
        source = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 24), obj);
        imageList = JsonParserUtil.getStringArray(StringDecoder.decode(new byte[]{}, 79), obj);
        videoList = JsonParserUtil.getStringArray(StringDecoder2.decode(new byte[]{}, 254), obj);
    }


    public String getSource() {
        return source;
    }


    public List<String> getVideoList() {
        return videoList;
    }


    public List<String> getImageList() {
        return imageList;
    }


    public String getContent() {
        return content;
    }


    public String getSubtitle() {
        return subtitle;
    }


    public String getTitle() {
        return title;
    }


    @Override
    public String toString() {
        // Builds a debug string by joining decoded labels with each text field wrapped in single
        // quotes; imageList and videoList are left out.
        return StringDecoder.decode(new byte[]{}, 71) + title + '\''
                + StringDecoder.decode(new byte[]{}, 246) + subtitle + '\''
                + StringDecoder2.decode(new byte[]{}, 246) + content + '\''
                + StringDecoder.decode(new byte[]{}, 105) + source + '\'' + '}';
    }
}
