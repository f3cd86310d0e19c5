package com.vivo.mobilead.model.click;

/** What a click on an ad was made on: the ad's area or its button. */
public enum ClickType {
    CLICK, BUTTON
}
