/*
 * Turns image sources into Android graphics: Base64 strings become Bitmaps, optionally scaled, and
 * resource names become Drawables. Each method returns null instead of an image when the input is
 * empty or nothing can be decoded or found.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import stringguard.runtime.core.codec.decoder.StringDecoder2;

public class ImageUtil {

    public static Bitmap decodeBitmap(String base64Icon) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(base64Icon)) {
            byte[] bytes = Base64.decode(base64Icon, Base64.DEFAULT);
            // An empty decode result is skipped, and decodeByteArray itself returns null for bytes
            // it cannot read as an image.
            if (bytes != null && bytes.length > 0) {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        return bitmap;
    }

    public static Bitmap decodeScaledBitmap(String base64Icon, int targetWidth,
            int targetHeight) {
        Bitmap bitmap = decodeBitmap(base64Icon);
        // Scaling happens only with a decoded bitmap and both targets above 0. A 0 or negative
        // size returns the bitmap at its own size.
        if (bitmap != null && targetWidth > 0 && targetHeight > 0) {
            if (bitmap.getWidth() != targetWidth || bitmap.getHeight() != targetHeight) {
                // For example, a 100x50 source with a 200x100 target is filtered up to 200x100.
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                // createScaledBitmap can hand back the same instance. Recycling is done only for a
                // distinct copy, so the returned bitmap is never one that was recycled.
                if (newBitmap != bitmap) {
                    bitmap.recycle();
                    bitmap = newBitmap;
                }
            }
        }
        return bitmap;
    }

    public static Drawable loadDrawable(Context context, String drawableName) {
        Drawable drawable = null;
        if (context != null && !TextUtils.isEmpty(drawableName)) {
            Resources res = context.getResources();
            if (res != null) {
                try {
                    // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws.
                    // The catch logs that and leaves the result null.
                    drawable = res.getDrawable(res.getIdentifier(drawableName,
                            StringDecoder2.decode(new byte[] {}, 238), context.getPackageName()));
                } catch (Exception e) {
                    ErrorLog.log(/* msg= */ StringDecoder2.decode(new byte[] {}, 95));
                }
            }
        }
        return drawable;
    }

}
