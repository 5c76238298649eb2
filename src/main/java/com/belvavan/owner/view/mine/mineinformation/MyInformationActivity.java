/*
 * Shows the signed-in user's name, phone, address and round portrait, loaded through
 * MyInformationPresenter for the id stored under "personalid". The presenter reports back through
 * showLoadingCircle, hideLoadingCircle and sendEntity, which fills the views and remembers the
 * portrait URL. Tapping the portrait opens SettingPortraitActivity with that URL, and tapping the
 * address opens ChangeAddressActivity. Returning from either screen, with any result, triggers a
 * fresh load, so edits made there appear here.
 */
package com.belvavan.owner.view.mine.mineinformation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.MyPageInfo;
import com.belvavan.owner.presenter.mine.MyInformationPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.MyInformationActivityAble;

import java.util.Date;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
* 我的信息
* */
@ContentView(R.layout.activity_myinformation)
public class MyInformationActivity extends MainActivity implements MyInformationActivityAble {
    private Context context;
    @ViewInject(R.id.linear_mine_portrait)
    private LinearLayout linear_mine_portrait;
    @ViewInject(R.id.txt_myinformation_name)
    private TextView txt_myinformation_name;
    @ViewInject(R.id.edt_myinformation_address)
    private TextView edt_myinformation_address;
    @ViewInject(R.id.txt_myinformation_phone)
    private TextView txt_myinformation_phone;
    private MyInformationPresenter myInformationPresenter;
    @ViewInject(R.id.img_portrait_load)
    private ImageView img_portrait_load;
    private Intent intent;
    private ProgressDialog progressDialog=null;
    @ViewInject(R.id.title_mine_myinformation)
    private ActionBar title_mine_myinformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Binds the @ViewInject fields and the @Event handler; init must come after this because
        // it uses the injected title bar.
        x.view().inject(this);
        init();
    }

    private void init() {
        // The dialog is built once and cannot be dismissed by the user, so it stays up until the
        // presenter calls hideLoadingCircle.
        if (progressDialog==null){
            progressDialog=new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        intent = new Intent();
        title_mine_myinformation.setTxt_title("我的信息");
        title_mine_myinformation.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myInformationPresenter = new MyInformationPresenter(this);
        myInformationPresenter.getInformation(context, SpUtils.getID(context, "personalid"));
    }

    /**
     * Both views share this handler, and the view id picks the branch.
     */
    @Event({R.id.linear_mine_portrait, R.id.edt_myinformation_address})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_mine_portrait:
                intent.setClass(context, SettingPortraitActivity.class);
                // image_url is null if the portrait is tapped before the first sendEntity has
                // arrived.
                intent.putExtra("url",image_url);
                startActivityForResult(intent, 1);
                break;
            case R.id.edt_myinformation_address:
                startActivityForResult(new Intent(this,ChangeAddressActivity.class),120);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on every return, whatever the request or result code, so a cancelled edit also
        // refetches the profile.
        myInformationPresenter.getInformation(context, SpUtils.getID(context, "personalid"));
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog!=null)
        progressDialog.show();
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog!=null){
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void startIntent() {
        // Closes this screen with RESULT_OK; MyPageFragment reloads its header whenever this
        // screen returns.
        setResult(RESULT_OK, new Intent());
        finish();
    }


    private String image_url;
    @Override
    public void sendEntity(Object object) {
        MyPageInfo myPageInfo = (MyPageInfo) object;
        // An empty field leaves the text already shown in place rather than blanking it.
        if (!TextUtils.isEmpty(myPageInfo.getResult().getAddress())){
            edt_myinformation_address.setText(myPageInfo.getResult().getAddress());
        }
        if (!TextUtils.isEmpty(myPageInfo.getResult().getName())){
            txt_myinformation_name.setText(myPageInfo.getResult().getName());
        }
        if (!TextUtils.isEmpty(myPageInfo.getResult().getTeleNum())){
            txt_myinformation_phone.setText(myPageInfo.getResult().getTeleNum());
        }
        if (!TextUtils.isEmpty(myPageInfo.getResult().getHeadPhoto())) {
            // The current time in milliseconds is appended as a query, so each load uses a
            // different URL and the image loader cannot reuse a cached copy of an older portrait;
            // for example, a head photo "a.jpg" loaded at time 1234 becomes BASE_API_URL +
            // "a.jpg?1234".
            image_url= ApiUrl.BASE_API_URL + myPageInfo.getResult().getHeadPhoto() + "?" + new Date().getTime();
        }else {
            // Resetting to an empty string stops a URL from an earlier load from surviving when
            // the user no longer has a photo.
            image_url= "";
        }
        // The same drawable is used while loading and on failure, so a missing or broken portrait
        // looks like the default avatar, clipped to a circle.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setForceLoadingDrawable(true)
                .setLoadingDrawableId(R.mipmap.icon_wodexinxi_chezhu_siji_touxiang)
                .setFailureDrawableId(R.mipmap.icon_wodexinxi_chezhu_siji_touxiang)
                .setCircular(true).build();
        x.image().bind(img_portrait_load, image_url,imageOptions);

    }
}
