package com.vivo.ad.model;

import java.io.Serializable;

/** One entry of the ad config's item list: id (its type), text and count. */
public class AdItem2 implements Serializable {
    private int id;
    private String text;
    private final int count;

    public AdItem2(int id, String text, int count) {
        this.id = id;
        this.text = text;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getCount() {
        return count;
    }

    public void setType(int type) {
        this.id = type;
    }

    public void setText(String text) {
        this.text = text;
    }
}
