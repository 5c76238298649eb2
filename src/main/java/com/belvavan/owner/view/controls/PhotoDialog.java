/*
 * A bottom sheet with camera, album and cancel rows. The two source rows call the listener's
 * matching method, and every row closes the sheet afterwards.
 */
package com.belvavan.owner.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvavan.owner.R;

/**
 * 拍照或相册: a bottom sheet offering the camera or the album as the source of a photo, and cancel.
 * A choice is reported to the listener and closes the sheet.
 */
public class PhotoDialog extends Dialog implements View.OnClickListener {
    private PhotoDialongListener photoDialongListener;

    public PhotoDialog(Context context) {
        super(context, R.style.PhotoDialog);
    }

    /**
     * Must be set before a choice is tapped.
     */
    public void setPhotoDialongListener(PhotoDialongListener photoDialongListener) {
        this.photoDialongListener = photoDialongListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo);
        // All three rows share this dialog as their click listener, and onClick tells them apart
        // by id.
        findViewById(R.id.tv_photo_take).setOnClickListener(this);
        findViewById(R.id.tv_photo_album).setOnClickListener(this);
        findViewById(R.id.tv_photo_cancel).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // On every show: slide animation, bottom gravity, full width and content height. The
        // padding is removed so the sheet sits flush with the screen edges.
        getWindow().setWindowAnimations(R.style.PhotoAnim);
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_photo_take:
                photoDialongListener.tv_photo_take();
                break;
            case R.id.tv_photo_album:
                photoDialongListener.tv_photo_album();
                break;
        }
        // Reached by all three rows. The cancel row matches no case, so it only closes the sheet;
        // the source rows close it after their callback returns.
        dismiss();
    }
}
