package com.vivo.mobilead.cache;

import android.graphics.Bitmap;

/** The ad images already loaded: read from the SDK's main disk cache. */
public class ImageCache {
    private static final ImageCache INSTANCE = new ImageCache();

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    /** The image of the address, or null when it isn't cached. */
    public Bitmap get(String url) {
        return CacheManager.getInstance().getBitmap(url);
    }
}
