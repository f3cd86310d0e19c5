package com.vivo.advv.vaf.virtualview.core;

/** Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): the Android view that shows a template. */
public interface IContainer {
    ViewBase getVirtualView();
}
