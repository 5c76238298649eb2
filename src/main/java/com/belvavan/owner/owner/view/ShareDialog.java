/*
 * Share sheet run as an activity at the bottom of the screen, offering four targets in a grid and
 * posting the content from its intent extras to the chosen platform. The base class's initView
 * hook calls setupViews, which asks for permissions, sizes the window, fills the grid and reads
 * the extras. Tapping an item calls shareTo, which builds a ShareAction from whichever extras are
 * present. A successful share, the button, or any touch that reaches onTouchEvent finishes with
 * RESULT_OK, and a touch outside the window also closes the sheet.
 */
package com.belvavan.owner.owner.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.social.tool.UMImageMark;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.ShareAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.bean.ShareItem;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends MainActivity {
    @BindView(R.id.share_ac_rv)
    RecyclerView shareAcRv;
    @BindView(R.id.share_ac_btn)
    Button shareAcBtn;
    ShareAdapter adapter;
    String shareText;
    String imageUrl;
    String thumbUrl;
    int imageRes;
    int thumbRes;
    String shareUrl;
    String shareUrlTitle;
    String shareUrlDesc;
    /**
     * Each case value equals the third argument of one ShareItem built in setupViews, so the two
     * must be changed together. Any other value does nothing.
     */
    ShareAdapter.OnItemClickListener itemClickListener = new ShareAdapter.OnItemClickListener() {
        @Override
        public void onItemSelected(int position) {
            switch (position) {
                case 1154:
                    shareTo(SHARE_MEDIA.WEIXIN);
                    break;
                case 1155:
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case 1156:
                    shareTo(SHARE_MEDIA.QQ);
                    break;
                case 1157:
                    shareTo(SHARE_MEDIA.QZONE);
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
        setContentView(R.layout.share_dialog);
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.exit);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setResult(RESULT_OK);
        finish();
        return super.onTouchEvent(event);
    }

    protected void setupViews() {
        refreshStatusBarView();
        requestPermissions();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.BOTTOM);

        // Four columns for four share targets, so all the items sit in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        shareAcRv.setLayoutManager(layoutManager);

        ShareItem wechatItem = new ShareItem(R.mipmap.fenxiang_wx, "微信", 1154);
        ShareItem wechatCircleItem = new ShareItem(R.mipmap.fenxiang_pyq, "朋友圈", 1155);
        ShareItem qqItem = new ShareItem(R.mipmap.fenxiang_qq, "QQ", 1156);
        ShareItem qqZoomItem = new ShareItem(R.mipmap.fenxiang_kj, "QQ空间", 1157);
        List<ShareItem> items = new ArrayList<>();
        items.add(wechatItem);
        items.add(wechatCircleItem);
        items.add(qqItem);
        items.add(qqZoomItem);
        adapter = new ShareAdapter(items);
        shareAcRv.setAdapter(adapter);
        adapter.setListener(itemClickListener);
        // Extras are read last; they are only used later, when an item is tapped.
        readIntentExtras();
    }

    /**
     * A missing string extra reads as null and a missing int extra as 0, which shareTo treats as
     * absent. Callers must use these exact keys, including "shareUrlTile" and "shareUrlDes".
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        shareText = intent.getStringExtra("shareText");
        imageUrl = intent.getStringExtra("imageUrl");
        thumbUrl = intent.getStringExtra("thumbUrl");
        imageRes = intent.getIntExtra("imageRes", 0);
        thumbRes = intent.getIntExtra("thumbRes", 0);
        shareUrl = intent.getStringExtra("shareUrl");
        shareUrlTitle = intent.getStringExtra("shareUrlTile");
        shareUrlDesc = intent.getStringExtra("shareUrlDes");
    }

    @OnClick(R.id.share_ac_btn)
    public void onViewClicked() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Adds each piece of content that is present, in this order: text, a resource image with an
     * optional resource thumb, a web link, then a URL image with an optional URL thumb. Last it
     * sets the platform and listener and starts the share. Example: an intent carrying only
     * shareText and shareUrl yields text plus a web page whose thumbnail is the che drawable with
     * a watermark.
     */
    private void shareTo(SHARE_MEDIA platform) {
        ShareAction shareAction = new ShareAction(this);
        if (!TextUtils.isEmpty(shareText)) {
            shareAction.withText(shareText);
        }
        if (imageRes != 0) {
            UMImage image = new UMImage(this, imageRes);
            if (thumbRes != 0) {
                image.setThumb(new UMImage(this, thumbRes));
            }
            shareAction.withMedia(image);
        }
        // Web shares always use R.mipmap.che as the thumbnail. The title and description are null
        // if their extras were absent.
        if (!TextUtils.isEmpty(shareUrl)) {
            //网页缩略图的水印
            UMImageMark config = new UMImageMark();
            config.setGravity(Gravity.BOTTOM | Gravity.RIGHT); //水印位于右下角
            config.setMarkBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.che));//水印图片
            config.setTransparent(0f);
            config.setMargins(10, 10, 10, 10);

            //创建网页分享对象
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareUrlTitle);//标题
            web.setThumb(new UMImage(this, R.mipmap.che, config));//添加网页缩略图
            web.setDescription(shareUrlDesc);//描述
            shareAction.withMedia(web);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            UMImage image = new UMImage(this, imageUrl);
            if (!TextUtils.isEmpty(thumbUrl)) {
                image.setThumb(new UMImage(this, thumbUrl));
            }
            shareAction.withMedia(image);
        }
        shareAction.setPlatform(platform);
        shareAction.setCallback(shareListener);
        shareAction.share();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API held for this activity when the screen is destroyed.
        UMShareAPI.get(ShareDialog.this).release();
    }

    /**
     * Success closes the sheet with RESULT_OK. Error and cancel only show a toast and leave the
     * sheet open for another try.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShareDialog.this, "分享成功!", Toast.LENGTH_LONG).show();
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareDialog.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareDialog.this, "取消了分享", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void initView() {
        setupViews();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {
    }


    /**
     * Runs only on Android 6.0 (API 23) and later, where these permissions are asked for at run
     * time. The request is asynchronous, so setupViews goes on without waiting for the answer.
     */
    public void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{

                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS
            }, 123);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes on to UMShareAPI after the base class has seen it, so the share
        // library gets what the platform apps return.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
