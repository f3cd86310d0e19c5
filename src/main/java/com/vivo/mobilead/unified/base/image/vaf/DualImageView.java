/*
 * Extends the virtual-view NativeImage into an image holding a pair of pictures that callers
 * switch between with showFirstImage and showSecondImage. It also holds two extra text attributes.
 * The constructor resolves the two attribute keys through the context's StringLoader, setAttribute
 * stores values for those keys when the base class rejects them, and the getters read them back. A
 * bitmap pair given to setBitmaps takes priority over drawable resource ids, and each show call
 * sizes the view from the chosen picture before displaying it.
 */
package com.vivo.mobilead.unified.base.image.vaf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;

import obfuscation.strings.runtime.codec.decoder.StringDecoder2;

public class DualImageView extends NativeImage {

    /**
     * Drawable resource ids are used only when no bitmap pair is set, and like the bitmaps they
     * are read only when exactly two entries are present.
     */
    private int[] drawableIds;
    private Bitmap[] bitmaps;

    private String labelText;
    private int labelTextId;
    private String descText;
    private int descTextId;

    public DualImageView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);


        // Attribute names are resolved once per instance to the integer keys that setAttribute
        // compares against.
        StringLoader strLoader = context.getStringLoader();
        labelTextId = strLoader.getStringId(StringDecoder2.cacheHelper(new byte[]{}, 164), false);
        descTextId = strLoader.getStringId(StringDecoder2.cacheHelper(new byte[]{}, 84), false);

    }

    public String getLabelText() {
        return labelText;
    }

    public String getDescText() {
        return descText;
    }

    // Shows the first of the two images: the bitmap if set, else the drawable resource
    public void showFirstImage() {
        if (bitmaps != null && bitmaps.length == 2) {
            // Auto dimensions follow the picture's own pixel size before it is applied. For
            // example, a 120x80 bitmap gives auto dims of 120 and 80.
            setAutoDimX(bitmaps[0].getWidth());
            setAutoDimY(bitmaps[0].getHeight());
            setBitmap(bitmaps[0]);
        } else if (drawableIds != null && drawableIds.length == 2) {

            // If the context, its resources or the drawable is null, the view keeps its current
            // image and size.
            Context context = mContext.forViewConstruction();
            if (context != null) {
                Resources res = context.getResources();
                if (res != null) {
                    Drawable drawable = res.getDrawable(drawableIds[0]);
                    if (drawable != null) {
                        setAutoDimX(drawable.getIntrinsicWidth());
                        setAutoDimY(drawable.getIntrinsicHeight());
                        setImageDrawable(drawable, false);
                    }
                }
            }
        }
    }

    // Shows the second of the two images: the bitmap if set, else the drawable resource
    public void showSecondImage() {
        // Follows the same steps as showFirstImage, using index 1 of whichever source is chosen.
        if (bitmaps != null && bitmaps.length == 2) {
            setAutoDimX(bitmaps[1].getWidth());
            setAutoDimY(bitmaps[1].getHeight());
            setBitmap(bitmaps[1]);
        } else if (drawableIds != null && drawableIds.length == 2) {

            Context context = mContext.forViewConstruction();
            if (context != null) {
                Resources res = context.getResources();
                if (res != null) {
                    Drawable drawable = res.getDrawable(drawableIds[1]);
                    if (drawable != null) {
                        setAutoDimX(drawable.getIntrinsicWidth());
                        setAutoDimY(drawable.getIntrinsicHeight());
                        setImageDrawable(drawable, false);
                    }
                }
            }
        }
    }

    @Override
    public boolean setAttribute(int key, String value) {
        // The base class gets the first chance. Only keys it rejects are matched against the two
        // resolved ids, and any other key still returns false.
        boolean success = super.setAttribute(key, value);
        if (!success) {
            if (key == labelTextId) {
                labelText = value;
                success = true;
            } else if (key == descTextId) {
                descText = value;
                success = true;
            }
        }
        return success;
    }

    public static class Builder implements IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new DualImageView(context, cache);
        }
    }

    public void setBitmaps(Bitmap[] bitmaps) {
        // Arrays that are null or not exactly two long are ignored, which leaves any earlier pair
        // in place. The array reference itself is stored.
        if (bitmaps != null && bitmaps.length == 2) {
            this.bitmaps = bitmaps;
        }
    }
}
