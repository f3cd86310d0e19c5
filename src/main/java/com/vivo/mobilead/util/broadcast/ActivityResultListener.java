package com.vivo.mobilead.util.broadcast;

/** Takes the results that other screens send back for an ad (see BroadcastManager). */
public interface ActivityResultListener {
    void onResult(BroadcastMessage message);
}
