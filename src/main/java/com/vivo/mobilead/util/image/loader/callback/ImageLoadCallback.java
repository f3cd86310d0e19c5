package com.vivo.mobilead.util.image.loader.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.LogUtils;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;

import java.io.File;

/** An image-load listener for views: a loaded file is a GIF; a failure is logged. */
public abstract class ImageLoadCallback implements ImageLoadListener {

    @Override
    public void onBitmapLoaded(String url, Bitmap bitmap) {
    }

    @Override
    public void onFileLoaded(String url, byte[] bytes, File file) {
        onGifLoaded(url, bytes, file);
    }

    public void onGifLoaded(String url, byte[] bytes, File file) {
        LogUtils.d("ImageLoadCallback", "gif " + url);
    }

    @Override
    public void onFailed(VivoAdError error) {
        LogUtils.e("ImageLoadCallback", "image failed: " + error);
    }
}
