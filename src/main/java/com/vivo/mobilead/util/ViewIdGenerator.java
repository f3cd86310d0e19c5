package com.vivo.mobilead.util;

import android.view.View;

/** Ids for the SDK's views built in code. */
public class ViewIdGenerator {

    public static int next() {
        return View.generateViewId();
    }

    public static int generateViewId() {
        return next();
    }
}
