package com.vivo.mobilead.unified.base.view.interact;

import android.view.View;

/** What an ad's interactive view reports: an interaction (its type and size) and an exposure trigger. */
public interface InteractListener {
    void onInteract(int type, double radius, View view, int downXRaw, int downYRaw, int upXRaw, int upYRaw);

    void onTrigger(double exposureRate, double exposureTime);
}
