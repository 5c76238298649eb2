/*
 * Lets the user choose one photo and returns its local file path to the caller. initView shows any
 * photo passed in as a local path or a URL, and a tap on the photo frame opens ImageSelectDialog
 * for a result. onActivityResult stores and displays the picked file, and submit returns it.
 * photoPath and photoUrl are the state these steps share: each successful pick overwrites
 * photoPath, while photoUrl only decides whether the screen may close without a new pick.
 */
package com.belvavan.owner.owner.home.mine.auth.car.drivebook;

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

public class DriveBookActivity extends MainActivity {
    ///行驶证照片key
    public static final String DRIVE_BOOK_KEY = "drive_book";
    ///照片url
    public static final String DRIVE_BOOK_URL_KEY = "drive_book_url";

    @BindView(R.id.drive_book_iv_photo)
    ImageView photoIV;
    /**
     * Made visible in every branch that puts a photo into photoIV, at the same moment photoLL is
     * hidden.
     */
    @BindView(R.id.drive_book_iv_photo_watermark)
    ImageView photoMatermarkIV;
    @BindView(R.id.drive_book_ll_photo)
    LinearLayout photoLL;
    @BindView(R.id.drive_book_btn_ok)
    Button okBTN;

    /**
     * Local file path that submit returns; it starts from the DRIVE_BOOK_KEY extra and each
     * successful pick replaces it, and empty or null means there is nothing to return.
     */
    String photoPath;
    /**
     * Remote image address from the caller; it is never returned and only lets submit close the
     * screen without a new pick.
     */
    String photoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_car_info_drive_book_ac);
    }

    /**
     * There is no presenter because this screen sends no requests, so onPresenterReady has nothing
     * to do.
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
        titleView = (TitleView) findViewById(R.id.drive_book_title);
        titleView.setTitle("添加行车本");
        titleView.setRightImage(R.mipmap.renzheng_kefu);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                // The right-hand title icon passes a fixed number to PhoneUtils.callPhone.
                PhoneUtils.callPhone(currentActivity, "4001234567");
            }
        });

        // Both extras may be present, and the URL load below is issued after the path load into
        // the same ImageView. Either branch hides photoLL and shows the watermark view.
        photoPath = getIntent().getStringExtra(DRIVE_BOOK_KEY);
        if (!TextUtils.isEmpty(photoPath)) {
            ImageLoader.loadImage(this, photoPath, photoIV);
            photoLL.setVisibility(View.INVISIBLE);
            photoMatermarkIV.setVisibility(View.VISIBLE);
        }

        photoUrl = getIntent().getStringExtra(DRIVE_BOOK_URL_KEY);
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageLoader.loadImage(this, photoUrl, photoIV);
            photoLL.setVisibility(View.INVISIBLE);
            photoMatermarkIV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onActivityResult does not compare this code, so any RESULT_OK result is handled as a picked
     * photo.
     */
    private static final int REQUEST_CODE_PHOTO = 127;


    @OnClick({R.id.drive_book_fl_photo, R.id.drive_book_btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.drive_book_fl_photo:
                // Extras are looked up by key, so the picker must read these exact names; the
                // numeric values are passed through unchanged.
                Intent photoIntent = new Intent(this, ImageSelectDialog.class);
                photoIntent.putExtra("name", DRIVE_BOOK_KEY);
                photoIntent.putExtra("style", 1);
                photoIntent.putExtra("scaleWidth2ScreenWidth", 0.4f);
                photoIntent.putExtra("scaleHeight2Width", 2.6f);
                photoIntent.putExtra("orientation", 1);
                startActivityForResult(photoIntent, REQUEST_CODE_PHOTO);
                break;
            case R.id.drive_book_btn_ok:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK carries a path under "path", so a cancelled pick leaves photoPath and the
        // display as they were.
        if (resultCode == RESULT_OK) {
            photoPath = data.getStringExtra("path");
            //选择图片回调
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
            photoIV.setImageBitmap(bitmap);
            photoLL.setVisibility(View.INVISIBLE);
            photoMatermarkIV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提交行驶证照片
     */
    private void submit() {
        // There are three outcomes. With no path but a URL, the screen closes without setResult,
        // so the caller gets RESULT_CANCELED. With neither, a toast appears and the screen stays
        // open. Otherwise the path goes back under DRIVE_BOOK_KEY with RESULT_OK. Example: if the
        // screen opens with only a URL and OK is pressed at once, the caller gets RESULT_CANCELED;
        // after one pick, the caller gets that pick's path.
        if (TextUtils.isEmpty(photoPath)) {
            if (!TextUtils.isEmpty(photoUrl)) {
                finish();
                return;
            }
            showToast("请选择行驶证照片");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(DRIVE_BOOK_KEY, photoPath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
