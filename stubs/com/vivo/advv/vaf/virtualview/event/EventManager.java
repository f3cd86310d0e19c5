package com.vivo.advv.vaf.virtualview.event;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): the processors of each event type (0: click). */
public class EventManager {
    private final List<List<IEventProcessor>> processors = new ArrayList<>();

    public void register(int type, IEventProcessor processor) {
        while (processors.size() <= type) {
            processors.add(new ArrayList<IEventProcessor>());
        }
        processors.get(type).add(processor);
    }

    /** Hands the event to the processors of its type until one takes it. */
    public boolean emitter(int type, EventData data) {
        if (type < processors.size()) {
            for (IEventProcessor processor : processors.get(type)) {
                if (processor.process(data)) {
                    return true;
                }
            }
        }
        return false;
    }
}
