package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics SDK configuration entry: the members the app calls. The device's Umeng id
 * (ZID) is handed out by Umeng's servers, which this host has not got, so none is known here.
 */
public class UMConfigure {

    private static String zid;

    public static String getUmengZID(Context context) {
        return zid;
    }
}
