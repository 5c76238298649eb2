/*
 * Shows the signed-in owner's profile (photo, name, phone, address) fetched from the server, and
 * lets the user change the photo or the address through two child screens. initView triggers
 * loadUserInfo, whose callback fills the views and caches the address text plus the
 * comma-separated area code, split into province, city and county ids. Tapping the photo row
 * starts SettingIconActivity with request code 112 and reloads on RESULT_OK. Tapping the address
 * row hands the cached ids and text to SelectAddressActivity; the returned ids are joined back
 * into a code and posted by updateAddress, which reloads the profile whatever the outcome.
 */
package com.belvavan.owner.owner.home.mine.mineinformation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.UserInfoEntity;
import com.belvavan.owner.owner.home.mine.auth.AuthPresenter;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.view.address.SelectAddressActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInformationActivity extends MainActivity {

    @BindView(R.id.mine_icon)
    CircleImageView mine_icon;
    @BindView(R.id.mine_name)
    TextView mine_name;
    @BindView(R.id.mine_phone)
    TextView mine_phone;
    @BindView(R.id.mine_address)
    TextView mine_address;
    @BindView(R.id.re_mine_icon)
    RelativeLayout re_mine_icon;
    @BindView(R.id.re_mine_address)
    RelativeLayout re_mine_address;
    /**
     * Reused for whichever child screen was launched last; it is only built here, never read back.
     */
    Intent resultIntent;
    //地址信息
    private final int addressRequestCode = 106;
    /**
     * The area text followed by the street address, joined for display in mine_address.
     */
    private String fullAddress = "";
    /**
     * Comma-separated area ids with one to three parts, province first; loadUserInfo fills it from
     * the server and onActivityResult rebuilds it from the picker's result.
     */
    private String proAddressCode = "";

    /**
     * Kept apart from fullAddress so each part can be handed back to the address picker on its
     * own.
     */
    private String address ="";
    private String proAddress = "";
    /**
     * Each id is set only when the split code has that many parts, so a level missing from a later
     * code keeps its earlier value.
     */
    private String provinceId = "";
    private String cityId = "";
    private String countyId = "";
    /**
     * Last non-empty photo URL from the server, passed to SettingIconActivity as "iconpath" so
     * that screen can tell whether a new picture was chosen.
     */
    private String iconPath = "";

    @Override
    protected BasePresenter createPresenter() {
        return createAuthPresenter();
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);

    }

    protected AuthPresenter createAuthPresenter() {
        return new AuthPresenter();
    }

    @Override
    protected void initView() {
        // titleView is not declared in this class, so it is the field inherited from MainActivity.
        titleView = (TitleView) findViewById(R.id.information_title);
        //设置标题
        titleView.setTitle("我的信息");
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Going back sets no result, so the caller gets the default cancelled result.
                MyInformationActivity.this.finish();
            }
        });
        // First fetch of the profile; it runs again after each child screen returns RESULT_OK.
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Both callbacks call hideLoading, so the indicator is dismissed on success and on
        // failure.
        showLoading();
        // GET with owner id and token as query parameters; the response body is parsed into
        // UserInfoEntity for onSuccess.
        HttpClient.get()
                .url(ApiConstants.BASE_URL + "/mine/userCzMessage")
                .param("ownerid", UserUtils.getUserId(this))
                .param("token", UserUtils.getToken(this))
                .build()
                .execute(new HttpCallback<UserInfoEntity>() {

                    @Override
                    public void onSuccess(UserInfoEntity userInfoEntity, int id) {
                        hideLoading();
                        //刚进入显示图片
                        if (!TextUtils.isEmpty(userInfoEntity.getResult().getData().getHeadphoto())) {
                            iconPath = userInfoEntity.getResult().getData().getHeadphoto();
                            // Also stored in the static AppConstants.headPhotoUrl.
                            AppConstants.headPhotoUrl = iconPath;
                            ImageLoader.loadImage(MyInformationActivity.this, userInfoEntity.getResult().getData().getHeadphoto(), mine_icon);
                        } else {
                            // With no photo, the default avatar is set as the background and
                            // iconPath keeps whatever it held before.
                            mine_icon.setBackgroundResource(R.mipmap.wode_touxiang_nor);
                        }
                        //其他信息
                        mine_name.setText(userInfoEntity.getResult().getData().getName());
                        mine_phone.setText(userInfoEntity.getResult().getData().getPhone());
                        // Both parts are cached before joining because the address picker takes
                        // them as separate extras.
                        address = userInfoEntity.getResult().getData().getAddress();
                        proAddress = userInfoEntity.getResult().getData().getProAddress();
                        fullAddress = StringUtils.concat(proAddress, address);
                        mine_address.setText(fullAddress);
                        //获取address全路径
                        if (!TextUtils.isEmpty(userInfoEntity.getResult().getData().getProAddressCode())) {
                            // Example: "11,1101,110101" splits into three parts, giving provinceId
                            // "11", cityId "1101", countyId "110101"; "11,1101" sets only the
                            // first two. String.split drops trailing empty parts, so "11,," counts
                            // as one. An empty code skips this block, so all three ids keep their
                            // old values.
                            proAddressCode = userInfoEntity.getResult().getData().getProAddressCode();
                            String[] strings = proAddressCode.split(",");
                            //省
                            if (strings.length == 3) {
                                provinceId = strings[0];
                                cityId = strings[1];
                                countyId = strings[2];
                            } else if (strings.length == 2) {
                                provinceId = strings[0];
                                cityId = strings[1];
                            } else if (strings.length == 1) {
                                provinceId = strings[0];
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int id) {
                        hideLoading();
                        // On failure the views keep their previous contents.
                        showToast(errorMsg);
                    }
                });
    }



    /**
     * Both rows share this handler; the binding class routes clicks on either id here.
     */
    @OnClick({R.id.re_mine_icon, R.id.re_mine_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_mine_icon:
                // 112 is the request code that onActivityResult matches to reload the profile.
                resultIntent = new Intent(MyInformationActivity.this, SettingIconActivity.class);
                resultIntent.putExtra("iconpath", iconPath);
                startActivityForResult(resultIntent, 112);
                break;
            case R.id.re_mine_address:
                // The current ids and texts are passed so the picker starts from the saved
                // address; islook_locationaddress is sent as 1.
                resultIntent = new Intent(MyInformationActivity.this, SelectAddressActivity.class);
                resultIntent.putExtra("provinceId", provinceId);
                resultIntent.putExtra("cityId", cityId);
                resultIntent.putExtra("countyId", countyId);
                resultIntent.putExtra("area", proAddress);
                resultIntent.putExtra("address", address);
                resultIntent.putExtra("islook_locationaddress", 1);
                startActivityForResult(resultIntent, addressRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. SettingIconActivity also returns RESULT_OK from its back
        // button, so leaving it that way still reloads.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 112:
                    loadUserInfo();
                    break;
                case addressRequestCode:
                    // Only cityId and countyId are stored in fields here; the province id is read
                    // straight from the extras when the code is built.
                    cityId = data.getStringExtra("cityId");
                    countyId = data.getStringExtra("countyId");
                    // The code's depth follows what was returned: city and county give "p,c,d",
                    // city alone gives "p,c", and no city gives "p" even if a county id came back.
                    if (!TextUtils.isEmpty(cityId)) {
                        if (!TextUtils.isEmpty(countyId)) {
                            proAddressCode = StringUtils.concat(data.getStringExtra("provinceId"), ",", data.getStringExtra("cityId"), ",", data.getStringExtra("countyId"));
                        } else {
                            proAddressCode = StringUtils.concat(data.getStringExtra("provinceId"), ",", data.getStringExtra("cityId"));
                        }
                    } else {
                        proAddressCode = StringUtils.concat(data.getStringExtra("provinceId"));
                    }
                    // The street text from the "address" extra is sent together with the rebuilt
                    // code.
                    updateAddress(data.getStringExtra("address"), proAddressCode);
                    break;
            }
        }
    }

    /**
     * Posts owner id, area code and street text; both arguments must be non-null, because toString
     * is called on each.
     */
    private void updateAddress(final String address, final String areaCode) {
        HttpClient.post()
                .url(ApiConstants.BASE_URL + "/mine/czmine/updateCzAdress")
                .param("ownerid", UserUtils.getUserId(this))
                .param("areaCode", areaCode.toString())
                .param("address", address.toString())
                .build()
                .execute(new HttpCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity, int id) {
                        // Every status shows the server message and reloads, so a refused
                        // change does not stay on screen; failures do the same.
                        showToast(baseEntity.getMessage());
                        loadUserInfo();
                    }

                    @Override
                    public void onFailure(String errorMsg, int id) {
                        showToast(errorMsg);
                        // The reload after a failure restores the saved address in the views.
                        loadUserInfo();
                    }
                });
    }
}
