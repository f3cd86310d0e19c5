package com.vivo.mobilead.model;

/**
 * The ad server's addresses. Their base is a setting: the system property "vivo.ad.server" (by default this
 * machine), so that a request reaches a server that can answer it.
 */
public class ApiRoot {
    public static String SERVER = System.getProperty("vivo.ad.server", "http://localhost:8402");
    public static String AD_LIST_ROOT = SERVER + "/adlist";
}
