package com.vivo.advv.vaf.virtualview.view.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): an image widget backed by an ImageView, with its automatic width and height. */
public class NativeImage extends ImageBase {
    protected final ImageView mNative;
    private int autoDimX;
    private int autoDimY;
    private String src;

    public NativeImage(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        mNative = new ImageView(context.forViewConstruction());
    }

    public ImageView getNativeView() {
        return mNative;
    }

    public void setAutoDimX(int x) {
        autoDimX = x;
    }

    public void setAutoDimY(int y) {
        autoDimY = y;
    }

    public int getAutoDimX() {
        return autoDimX;
    }

    public int getAutoDimY() {
        return autoDimY;
    }

    /** The image named by the template (none here unless set). */
    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        setImageDrawable(new BitmapDrawable(mNative.getResources(), bitmap), true);
    }

    public void setImageDrawable(Drawable drawable, boolean fromBitmap) {
        mNative.setImageDrawable(drawable);
    }
}
