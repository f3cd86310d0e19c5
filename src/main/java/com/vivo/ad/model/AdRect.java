package com.vivo.ad.model;

/** A rectangle of a template (left, top, right, bottom in pixels), used as an ad's click area. */
public class AdRect extends AdClickArea {

    public AdRect() {
        super();
    }

    public void setLeft(float left) {
        setDownX(left);
    }

    public void setTop(float top) {
        setDownY(top);
    }

    public void setRight(float right) {
        setUpX(right);
    }

    public void setBottom(float bottom) {
        setUpY(bottom);
    }
}
