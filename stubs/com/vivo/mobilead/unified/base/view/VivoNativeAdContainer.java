/*
 * Stand-in for the vivo ad SDK's native ad container (outside product, not served): a plain FrameLayout that
 * wraps the caller's ad view.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.FrameLayout;

public class VivoNativeAdContainer extends FrameLayout {
    public VivoNativeAdContainer(Context context) {
        super(context);
    }
}
