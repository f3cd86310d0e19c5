package com.vivo.mobilead.model;

import java.io.Serializable;

/** Where the app that an ad opens sends the user back to; the screens hand it on to the click handling. */
public class BackUrlInfo implements Serializable {
}
