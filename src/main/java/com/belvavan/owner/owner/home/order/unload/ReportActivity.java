/*
 * Lets the user attach one picture to the order named by the "orderId" intent extra. initView asks
 * OrderApi.getReport for an existing picture and, if a URL comes back, previews it and keeps it in
 * photoUrl. Tapping the photo frame opens ImageSelectDialog, and the returned file path lands in
 * photoPath and is previewed. Submitting then either uploads photoPath, or, when only photoUrl is
 * set, just finishes with RESULT_OK.
 */
package com.belvavan.owner.owner.home.order.unload;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.belvavan.owner.owner.entity.ReportEntity;
import com.belvavan.owner.owner.home.order.OrderApi;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.ImageSelectDialog;

public class ReportActivity  extends MainActivity {

    /**
     * Request code for the picker started from onViewClicked.
     */
    private final int requestCode = 172;
    /**
     * URL of a picture already on the server; stays null until loadReport finds one.
     */
    String photoUrl;
    /**
     * Local file of a newly picked picture; empty means nothing new was chosen, which decides
     * whether submitReport uploads.
     */
    String photoPath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_report_ac);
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
        titleView = (TitleView) findViewById(R.id.report_ac_title);
        titleView.setTitle("上传电子回单");
        loadReport();
    }

    /**
     * On failure only the loading indicator is hidden, so the user can still pick a new picture.
     */
    private void loadReport() {
        showLoading();
        new OrderApi().getReport(getIntent().getStringExtra("orderId"), new HttpCallback<ReportEntity>() {
            @Override
            public void onSuccess(ReportEntity result, int id) {
                hideLoading();
                // An empty URL means no picture yet, so the placeholder stays; INVISIBLE hides it
                // while keeping its space in the layout.
                if (!TextUtils.isEmpty(result.getResult().getUrl())) {
                    photoUrl = result.getResult().getUrl();
                    ImageLoader.loadImage(ReportActivity.this, result.getResult().getUrl(), photoIV);
                    photoLL.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(String errMsg, int id) {
                hideLoading();
            }
        });
    }

    @OnClick({R.id.report_ac_fl_photo, R.id.report_ac_btn_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_ac_fl_photo:
                // The picker gets "report.jpg" under the "name" extra; the chosen file's path
                // comes back through onActivityResult.
                Intent intent = new Intent(this, ImageSelectDialog.class);
                intent.putExtra("name", "report.jpg");
                startActivityForResult(intent, requestCode);
                break;
            case R.id.report_ac_btn_sub:
                submitReport();
                break;
        }
    }

    /**
     * No picture at all gives a toast; only an earlier server picture finishes at once; a new file
     * is uploaded with the user id and orderId, and only a successful upload closes the screen, so
     * a failed one leaves it open for another try.
     */
    private void submitReport() {
        if (TextUtils.isEmpty(photoPath) && TextUtils.isEmpty(photoUrl)) {
            showToast("请先选择图片");
        } else if (TextUtils.isEmpty(photoPath) && !TextUtils.isEmpty(photoUrl)) {
            // already uploaded earlier and no new picture chosen
            setResult(RESULT_OK);
            finish();
        } else {
            showLoading();
            new OrderApi().uploadReport(UserUtils.getUserId(this), getIntent().getStringExtra("orderId"),
                    photoPath, new HttpCallback<BaseEntity>() {
                        @Override
                        public void onSuccess(BaseEntity result, int id) {
                            hideLoading();
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onFailure(String errMsg, int id) {
                            hideLoading();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result replaces photoPath, so a later submit uploads the new file even
        // when photoUrl is already set.
        if (resultCode == RESULT_OK) {
            photoPath = data.getStringExtra("path");
            Bitmap map = BitmapFactory.decodeFile(photoPath);
            photoIV.setImageBitmap(map);
            photoLL.setVisibility(View.INVISIBLE);
        }
    }

    @BindView(R.id.report_ac_iv_photo) ImageView photoIV;
    @BindView(R.id.report_ac_ll_photo) LinearLayout photoLL;
    @BindView(R.id.report_ac_fl_photo) FrameLayout photoFL;
    @BindView(R.id.report_ac_btn_sub) Button subBTN;
}
