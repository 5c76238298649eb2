/*
 * Lets the user pick a new head photo and upload it. initView shows the current photo URL received
 * as "iconpath". Tapping the image opens ImageSelectDialog, whose returned local "path" replaces
 * iconPath and is decoded into the view. The commit button uploads that file and, on status "0",
 * returns RESULT_OK so MyInformationActivity reloads the profile. The back button also returns
 * RESULT_OK, so the caller reloads even when nothing changed.
 */
package com.belvavan.owner.owner.home.mine.mineinformation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.view.ImageSelectDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class SettingIconActivity extends MainActivity {

    @BindView(R.id.setting_icon_title)
    TitleView settingIconTitle;
    @BindView(R.id.iv_icon_pic)
    CircleImageView ivIconPic;
    @BindView(R.id.btn_icon_commit)
    Button btnIconCommit;
    /**
     * Null until the image is tapped; it is also the data passed to setResult.
     */
    Intent resultIntent;
    private final int pickImageRequestCode = 1024;
    /**
     * Starts as the caller's URL and becomes a local file path after a pick.
     */
    private String iconPath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_icon);

    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.setting_icon_title);
        //设置标题
        titleView.setTitle("头像");
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                // resultIntent may still be null here, in which case the result carries no data.
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
        //刚进入显示图片
        if (!TextUtils.isEmpty(getIntent().getStringExtra("iconpath"))) {
            iconPath = getIntent().getStringExtra("iconpath");
            ImageLoader.loadImage(this, iconPath, ivIconPic);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @OnClick({R.id.iv_icon_pic, R.id.btn_icon_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_icon_pic:
                resultIntent = new Intent(SettingIconActivity.this, ImageSelectDialog.class);
                resultIntent.putExtra("name", "headerImage");
                startActivityForResult(resultIntent, pickImageRequestCode);
                break;
            case R.id.btn_icon_commit:
                // Commit is refused while nothing new was picked. Example: opened with URL U and
                // never changed, iconPath still equals U, so the toast shows; opened with no photo
                // and never changed, iconPath is "" and the toast shows too.
                if (iconPath.equals(getIntent().getStringExtra("iconpath")) || TextUtils.isEmpty(iconPath)) {
                    showToast("请选择图片");
                } else {
                    HttpClient.post()
                            .url(ApiConstants.BASE_URL + "/mine/czHeadPhoto")
                            .param("ownerid", UserUtils.getUserId(this))
                            .file(iconPath, iconPath, new File(iconPath))
                            .build()
                            .execute(new HttpCallback<BaseEntity>() {

                                @Override
                                public void onSuccess(BaseEntity baseEntity, int id) {
                                    // Any other status leaves the screen open with no message.
                                    if (baseEntity.getStatus().equals("0")) {
                                        setResult(RESULT_OK, resultIntent);
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailure(String errorMsg, int id) {
                                    Toast.makeText(SettingIconActivity.this, errorMsg.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case pickImageRequestCode:
                    // The picker returns a local file path under "path". decodeFile returns null
                    // for a file it cannot decode, and setImageBitmap(null) then clears the image.
                    iconPath = data.getStringExtra("path");
                    Bitmap bm = BitmapFactory.decodeFile(iconPath);
                    ivIconPic.setImageBitmap(bm);
                    break;
            }
        }

    }
}
