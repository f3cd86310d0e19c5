/*
 * Reads the OAID from a content provider and reports it through an IdCallback. isSupported
 * compares the string RomDetector returns for two fixed arguments with a fixed value. requestOaid
 * queries one URI and reads a named column of the first row.
 */
package com.vivo.mobilead.oaid.source;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Objects;

import com.vivo.mobilead.util.rom.DebugLog;
import com.vivo.mobilead.util.rom.IdCallback;
import com.vivo.mobilead.util.rom.IdSource;
import com.vivo.mobilead.util.rom.IdSourceException;
import com.vivo.mobilead.util.rom.RomDetector;

import textguard.runtime.internal.codec.decoder.StringDecoder;
import textguard.runtime.internal.codec.decoder.StringDecoder2;

public class ContentProviderIdSource implements IdSource {
    private final Context context;

    public ContentProviderIdSource(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        return RomDetector.invokeStaticString(StringDecoder.name(new byte[]{}, 145), StringDecoder.name(new byte[]{}, 167)).equals(StringDecoder.name(new byte[]{}, 247));
    }

    @Override
    public void requestOaid(IdCallback callback) {
        // With a null context or callback nothing runs and no callback fires.
        if (context != null && callback != null) {
            Uri uri = Uri.parse(StringDecoder.name(new byte[]{}, 14));
            // Try-with-resources closes the cursor even when reading fails.
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                // A null cursor throws here, and an empty cursor or missing column makes the read
                // below throw; each error ends in onFailure.
                Objects.requireNonNull(cursor).moveToFirst();
                String oaid = cursor.getString(cursor.getColumnIndex(StringDecoder2.decode(new byte[]{}, 131)));
                // A null or empty value is thrown into the same catch, so it reaches onFailure
                // like any other error.
                if (oaid == null || oaid.length() == 0) {
                    throw new IdSourceException(StringDecoder2.decode(new byte[]{}, 28));
                }
                DebugLog.log(StringDecoder2.decode(new byte[]{}, 175) + oaid);
                callback.onSuccess(oaid);
            } catch (Exception e) {
                DebugLog.log(e);
                callback.onFailure(e);
            }
        }

    }
}
