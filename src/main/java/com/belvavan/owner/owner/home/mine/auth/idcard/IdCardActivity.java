/*
 * Collects photos of the front and back of an ID card. The screen opens with local paths or remote
 * URLs taken from the launching Intent. Each side can be picked again through ImageSelectDialog,
 * and its path comes back in onActivityResult. Whenever a side has an image, its placeholder
 * layout is hidden and its watermark is shown. On submit, the Intent's "flag" decides the path:
 * save returns the paths to the caller, upload sends them through AuthApi. checkInput gates both
 * paths.
 */
package com.belvavan.owner.owner.home.mine.auth.idcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.home.mine.auth.AuthApi;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.view.ImageSelectDialog;

public class IdCardActivity extends MainActivity {
    /**
     * The same keys read the starting paths from the launching Intent, label the picker request as
     * its "name" extra, and carry the paths back in the save result.
     */
    public static final String KEY_CARD_FRONT = "cardFront";
    public static final String KEY_CARD_BACK = "cardBack";

    /**
     * Read only from the launching Intent. They count toward checkInput, but they are never sent
     * back or uploaded.
     */
    public static final String KEY_CARD_FRONT_URL = "cardFront_url";
    public static final String KEY_CARD_BACK_URL = "cardBack_url";

    /**
     * Values of the "flag" extra read in submit. FLAG_SAVE is the default when the extra is
     * absent.
     */
    public static final int FLAG_SAVE = 110;
    public static final int FLAG_UPLOAD = 111;

    /**
     * Tells onActivityResult which side a returned picture belongs to.
     */
    private final int frontRequestCode = 108;
    private final int backRequestCode = 109;
    @BindView(R.id.idcard_ac_iv_front)
    ImageView frontIV;
    @BindView(R.id.idcard_ac_iv_back)
    ImageView backIV;
    @BindView(R.id.idcard_ac_iv_front_watermark)
    ImageView frontWatermarkIV;
    @BindView(R.id.idcard_ac_iv_back_watermark)
    ImageView backWatermarkIV;
    @BindView(R.id.idcard_ac_ll_front)
    LinearLayout frontLL;
    @BindView(R.id.idcard_ac_ll_back)
    LinearLayout backLL;

    /**
     * Local file paths. They are set from the launching Intent and overwritten by each picker
     * result. These are the values returned or uploaded.
     */
    String frontPath;
    String backPath;
    String frontUrl;
    String backUrl;

