package com.belvavan.owner.owner.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * Asks an activity's user for a runtime permission; the answer comes to the activity's
 * onRequestPermissionsResult.
 */
public class PermissionHelper {
    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * True when every permission asked for was granted (and at least one was asked for).
     */
    public boolean isAllGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells the user that the feature needs the refused permission.
     */
    public void onPermissionDenied(String permission, int requestCode) {
        Toast.makeText(activity, "未获得权限，请在系统设置中允许后再试", Toast.LENGTH_SHORT).show();
    }
}
