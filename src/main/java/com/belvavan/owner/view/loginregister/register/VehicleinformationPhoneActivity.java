/*
 * Lets the user attach one photo for a vehicle record, from the camera or the gallery, crops it
 * with the system crop activity, shows a preview, and submits it through
 * VehicleinformationPhonePresenter. PhotoDialog reports the user's choice to tv_photo_take or
 * tv_photo_album, which start activities with request codes 301 or 302. onActivityResult sends
 * either picture to the crop activity (303). The crop writes to filePath, and setPicToView reads
 * it back. The resulting path is kept in positivePhotoPath, which the ok button needs before it
 * calls the presenter with phone, the stored personalid and carNum. startActivity(model) then
 * stores the returned id and returns the path and file name with result code 210.
 */
package com.belvavan.owner.view.loginregister.register;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.VehicleinformationPhoneModelInfo;
import com.belvavan.owner.presenter.loginregister.VehicleinformationPhonePresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.PhotoDialog;
import com.belvavan.owner.view.controls.PhotoDialongListener;
import com.belvavan.owner.view.loginregister.VehicleinformationPhoneActivityAble;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_vehicleinformation_phone)
public class VehicleinformationPhoneActivity extends MainActivity implements PhotoDialongListener,VehicleinformationPhoneActivityAble {

    @ViewInject(R.id.title_vehicleinformation_bar) private ActionBar title_vehicleinformation_bar;
    @ViewInject(R.id.btn_vehicleinformation_ok) private Button btn_vehicleinformation_ok;
    @ViewInject(R.id.img_vehicleinformation_positive)private ImageView img_vehicleinformation_positive;
    @ViewInject(R.id.rel_vehicleinformation_positive)private RelativeLayout rel_vehicleinformation_positive;
    @ViewInject(R.id.txt_vehicleinformation_positive)private TextView txt_vehicleinformation_positive;
    /**
     * Has this activity as its listener, so its two choices arrive in tv_photo_take and
     * tv_photo_album.
     */
    private PhotoDialog photoDialog;

    private Context context;
    //记录拍照获取的图片
    private Bitmap imageBitmap;
    //正面图片路径
    private String positivePhotoPath = "";
    //图片名称
    private String fileName;
    /**
     * Stays null when the "phone" extra is missing or empty, and is then passed to the presenter
     * as null.
     */
    private String phone;
    private VehicleinformationPhonePresenter vehicleinformationPhonePresenter;

