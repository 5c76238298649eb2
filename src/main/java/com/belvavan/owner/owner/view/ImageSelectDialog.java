/*
 * An Activity laid out as a bottom sheet that gets one image from the system camera, an in-app
 * rectangle camera or the gallery. It can crop the image with the system crop action, then
 * compresses it and returns its path under PATH_KEY with RESULT_OK. Each button runs a
 * check*Permission method that either starts the source or requests one missing permission, and
 * onRequestPermissionsResult re-enters the same step once it is granted. onActivityResult then
 * sends camera and gallery images either to cropping or straight to returnImageResult, and sends
 * the crop result to returnImageResult. The request-code constants serve both as permission
 * request codes and as activity result codes.
 */
package com.belvavan.owner.owner.view;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.utils.BitmapCompressUtils;
import com.belvavan.owner.owner.utils.FileUriUtils;
import com.belvavan.owner.owner.utils.StorageUtils;
import com.belvavan.owner.owner.view.camera.RectCameraActivity;

import java.io.File;
import java.util.Calendar;

/**
 * 选择裁剪图片
 */
public class ImageSelectDialog extends  MainActivity implements View.OnClickListener{

    /**
     * Result extra key under which the caller receives the final, compressed image path.
     */
    public static final String PATH_KEY="path";
	public static final int COMPRESS_QUALITY=50;
    private Button takePhotoButton, galleryButton, cancelButton, myCameraButton;
    /**
     * These hold only file names, each resolved under saveDir. openCamera sets tempFileName and
     * onActivityResult reads it back, so the value must last until the camera returns.
     */
    private String cropFileName, tempFileName;
    /**
     * Source image path for the crop step. It is set from the gallery or camera result and reused
     * when a storage grant resumes cropping.
     */
    private String resultPath;

    private final int REQUEST_GALLERY = 1001;
    private final int REQUEST_TAKE_PHOTO = 1002;
    private final int REQUEST_CROP = 1003;
    private final int REQUEST_MY_CAMERA = 1004;
    /**
     * initView appends the package name to this once. Running initView a second time would nest
     * the directory again.
     */
    private String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    private final String TEMP_NAME = "temp";

