package com.belvavan.owner.owner.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses photos to JPEG files before they are shown or uploaded.
 */
public class BitmapCompressUtils {

    /**
     * A new file name from the current time, e.g. "IMG_1500000000000.jpg".
     */
    public static String generateFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Writes the bitmap as a JPEG of the given quality (0-100) to a file named after the source
     * in the app's cache folder, and returns that file's path. The source file is left as it is.
     * Without a bitmap, or when the file can't be written, the source path comes back unchanged.
     */
    public static String compressBitmap(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || path == null) {
            return path;
        }
        File dest = new File(System.getProperty("java.io.tmpdir"), "compress_" + new File(path).getName());
        return write(bitmap, quality, dest) ? dest.getAbsolutePath() : path;
    }

    /**
     * Writes the bitmap as a JPEG to the path, lowering the quality in steps of 10 until the file
     * is at most maxKb kilobytes (or the quality reaches 10). Returns the path, or null when the
     * file can't be written.
     */
    public static String compressAndSave(Bitmap bitmap, String path, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dest = new File(path);
        if (dest.getParentFile() != null && !dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        FileOutputStream file = null;
        try {
            file = new FileOutputStream(dest);
            out.writeTo(file);
            return dest.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            close(file);
        }
    }

    private static boolean write(Bitmap bitmap, int quality, File dest) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(FileOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
