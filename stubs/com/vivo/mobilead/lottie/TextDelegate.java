/*
 * Stand-in for the vivo ad SDK's Lottie fork's text delegate (outside product, not served): the texts an
 * animation shows in place of its own, which it may cache.
 */
package com.vivo.mobilead.lottie;

import com.vivo.ad.view.LottieAnimView;

public class TextDelegate {
    private final LottieAnimView view;
    private boolean cacheText = true;

    public TextDelegate(LottieAnimView view) {
        this.view = view;
    }

    public void setCacheText(boolean cacheText) {
        this.cacheText = cacheText;
    }
}
