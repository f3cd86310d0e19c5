package com.vivo.advv.vaf.virtualview.view.image;

import android.graphics.Bitmap;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): the base of image widgets. */
public abstract class ImageBase extends ViewBase {

    public ImageBase(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    public abstract void setBitmap(Bitmap bitmap);
}
