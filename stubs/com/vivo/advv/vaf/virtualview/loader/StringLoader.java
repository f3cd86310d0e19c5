package com.vivo.advv.vaf.virtualview.loader;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): the ids of attribute names; a name gets the next id the first time it is asked for. */
public class StringLoader {
    private final Map<String, Integer> ids = new HashMap<>();

    public int getStringId(String name, boolean mustExist) {
        Integer id = ids.get(name);
        if (id == null) {
            if (mustExist) {
                return 0;
            }
            id = ids.size() + 1;
            ids.put(name, id);
        }
        return id;
    }
}
