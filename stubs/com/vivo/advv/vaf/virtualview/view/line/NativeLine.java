package com.vivo.advv.vaf.virtualview.view.line;

import android.graphics.Color;
import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): a line widget, a thin grey view. */
public class NativeLine extends ViewBase {
    private final View mNative;

    public NativeLine(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        mNative = new View(context.forViewConstruction());
        mNative.setBackgroundColor(Color.GRAY);
        mNative.setMinimumWidth(2);
        mNative.setMinimumHeight(24);
    }

    @Override
    public View getNativeView() {
        return mNative;
    }
}
