/*
 * Lets the user pick a square logo image and upload it for a yellow-pages business, acting as the
 * view side of a presenter and model pair. On start it shows an existing logo, preferring a remote
 * logoUrl over a local logoPath. Picking a new image through ImageSelectDialog replaces the
 * preview and the stored path. The submit button passes the id extra and that path to
 * YellowLogoPresenter, which calls setResult(String) back on success to return the path and the
 * server id to the caller.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.logo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.utils.StringUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.ImageSelectDialog;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/******************************
 * 添加业务
 * 选择LOGO
 ******************************/
public class YellowLogoActivity extends MainActivity implements YellowLogoActivityAble,View.OnClickListener{
    @ViewInject(R.id.yellow_logo_title)
    private ActionBar title;
    @ViewInject(R.id.yellow_logo_rl)
    private RelativeLayout addTL;
    @ViewInject(R.id.yellow_logo_tv)
    private TextView addTV;
    @ViewInject(R.id.yellow_logo_iv)
    private ImageView logoIV;

    private final int SELECT_LOGO = 1041;
    private YellowLogoPresenter presenter;

    /**
     * Local file path of the logo to upload; starts from the logoPath extra and is overwritten by
     * each successful image pick.
     */
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yellow_logo_select_ac);
        x.view().inject(this);
        init();
    }

    private void init(){
        title.setTxt_title("选择LOGO");
        title.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addTL.setOnClickListener(this);
        findViewById(R.id.yellow_logo_btn).setOnClickListener(this);
        presenter = new YellowLogoPresenter(this);
        String logoUrl=getIntent().getStringExtra("logoUrl");
        path=getIntent().getStringExtra("logoPath");
        // A non-empty URL wins even if a local path was also passed, though path is still kept for
        // a later upload.
        if(!TextUtils.isEmpty(logoUrl)){
            displayLogo(logoIV,logoUrl);
        }else if(!TextUtils.isEmpty(path)){
            Bitmap bm= BitmapFactory.decodeFile(path);
            logoIV.setImageBitmap(bm);
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.yellow_logo_rl) {
            Intent intent = new Intent(this, ImageSelectDialog.class);
            // Requests a 1:1 aspect and the file name logo.jpg; the resulting file path comes back
            // in the path extra.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("name", "logo.jpg");
            startActivityForResult(intent, SELECT_LOGO);
        }else if(view.getId()==R.id.yellow_logo_btn){
            // The presenter rejects an empty path with a toast, so tapping submit before any logo
            // is chosen sends nothing.
            presenter.upLoadLogo(this,getIntent().getStringExtra("id"),path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK&&requestCode==SELECT_LOGO) {
            path=data.getStringExtra("path");
            Bitmap bm=BitmapFactory.decodeFile(path);
            logoIV.setImageBitmap(bm);
        }
    }

    /**
     * View callback from the presenter, distinct from the framework setResult(int, Intent) it
     * calls; it closes the screen after returning the current path and the given id.
     */
    @Override
    public void setResult(String id) {
        Intent intent=new Intent();
        intent.putExtra("path",path);
        intent.putExtra("id",id);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * 显示图片
     */
    private void displayLogo(ImageView imageView, String url){
        ImageOptions imageOptions= new ImageOptions.Builder()
                .setIgnoreGif(true)
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .build();
        String tUrl = url+"?"+StringUtils.getTimeStr();
        // The loading indicator shown here is hidden in onFinished, which xUtils calls after
        // success, error or cancellation alike.
        showLoading();
        x.image().bind(imageView, tUrl, imageOptions, new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable drawable) {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                hideLoading();
            }
        });
    }
}
