/*
 * Shows a rating as a horizontal row of star images. It loads empty, full and half star bitmaps,
 * creates one ImageView per star, and rebuilds all of them whenever the rating changes. onMeasure
 * sizes the row from the star size, the count and the spacing.
 */
package com.vivo.ad.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.mobilead.util.ImageUtils;
import app.toast.DensityUtil;

import encodedtext.runtime.codec.decoder.impl.StringDecoder;
import encodedtext.runtime.codec.decoder.impl.SecondaryStringDecoder;

public class RatingView extends LinearLayout {
    private int starWidth;
    private int starHeight;
    private int starCount;
    private float rating;
    private int starSpacing;
    private Bitmap emptyStar;
    private Bitmap fullStar;
    private Bitmap halfStar;
    private boolean firstNoMargin = false;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initStars(context);
    }

    private void initStars(Context context) {
        setOrientation(HORIZONTAL);
        emptyStar = ImageUtils.getBitmap(context, StringDecoder.name(new byte[]{},196));
        fullStar = ImageUtils.getBitmap(context, SecondaryStringDecoder.name(new byte[]{},7));
        halfStar = ImageUtils.getBitmap(context, StringDecoder.name(new byte[]{},44));
        // Stars take the empty bitmap's pixel size until setStarSize replaces it.
        starWidth = emptyStar.getWidth();
        starHeight = emptyStar.getHeight();
        starCount = 5;
        rating = 5;
        // 3 dp is converted to pixels for the gap between stars.
        starSpacing = DensityUtil.dpToPx(context, 3.0F);
        // The first build uses rating 5, so every star starts full.
        addStars(getContext());
    }

    /**
     * Sizes are given in dp and stored in pixels, and a non-positive width or height is ignored.
     * Stars already added keep their old layout params until setRating rebuilds them.
     */
    public void setStarSize(int width, int height) {
        if (width > 0 && height > 0) {
            starWidth = DensityUtil.dpToPx(getContext(), width);
            starHeight = DensityUtil.dpToPx(getContext(), height);
        }
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For 5 stars of 30 px with 9 px spacing, the width is 150 + 36 + 10 = 196 px. The measure
        // specs are overridden.
        int width = starWidth * starCount;
        int space = starSpacing * (starCount - 1);
        setMeasuredDimension(width + space + 10, starHeight);
    }

    /**
     * This takes effect only at the next rebuild, which happens in setRating.
     */
    public void setFirstNoMargin(boolean firstNoMargin) {
        this.firstNoMargin = firstNoMargin;
    }

    /**
     * The rating is clamped to between 4 and starCount. For example, 2.5 becomes 4, 7 becomes 5,
     * and 4.6 is kept.
     */
    public void setRating(float rating) {
        if (rating > starCount) {
            this.rating = starCount;
        } else if (rating < 4) {
            this.rating = 4;
        } else {
            this.rating = rating;
        }
        
        // The old stars must be cleared first, or each call would append another full row.
        removeAllViews();
        addStars(getContext());
    }

    private void addStars(Context context) {
        for (int index = 0; index < starCount; index++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(starWidth, starHeight);
            // Every star gets a left margin except the first, and the first is skipped only when
            // firstNoMargin is set.
            if (!firstNoMargin || index > 0) {
                layoutParams.leftMargin = starSpacing;
            }
            
            // Full above index + 1, empty below index + 0.3, half up to index + 0.7, full otherwise.
            if (rating > index + 1) {
                imageView.setImageBitmap(fullStar);
            } else if (rating < index + 0.3F) {
                imageView.setImageBitmap(emptyStar);
            } else if (rating >= index + 0.3F && rating <= index + 0.7F) {
                // For rating 4.6 at index 4, the value is neither above 5 nor below 4.3, so this
                // star is half. A rating of 4.8 falls through to full.
                imageView.setImageBitmap(halfStar);
            } else {
                imageView.setImageBitmap(fullStar);
            }
            addView(imageView, layoutParams);
        }
    }

    /** The app's download count that goes with the stars (read out with them). */
    public void setDownloadStr(String downloadStr) {
        setContentDescription(downloadStr);
    }
}
