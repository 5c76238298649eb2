/*
 * Runs as a bottom-anchored activity where the user takes a photo or picks a gallery image,
 * optionally crops it, and gets the resulting file path back. Each button first checks runtime
 * permissions; a missing one is requested under the same code later used for the activity request,
 * and onRequestPermissionsResult retries that step after a grant. onActivityResult turns the
 * camera, gallery or crop result into a path, then either starts the crop or finishes through
 * setResult. The intent extras read in init, the storage folder and the last chosen path are
 * shared state that these steps read in turn.
 */
package com.belvavan.owner.view.controls;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.belvavan.owner.R;
import com.belvavan.owner.utils.ImageUriUtils;
import com.belvavan.owner.utils.SDCardWatcher;

import java.io.File;

/**
 * 拍照、从相册获取图片选择框
 * <p>
 * 1、intent，"ifCrop"是否裁剪BOOLEAN
 * 2、intent，"aspectX"、"aspectY"裁剪框比例X与Y，同时有才生效
 * 3、intent，"name"裁剪文件名字，默认为crop.jpg
 */
public class ImageSelectDialog extends Activity implements View.OnClickListener {


    /**
     * Extra key under which the chosen or cropped file path is returned with RESULT_OK.
     */
    public static final String RESULT_PATH = "path";//返回文件路径
    /**
     * These codes serve as both activity request codes and permission request codes, handled in
     * onActivityResult and onRequestPermissionsResult respectively.
     */
    private final int GALLERY_SELECT = 1001;
    private final int TAKE_PHOTO = 1002;
    private final int CROP_IMAGE = 1003;

    public static final int SELECT_IMAGE = 1000;//外部结果


    /**
     * Starts as the external storage root and gets the package name appended in init. Example:
     * root /sdcard and package a.b give /sdcard/a.b, where the camera writes /sdcard/a.b/temp.jpg.
     */
    private String TAKE_PHOTO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    private Button takePhotoBTN, galleryBTN, cancelBTN;

    private boolean ifCrop = true;//是否裁剪
    /**
     * Zero means no fixed ratio; a ratio is sent to the cropper only when both values are nonzero.
     */
    private int aspectX = 0;//裁剪比例X
    private int aspectY = 0;//裁剪比例Y

