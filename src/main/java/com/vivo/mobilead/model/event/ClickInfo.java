package com.vivo.mobilead.model.event;

/** Where a click on an ad was made; defaultInfo stands for a click of unknown place (all -999). */
public class ClickInfo {
    public static final ClickInfo defaultInfo = new ClickInfo(-999, -999);

    public final int x;
    public final int y;

    public ClickInfo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return x + "," + y;
    }
}
