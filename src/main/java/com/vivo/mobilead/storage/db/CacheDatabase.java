/*
 * Stores CacheEntry records (key, cacheControl, etag, expire) in a single SQLite table through
 * SQLiteOpenHelper, as the CacheStore implementation. toContentValues and fromCursor convert
 * between entries and rows, findByKey reads one row by key, and touch and save both look the key
 * up first and then either update that row or insert a new one. findByKey and the writes in touch
 * catch exceptions, so failures there show up as a null or unchanged result; save lets them
 * propagate. The schema is at version 1 and onUpgrade does nothing.
 */
package com.vivo.mobilead.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.storage.CacheEntry;
import com.vivo.mobilead.storage.Preconditions;

import java.util.Objects;

import stringcodec.runtime.internal.support.decoder.StringDecoder;
import stringcodec.runtime.internal.support.decoder.StringDecoder2;

/**
 * SQLite底层存储实现类
 */
public class CacheDatabase extends SQLiteOpenHelper implements CacheStore {
    private final static String[] columns = new String[]{};

    /**
     * Passes the database name, a null cursor factory and version 1 to the helper; the context
     * null-check runs only after super has received it.
     */
    public CacheDatabase(Context context) {
        super(context, StringDecoder.decode(new byte[]{}, 186), null, 1);
        Preconditions.checkNotNull(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Objects.requireNonNull(db);
        // Creates the table; its column names must match those written by toContentValues and read
        // by fromCursor.
        db.execSQL(StringDecoder2.decode(new byte[]{}, 66));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Maps the four entry fields onto columns; a null etag, cacheControl or expire is stored as
     * SQL NULL.
     */
    private ContentValues toContentValues(CacheEntry cacheEntry) {
        ContentValues values = new ContentValues();
        String key = cacheEntry.key;
        values.put(StringDecoder.decode(new byte[]{}, 176),key);
        Long cacheControl = cacheEntry.cacheControl;
        values.put(StringDecoder2.decode(new byte[]{}, 46),cacheControl);
        String etag = cacheEntry.etag;
        values.put(StringDecoder.decode(new byte[]{}, 35),etag);
        Long expire = cacheEntry.expire;
        values.put(StringDecoder.decode(new byte[]{}, 151),expire);
        return values;
    }

    /**
     * Reads the cursor's current row; getColumnIndexOrThrow throws if a column is absent, which
     * findByKey's catch turns into a null result.
     */
    private  CacheEntry fromCursor(Cursor cursor) {
        String key = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 180)));
        Long cacheControl = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 26)));
        String etag = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 176)));
        Long expire = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder2.decode(new byte[]{}, 111)));
        return new CacheEntry(key, cacheControl, etag, expire);
    }

    @Override
    public CacheEntry findByKey(String key) {
        Objects.requireNonNull(key);
        CacheEntry cacheEntry = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            String tableName = StringDecoder2.decode(new byte[]{}, 184);
            String[] columns = CacheDatabase.columns;
            String selection = StringDecoder.decode(new byte[]{}, 47);
            // The key is passed as a bound selection argument rather than written into the SQL,
            // and only the first matching row is used.
            cursor = sqLiteDatabase.query(tableName, columns, selection, new String[]{key}, null, null, null);
            if (cursor != null && cursor.moveToFirst())
                cacheEntry = fromCursor(cursor);
        } catch (Exception ex) {
            String msgEx = StringDecoder2.decode(new byte[]{}, 115) + ex.getMessage();
        } finally {
            // Closing in finally releases the cursor on success and on any caught exception.
            if (cursor != null)
                cursor.close();
        }
        return cacheEntry;
    }

    @Override
    public CacheEntry touch(String key, long expire) {
        // A null key makes findByKey throw before this try block, so that exception reaches the
        // caller.
        CacheEntry cacheEntry = findByKey(key);
        try {
            if (cacheEntry == null) {
                // A new row starts with cacheControl 0, an empty etag and the given expire, and
                // this entry is returned whether or not the insert added a row.
                CacheEntry cacheEntrySave = new CacheEntry(key, 0, "", expire);
                ContentValues values = toContentValues(cacheEntrySave);
                SQLiteDatabase sqLiteDatabase = getWritableDatabase();
                sqLiteDatabase.insert(StringDecoder.decode(new byte[]{}, 135), null, values);
                return cacheEntrySave;
            }
            // For an existing row only expire changes; the other columns are rewritten with the
            // values just read.
            cacheEntry.expire = expire;
            ContentValues values = toContentValues(cacheEntry);
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            sqLiteDatabase.update(StringDecoder2.decode(new byte[]{}, 190), values, StringDecoder2.decode(new byte[]{}, 191), new String[]{key});
        } catch (Exception ex) {
            ex.getMessage();
        }
        return cacheEntry;
    }

    @Override
    public void closeDatabase() {
        // The helper reopens the database on the next getReadableDatabase or getWritableDatabase
        // call.
        close();
    }

    @Override
    public void save(String key, CacheEntry cacheEntry) {
        Preconditions.checkKeyAndEntry(key, cacheEntry);

        // If the key exists, the stored expire wins over the incoming one and is written into the
        // caller's object: stored 500 and incoming 900 leave both row and cacheEntry at 500.
        CacheEntry entry = findByKey(key);
        if (entry != null) {
            cacheEntry.expire = entry.expire;
            ContentValues values = this.toContentValues(cacheEntry);
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            sqLiteDatabase.update(StringDecoder.decode(new byte[]{}, 153), values,
                    StringDecoder2.decode(new byte[]{}, 198), new String[]{key});
            return;
        }
        // A new key is inserted as given, including its own expire.
        ContentValues values = this.toContentValues(cacheEntry);
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.insert(StringDecoder.decode(new byte[]{}, 21), null, values);
    }
}
