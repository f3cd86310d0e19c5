package com.vivo.advv.vaf.framework;

import android.content.Context;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): the registry of widget builders by type name, which builds a registered widget, and the template
 * unit "rp" (1/750 of the screen width) in pixels.
 */
public class ViewManager {
    private final VafContext vafContext;
    private final Map<String, ViewBase.IBuilder> builders = new HashMap<>();

    ViewManager(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public void registerBuilder(String type, ViewBase.IBuilder builder) {
        builders.put(type, builder);
    }

    public ViewBase getViewBase(String type) {
        ViewBase.IBuilder builder = builders.get(type);
        return builder == null ? null : builder.build(vafContext, new ViewCache());
    }

    public int rp2px(double rp) {
        Context context = vafContext.forViewConstruction();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return (int) (rp * width / 750.0 + 0.5);
    }
}
