package com.vivo.mobilead.util.image.loader.listener;

import android.graphics.Bitmap;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.io.File;

/** What the SDK's image loader reports: a bitmap, a file's bytes (a GIF), or the failure. */
public interface ImageLoadListener {
    void onBitmapLoaded(String url, Bitmap bitmap);

    void onFileLoaded(String url, byte[] bytes, File file);

    void onFailed(VivoAdError error);
}
