/*
 * Lets the user pick a square logo image, previews the current one and hands the chosen file path
 * back to the caller. initView reads the "logoUrl" and "logoPath" extras and previews one of them.
 * Tapping the image area opens ImageSelectDialog, and onActivityResult swaps in the returned path.
 * The button passes that path and the "id" extra to LogoPresenter.submitLogo. finishWithResult,
 * the LogoView callback, returns "path" and "id" with RESULT_OK, and logoPath is the state shared
 * by all of these steps.
 */
package com.belvavan.owner.owner.home.service.yellowpages.logo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.view.ImageSelectDialog;

public class YellowLogoActivity extends MainActivity implements LogoView{
    @BindView(R.id.yellow_logo_title)
    TitleView yellowLogoTitle;
    @BindView(R.id.yellow_logo_iv)
    ImageView yellowLogoIv;
    @BindView(R.id.yellow_logo_tv)
    TextView yellowLogoTv;
    @BindView(R.id.yellow_logo_rl)
    RelativeLayout yellowLogoRl;
    @BindView(R.id.yellow_logo_btn)
    Button yellowLogoBtn;
    /**
     * Tags the ImageSelectDialog request so onActivityResult can tell its reply apart from others.
     */
    private final int requestCode = 1041;
    /**
     * Local file path of the logo to submit; it starts from the "logoPath" extra and is replaced
     * by each accepted pick.
     */
    String logoPath;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_logo);
        ButterKnife.bind(this);
    }

    protected LogoPresenter newPresenter(){
        return new LogoPresenter();
    }

    @Override
    protected void initView() {
        // titleView comes from MainActivity and is pointed at the same view that yellowLogoTitle
        // is bound to.
        titleView = (TitleView) findViewById(R.id.yellow_logo_title);
        titleView.setTitle("选择LOGO");

        String logoUrl = getIntent().getStringExtra("logoUrl");
        logoPath = getIntent().getStringExtra("logoPath");

        // A remote URL wins for the preview, but logoPath is still kept from the extra, so the
        // button can submit it even while the URL is what is shown.
        if(!TextUtils.isEmpty(logoUrl)){
            loadLogo(yellowLogoIv, logoUrl);
        }else if(!TextUtils.isEmpty(logoPath)){
            Bitmap bitmap = BitmapFactory.decodeFile(logoPath);
            yellowLogoIv.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    public void finishWithResult(String id) {
        Intent intent = new Intent();
        intent.putExtra("path", logoPath);
        intent.putExtra("id", id);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadLogo(ImageView imageView, String logoUrl){
        ImageLoader.loadImage(this, logoUrl, imageView);
    }

    @OnClick({R.id.yellow_logo_rl, R.id.yellow_logo_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yellow_logo_rl:
                Intent intent = new Intent(this, ImageSelectDialog.class);
                // A 1:1 ratio makes the picked logo square.
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("name", "logo");
                startActivityForResult(intent, requestCode);
                break;
            case R.id.yellow_logo_btn:
                // With nothing chosen there is nothing to upload, so the screen closes with the
                // default cancelled result.
                if(!TextUtils.isEmpty(logoPath)){
                    String id = getIntent().getStringExtra("id");
                    ((LogoPresenter)presenter).submitLogo(this, id, logoPath);
                }else{
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and replies to other requests leave logoPath and the preview unchanged.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            logoPath = data.getStringExtra("path");
            Bitmap bitmap = BitmapFactory.decodeFile(logoPath);
            yellowLogoIv.setImageBitmap(bitmap);
        }
    }
}
