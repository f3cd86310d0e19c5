package com.vivo.mobilead.model.click;

/** What set off a click of an ad dialog: an interactive widget or the button. */
public enum ClickTrigger {
    WIDGET, BUTTON
}
