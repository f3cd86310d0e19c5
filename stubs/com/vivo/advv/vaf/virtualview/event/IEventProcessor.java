package com.vivo.advv.vaf.virtualview.event;

/** Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): takes widget events. */
public interface IEventProcessor {
    boolean process(EventData data);
}
