package com.pelretia.sax.video.player.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads video entries from MediaStore for both external and internal storage, in that order, into
 * one list.
 */
public class SystemMediaQuery {

    public static ArrayList<Video> getTrackList(Context context) {
        ArrayList<Video> mp3Files = new ArrayList<>();

        final String[] MEDIA_PROJECTION = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MINI_THUMB_MAGIC,
                MediaStore.Video.Media.DURATION
        };

        Cursor mediaCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MEDIA_PROJECTION, null, null, null);
        if (mediaCursor != null) {
            // moveToFirst on an empty cursor leaves isAfterLast true, so the loop body does not
            // run.
            mediaCursor.moveToFirst();
            while (!mediaCursor.isAfterLast()) {
                Video os = new Video();

                int column_index = mediaCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);

                // A null title leaves the Video's default title in place, whereas the
                // internal-storage loop sets it unconditionally.
                if(mediaCursor.getString(column_index) != null) {
                    os.setTitle(mediaCursor.getString(column_index));
                }
                os.setPath(mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                // Both parent values come from DATA, so a null path throws here.
                os.setParentPath(getParentDirPath(os.getPath()));
                os.setParentFolder(getParentDir(os.getPath()));
                os.setId(mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
                os.setDuration(mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                mp3Files.add(os);
                mediaCursor.moveToNext();
            }
            mediaCursor.close();

        }
        ContentResolver resolver = context.getContentResolver();
        Uri collection = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
        String sortOrder = null;

        // sortOrder is null, so the text passed is "null ASC".
        Cursor mediaCursor1 = context.getContentResolver().query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, MEDIA_PROJECTION, null, null, sortOrder + " ASC");
        if (mediaCursor1 != null) {
            mediaCursor1.moveToFirst();
            while (!mediaCursor1.isAfterLast()) {
                Video os = new Video();

                os.setTitle(mediaCursor1.getString(mediaCursor1.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)));
                os.setPath(mediaCursor1.getString(mediaCursor1.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                os.setParentPath(getParentDirPath(os.getPath()));
                os.setParentFolder(getParentDir(os.getPath()));
                os.setId(mediaCursor1.getString(mediaCursor1.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
                os.setDuration(mediaCursor1.getString(mediaCursor1.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                mp3Files.add(os);
                mediaCursor1.moveToNext();
            }
            mediaCursor1.close();
        }
        return mp3Files;

    }



    public static String getParentDirPath(String path) {
        // Finds the last separator before the final character, skipping one trailing separator:
        // "/a/b/c.mp4" gives "/a/b", and "/a/b/" gives "/a".
        return path.substring(0, path.lastIndexOf(File.separatorChar, path.endsWith(File.separator) ? path.length() - 2 : path.length() - 1));
    }

    public static String getParentDir(String path) {
        // Throws when the path has no parent, for example a bare file name.
        return new File(path).getParentFile().getName();
    }


}
