/*
 * Looks up an identifier by querying a content provider URI and reading one named column from the
 * first row, returning an empty string when the resolver, cursor, row or column is missing.
 */
package com.vivo.mobilead.antifraud.device.identifier;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import stringguard.runtime.internal.codec.text.StringDecoder;

public final class ContentOaidProvider extends IdSource {

    private Context context;

    public ContentOaidProvider(Context context) {
        this.context = context;
    }

    // Reads the id from a content provider
    @Override
    public final String getOaid() {
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 134));
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) return "";
        String res = "";
        // Null projection, selection and sort order ask for all columns of every row in default
        // order.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                int index = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 9));
                if (index >= 0) {
                    res = cursor.getString(index);
                }
            }
            // The cursor is closed whether or not a value was read.
            cursor.close();
        }
        return res;
    }
}
