/*
 * Reads one string value from a content provider whose URI is chosen by a numeric query type,
 * returning null when the provider yields no cursor or no row.
 */
package ouid.sdk.api.provider.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import textcodec.runtime.core.bytes.decode.TextDecoder;
import textcodec.runtime.core.bytes.decode.TextUnmasker;

public class ContentQuery {
    public Context context;

    public ContentQuery(Context context) {
        this.context = context;
    }

    /**
     * 读取Provider
     *
     * @param type   查询类型
     * @param suffix 后缀标示
     * @return 查询的结果
     */
    public String queryValue(int type, String suffix) {
        String ouid = null;

        Uri uri = null;
        // Types 0 and 4 use a fixed URI, while types 1 and 2 append the caller's suffix to a base
        // URI.
        switch (type) {
            case 0:
                uri = Uri.parse(TextUnmasker.decode(new byte[]{}, 235));
                break;
            case 2:
                uri = Uri.parse(TextUnmasker.decode(new byte[]{}, 66) + suffix);
                break;
            case 1:
                uri = Uri.parse(TextDecoder.decode(new byte[]{}, 240) + suffix);
                break;
            case 4:
                uri = Uri.parse(TextDecoder.decode(new byte[]{}, 100));
                break;
        }

        Cursor cursor = context.getContentResolver().query(uri, null,
                null, null, null);
        if (cursor != null) {
            // Only the first row is read and any further rows are ignored.
            if (cursor.moveToNext()) {
                ouid = cursor.getString(cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 170)));
            }
            // Closed whether or not a row was found, so the cursor is released on both paths.
            cursor.close();
        } else {
            Log.d(TextUnmasker.decode(new byte[]{}, 112), TextUnmasker.decode(new byte[]{}, 190));
        }
        return ouid;
    }
}
