/*
 * Decodes images from resources, byte arrays and files into Bitmaps, and GIF files into Movies,
 * logging failures through GDTLogger2 and returning null instead of throwing. Decoding a file for
 * an ImageView takes two passes. computeTargetSize derives a target size from the view, its layout
 * params and the image bounds, and calculateInSampleSize turns that size into a downsampling
 * factor. scaleBitmap then resizes exactly, but only when the target was flagged as adjusted.
 * decodeMovie checks the GIF signature with isGifFile before buffering the whole file, and
 * toPngBytes encodes a bitmap losslessly, optionally recycling it.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.util.DeviceInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import textcodec.runtime.internal.decode.impl.StringDecoder;
import textcodec.runtime.internal.decode.impl.StringDecoder2;

public class BitmapUtils {

    /**
     * Returns the larger of the rounded width and height ratios between the raw bounds and the
     * request, or 1 when the image already fits both sides. For example, a 4000x3000 image
     * requested at 1080x1920 gives ratios 3.70 and 1.56, which round to 4 and 2, so the result is
     * 4. Expects positive request sizes, which decodeScaledFile supplies from computeTargetSize.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                             int reqHeight) {
        final int rawWidth = options.outWidth;
        final int rawHeight = options.outHeight;
        int inSampleSize = 1;
        if (rawWidth > reqWidth || rawHeight > reqHeight) {
            final float widthRatio = rawWidth * 1.0f / reqWidth;
            final float heightRatio = rawHeight * 1.0f / reqHeight;
            inSampleSize = Math.max(Math.round(widthRatio), Math.round(heightRatio));
        }
        return inSampleSize;
    }

    /**
     * Returns null for a non-positive resource id and when decoding throws; the failure is logged,
     * not rethrown.
     */
    public static Bitmap decodeResource(Context cx, int resId) {
        Bitmap target = null;
        if (resId > 0) {
            try {
                target = BitmapFactory.decodeResource(cx.getResources(), resId);
            } catch (Exception e) {
                GDTLogger2.logThrowable(e.getMessage(), e);
            }
        }
        return target;
    }

    /**
     * Stretches each axis independently to exactly width x height, so the aspect ratio is not
     * preserved. A null bitmap, a zero dimension or an already matching size returns the input
     * unchanged. Otherwise a new filtered bitmap is returned, and the input is not recycled here.
     */
    private static Bitmap scaleBitmap(Bitmap bm, int width, int height) {
        if (bm == null || width == 0 || height == 0) {
            return bm;
        }
        final int bmWidth = bm.getWidth();
        final int bmHeight = bm.getHeight();
        if (bmWidth == width && height == bmHeight) {
            return bm;
        }
        final float scaleW = width / (float) bmWidth;
        final float scaleH = height / (float) bmHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);
        bm = Bitmap.createBitmap(bm, 0, 0, bmWidth, bmHeight, matrix, true);
        return bm;
    }

    /**
     * A null file throws NullPointerException, because the path is read before any check.
     */
    public static Bitmap decodeFileScaled(File file, ImageView imageView) {
        return decodeScaledFile(file.getAbsolutePath(), imageView);
    }

    /**
     * The first pass with inJustDecodeBounds only fills outWidth and outHeight, without allocating
     * pixels. Those bounds feed computeTargetSize and the sample factor, and the second pass
     * decodes downsampled pixels in RGB_565. Sampling only approximates the target, so an exact
     * resize follows when the size is flagged as adjusted.
     */
    private static Bitmap decodeScaledFile(String filePath, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);
        ImageSize size = computeTargetSize(imageView, options.outWidth, options.outHeight);
        options.inSampleSize = calculateInSampleSize(options, size.getWidth(), size.getHeight());
        // This must be reset before the second decode, otherwise that decode again yields only
        // bounds and no bitmap.
        options.inJustDecodeBounds = false;
        Bitmap decodedBitmap = BitmapFactory.decodeFile(filePath, options);
        // Example: a 2000x1000 file for a 500-wide view with wrap_content height targets 500x250
        // with adjusted true. It is sampled by 4 to 500x250, so scaleBitmap returns it unchanged.
        if (size.adjusted) {
            decodedBitmap = scaleBitmap(decodedBitmap, size.getWidth(), size.getHeight());
        }
        return decodedBitmap;
    }

    /**
     * Returns null for a null or empty array and when decoding throws.
     */
    public static Bitmap decodeByteArray(byte[] bytes) {
        Bitmap target = null;
        if (bytes != null) {
            final int len = bytes.length;
            if (len > 0) {
                try {
                    target = BitmapFactory.decodeByteArray(bytes, 0, len);
                } catch (Exception e) {
                    GDTLogger2.logThrowable(e.getMessage(), e);
                }
            }
        }
        return target;
    }

    /**
     * Returns null unless the file passes the GIF signature check, is read completely and decodes
     * to a movie with non-zero dimensions. The whole file is buffered in memory in 1 KB reads
     * before decoding from the byte array. The start time is used only for the timing log.
     */
    public static Movie decodeMovie(File target) {
        long startTime = System.currentTimeMillis();
        Movie movie = null;
        if (isGifFile(target)) {
            FileInputStream fileInputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                fileInputStream = new FileInputStream(target);
                byteArrayOutputStream = new ByteArrayOutputStream(1024);
                final int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];
                int readSize;
                while ((readSize = fileInputStream.read(buffer)) > 0) {
                    byteArrayOutputStream.write(buffer, 0, readSize);
                }
                byteArrayOutputStream.flush();
                byte[] movieBytes = byteArrayOutputStream.toByteArray();
                movie = Movie.decodeByteArray(movieBytes, 0, movieBytes.length);
            } catch (Throwable e) {
                GDTLogger2.logThrowable(StringDecoder.name(new byte[]{}, 202) + e.getMessage(), e);
                movie = null;
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e) {
                        GDTLogger2.logThrowable(e.getMessage(), e);
                    }
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (Exception e) {
                        GDTLogger2.logThrowable(e.getMessage(), e);
                    }
                }
            }
            if (movie != null) {
                long endTime = System.currentTimeMillis();
                float size = target.length() / 1024.0f;
                int width = movie.width();
                int height = movie.height();
                String msgFormat = StringDecoder.name(new byte[]{}, 152);
                // The format string receives six arguments: size in KB, width, height, duration,
                // elapsed milliseconds and path.
                GDTLogger2.logFormat(String.format(msgFormat, size, width, height, movie.duration(),
                        (endTime - startTime), target.getAbsoluteFile()));
                // A movie with zero width or height is discarded, so callers get null instead of a
                // movie with no visible area.
                if (width == 0 || height == 0) {
                    String errorMsg = StringDecoder2.cacheHelper(new byte[]{}, 62) + width + StringDecoder.name(new byte[]{}, 210) + height;
                    GDTLogger2.log(errorMsg);
                    movie = null;
                }
            }
        }
        return movie;
    }


    /**
     * Width and height are the image's own bounds. The method starts from the view's measured size
     * and falls back to positive layout param sizes. When one side is fixed and the other is
     * wrap_content, it derives the wrap side from the image aspect ratio. Any side that is still
     * non-positive, including every side when imageView is null, falls back to the screen size.
     * For example, a 720-wide view with wrap_content height and a 1440x900 image gives height
     * round(900*720/1440)=450.
     */
    public static ImageSize computeTargetSize(ImageView imageView, int width, int height) {
        ImageSize size = new ImageSize();
        int targetWidth = 0;
        int targetHeight = 0;
        if (imageView != null) {
            targetWidth = imageView.getWidth();
            targetHeight = imageView.getHeight();
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            if (lp != null) {
                if (targetWidth <= 0 && lp.width > 0) {
                    targetWidth = lp.width;
                }
                if (targetHeight <= 0 && lp.height > 0) {
                    targetHeight = lp.height;
                }
                if (width > 0 && height > 0) {
                    if (targetWidth > 0 && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        targetHeight = Math.round(height * targetWidth / (float) width);
                        // adjusted stays false when the image is no wider than the view, so the
                        // sampled decode is returned without an exact resize.
                        size.adjusted = width > targetWidth;
                    } else if (targetHeight > 0 && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        targetWidth = Math.round(width * targetHeight / (float) height);
                        size.adjusted = height > targetHeight;
                    }
                }
            }
        }
        Context cx = GDTADManager.getInstance().getAppContext();
        if (targetWidth <= 0) {
            targetWidth = DeviceInfoUtil.getScreenWidth(cx);
        }
        if (targetHeight <= 0) {
            targetHeight = DeviceInfoUtil.getScreenHeight(cx);
        }
        size.width = targetWidth;
        size.height = targetHeight;
        return size;
    }

    /**
     * Quality 100 has no effect because PNG is lossless. When recycle is true, the bitmap is
     * recycled after compressing and must not be used by the caller afterwards.
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        if (recycle) {
            bitmap.recycle();
        }
        // The bytes are copied out before closing, and closing a ByteArrayOutputStream does not
        // affect them.
        byte[] bytes = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (Exception e) {
            GDTLogger2.logThrowable(e.getMessage(), e);
        }
        return bytes;
    }

    /**
     * Returns true only for an existing file of at least six bytes that starts with the GIF87a or
     * GIF89a signature. A null, missing, short or unreadable file returns false, and the reason
     * for a null, missing or short file is logged once at the end.
     */
    public static boolean isGifFile(File target) {
        String errorMsg = null;
        boolean isGif = false;
        if (target == null) {
            errorMsg = StringDecoder.name(new byte[]{}, 105);
        } else if (!target.exists()) {
            errorMsg = target.getAbsolutePath() + StringDecoder.name(new byte[]{}, 39);
        } else {
            if (target.length() < 6) {
                errorMsg = target.getAbsolutePath()
                        + StringDecoder.name(new byte[]{}, 17) + target.length();
            } else {
                // judge gif
                FileInputStream in = null;
                try {
                    in = new FileInputStream(target);
                    byte[] flagBytes = new byte[6];
                    // A single read may return fewer bytes than requested; that case is logged and
                    // treated as not a GIF.
                    int len = in.read(flagBytes);
                    if (len < 6) {
                        GDTLogger2.log(target.getAbsolutePath() + StringDecoder.name(new byte[]{}, 163) + len + StringDecoder.name(new byte[]{}, 239));
                    } else {
                        isGif = ((flagBytes[0] == 'G') && (flagBytes[1] == 'I') && (flagBytes[2] == 'F') && (flagBytes[3] == '8') && ((flagBytes[4] == '7') || (flagBytes[4] == '9')) && (flagBytes[5] == 'a'));
                    }
                } catch (Exception e) {
                    GDTLogger2.logThrowable(e.getMessage(), e);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                            GDTLogger2.logThrowable(e.getMessage(), e);
                        }
                    }
                }

            }
        }
        if (errorMsg != null) {
            GDTLogger2.log(errorMsg);
        }
        return isGif;
    }

    /**
     * Holds the target decode size produced by computeTargetSize; its fields are set only inside
     * BitmapUtils and read through the getters.
     */
    public static class ImageSize {

        private int width;
        private int height;
        private boolean adjusted; // 标记裁剪尺寸和原图尺寸是否有区别，如果一致，那么可以不按照目标尺寸裁剪图片

        public final int getWidth() {
            return width;
        }

        public final int getHeight() {
            return height;
        }

    }

}
