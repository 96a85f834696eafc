/*
 * Reads every video row from the MediaStore video tables, external storage first and internal
 * second, into one list of Video objects. Each Video gets its title, file path, id and duration
 * string from the cursor. Its parent folder path and folder name are derived from the file path by
 * the two static helpers. External rows come before internal ones, each in the order its cursor
 * returns them.
 */
package com.pelretia.sax.video.player.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class SystemMediaQuery {

    public static ArrayList<Video> getTrackList(Context context) {
        ArrayList<Video> videoList = new ArrayList<>();

        // The columns fetched from both tables; each value used below is looked up by name through
        // getColumnIndexOrThrow.
        final String[] MEDIA_PROJECTION = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MINI_THUMB_MAGIC,
                MediaStore.Video.Media.DURATION
        };

        Cursor externalCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MEDIA_PROJECTION, null, null, null);
        // A null cursor skips this table. For an empty cursor, moveToFirst leaves it after the
        // last row, so the loop body never runs.
        if (externalCursor != null) {
            externalCursor.moveToFirst();
            while (!externalCursor.isAfterLast()) {
                Video video = new Video();

                int column_index = externalCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);

                // A null title leaves the Video's title unset rather than passing null to
                // setTitle.
                if(externalCursor.getString(column_index) != null) {
                    video.setTitle(externalCursor.getString(column_index));
                }
                video.setPath(externalCursor.getString(externalCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                // The parent path and folder name are derived from the DATA path, so that value
                // must be a non-null path containing a separator.
                video.setParentPath(getParentDirPath(video.getPath()));
                video.setParentFolder(getParentDir(video.getPath()));
                video.setId(externalCursor.getString(externalCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
                video.setDuration(externalCursor.getString(externalCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                videoList.add(video);
                externalCursor.moveToNext();
            }
            // Closed once all its rows are copied, before the internal table is queried.
            externalCursor.close();

        }
        String sortOrder = null;

        Cursor internalCursor = context.getContentResolver().query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, MEDIA_PROJECTION, null, null, sortOrder + " ASC");
        if (internalCursor != null) {
            internalCursor.moveToFirst();
            while (!internalCursor.isAfterLast()) {
                Video video = new Video();

                // Unlike the external loop, this sets the title even when the column is null.
                video.setTitle(internalCursor.getString(internalCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)));
                video.setPath(internalCursor.getString(internalCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                video.setParentPath(getParentDirPath(video.getPath()));
                video.setParentFolder(getParentDir(video.getPath()));
                video.setId(internalCursor.getString(internalCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
                video.setDuration(internalCursor.getString(internalCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                videoList.add(video);
                internalCursor.moveToNext();
            }
            internalCursor.close();
        }
        return videoList;

    }



    /**
     * Returns everything before the last separator, ignoring a trailing one.
     * "/storage/Movies/a.mp4" finds the separator at index 15 and gives "/storage/Movies". "/a/b/"
     * starts its search at index 3, finds index 2 and gives "/a". The path must contain a
     * separator before the search start.
     */
    public static String getParentDirPath(String path) {
        return path.substring(0, path.lastIndexOf(File.separatorChar, path.endsWith(File.separator) ? path.length() - 2 : path.length() - 1));
    }

    /**
     * Returns only the parent directory's own name, e.g. "Movies" for "/storage/Movies/a.mp4"; the
     * path must have a parent, or getParentFile gives nothing to name.
     */
    public static String getParentDir(String path) {
        return new File(path).getParentFile().getName();
    }


}
