package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Stand-in for the ad SDK's obfuscated drawable helper "h" (outside code): an asset image as a drawable. */
public class h {

    public static Drawable b(Context context, String name) {
        Bitmap bitmap = ImageUtils.getBitmap(context, name);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
