package com.vivo.mobilead.model.track;

/** How a click on an ad came about. */
public enum ClickTrigger {
    CLICK, SLIDE, MOTION
}
