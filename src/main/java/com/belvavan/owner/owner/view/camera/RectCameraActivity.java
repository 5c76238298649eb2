/*
 * Runs a one-shot capture flow: a camera view with a configurable framing mask takes a photo, the
 * photo is shown with yes/no choices, and yes compresses and saves it, then returns its path. The
 * intent extras are read in initData to configure the mask, and in savePhoto to name the file. The
 * activity swaps between two states by toggling visibility: the camera with the take button, and
 * the captured image with the yes/no row. The listener stores the bitmap that savePhoto later
 * consumes and recycles.
 */
package com.belvavan.owner.owner.view.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.BaseAppCompatActivity;
import com.belvavan.owner.owner.utils.BitmapCompressUtils;

/**
 * --决定重新拍照
 * 可以配置宽度 标题 外框方向
 */

public class RectCameraActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Intent extra keys; the caller sets these on the starting intent, and missing values fall
     * back to the defaults in initData and savePhoto.
     */
    public static final String KEY_SCALE_WIDTH = "scaleWidth2ScreenWidth";
    public static final String KEY_SCALE_HEIGHT = "scaleHeight2Width";
    public static final String KEY_TEXT = "text";
    public static final String KEY_ORIENTATION = "orientation";
    public static final String KEY_SAVE_NAME = "save_name";
    RectCameraView cameraView;
    Button takeButton;
    ImageView imageView;
    LinearLayout buttonsLayout;
    TextView yesButton;
    TextView noButton;
    /**
     * Set by the photo listener and valid only between a capture and savePhoto, which recycles it
     * and nulls the field.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rect_camera_ac);
    }

    @Override
    protected void initView() {
        cameraView = (RectCameraView) findViewById(R.id.test_rect);
        takeButton = (Button) findViewById(R.id.test_take_btn);
        buttonsLayout = (LinearLayout) findViewById(R.id.rect_camera_ll_btns);
        yesButton = (TextView) findViewById(R.id.rect_camera_tv_yes);
        noButton = (TextView) findViewById(R.id.rect_camera_tv_no);
        imageView = (ImageView) findViewById(R.id.test_camera_iv);
        // Must run after the lookups above, because initData uses cameraView and the buttons
        // directly.
        initData();
    }

    @Override
    protected void bindViews() {
    }

    protected void initData() {
        refreshStatusBarView();
        // With no extras the mask uses width 0.6, height 1.5 and orientation 0, and the text stays
        // null and is passed on as null.
        float scaleWidth = getIntent().getFloatExtra(KEY_SCALE_WIDTH, 0.6f);
        float scaleHeight = getIntent().getFloatExtra(KEY_SCALE_HEIGHT, 1.5f);
        String text = getIntent().getStringExtra(KEY_TEXT);
        int orientation = getIntent().getIntExtra(KEY_ORIENTATION, 0);
        cameraView.setMaskConfig(scaleWidth, scaleHeight, text, orientation);
        takeButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        cameraView.setTakePhotoSuccessListener(photoSuccessListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.test_take_btn:
                // Blocks repeat captures until the photo listener re-enables the button.
                takeButton.setEnabled(false);
                cameraView.takePhoto();
                break;
            case R.id.rect_camera_tv_yes:
                // Never re-enabled, because savePhoto always finishes the activity; this
                // blocks a second save from a double tap.
                yesButton.setEnabled(false);
                savePhoto();
                break;
            case R.id.rect_camera_tv_no:
                // Retake restores the camera state, the reverse of what the photo listener does;
                // the old bitmap stays in the field until the next capture replaces it.
                cameraView.getMySurfaceView().restartPreview();
                cameraView.setVisibility(View.VISIBLE);
                takeButton.setVisibility(View.VISIBLE);
                buttonsLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                break;
        }
    }


    private void savePhoto() {
        String path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+getPackageName();
        String fileName=getIntent().getStringExtra(KEY_SAVE_NAME);
        // A missing or empty save name gets a generated one, so the result is "<external storage
        // root>/<package name>/<name>".
        fileName=TextUtils.isEmpty(fileName)? BitmapCompressUtils.generateFileName():fileName;
        showLoading();
        String savePath= BitmapCompressUtils.compressAndSave(bitmap,path+"/"+fileName,300);
        Intent intent=new Intent();
        // The caller reads the saved location under "path"; the value is whatever compressAndSave
        // returned.
        intent.putExtra("path",savePath);
        if (!bitmap.isRecycled()){
            // The image view is cleared first so it no longer draws the bitmap that is about to be
            // recycled.
            imageView.setImageDrawable(null);
            bitmap.recycle();
            bitmap=null;
        }
        hideLoading();
        setResult(RESULT_OK ,intent);
        finish();
    }

    /**
     * Called by the surface view with the captured bitmap; this hides the camera and take button
     * and shows the image with the yes/no row.
     */
    private MySurfaceView.OnTakePhotoSuccessListener photoSuccessListener = new MySurfaceView.OnTakePhotoSuccessListener() {
        @Override
        public void onPhotoTaken(Bitmap bitmap) {
            // Kept for savePhoto. The take button is re-enabled here while hidden, so it
            // works again after a retake.
            RectCameraActivity.this.bitmap = bitmap;
            cameraView.setVisibility(View.GONE);
            takeButton.setVisibility(View.GONE);
            buttonsLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
            takeButton.setEnabled(true);
        }
    };
}
