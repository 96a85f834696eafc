/*
 * Keeps a small SQLite table of recently played videos, each row holding a title, a file path and
 * a duration string. addRecent first reads the whole table. Once it holds ten or more rows,
 * addRecent deletes by path the first row read, then inserts the new one, so the table never grows
 * past ten rows. getAllRecent returns rows in whatever order the unordered SELECT yields.
 */
package com.pelretia.sax.video.player.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pelretia.sax.video.player.adapter.Video;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static String DATABASE_NAME = "recent_db";
    private static final String TABLE_RECENT = "recent";

    private static final String KEY_ID = "id";
    private static final String VIDEO_TITLE = "video_title";
    private static final String VIDEO_PATH = "video_path";
    private static final String VIDEO_DURATION = "video_duration";
    /**
     * Assigned only in addRecent's below-limit branch; the other methods use local handles.
     */
    private SQLiteDatabase db;
    private static final int DATABASE_VERSION = 1;

    /**
     * id is an autoincrement key and the path is not unique, so the same video can occupy several
     * rows.
     */
    private static final String CREATE_TABLE_RECENT = "CREATE TABLE "
            + TABLE_RECENT + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + VIDEO_TITLE + " TEXT, "
            + VIDEO_PATH + " TEXT, " + VIDEO_DURATION + " TEXT " + ");";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Log.d("table", CREATE_TABLE_RECENT);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_RECENT);
    }

    /**
     * Any version change drops the table, losing every recent entry, and recreates it empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS '" + TABLE_RECENT + "'");
        onCreate(db);
    }

    public long addRecent(String path, String title, String duration) {

        ArrayList<Video> arrayList=getAllRecent();
        // Example: with ten rows stored, the first row returned is removed along with any other
        // row sharing its path, then the new row goes in, leaving at most ten.
        if(arrayList.size() >= 10) {
            Log.d("Size", String.valueOf(arrayList.size()));
            deleteLastOne(arrayList.get(0).getPath());
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(VIDEO_TITLE, title);
            contentValues.put(VIDEO_PATH, path);
            contentValues.put(VIDEO_DURATION, duration);

            // Inserting Row
            long id = database.insert(TABLE_RECENT, null, contentValues);

            // insert returns the new row id, or -1 when SQLite rejects the row.
            return id;
        }
        else {
            db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(VIDEO_TITLE, title);
            contentValues.put(VIDEO_PATH, path);
            contentValues.put(VIDEO_DURATION, duration);

            // Inserting Row
            long id = db.insert(TABLE_RECENT, null, contentValues);

            return id;
        }
    }

    public ArrayList<Video> getAllRecent() {
        ArrayList<Video> recentList = new ArrayList<>();
        // There is no ORDER BY, so callers get SQLite's default row order.
        String selectQuery = "SELECT  * FROM " + TABLE_RECENT;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty table, giving an empty list; id is not read, so
        // each Video carries only its title, path and duration.
        if (cursor.moveToFirst()) {
            do {
                Video video = new Video();
                video.setTitle(cursor.getString(cursor.getColumnIndex(VIDEO_TITLE)));
                video.setPath(cursor.getString(cursor.getColumnIndex(VIDEO_PATH)));
                video.setDuration(cursor.getString(cursor.getColumnIndex(VIDEO_DURATION)));
                recentList.add(video);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return recentList;
    }

    /**
     * Removes every row whose path equals the argument, not just one; the path is bound as a query
     * parameter.
     */
    public void deleteLastOne(String path) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RECENT, VIDEO_PATH + " = ?",
                new String[] { path });
    }
}
