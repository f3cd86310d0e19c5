/*
 * Reads single values from content providers and bulk-inserts rows into them through the stored
 * Context's ContentResolver. Each public method maps its integer selector to a URI, appending the
 * string argument for some selectors, and returns null or false when the selector matches no case.
 * queryValue reads one named column from the first result row, while insertBatch reports whether
 * bulkInsert added any rows. Resolver failures are logged and turned into the same null or false
 * results.
 */
package com.vivo.mobilead.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.vivo.mobilead.util.LogUtils;

import stringguard.runtime.core.codec.impl.StringDecoder;
import stringguard.runtime.core.codec.impl.TextDecoder;

public class DataProviderClient {

    /**
     * Used only to reach getContentResolver; it is set once in the constructor.
     */
    private Context context;

    public DataProviderClient(Context context) {
        this.context = context;
    }

    // Queries the provider URI selected by the type and returns the first row's value, or null.
    public String queryValue(int key1, String key2) {
        Uri uri = null;
        // Selectors 1, 2 and 4 append key2 to the base URI string, while 0, 3 and 5 ignore it. Any
        // other selector, such as 6, leaves uri null, so the method returns null without querying.
        switch(key1) {
            case 0:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 118));
                break;
            case 1:
                uri = Uri.parse(TextDecoder.decode(new byte[]{}, 41) + key2);
                break;
            case 2:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 15) + key2);
                break;
            case 3:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 111));
                break;
            case 4:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 40) + key2);
                break;
            case 5:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 61));
                break;
            default:
                break;
        }
        if (uri == null) {
            return null;
        } else {
            Cursor cursor =null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                String value = null;
                if (cursor != null) {
                    // Only the first row is read and later rows are ignored. An empty cursor gives
                    // null, the same as a missing cursor.
                    if (cursor.moveToNext()) {
                        value = cursor.getString(cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 194)));
                    }
                } else {
                    LogUtils.a(StringDecoder.decode(new byte[]{}, 51), TextDecoder.decode(new byte[]{}, 155));
                }

                return value;
            } catch (Exception e) {
                LogUtils.b(StringDecoder.decode(new byte[]{}, 198), TextDecoder.decode(new byte[]{}, 8));
                return null;
            } finally {
                // The finally block closes the cursor on every path, including the returns inside
                // the try and the catch.
                if(cursor!= null){cursor.close();}
            }
        }
    }

    public boolean insertBatch(int key1, String key2, ContentValues[] values) {
        Uri uri = null;
        // Only selectors 6 and 7 are accepted, and both append key2. Any other selector returns
        // false before the resolver is touched.
        switch(key1) {
            case 6:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 104)+key2);
                break;
            case 7:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 216)+key2);
                break;
            default:
                break;
        }
        if (uri == null) {
            return false;
        } else {
            int result;
            try {
                // bulkInsert returns the count of inserted rows. For example, three values all
                // inserted give 3 and a true result, while 0 gives false.
                result = context.getContentResolver().bulkInsert(uri,values);
            } catch (Exception e) {
                LogUtils.b(StringDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 83));
                return false;
            }
            String tag = TextDecoder.decode(new byte[]{}, 207);
            try {
                // The log call runs before the comparison, so if it throws, the method returns
                // false even when rows were inserted.
                LogUtils.a(tag, TextDecoder.decode(new byte[]{}, 226) + result);
                return result != 0;
            } catch (Exception e) {
                LogUtils.b(StringDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 83));
            }
            return false;
        }
    }
}