    private ProgressDialog progressDialog = null;
    /**
     * Serves as the photo's base name: both filePath and the camera file are "<carNum>.jpg", so an
     * empty carNum gives ".jpg".
     */
    private String carNum = "";
    /**
     * Set in tv_photo_take and used when the camera returns with code 301, so it only holds a
     * value after a camera launch.
     */
    private Uri imageTakeUri;
    /**
     * The crop output target, read again on result 303. init places it under the external storage
     * directory, but tv_photo_album replaces it with a fixed /sdcard path, so the last action
     * decides where the crop writes.
     */
    private Uri filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both context and the injected views are in place before init, which uses them.
        context = this;
        x.view().inject(this);
        init();
    }

    private void init(){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        // carNum must be read before filePath is built below, because the file name comes from it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("carNum"))) {
            carNum = getIntent().getStringExtra("carNum");
        }
        //图片 名称 1.jpg --车牌号
        String imgurl = Environment.getExternalStorageDirectory() + "";
        filePath = Uri.parse("file://" + imgurl + "/" +  carNum + ".jpg");

        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            phone = getIntent().getStringExtra("phone");
        }
        vehicleinformationPhonePresenter = new VehicleinformationPhonePresenter(context,this);
        // Read without an emptiness check, so it may be null; setBitmapType and the ok button both
        // treat null like empty through TextUtils.isEmpty.
        positivePhotoPath = getIntent().getStringExtra("positivePhotoPath");
        // When a path from an earlier pass is passed in, its photo is shown at once and the
        // placeholder text is hidden.
        setBitmapType();
        title_vehicleinformation_bar.setTxt_title("行车本");
        title_vehicleinformation_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        photoDialog = new PhotoDialog(context);
        photoDialog.setPhotoDialongListener(this);
        // fileName equals carNum, the photo's base name, and is returned to the caller in
        // startActivity.
        fileName = carNum;
    }

    @Event(value = {R.id.rel_vehicleinformation_positive,R.id.btn_vehicleinformation_ok
    })
    private void onClick(View v){
        switch (v.getId()){
            case R.id.rel_vehicleinformation_positive:
                photoDialog.show();
                break;
            case R.id.btn_vehicleinformation_ok:

                // Submitting needs a photo path, either from the "positivePhotoPath" extra or from
                // a finished crop; without one only a toast appears.
                if (!TextUtils.isEmpty(positivePhotoPath)) {
                    vehicleinformationPhonePresenter.getPhone(context, phone,SpUtils.getID(context,"personalid"), carNum,positivePhotoPath);
                } else {
                    Toast.makeText(VehicleinformationPhoneActivity.this, "请添加照片", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * 各个方向处理完成后回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode first and on requestCode only inside RESULT_OK; any other result
        // code does nothing.
        switch (resultCode){
            case Activity.RESULT_OK:
                //拍照完成回调
                if (requestCode == 301) {
                    // The camera wrote its picture to imageTakeUri, so that same URI is handed to
                    // the crop.
                    startPhotoZoom(imageTakeUri);
                }
                //相册选择完成回调
                if (requestCode == 302) {
                    // The gallery returns the chosen image's URI in data.
                    startPhotoZoom(data.getData());
                }
                //截取回调
                if (requestCode == 303) {
                    // The crop writes to filePath through its "output" extra, so the result is
                    // read from there and not from data.
                    setPicToView(filePath);
                }
                break;
            case Activity.RESULT_CANCELED:
                // A cancel from the camera, gallery or crop reopens the chooser so the user can
                // try again.
                photoDialog.show();
                break;
        }
    }

    //相片裁剪完成后的回调
    private void setPicToView(Uri mUri) {
        // Only FileNotFoundException from openInputStream is caught; it shows a toast and keeps
        // the earlier preview and path.
        try {
            //获取裁剪后的图片，并显示出来
            InputStream inputStream = getContentResolver().openInputStream(mUri);
            try {
                imageBitmap = BitmapFactory.decodeStream(inputStream);
            } finally {
                // Runs whether decoding returns or throws, so the stream is always closed; errors
                // on close are ignored.
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            positivePhotoPath = getRealFilePath(context, mUri);
            img_vehicleinformation_positive.setImageBitmap(imageBitmap);
            txt_vehicleinformation_positive.setVisibility(View.GONE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void setBitmapType() {
        // Restores a preview from a path passed in the Intent; a null or empty path leaves the
        // placeholder as it is.
        if(!TextUtils.isEmpty(positivePhotoPath)){
            txt_vehicleinformation_positive.setVisibility(View.GONE);
            Bitmap photo = BitmapFactory.decodeFile(positivePhotoPath);
            img_vehicleinformation_positive.setImageBitmap(photo);
        }
    }
    //激活系统裁剪
    public void startPhotoZoom(Uri uri) {
        // Request code 303 marks the crop's result in onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);


        // From Android N on, the input URI can be a FileProvider content URI, so the crop app is
        // granted read access to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //true:不返回uri，false：返回uri
        intent.putExtra("return-data",false);
        intent.putExtra("output", filePath);
        startActivityForResult(intent, 303);
    }
    //拍照
    @Override
    public void tv_photo_take() {
        // Only CAMERA permission is checked. When it is missing the user just gets a toast, and no
        // permission request is made.
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if(hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED){
            Toast.makeText(context,"请开启照相权限",Toast.LENGTH_LONG).show();
        }
        else{
            // Reuses the "<carNum>.jpg" name in the external storage directory for the camera
            // output.
            File imageFile = new File(Environment.getExternalStorageDirectory() + "/" + carNum + ".jpg");
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                //通过FileProvider创建一个content类型的Uri
                imageTakeUri = FileProvider.getUriForFile(context, "com.fileprovider.owner", imageFile);
            }
            else{
                //7.0以下，通过初始化uri的值
                imageTakeUri = Uri.fromFile(imageFile);
            }

            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Grants the camera app read access to the content URI, which is needed only in
                // the FileProvider case.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageTakeUri);
            startActivityForResult(intent, 301);
        }
    }
    //打开相册
    @Override
    public void tv_photo_album() {
        // Switches the crop output to a fixed /sdcard path before the gallery opens; the later
        // crop and setPicToView use this location.
        filePath = Uri.parse("file:///sdcard/" + carNum + ".jpg");
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // EXTRA_OUTPUT is also set on ACTION_PICK, but the result actually used is data.getData()
        // in onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,filePath);
        startActivityForResult(intent, 302);
    }
    //裁剪后获取图片路径
    public static String getRealFilePath( final Context context, final Uri uri ) {
        // A null URI gives null, and a file or scheme-less URI gives its path. A content URI is
        // queried for the MediaStore DATA column of its first row. Any other scheme, an empty
        // cursor or a missing column leaves null.
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startActivity(VehicleinformationPhoneModelInfo vehicleinformationPhoneModelInfo) {
        // Saves getResult().getOwnerid() under "personalid", the key RegisterSecondActivity clears
        // and the ok button reads.
        SpUtils.setID(context,"personalid",vehicleinformationPhoneModelInfo.getResult().getOwnerid());
        Intent intent = new Intent();
        intent.putExtra("positivePhotoPath",positivePhotoPath);
        intent.putExtra("fileName",fileName);
        // Result code 210 hands the photo path and file name back to the activity that started
        // this one for a result, and then this screen closes.
        setResult(210,intent);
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
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
