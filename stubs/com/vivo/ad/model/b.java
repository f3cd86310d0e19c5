/*
 * Stand-in for the vivo ad SDK's feedback data type (outside product, not served): the feedback reasons that an
 * ad offers (y()) and its report state (a()), which the SDK's feedback dialog reads and sets. The app's ad
 * reporter names it as a parameter type.
 */
package com.vivo.ad.model;

import java.util.ArrayList;

public class b {
    private final ArrayList<a> reasons;
    private final State state = new State();

    public b() {
        this(new ArrayList<a>());
    }

    public b(ArrayList<a> reasons) {
        this.reasons = reasons;
    }

    public ArrayList<a> y() {
        return reasons;
    }

    public State a() {
        return state;
    }

    /** Whether the ad's feedback was already reported: e() reads it, c(true) sets it. */
    public static class State {
        private boolean reported;

        public boolean e() {
            return reported;
        }

        public void c(boolean reported) {
            this.reported = reported;
        }
    }
}