    int flag = FLAG_SAVE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_idcard_ac);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void initView() {
        // 初始titleview
        titleView = (TitleView) findViewById(R.id.idcard_ac_title);
        titleView.setTitle("添加身份证");

        // 解析前一个界面的传递过来的照片路径
        frontPath = getIntent().getStringExtra(KEY_CARD_FRONT);
        backPath = getIntent().getStringExtra(KEY_CARD_BACK);

        // 根据路径加载照片
        if (!TextUtils.isEmpty(frontPath)) {
            ImageLoader.loadImage(this, frontPath, frontIV);
            // 显示水印布局
            frontLL.setVisibility(View.GONE);
            frontWatermarkIV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(backPath)) {
            ImageLoader.loadImage(this, backPath, backIV);
            backLL.setVisibility(View.GONE);
            backWatermarkIV.setVisibility(View.VISIBLE);
        }

        // 解析访问链接
        frontUrl = getIntent().getStringExtra(KEY_CARD_FRONT_URL);
        backUrl = getIntent().getStringExtra(KEY_CARD_BACK_URL);
        // 根据路径加载照片
        if (!TextUtils.isEmpty(frontUrl)) {
            ImageLoader.loadImage(this, frontUrl, frontIV);
            // 显示水印布局
            frontLL.setVisibility(View.GONE);
            frontWatermarkIV.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(backUrl)) {
            ImageLoader.loadImage(this, backUrl, backIV);
            backLL.setVisibility(View.GONE);
            backWatermarkIV.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.idcard_ac_iv_front, R.id.idcard_ac_iv_back, R.id.idcard_ac_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.idcard_ac_iv_front:
                // Both picker launches send identical extras. Only "name" and the request code
                // differ, and those decide which side the result updates.
                Intent intentFront = new Intent(IdCardActivity.this, ImageSelectDialog.class);
                intentFront.putExtra("name", KEY_CARD_FRONT);
                intentFront.putExtra("style", 1);
                intentFront.putExtra("scaleWidth2ScreenWidth", 0.6f);
                intentFront.putExtra("scaleHeight2Width", 1.5f);
                intentFront.putExtra("orientation", 1);
                startActivityForResult(intentFront, frontRequestCode);
                break;
            case R.id.idcard_ac_iv_back:
                Intent intentBack = new Intent(IdCardActivity.this, ImageSelectDialog.class);
                intentBack.putExtra("name", KEY_CARD_BACK);
                intentBack.putExtra("style", 1);
                intentBack.putExtra("scaleWidth2ScreenWidth", 0.6f);
                intentBack.putExtra("scaleHeight2Width", 1.5f);
                intentBack.putExtra("orientation", 1);
                startActivityForResult(intentBack, backRequestCode);
                break;
            case R.id.idcard_ac_btn_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored, so the earlier path and image stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == frontRequestCode) {
                // The picker returns the chosen file under "path". decodeFile reads it on the main
                // thread and returns null if the file cannot be decoded, which leaves the view
                // empty while the path is still kept.
                frontPath = data.getStringExtra("path");
                Bitmap bitmap = BitmapFactory.decodeFile(frontPath);
                frontIV.setImageBitmap(bitmap);
                // 显示水印布局
                frontLL.setVisibility(View.GONE);
                frontWatermarkIV.setVisibility(View.VISIBLE);
            } else if (requestCode == backRequestCode) {
                backPath = data.getStringExtra("path");
                Bitmap bitmap = BitmapFactory.decodeFile(backPath);
                backIV.setImageBitmap(bitmap);
                // 显示水印布局
                backLL.setVisibility(View.GONE);
                backWatermarkIV.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 点击提交
     */
    private void submit() {
        // 获取识别码
        int flag = getIntent().getIntExtra("flag", FLAG_SAVE);
        // The flag is read from the launching Intent on every click. A value other than 110 or 111
        // makes the submit click do nothing.
        if (flag == FLAG_SAVE) {
            // 保存身份证信息,不用立刻上传
            returnResult();
        } else if (flag == FLAG_UPLOAD) {
            // 上传身份证信息
            uploadIdCard();
        }
    }

    /**
     * Checks the front first, then the back, and reports only the first missing side. A side
     * with no new path but an earlier URL counts as given.
     */
    private boolean checkInput() {
        // Example: the screen opens with only KEY_CARD_FRONT_URL set, and the user picks a back
        // photo. The front passes on its URL, the back passes on its path, and true is returned.
        boolean result = true;

        // 检查用户输入
        if (TextUtils.isEmpty(frontPath) && TextUtils.isEmpty(frontUrl)) {
            showToast("请选择身份证正面照片");
            result = false;
        } else if (TextUtils.isEmpty(backPath) && TextUtils.isEmpty(backUrl)) {
            showToast("请选择身份证反面照片");
            result = false;
        }

        return result;
    }

    // 只保存，回写到上一个界面
    private void returnResult() {
        // Only the local paths go into the result. A side known only by URL comes back under its
        // key as a null extra.
        if (checkInput()) {
            // 成功,返回上一个界面
            Intent intent = new Intent();
            intent.putExtra(KEY_CARD_FRONT, frontPath);
            intent.putExtra(KEY_CARD_BACK, backPath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 上传身份证信息
     */
    private void uploadIdCard() {
        // Sends the user id and both local paths. If the upload fails, the screen stays open and
        // the error message is shown.
        if (checkInput()) {
            // 上传
            showLoading();
            AuthApi api = new AuthApi();
            // The user id comes from UserUtils for this context, and the request sends only the
            // two path fields.
            api.uploadIdCard(UserUtils.getUserId(this), frontPath, backPath, new HttpCallback<BaseEntity>() {
                @Override
                public void onSuccess(BaseEntity entity, int errorCode) {
                    hideLoading();
                    showToast("上传成功");
                    // 返回上一个界面
                    IdCardActivity.this.setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(String errorMsg, int errorCode) {
                    hideLoading();
                    showToast(errorMsg);
                }
            });
        }
    }
}