    /**
     * Defaults used until initView reads the ifCrop, aspectX and aspectY extras. An aspect of 0 on
     * either side means no ratio is sent to the crop action.
     */
    private boolean needCrop = true;
    private int cropAspectX = 0;
    private int cropAspectY = 0;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_select_dialog);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, so onPresenterReady has nothing to do.
        return null;
    }

    @Override
    protected void onPresenterReady() {
    }

    @Override
    protected void initView() {
		refreshStatusBarView();
        takePhotoButton = (Button) findViewById(R.id.image_selector_btn_take_photo);
        galleryButton = (Button) findViewById(R.id.image_selector_btn_gallery);
        cancelButton = (Button) findViewById(R.id.image_selector_btn_cancel);
        myCameraButton = (Button) findViewById(R.id.image_selector_btn_my_camera);

        // A "style" extra of 1 swaps the system camera button for the in-app rectangle camera; any
        // other value, including a missing extra, shows the system camera.
        int style = getIntent().getIntExtra("style", 0);
        if (style == 1) {
            myCameraButton.setVisibility(View.VISIBLE);
            takePhotoButton.setVisibility(View.GONE);
        } else {
            myCameraButton.setVisibility(View.GONE);
            takePhotoButton.setVisibility(View.VISIBLE);
        }

        setupWindow();
        saveDir = saveDir + "/" + getPackageName();
        takePhotoButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        myCameraButton.setOnClickListener(this);

        needCrop = getIntent().getBooleanExtra("ifCrop", true);//是否需要裁减
        cropAspectX = getIntent().getIntExtra("aspectX", 0);//裁剪宽高比
        cropAspectY = getIntent().getIntExtra("aspectY", 0);//裁剪宽高比
        // Without a "name" extra the crop target is built from "crop", so it gets a fresh
        // time-stamped name each time.
        cropFileName = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(cropFileName)) {
            cropFileName = generateFileName("crop");
        } else {
            cropFileName = generateFileName(cropFileName);
        }
    }

    //设置窗口显示位置及大小
    public void setupWindow() {
        // Full width, content height and bottom gravity make the window sit along the bottom edge
        // of the screen.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wlp);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    //打开图库
    public void openGallery(Activity activity, int REQUEST_GALLERY) {
        // GET_CONTENT with the OPENABLE category asks for an image the user can open as a stream.
        // The chosen Uri arrives in onActivityResult as data.getData().
        Intent intent = new Intent()
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException ex) {
            // If no app handles the request, a toast is shown and the dialog stays open.
            Toast.makeText(activity, "获取失败！", Toast.LENGTH_SHORT).show();
        }
    }

    //打开系统相机
    public void openCamera(Activity activity, int REQUEST_TAKE_PHOTO) {
        if (StorageUtils.isExternalStorageAvailable()) {
            // Each shot gets a new time-stamped name. The camera writes the full-size image to
            // this file, which onActivityResult later reads by that name.
            tempFileName = generateFileName("temp");
            File destDir = new File(saveDir, tempFileName);
            if (!destDir.getParentFile().exists() && !destDir.getParentFile().mkdirs()) {
                // A failed mkdirs only shows a toast; the capture is still started.
                Toast.makeText(this, "创建文件夹失败", Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// On Android 7.0 and later, FileProvider serves only authorities declared in the
				// app manifest, so "com.fileprovider.owner" must match that declaration.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				//Android 7.0 及以上通过 FileProvider 转化为 URI，以下直接由文件路径转化
				Uri uri = FileProvider.getUriForFile(activity, "com.fileprovider.owner", destDir);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			} else {
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destDir));
			}
            try {
                activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(activity, "调用相机失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached when StorageUtils reports that external storage is unavailable; nothing is
            // started.
            Toast.makeText(activity, "请确认已经插入SD卡或已授权", Toast.LENGTH_LONG).show();
        }
    }

    private void openRectCamera(Activity activity, int REQUEST_RECT_CAMERA) {
        Intent intent2 = new Intent(activity, RectCameraActivity.class);

        // Framing values are forwarded from this activity's own extras. The defaults are 0.6 of
        // the screen width, a height-to-width ratio of 1.5 and orientation 1.
        float widthScale = getIntent().getFloatExtra("scaleWidth2ScreenWidth", 0.6f);
        float ratio = getIntent().getFloatExtra("scaleHeight2Width", 1.5f);
        int imageOrientation = getIntent().getIntExtra("orientation", 1);

        intent2.putExtra("scaleWidth2ScreenWidth", widthScale);
        intent2.putExtra("scaleHeight2Width", ratio);
        intent2.putExtra("orientation", imageOrientation);
        intent2.putExtra("text", "请将证件置于下面矩形框内进行拍照");

        intent2.putExtra("save_name", generateFileName("temp"));
        // Started from this activity, so the result comes to onActivityResult as
        // REQUEST_MY_CAMERA, which reads the saved file from the result's "path" extra.
        startActivityForResult(intent2, REQUEST_RECT_CAMERA);
    }

    @Override
    public void onClick(View v) {
        // Each source button goes through a permission check first. Cancel finishes without
        // setting a result, so the caller receives RESULT_CANCELED.
        switch (v.getId()) {
            //拍照
            case R.id.image_selector_btn_take_photo:
                checkCameraPermission(this, REQUEST_TAKE_PHOTO);
                break;
            //自定义相机拍照
            case R.id.image_selector_btn_my_camera:
                checkRectCameraPermission(this, REQUEST_MY_CAMERA);
                break;
            //图库选择
            case R.id.image_selector_btn_gallery:
                checkGalleryPermission(this, REQUEST_GALLERY);
                break;
            //取消按钮
            case R.id.image_selector_btn_cancel:
                finish();
                break;
        }
    }

    private void checkGalleryPermission(Activity activity, int resultCode) {
        // Either rationale branch requests storage read with REQUEST_GALLERY, so a grant opens the
        // gallery from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_GALLERY);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_GALLERY);
            }
        } else {
            openGallery(activity, resultCode);
        }
    }

    private void checkCameraPermission(Activity activity, int resultCode) {
        // Camera is checked before storage, and only one permission is requested at a time. Each
        // grant calls this method again, so a user missing both permissions sees two prompts
        // before the camera opens.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        REQUEST_TAKE_PHOTO);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        REQUEST_TAKE_PHOTO);
            }
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_TAKE_PHOTO);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_TAKE_PHOTO);
            }
        } else {
            openCamera(activity, resultCode);
        }
    }

    private void checkRectCameraPermission(Activity activity, int resultCode) {
        // Follows the same order as checkCameraPermission, but uses the passed code
        // (REQUEST_MY_CAMERA from onClick) for the requests so that a grant resumes this method.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        resultCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        resultCode);
            }
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        resultCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        resultCode);
            }
        } else {
            openRectCamera(activity, resultCode);
        }
    }

    // check crop permission
    private void checkCropPermission(String sourceFileName, String destFileName) {
        // Requests storage read with REQUEST_CROP when it is missing. On grant,
        // onRequestPermissionsResult resumes cropping from the resultPath and cropFileName fields
        // rather than these parameters, so those fields must already be set.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_CROP);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_CROP);
            }
        } else {
            cropImage(sourceFileName, destFileName);
        }
    }

    //裁剪图片
    private void cropImage(String sourceFileName, String destFileName) {
        if (StorageUtils.isExternalStorageAvailable()) {
            File destFile = new File(destFileName);
            if (!destFile.getParentFile().exists() && !destFile.getParentFile().mkdirs()) {
                Toast.makeText(this, "创建文件夹失败", Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent("com.android.camera.action.CROP");
            //Android 7.0 及以上需要通过内容 URI 访问源文件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setDataAndType(FileUriUtils.getUriForFile(this, new File(sourceFileName)), "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setDataAndType(Uri.fromFile(new File(sourceFileName)), "image/*");
            }
            intent.putExtra("crop", "true");
            // Aspect extras are added only when both sides are non-zero, e.g. 1 and 1 asks for a
            // square crop.
            if (cropAspectX != 0 && cropAspectY != 0) {
                intent.putExtra("aspectX", cropAspectX);
                intent.putExtra("aspectY", cropAspectY);
            }

            intent.putExtra("scale", true);
            // With return-data false and a file Uri as output, the crop is written to
            // destFileName. onActivityResult reads it back from saveDir and cropFileName instead
            // of from the returned Intent.
            intent.putExtra("return-data", false);
            intent.putExtra("output", Uri.fromFile(new File(destFileName)));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            try {
                startActivityForResult(intent, REQUEST_CROP);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "裁剪失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请确认已经插入SD卡或已授权", Toast.LENGTH_LONG).show();
        }
    }


	//返回图片结果
	private void returnImageResult(String path){
		Bitmap bitmap= BitmapFactory.decodeFile(path);
		// The bitmap is compressed at COMPRESS_QUALITY 50. The caller receives the path that
		// BitmapCompressUtils returns, not the input path.
		path=BitmapCompressUtils.compressBitmap(bitmap,path,COMPRESS_QUALITY);
		Intent data=new Intent();
		data.putExtra(PATH_KEY,path);
		setResult(RESULT_OK,data);
		// Finishing right after setResult ends the whole flow and hands the path back to the
		// caller.
		finish();
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // A grant resumes the step that asked for it, and a denial leaves the dialog open after
        // isAllGranted's toast. TAKE_PHOTO and MY_CAMERA re-run their checks, because a second
        // permission may still be missing.
        switch (requestCode) {
            case REQUEST_GALLERY:
                if (isAllGranted(grantResults)) {
                    openGallery(this, REQUEST_GALLERY);
                }
                break;
            case REQUEST_TAKE_PHOTO:
                if (isAllGranted(grantResults)) {
                    checkCameraPermission(this, REQUEST_TAKE_PHOTO);
                }
                break;
            case REQUEST_CROP:
                if (isAllGranted(grantResults)) {
                    cropImage(resultPath, saveDir + "/" + cropFileName);
                }
                break;
            case REQUEST_MY_CAMERA:
                if (isAllGranted(grantResults)) {
                    checkRectCameraPermission(this, REQUEST_MY_CAMERA);
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * An empty array returns false without a toast. Any single denial shows a toast and returns
     * false at once.
     */
    private boolean isAllGranted(int[] grantResults) {
        boolean granted = false;
        if (grantResults.length >= 1) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未授权" , Toast.LENGTH_SHORT).show();
                    return granted;
                }
            }
            return true;
        }
        return granted;
    }

    private String generateFileName(String type) {
        Calendar calendar = Calendar.getInstance();
        long timestamp;
        // The names p1, p2 and p3 map to fixed file names, so a later image with the same name
        // overwrites the file. Any other type gets the current time in milliseconds appended, e.g.
        // "temp" at 12345 ms gives temp12345.jpg.
        if (type.equals("p1") || type.equals("p2") || type.equals("p3")) {
            return type + ".jpg";
        } else {
            timestamp = calendar.getTimeInMillis();
        }
        return type + String.valueOf(timestamp) + ".jpg";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the camera or crop, shows a toast and leaves
        // the dialog open for another try.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_GALLERY) {
                FileUriUtils fileUtils = new FileUriUtils();
                // The gallery Uri is turned into a file path so that cropping and compression can
                // work on a file.
                resultPath = fileUtils.getPathFromUri(getApplicationContext(), data.getData());
                if (needCrop) {
                    checkCropPermission(resultPath, saveDir + "/" + cropFileName);
                } else {
                    returnImageResult(resultPath);
                }
            } else if (requestCode == REQUEST_TAKE_PHOTO) {
                resultPath = saveDir + "/" + tempFileName;
                if (needCrop) {
                    // Cropping starts without checkCropPermission, because checkCameraPermission
                    // already required storage read before the camera opened.
                    cropImage(resultPath, saveDir + "/" + cropFileName);
                } else {
                    returnImageResult(resultPath);
                }
            } else if (requestCode == REQUEST_CROP) {
                    // With cropping, the final image is always the crop target file, whatever the
                    // crop app returns in data.
                    returnImageResult(saveDir + "/" + cropFileName);
            } else if (requestCode == REQUEST_MY_CAMERA) {
				returnImageResult(data.getStringExtra("path"));
            }

        } else {
            Toast.makeText(this, "取消操作", Toast.LENGTH_SHORT).show();
        }
    }


}
