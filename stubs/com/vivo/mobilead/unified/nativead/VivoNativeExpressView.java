/*
 * Stand-in for the vivo ad SDK's rendered native express ad (outside product, not served): it holds a plain
 * view made from the request; being put on screen reports the show, its click and close reach the listener.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.PlainAdView;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
    private MediaListener mediaListener;

    public VivoNativeExpressView(Context context, String label, final UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        final VivoNativeExpressView self = this;
        addView(new PlainAdView(context, label, new PlainAdView.Callback() {
            @Override
            public void onClick() {
                listener.onAdClick(self);
            }

            @Override
            public void onClose() {
                listener.onAdClose(self);
            }
        }));
        addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(self);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void destroy() {
        mediaListener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