    /**
     * Output file name inside TAKE_PHOTO_PATH.
     */
    private String cropName;//编辑后名字
    /**
     * Last input path; it is stored before a crop permission request so that the retry can crop
     * the same file.
     */
    private String path;//返回路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_select_dialog);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        takePhotoBTN = findViewById(R.id.image_selector_btn_take_photo);
        galleryBTN = findViewById(R.id.image_selector_btn_gallery);
        cancelBTN = findViewById(R.id.image_selector_btn_cancel);
        setStyle();
        // Runs once per instance; calling init again would append the package name a second time.
        TAKE_PHOTO_PATH = TAKE_PHOTO_PATH + "/" + getPackageName();
        takePhotoBTN.setOnClickListener(this);
        galleryBTN.setOnClickListener(this);
        cancelBTN.setOnClickListener(this);
        ifCrop = getIntent().getBooleanExtra("ifCrop", true);
        aspectX = getIntent().getIntExtra("aspectX", 0);
        aspectY = getIntent().getIntExtra("aspectY", 0);
        cropName = getIntent().getStringExtra("name");
        // Example: a missing or empty name extra makes the crop output crop.jpg.
        if (cropName == null || "".equals(cropName)) {
            cropName = "crop.jpg";
        }

    }

    /**
     * 设置样式
     */
    public void setStyle() {


        // Sizes the activity window like a bottom sheet: full width, content height, anchored to
        // the bottom edge.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);

    }

    /**
     * 打开图册获取图片。
     */
    public void getPictureFromGallery(Activity activity, int resultcode) {
        // Asks for any image that can be opened as a stream; the chosen Uri arrives in
        // onActivityResult under the given code.
        Intent intent = new Intent().setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            activity.startActivityForResult(intent, resultcode); //GALLERY_SELECT
        } catch (ActivityNotFoundException e) {
            // No app handles the request, so only a toast is shown and the activity stays open.
            Toast.makeText(activity, "获取失败！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开摄像头拍摄照片
     */
    public void getPicktureFromCamera(Activity activity, int resultcode) {
        System.out.println("TAKE_PHOTO_PATH " + TAKE_PHOTO_PATH);
        if (SDCardWatcher.isHasSdcard()) {
            File file = new File(TAKE_PHOTO_PATH, "temp.jpg");
            // A failed mkdirs only shows a toast; the camera is still launched.
            if (!file.getParentFile().exists()) {
                if (!file.getParentFile().mkdirs()) {
                    Toast.makeText(this, "创建文件夹失败", Toast.LENGTH_SHORT).show();
                }
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imgUri = null;
            // From Android N, file Uris cannot be passed to other apps, so a FileProvider content
            // Uri is used; its authority must match the provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imgUri = FileProvider.getUriForFile(activity, "com.fileprovider.owner", file);//通过FileProvider创建一个content类型的Uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            } else {
                //拍照后原图回存的Uri
                imgUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            }
            try {
                // The camera writes to EXTRA_OUTPUT, so onActivityResult rebuilds the file path
                // instead of reading intent data.
                activity.startActivityForResult(intent, resultcode); //TAKE_PHOTO
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "调用相机失败！", Toast.LENGTH_SHORT).show();
            }
        } else

        {
            Toast.makeText(activity, "请确认已经插入SD卡或已授权", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onClick(View v) {
        // Camera and gallery go through permission checks; cancel finishes without setting a
        // result.
        switch (v.getId()) {
            case R.id.image_selector_btn_take_photo:
                getPicktureFromCameraByPermission(this, TAKE_PHOTO);
                break;
            case R.id.image_selector_btn_gallery:
                getPictureFromGalleryByPermission(this, GALLERY_SELECT);
                break;
            case R.id.image_selector_btn_cancel:
                finish();
                break;
        }
    }

    /**
     * 打开图册获取图片。
     */
    private void getPictureFromGalleryByPermission(Activity activity, int resultcode) {
        // With storage read permission already granted the picker opens at once; otherwise the
        // permission is requested under GALLERY_SELECT and the picker opens from
        // onRequestPermissionsResult after a grant.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        GALLERY_SELECT);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        GALLERY_SELECT);
            }
        } else {
            // Permission has already been granted
            getPictureFromGallery(activity, resultcode);
        }

    }

    /**
     * 打开摄像头拍摄照片
     */
    private void getPicktureFromCameraByPermission(Activity activity, int resultcode) {
        // Checks CAMERA, then READ_EXTERNAL_STORAGE, requesting at most one per call, both under
        // TAKE_PHOTO. Since a grant calls this method again, a user holding neither sees a CAMERA
        // prompt, then a storage prompt, and only then does the camera start.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        TAKE_PHOTO);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        TAKE_PHOTO);
            }
        } else {
            // Permission has already been granted
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            TAKE_PHOTO);
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            TAKE_PHOTO);
                }
            } else {
                // Permission has already been granted
                getPicktureFromCamera(activity, resultcode);
            }
        }

    }

    /**
     * Used for gallery results only. After a grant, onRequestPermissionsResult crops the path
     * field rather than these arguments, so path must already equal inputfile.
     */
    private void corpByPermission(String inputfile, String outputfile) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        CROP_IMAGE);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        CROP_IMAGE);
            }
        } else {
            // Permission has already been granted
            corp(inputfile, outputfile);
        }
    }

    /**
     * 裁剪
     */
    private void corp(String inputfile, String outputfile) {
        // A null or empty input does nothing: no crop, no result, and the activity stays open.
        if (inputfile != null && !inputfile.equals("")) {
            if (SDCardWatcher.isHasSdcard()) {
                // Only the parent folder of this file is used; it is also the folder that receives
                // the crop output.
                File file = new File(TAKE_PHOTO_PATH, "temp.jpg");
                if (!file.getParentFile().exists()) {
                    if (!file.getParentFile().mkdirs()) {
                        Toast.makeText(this, "创建文件夹失败", Toast.LENGTH_SHORT).show();
                    }
                }
                Intent intent = new Intent("com.android.camera.action.CROP");
                // On N and later the input is passed as a content Uri from ImageUriUtils rather
                // than a file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setDataAndType(ImageUriUtils.getImageContentUri(this, new File(inputfile)), "image/*");
                } else {
                    intent.setDataAndType(Uri.fromFile(new File(inputfile)), "image/*");
                }
                intent.putExtra("crop", "true");
                // Example: aspectX 1 and aspectY 1 ask for a square crop box; if either is 0 no
                // ratio is sent.
                if (aspectX != 0 && aspectY != 0) {
                    intent.putExtra("aspectX", aspectX);
                    intent.putExtra("aspectY", aspectY);
                }

                intent.putExtra("scale", true);
                // With return-data false the image is not returned in the intent but written to
                // EXTRA_OUTPUT, whose path onActivityResult then reports.
                intent.putExtra("return-data", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputfile)));
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true); //否人脸检测
                try {
                    startActivityForResult(intent, CROP_IMAGE);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "裁剪失败！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请确认已经插入SD卡或已授权", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Returns the path under RESULT_PATH with RESULT_OK and closes the activity, which ends the
     * flow.
     */
    private void setResult(String path) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_PATH, path);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Each case retries the step that asked for the permission; a denial leaves the activity
        // open.
        switch (requestCode) {
            case GALLERY_SELECT: {
                if (checkPermissionResult(grantResults)) getPictureFromGallery(this, GALLERY_SELECT);
                break;
            }

            case TAKE_PHOTO: {
                // Goes back through the permission chain rather than straight to the camera, so
                // the second permission is checked too.
                if (checkPermissionResult(grantResults)) getPicktureFromCameraByPermission(this, TAKE_PHOTO);
                break;

            }
            case CROP_IMAGE: {
                // Crops the path stored by onActivityResult, since the permission request carried
                // no file arguments.
                if (checkPermissionResult(grantResults)) corp(path, TAKE_PHOTO_PATH + "/" + cropName);
                break;

            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * True only when there is at least one result and every entry is granted. An empty array,
     * which the platform sends when the request is interrupted, gives false without a toast; the
     * first denial shows a toast and gives false.
     */
    private boolean checkPermissionResult(int[] grantResults) {
        if (grantResults.length > 0
                ) {
            for (int i = 0; i < grantResults.length; i++)
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未授权", Toast.LENGTH_SHORT).show();
                    return false;
                }
            return true;

        }
        return false;
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code only shows a toast; the activity stays open so the user can choose
        // again.
        if (resultCode == RESULT_OK) {
            if (requestCode == GALLERY_SELECT) { //获取相册图片后返回
                //将相册图片的uri转化为路径
                ImageUriUtils imageUriUtils = new ImageUriUtils();
                // Converts the returned Uri to a file path and keeps it in path for a possible
                // permission retry.
                path = imageUriUtils.getPath(getApplicationContext(), data.getData());

                if (ifCrop) {
                    corpByPermission(path, TAKE_PHOTO_PATH + "/" + cropName);
                } else {
                    setResult(path);
                }

            } else if (requestCode == TAKE_PHOTO) { //获取拍摄图片后返回
                path = TAKE_PHOTO_PATH + "/temp.jpg";
                if (ifCrop) {
                    // Crops without a new permission check, since starting the camera already
                    // required storage read permission.
                    corp(path, TAKE_PHOTO_PATH + "/" + cropName);
                } else {
                    setResult(path);
                }
            } else if (requestCode == CROP_IMAGE) {
                // Example: with no name extra and folder /sdcard/a.b, the returned path is
                // /sdcard/a.b/crop.jpg.
                setResult(TAKE_PHOTO_PATH + "/" + cropName);
            }
        } else {
            Toast.makeText(this, "取消操作", Toast.LENGTH_SHORT).show();
        }


    }
}
