/*
 * Builds a tree of content items from JSON. Each item reads its title, content and icon URL, then
 * builds one child item per object in a nested array, recursing to whatever depth the JSON has.
 * imageUrl is never read from JSON and is set only through its setter.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import encodedtext.runtime.codec.decoder.impl.StringDecoder;
import encodedtext.runtime.codec.decoder.impl.SecondaryStringDecoder;

public class AdItem implements Serializable {
    private String title;
    private String content;
    private String iconUrl;
    private String imageUrl;
    private ArrayList<AdItem> children;

    public AdItem() {
    }

    public AdItem(JSONObject json) {
        this.title = JsonParserUtil.getString(SecondaryStringDecoder.name(new byte[]{},81), json);
        this.content = JsonParserUtil.getString(StringDecoder.name(new byte[]{},251), json);
        this.iconUrl = JsonParserUtil.getString(StringDecoder.name(new byte[]{},6), json);
        JSONArray jSONArray = JsonParserUtil.getJSONArray(SecondaryStringDecoder.name(new byte[]{},145), json);
        // A missing or empty array leaves children null rather than an empty list, so callers must
        // null-check getChildren.
        if (jSONArray != null && jSONArray.length() > 0) {
            this.children = new ArrayList();
            for (int i = 0; i < jSONArray.length(); i++) {
                // optJSONObject returns null for elements that are not objects, and those are
                // skipped. An array of an object, a string and an object gives two children.
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    // Each child runs this same constructor, so nested arrays become deeper levels
                    // of the tree.
                    this.children.add(new AdItem(optJSONObject));
                }
            }
        }
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setChildren(ArrayList<AdItem> children) {
        this.children = children;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public ArrayList<AdItem> getChildren() {
        return this.children;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
