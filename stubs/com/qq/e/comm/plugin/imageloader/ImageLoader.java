/* Stand-in for Tencent's ad SDK (GDT) class ImageLoader: the ad service is not rebuilt; it hands each load on to the project's ImageLoadTask. */
package com.qq.e.comm.plugin.imageloader;

import android.widget.ImageView;

import com.qq.ad.comm.plugin.util.ThreadPools;
import com.qq.e.comm.plugin.image.ImageLoadListener;
import com.qq.e.comm.plugin.image.ImageLoadTask;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageView imageView) {
        load(url, imageView, null);
    }

    public void load(String url, ImageView imageView, ImageLoadListener listener) {
        ThreadPools.cachedThreadPoolRef.execute(new ImageLoadTask(url, imageView, listener, false, null));
    }
}
