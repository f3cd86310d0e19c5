package app.download.core.task.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * 下载记录库: 每个下载地址一行, 记录说明、标题、优先级、进度与完成后的文件
 */
public class DownloadDatabase extends SQLiteOpenHelper {

    public static final String TABLE = "downloads";

    private static DownloadDatabase instance;

    private DownloadDatabase(Context context) {
        super(context, "downloads.db", null, 1);
    }

    public static synchronized DownloadDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, remark TEXT, title TEXT, priority INTEGER,"
                + " worker INTEGER, progress INTEGER DEFAULT 0, path TEXT, size INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveInfo(String remark, String title, String url, int priority, int worker) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("remark", remark);
        values.put("title", title);
        values.put("priority", priority);
        values.put("worker", worker);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateProgress(int progress, String url) {
        ContentValues values = new ContentValues();
        values.put("progress", progress);
        getWritableDatabase().update(TABLE, values, "url = ?", new String[]{url});
    }

    public void saveFile(File file, String url) {
        ContentValues values = new ContentValues();
        values.put("path", file.getPath());
        values.put("size", file.length());
        values.put("progress", 100);
        getWritableDatabase().update(TABLE, values, "url = ?", new String[]{url});
    }
}
