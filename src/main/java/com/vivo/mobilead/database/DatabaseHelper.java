/*
 * Manages one SQLite table through Android's SQLiteOpenHelper. The constructors chain down to the
 * four-argument form, defaulting the version to 4 and the cursor factory to null. SQLiteOpenHelper
 * calls onCreate on first open, and onUpgrade or onDowngrade when the stored version differs. Both
 * of those drop the table and rebuild it through onCreate, so stored rows are lost on any version
 * change. Table names and SQL text come from decoder calls, and errors while creating or dropping
 * are logged rather than thrown.
 */
package com.vivo.mobilead.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.LogUtils;

import stringprotect.runtime.support.decoder.impl.StringDecoder;
import stringprotect.runtime.support.decoder.impl.StringDecoder2;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Passes the application context instead of the given one, so the helper keeps no
        // reference to a shorter-lived context such as an Activity.
        this(context.getApplicationContext(), StringDecoder.name(new byte[] {}, 190));
    }

    public DatabaseHelper(Context context, String name) {
        // Raising this version number makes the next open run onUpgrade, which discards all stored
        // rows.
        this(context, name, 4);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try{
            // Exceptions are caught both here and in createTables, so a failed create leaves the
            // database open without the table instead of failing the open.
            createTables(db);
        }catch (Exception e){
            LogUtils.error(StringDecoder2.cacheHelper(new byte[] {}, 66), StringDecoder2.cacheHelper(new byte[] {}, 236) + e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(newVersion > oldVersion) {
            // Dropping first lets onCreate rebuild the table from the current statement. For
            // example, going from version 3 to 4 empties the table.
            dropTables(db);
            onCreate(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(newVersion < oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }

    private void createTables(SQLiteDatabase db) {
        try {
            // The create and drop statements decode their table names separately, so the two must
            // name the same table for an upgrade to clear what was created.
            db.execSQL(buildCreateSql(StringDecoder2.cacheHelper(new byte[] {}, 4)));
        } catch (Exception e) {
            LogUtils.error(StringDecoder.name(new byte[] {}, 152), StringDecoder.name(new byte[] {}, 80) + e.getMessage());
        }
    }

    private void dropTables(SQLiteDatabase db) {
        try {
            db.execSQL(buildDropSql(StringDecoder.name(new byte[] {}, 76)));
        } catch (Exception e) {
            LogUtils.error(StringDecoder2.cacheHelper(new byte[] {}, 8), StringDecoder.name(new byte[] {}, 229) + e.getMessage());
        }
    }

    private String buildCreateSql(String tablename) {
        // The column definitions exist only in these concatenated fragments, so any schema change
        // here also needs a version bump to take effect on existing installs.
        return StringDecoder2.cacheHelper(new byte[] {}, 62)
                + tablename
                + StringDecoder.name(new byte[] {}, 243)
                + StringDecoder2.cacheHelper(new byte[] {}, 3)
                + StringDecoder.name(new byte[] {}, 54)
                + StringDecoder2.cacheHelper(new byte[] {}, 88)
                + StringDecoder2.cacheHelper(new byte[] {}, 209)
                + StringDecoder2.cacheHelper(new byte[] {}, 38)
                + StringDecoder2.cacheHelper(new byte[] {}, 210)
                + StringDecoder2.cacheHelper(new byte[] {}, 210)
                + StringDecoder.name(new byte[] {}, 11)
                + StringDecoder2.cacheHelper(new byte[] {}, 195)
                + StringDecoder2.cacheHelper(new byte[] {}, 13)
                + StringDecoder2.cacheHelper(new byte[] {}, 125)
                + StringDecoder.name(new byte[] {}, 167)
                + StringDecoder2.cacheHelper(new byte[] {}, 117)
                + StringDecoder.name(new byte[] {}, 178)
                + StringDecoder.name(new byte[] {}, 39)
                + StringDecoder2.cacheHelper(new byte[] {}, 168)
                + StringDecoder.name(new byte[] {}, 41)
                + StringDecoder.name(new byte[] {}, 154)
                + StringDecoder2.cacheHelper(new byte[] {}, 25)
                + StringDecoder2.cacheHelper(new byte[] {}, 94)
                + StringDecoder2.cacheHelper(new byte[] {}, 186)
                + StringDecoder2.cacheHelper(new byte[] {}, 83);
    }

    private String buildDropSql(String tablename) {
        // No separator is added between the prefix and the table name, so the prefix itself must
        // end with a space.
        return StringDecoder.name(new byte[] {}, 186) + tablename;
    }

}
