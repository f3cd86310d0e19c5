package com.vivo.advv.vaf.virtualview.core;

import android.view.View;
import android.widget.LinearLayout;

import com.vivo.advv.vaf.framework.VafContext;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): a layout widget that stacks its children. */
public class Layout extends ViewBase {
    private final LinearLayout mNative;
    private final List<ViewBase> children = new ArrayList<>();

    public Layout(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        mNative = new LinearLayout(context.forViewConstruction());
        mNative.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public View getNativeView() {
        return mNative;
    }

    public Layout addView(ViewBase child) {
        children.add(child);
        mNative.addView(child.getNativeView());
        return this;
    }

    public List<ViewBase> getSubViews() {
        return children;
    }

    @Override
    public ViewBase findViewBaseByName(String name) {
        ViewBase found = super.findViewBaseByName(name);
        for (int i = 0; found == null && i < children.size(); i++) {
            found = children.get(i).findViewBaseByName(name);
        }
        return found;
    }
}
