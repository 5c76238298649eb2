/*
 * Lets the user replace their portrait by taking a photo or picking one from the gallery, cropping
 * it with the system crop screen, previewing it and uploading it. The chooser dialog calls back
 * tv_photo_take or tv_photo_album. Each starts an activity for result, and onActivityResult passes
 * the returned image to startPhotoZoom. The crop writes to the fixed imageUri, and setPicToView
 * decodes that file into imageBitmap. The upload button runs only when imageBitmap is set. On
 * success the presenter calls startIntent, which deletes the uploaded file and closes the screen.
 */
package com.belvavan.owner.view.mine.mineinformation;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.mine.SettingPortraitPresenter;
import com.belvavan.owner.utils.DataCleanManager;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.PhotoDialog;
import com.belvavan.owner.view.controls.PhotoDialongListener;
import com.belvavan.owner.view.mine.SettingPortraitActivityAble;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_settingprotrait)
public class SettingPortraitActivity extends MainActivity implements PhotoDialongListener, SettingPortraitActivityAble {

    private PhotoDialog photoDialog;          //要创建的对话框
    @ViewInject(R.id.btn_add_photo)
    private Button btn_add_photo;                       //裁剪上传图片按钮
    @ViewInject(R.id.img_add_photo)
    private ImageView img_add_photo;                    //最终显示在ImageView里的图片
    private Bitmap imageBitmap;                         //bitmap对象
    /**
     * Fixed crop destination on external storage, set in init. startPhotoZoom writes to it,
     * setPicToView reads it back, and the upload path is resolved from it.
     */
    private Uri imageUri;                               //指定图片的路径
    /**
     * Set only in tv_photo_take and read when the camera result returns, so a camera result is
     * always cropped from the file named there.
     */
    private Uri imageTakeUri;                           //拍照后的图片路劲
    /**
     * The three request codes let onActivityResult tell the camera, gallery and crop results
     * apart.
     */
    private static final int GET_IMAGE_FROM_PHONE = 302;//图库
    private static final int GET_IMAGE_FROM_CAMERA = 301;//相机
    private static final int CROP = 303;                //裁剪
    private Context context;                            //上下文
    @ViewInject(R.id.title_protrait_head)
    private ActionBar title_protrait_head;            //标题内容
    private String image_url;
    private SettingPortraitPresenter settingPortraitPresenter;
    private ProgressDialog progressDialog = null;
    private String imagePath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = SettingPortraitActivity.this;
        // Injection must run before init, because init dereferences the injected title bar and
        // image view straight away.
        x.view().inject(this);
        init();
    }

    /**
     * 初始化请求
     */
    private void init() {
        String imgurl = Environment.getExternalStorageDirectory() + "";// 先指定保存位置
        // The file scheme makes getRealFilePath take its plain getPath branch, so the upload path
        // is the external storage directory followed by "/czhead.jpg".
        imageUri = Uri.parse("file://" + imgurl + "/czhead.jpg");
        // The progress dialog is built once and reused; the presenter shows and hides it through
        // showLoadingCircle and hideLoadingCircle.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title_protrait_head.setTxt_title("我的头像");
        title_protrait_head.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter holds this activity as its view and reports back through showToast,
        // startIntent and the loading methods.
        settingPortraitPresenter=new SettingPortraitPresenter(SettingPortraitActivity.this);
        photoDialog = new PhotoDialog(context);
        photoDialog.setPhotoDialongListener(this);
        image_url = getIntent().getStringExtra("url");
        // With no "url" extra, the placeholder is set as the background and nothing is loaded;
        // otherwise the same placeholder shows while loading and after a failure.
        if(!TextUtils.isEmpty(image_url)){
            ImageOptions imageOptions = new ImageOptions.Builder()
                    // 设置加载过程中的图片
                    .setLoadingDrawableId(R.mipmap.icon_tianjia_touxiang)
                    // 设置加载失败后的图片
                    .setFailureDrawableId(R.mipmap.icon_tianjia_touxiang)
                    .build();
            x.image().bind(img_add_photo, image_url, imageOptions);
        }else{
            img_add_photo.setBackgroundResource(R.mipmap.icon_tianjia_touxiang);
        }
    }

    /**
     * 点击事件
     */
    @Event(value = {R.id.img_add_photo, R.id.btn_add_photo})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_add_photo:
                photoDialog.show();
                break;
            case R.id.btn_add_photo:
                // imageBitmap is assigned only in setPicToView after a crop result, so tapping the
                // button before cropping just shows a toast.
                if (imageBitmap!=null){
                    imagePath = getRealFilePath(context, imageUri);
                    settingPortraitPresenter.upPhoto(context,  SpUtils.getID(context, "personalid"),SpUtils.getVipNum(context, "vipnum"),imagePath);
                }else {
                    showToast("图片为空");
                }
              break;
        }
    }
    /*** 获取真实的文件路径* @param context* @param fileUrl* @return*/
    public static String getRealFilePath(Context context, Uri fileUrl) {
        String filePath = null;
        if (fileUrl != null) {
            String scheme = fileUrl.getScheme();
            if (scheme == null) {
                filePath = fileUrl.getPath();
            } else if ("file".equals(scheme)) {
                filePath = fileUrl.getPath();
            } else if ("content".equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(fileUrl, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (columnIndex > -1) {
                            filePath = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return filePath;
    }
    /**
     * 回调接口
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode first: a cancel from the camera, gallery or crop screen reopens
        // the chooser dialog, and any other non-OK code is ignored.
        switch (resultCode) {
            case RESULT_OK:
                // The three checks are independent, but a request code matches at most one of
                // them.
                if (requestCode == GET_IMAGE_FROM_CAMERA) {
                    // 打开系统裁剪图片的程序
                    startPhotoZoom(imageTakeUri);
                }
                if (requestCode == GET_IMAGE_FROM_PHONE) {
                    // 打开系统裁剪图片的程序
                    startPhotoZoom(data.getData());
                }
                if (requestCode == CROP) {
                    setPicToView(imageUri);
                }
                break;
            case RESULT_CANCELED:
                photoDialog.show();
                break;
        }
    }

    /**
     * 跳转指定工具
     */
    @Override
    public void tv_photo_take() {
        // 指定调用相机拍照后照片的储存路径
        int write = ContextCompat.checkSelfPermission(SettingPortraitActivity.this, Manifest.permission.CAMERA);
        // A denied camera permission only shows a toast. Nothing asks for the permission here, so
        // the user must grant it elsewhere before retrying.
        if (write != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "请开启照相权限", Toast.LENGTH_LONG).show();
        } else {
            File imgFile = new File(Environment.getExternalStorageDirectory(), "cztaketemp.jpg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //更改图片的存储方式，因为从android 7.0开始直接使用本地真实路径的方式将被认为是不安全的，会抛出异常。
                imageTakeUri = FileProvider.getUriForFile(this, "com.fileprovider.owner", imgFile);
            } else {
                imageTakeUri = Uri.fromFile(imgFile);
            }
            Intent i = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定照片保存路径（SD卡）， image.jpg为一个临时文件，
            // 每次拍照后这个图片都会被替换
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageTakeUri);
            startActivityForResult(i, GET_IMAGE_FROM_CAMERA);
        }
    }

    /**
     * 跳转指定工具
     */
    @Override
    public void tv_photo_album() {
        // 调用系统相册
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        // A gallery pick returns the chosen image's Uri in data, and the RESULT_OK branch sends it
        // straight to cropping.
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 指定裁剪后照片的储存路径
        photoPickerIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(photoPickerIntent, GET_IMAGE_FROM_PHONE);
    }

    /**
     * 添加设置图片跳转裁剪
     * 1、必须设置data type(设置数据类型)
     * 2、intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)指定图片的输出地址
     * 3、设置是否需要剪裁 crop="true"
     * 4、设置是否要以数据的形式返回 return data="false"
     */
    public void startPhotoZoom(Uri uri) {
        // startActivityForResult throws ActivityNotFoundException if no installed app handles this
        // crop action.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 开启裁剪
        intent.putExtra("crop", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
       // 不以数据形式返回图片
        intent.putExtra("return-data", false);
        // 指定裁剪后保存的uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CROP);
    }

    /**
     * 设置选取的图片加载背景
     */
    private void setPicToView(Uri path) {
        // 保存添加的图片
        try {
            InputStream in = getContentResolver().openInputStream(path);
            try {
                // decodeStream returns null for undecodable data, which leaves imageBitmap null
                // and keeps the upload gated. The finally block closes the stream even if decoding
                // throws.
                imageBitmap = BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            img_add_photo.setImageBitmap(imageBitmap);
            btn_add_photo
                    .setBackgroundResource(R.drawable.btn_circle_true);
            btn_add_photo.setEnabled(true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String info) {
        Toast.makeText(SettingPortraitActivity.this,info,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startIntent() {
        // Called by the presenter after the upload; it removes the local file that was sent, so a
        // later crop rewrites it from scratch.
        DataCleanManager.deleteFile(imagePath);
        finish();

    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // The isShowing check means a hide request that arrives without a matching show does
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
