/*
 * Converts between image files and media store Uris. getImageContentUri looks up a file in the
 * external images table by its path and inserts a row when the file is missing there. getPath
 * turns a picked Uri into a file path and uses getDataColumn to read the path column. Every cursor
 * is closed in a finally block, also on an early return.
 */
package com.belvavan.owner.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

/**
 * 图片 Uri 与文件路径互转
 */
public class ImageUriUtils {

    /**
     * The media store's content Uri of an image file, added to the store when it is not there yet.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // The query matches the DATA column against the exact absolute path, so a file stored
        // under another path string finds no row.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                // An id of 42 gives the external images Uri with "/42" appended.
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // With no row and no file there is nothing to register, so the method returns null.
        if (!imageFile.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The file path of a picked image: a file Uri's path, or the media store's data column of a
     * content or document Uri; null when it has none.
     */
    public String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A media document Uri also has the content scheme, so it is tested before the generic
        // content branch.
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // The document id has the form type:id, so "image:42" gives "42", which is then looked
            // up by _ID in the external images table.
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{id});
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                selection, selectionArgs, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the result has no data column, and the finally
                // block still closes the cursor.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
