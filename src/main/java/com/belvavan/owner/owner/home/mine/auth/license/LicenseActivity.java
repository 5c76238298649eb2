/*
 * Lets the user view or pick a photo of a license and hands its local file path back to the
 * activity that started this screen. initView reads a local path (DRIVE_LIC) and a remote URL
 * (DRIVE_LIC_URL) from the launching intent and shows whichever is present. Tapping the photo
 * frame opens ImageSelectDialog for a result, and onActivityResult puts the returned file into the
 * image view. The OK button runs submit, which returns the path or just closes. licensePath is the
 * state shared by these three steps.
 */
package com.belvavan.owner.owner.home.mine.auth.license;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.view.ImageSelectDialog;

public class LicenseActivity extends MainActivity {
    /**
     * Request code passed to startActivityForResult; the onActivityResult parameter of the same
     * name hides this field and is not compared with it.
     */
    private final int requestCode = 120;

    @BindView(R.id.license_ac_btn_ok)
    Button okBTN;
    @BindView(R.id.auth_license_iv_photo)
    ImageView photoIV;
    @BindView(R.id.auth_license_iv_photo_watermark)
    ImageView photoWaterIV;

    @BindView(R.id.auth_license_ll_photo)
    LinearLayout photoLL;
    //图片本地路径
    String licensePath;

    /**
     * Used as the incoming extra key, as the result key in submit, and as the "name" extra given
     * to the picker.
     */
    public final static String DRIVE_LIC = "drive_lic";
    public final static String DRIVE_LIC_URL = "drive_lic_url";
    /**
     * Only consulted by submit, to decide whether closing without a new photo is allowed.
     */
    String licenseUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_license_ac);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No base presenter is used, which is why onPresenterReady is empty.
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.license_ac_title);
        titleView.setTitle("");
        titleView.setRightImage(R.mipmap.renzheng_kefu);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                PhoneUtils.callPhone(currentActivity, "");
            }
        });
        licensePath = getIntent().getStringExtra(DRIVE_LIC);
        // Showing any photo hides the placeholder layout (INVISIBLE keeps its space) and reveals
        // the watermark overlay.
        if (!TextUtils.isEmpty(licensePath)) {
            ImageLoader.loadImage(LicenseActivity.this, licensePath, photoIV);
            photoLL.setVisibility(View.INVISIBLE);
            photoWaterIV.setVisibility(View.VISIBLE);
        }
        licenseUrl = getIntent().getStringExtra(DRIVE_LIC_URL);
        // When both extras are present, the URL load is requested second, so it is the last one
        // pointed at photoIV.
        if (!TextUtils.isEmpty(licenseUrl)) {
            ImageLoader.loadImage(LicenseActivity.this, licenseUrl, photoIV);
            photoLL.setVisibility(View.INVISIBLE);
            photoWaterIV.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.auth_license_fl_photo, R.id.license_ac_btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth_license_fl_photo:
                // The extras below are keys that ImageSelectDialog reads; the picked file comes
                // back under "path".
                Intent intent = new Intent(this, ImageSelectDialog.class);
                intent.putExtra("name", DRIVE_LIC);
                intent.putExtra("style", 1);
                intent.putExtra("scaleWidth2ScreenWidth", 0.4f);
                intent.putExtra("scaleHeight2Width", 2.6f);
                intent.putExtra("orientation", 1);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.license_ac_btn_ok:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so a cancelled pick leaves the previous photo and path in
        // place.
        if (resultCode == RESULT_OK) {
            licensePath = data.getStringExtra("path");
            // The whole file is decoded at full size on the UI thread.
            Bitmap bitmap = BitmapFactory.decodeFile(licensePath);
            photoIV.setImageBitmap(bitmap);
            photoLL.setVisibility(View.INVISIBLE);
            photoWaterIV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three outcomes: a local path is returned with RESULT_OK; a URL alone just closes; neither
     * keeps the screen open and shows a toast.
     */
    private void submit() {
        if (TextUtils.isEmpty(licensePath)) {//没有本地图片
            if (!TextUtils.isEmpty(licenseUrl)) {
                // No setResult here, so the caller gets Android's default RESULT_CANCELED and
                // keeps its existing photo.
                finish();
            } else {
                showToast("");
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra(DRIVE_LIC, licensePath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
