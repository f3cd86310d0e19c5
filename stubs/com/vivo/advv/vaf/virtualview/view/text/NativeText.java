package com.vivo.advv.vaf.virtualview.view.text;

import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): a text widget backed by a TextView. */
public class NativeText extends ViewBase {
    private final TextView mNative;

    public NativeText(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        mNative = new TextView(context.forViewConstruction());
    }

    @Override
    public TextView getNativeView() {
        return mNative;
    }

    public String getText() {
        return mNative.getText().toString();
    }

    public void setText(String text) {
        mNative.setText(text);
    }
}
