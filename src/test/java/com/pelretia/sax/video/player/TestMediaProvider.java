package com.pelretia.sax.video.player;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The device's videos for the tests: Robolectric has no MediaStore, so this provider answers its
 * "media" authority from the rows a test hands in.
 */
public class TestMediaProvider extends ContentProvider {
    /** Each row: volume ("external" or "internal"), path, title, duration. */
    static String[][] videos = {};

    /**
     * "media" is the MediaStore authority, so the app's video queries reach this provider.
     */
    static void install(String[]... rows) {
        videos = rows;
        Robolectric.setupContentProvider(TestMediaProvider.class, "media");
        // The scans run their AsyncTask on the test's thread; their results post to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Columns come in the caller's projection order. Values for columns outside the projection
        // are dropped, and requested columns other than these four stay null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < videos.length; i++) {
            // The first path segment is the volume name, e.g. "external". Selection and sort order
            // are ignored, so rows keep the order they were handed in.
            if (uri.getPathSegments().get(0).equals(videos[i][0])) {
                // The id is the row's index in videos.
                cursor.newRow().add(MediaStore.Video.Media._ID, i)
                        .add(MediaStore.Video.Media.DATA, videos[i][1])
                        .add(MediaStore.Video.Media.TITLE, videos[i][2])
                        .add(MediaStore.Video.Media.DURATION, videos[i][3]);
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true marks the provider as loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
