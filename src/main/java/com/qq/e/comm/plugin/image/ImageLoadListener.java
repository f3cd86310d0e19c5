package com.qq.e.comm.plugin.image;

import android.widget.ImageView;

/** Told how an image load ended. */
public interface ImageLoadListener {
    void onLoadSuccess(String url, ImageView imageView, ImageLoadInfo info);

    void onLoadFailed(String url, int errorType, Exception exception);
}
