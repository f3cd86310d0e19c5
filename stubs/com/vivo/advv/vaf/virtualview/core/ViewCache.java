package com.vivo.advv.vaf.virtualview.core;

/** Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): the cache a widget is built with (holds nothing here). */
public class ViewCache {
}
