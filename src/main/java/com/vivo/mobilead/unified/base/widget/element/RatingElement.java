package com.vivo.mobilead.unified.base.widget.element;

import android.view.View;

import com.vivo.ad.view.widget.RatingView;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

/** The template's star rating: the SDK's RatingView. */
public class RatingElement extends ViewBase {
    private final RatingView mNative;

    public RatingElement(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        mNative = new RatingView(context.forViewConstruction());
    }

    @Override
    public View getNativeView() {
        return mNative;
    }

    public void setRating(float rating) {
        mNative.setRating(rating);
    }
}
