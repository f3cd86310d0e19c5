/*
 * Stand-in for the vivo ad SDK's feedback data type (outside product, not served). The app's ad reporter only
 * names it as a parameter type; the SDK's own code that fills it is not in the build.
 */
package com.vivo.ad.model;

public class b {
}
