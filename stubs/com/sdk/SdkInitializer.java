/*
 * Stand-in for the native ad hub's page-key bridge (its JNI library is not here): the page key is used as it is.
 */
package com.sdk;

public class SdkInitializer {

    public static String transform(String key) {
        return key;
    }
}
