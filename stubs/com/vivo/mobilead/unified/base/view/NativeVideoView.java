/*
 * Stand-in for the vivo ad SDK's native video view (outside product, not served): an empty view whose start,
 * pause and end reach the media listener.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoView extends FrameLayout {
    private MediaListener mediaListener;
    private boolean started;

    public NativeVideoView(Context context) {
        super(context);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void start() {
        if (mediaListener == null) {
            return;
        }
        if (!started) {
            started = true;
            mediaListener.onVideoStart();
        }
        mediaListener.onVideoPlay();
    }

    public void pause() {
        if (mediaListener != null && started) {
            mediaListener.onVideoPause();
        }
    }

    public void release() {
        started = false;
        mediaListener = null;
    }
}
