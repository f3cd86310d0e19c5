package com.vivo.mobilead.model;

/** Constants of the ad SDK's clicks: where on an ad a click landed. */
public class Constants {

    public static class ClickType {
        public static final int CLICK = 1;
        public static final int BTN_CLICK = 2;
    }
}
