package com.vivo.unionsdk.check;

// A named manifest component (activity, service, provider, meta-data).
public class ComponentEntry {
    private final String name;

    public ComponentEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
