package com.vivo.ad.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rating stars: full, half and empty stars from the asset images, the rating kept between 4 and 5. */
@RunWith(RobolectricTestRunner.class)
public class RatingViewTest {

    private static Bitmap star(RatingView view, int index) {
        return ((BitmapDrawable) ((ImageView) view.getChildAt(index)).getDrawable()).getBitmap();
    }

    @Test
    public void ratingShowsFullHalfAndEmptyStars() {
        RatingView view = new RatingView(RuntimeEnvironment.getApplication());
        view.setRating(4.5f);
        assertEquals(5, view.getChildCount());
        Bitmap full = star(view, 0);
        Bitmap half = star(view, 4);
        assertSame(full, star(view, 3));
        assertEquals(0xFFFF7800, half.getPixel(0, 0));
        assertEquals(0xFFFFBE00, full.getPixel(0, 0));

        view.setRating(1f);   // lifted to 4: the last star is empty
        assertEquals(0xFFBEBEBE, star(view, 4).getPixel(0, 0));
        view.setRating(9f);   // capped at 5: all full
        assertEquals(0xFFFFBE00, star(view, 4).getPixel(0, 0));
    }
}
