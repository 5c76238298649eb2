/*
 * Shows a photo given as a local path or a URL, lets the user pick a replacement through
 * ImageSelectDialog, and returns the picked path under CAR_PHOTO_KEY. initView shows the incoming
 * photo, and a frame tap starts the picker for a result. onActivityResult keeps and displays the
 * file, and submit decides whether to return it. Compared with the driving-book screen, there is
 * no watermark view and the picker gets only the "name" extra.
 */
package com.belvavan.owner.owner.home.mine.auth.car.photo;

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
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.view.ImageSelectDialog;

/**
 * The two key constants are not final, so callers and submit read whatever value they hold at the
 * time of use.
 */
public class CarPhotoActivity extends MainActivity {
    ///车辆照片key
    public static String CAR_PHOTO_KEY = "car_photo";
    ///照片url
    public static String CAR_PHOTO_URL_KEY = "car_photo_url";

    @BindView(R.id.car_photo_iv_photo)
    ImageView photoIV;
    @BindView(R.id.car_photo_ll_photo)
    LinearLayout photoLL;
    @BindView(R.id.car_photo_btn_ok)
    Button okBTN;

    /**
     * Local file path that submit returns; it is seeded from the CAR_PHOTO_KEY extra and each
     * successful pick overwrites it.
     */
    String photoPath;
    /**
     * Remote image from the caller; it is read only in initView and submit and is never returned.
     */
    String photoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_car_info_car_photo_ac);
    }

    /**
     * There is no presenter and no request, so onPresenterReady is left empty.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.car_photo_title);
        titleView.setTitle("添加车辆照片");
        titleView.setRightImage(R.mipmap.renzheng_kefu);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                PhoneUtils.callPhone(currentActivity, "4001234567");
            }
        });

        // If both extras are present, both loads target photoIV and the URL load is issued second;
        // either one hides photoLL.
        photoPath = getIntent().getStringExtra(CAR_PHOTO_KEY);
        if (!TextUtils.isEmpty(photoPath)) {
            ImageLoader.loadImage(this, photoPath, photoIV);
            photoLL.setVisibility(View.INVISIBLE);
        }

        photoUrl = getIntent().getStringExtra(CAR_PHOTO_URL_KEY);
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageLoader.loadImage(this, photoUrl, photoIV);
            photoLL.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * onActivityResult does not check this code.
     */
    private static final int REQUEST_CODE_PHOTO = 129;


    @OnClick({R.id.car_photo_fl_photo, R.id.car_photo_btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_photo_fl_photo:
                Intent photoIntent = new Intent(this, ImageSelectDialog.class);
                // This literal equals the current value of CAR_PHOTO_KEY. No layout extras are
                // sent to the picker.
                photoIntent.putExtra("name", "car_photo");
                startActivityForResult(photoIntent, REQUEST_CODE_PHOTO);
                break;
            case R.id.car_photo_btn_ok:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing. On RESULT_OK, the path in "path" replaces any earlier
        // one.
        if (resultCode == RESULT_OK) {
            photoPath = data.getStringExtra("path");
            //选择图片回调
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
            photoIV.setImageBitmap(bitmap);
            photoLL.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 提交车辆照片
     */
    private void submit() {
        // With no path but a URL, the screen closes with no result set, so the caller receives
        // RESULT_CANCELED. With neither, a toast asks for a photo and the screen stays open.
        // Example: if the screen opens with a path extra and OK is pressed, that same path comes
        // back with RESULT_OK.
        if (TextUtils.isEmpty(photoPath)) {
            if (!TextUtils.isEmpty(photoUrl)) {
                finish();
                return;
            }
            showToast("请选择车辆照片");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(CAR_PHOTO_KEY, photoPath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
