package com.vivo.mobilead.model.event;

/** The kinds of ad events that the statistics count. */
public enum AdMaterial {
    CLICK
}
