package com.reyun.tracking.utils;

/**
 * Stand-in for the Reyun TrackingIO attribution listener (the SDK is not served by a package registry).
 */
public interface IAttributionQueryListener {
    void onComplete(int code, String data);
}
