package com.vivo.advv.vaf.virtualview.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): the cache a widget
 * is built with; it keeps the widgets' data expressions ("${...}" attributes), which this stand-in binds to no data.
 */
public class ViewCache {
    private final List<Object[]> expressions = new ArrayList<>();

    public void put(ViewBase view, int key, String expression, int valueType) {
        expressions.add(new Object[]{view, key, expression, valueType});
    }
}
