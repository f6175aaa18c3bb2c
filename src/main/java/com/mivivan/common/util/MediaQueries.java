/*
 * Queries the external image store for ids and file paths, newest first by date added. It also
 * reads values from the cursor and closes it.
 */
package com.mivivan.common.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

public class MediaQueries {

    public static Cursor queryImages(Context context) {
        return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    /**
     * Throws IllegalArgumentException if the cursor has no _ID column.
     */
    public static int getIdOrThrow(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
    }

    public static String getDataPath(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
    }

    /**
     * Accepts null and already closed cursors, so it can run in a finally block without extra
     * checks.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
