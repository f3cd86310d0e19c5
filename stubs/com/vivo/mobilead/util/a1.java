package com.vivo.mobilead.util;

import android.view.View;

/** Stand-in for the ad SDK's obfuscated view-id helper "a1" (outside code): a fresh view id. */
public class a1 {

    public static int a() {
        return View.generateViewId();
    }
}
