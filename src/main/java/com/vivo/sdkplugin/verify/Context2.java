package com.vivo.sdkplugin.verify;

import java.util.ArrayList;
import java.util.List;

// Runs a chain of Actions one after another.
public class Context2 {
    private final List<Action> actions = new ArrayList<>();
    private int next;

    protected void add(Action action) {
        actions.add(action);
    }

    public void proceed() {
        if (next < actions.size()) {
            actions.get(next++).execute(this);
        }
    }
}
