package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.Movie;

/** A loaded image: a bitmap or a GIF movie, or neither when only the file was wanted. */
public class ImageData {
    private final Bitmap bitmap;
    private final Movie movie;

    public ImageData() {
        this(null, null);
    }

    public ImageData(Bitmap bitmap) {
        this(bitmap, null);
    }

    public ImageData(Movie movie) {
        this(null, movie);
    }

    private ImageData(Bitmap bitmap, Movie movie) {
        this.bitmap = bitmap;
        this.movie = movie;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Movie getMovie() {
        return movie;
    }

    public boolean hasMovie() {
        return movie != null;
    }
}
