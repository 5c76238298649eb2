package com.belvavan.owner.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * show tells the user something; record only writes it to the log.
 */
public class Notifier {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void record(Context context, String msg) {
        Logger.i(context.getClass().getSimpleName(), msg);
    }
}
