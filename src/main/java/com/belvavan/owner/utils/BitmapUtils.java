package com.belvavan.owner.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

/**
 * Bitmap helpers of the older version.
 */
public class BitmapUtils {
    /**
     * The image of a Base64 text (a portrait sent inline); null when there is none or it is not an
     * image, so an ImageView shows nothing.
     */
    public static Bitmap convertStringToIcon(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
