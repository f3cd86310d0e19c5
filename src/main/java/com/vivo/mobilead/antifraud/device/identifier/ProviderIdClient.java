/*
 * Reads an identifier from the first row of a content provider at a decoded URI, taking the column
 * named by a decoded string. It returns "" when the cursor is null, the column is absent, or
 * anything throws.
 */
package com.vivo.mobilead.antifraud.device.identifier;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import strings.codec.codec.cipher.cipher.StringDecoder;
import strings.codec.codec.cipher.cipher.StringDecoder2;

public final class ProviderIdClient extends IdSource {

    private Context context;

    public ProviderIdClient(Context context) {
        this.context = context;
    }

    @Override
    public final String getOaid() {
        String oaid = "";
        try {
            final String URI_PATH = StringDecoder2.decode(new byte[]{}, 108);
            Uri uri = Uri.parse(URI_PATH);
            Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{}, null);
            if (cursor != null) {
                // The moveToFirst result is not checked. On an empty cursor, getString throws and
                // the catch returns "".
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 1));
                if (index >= 0) {
                    oaid = cursor.getString(index);
                }
                cursor.close();
            }
            return oaid;
        } catch (Throwable ignore) {
            return "";
        }
    }
}
