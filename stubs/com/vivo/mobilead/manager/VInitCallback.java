/*
 * Stand-in for the vivo ad SDK's init callback (outside product, not served); the method names are the SDK's.
 */
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
