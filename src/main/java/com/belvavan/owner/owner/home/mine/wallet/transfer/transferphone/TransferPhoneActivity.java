package com.belvavan.owner.owner.home.mine.wallet.transfer.transferphone;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.TransferEntity;
import com.belvavan.owner.owner.home.mine.wallet.transfer.TransferPresenter;
import com.belvavan.owner.owner.home.mine.wallet.transfer.TransferView;
import com.belvavan.owner.owner.home.mine.wallet.transfer.transfermoney.TransferMoneyActivity;
import com.belvavan.owner.owner.utils.ContactUtils;
import com.belvavan.owner.owner.utils.PermissionHelper;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * Screen for choosing who to transfer to. The number in etPhone is checked by the presenter, then
 * passed on to TransferMoneyActivity.
 */
public class TransferPhoneActivity extends MainActivity implements TransferView {

    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * Request codes: 123 for the contacts permission and 132 for the contact pick. Both must stay
     * distinct from each other and from 140, which onActivityResult reserves for the money screen.
     */
    private final int contactPermissionCode = 123;
    private final int contactPickCode = 132;
    PermissionHelper permissionHelper;
    private Intent intent;

    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_phone);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.transfer_phone_title);
        titleView.setTitle("转账");

    }

    protected TransferPresenter createPresenter() {
        return new TransferPresenter();
    }

    @Override
    protected void onPresenterReady() {

    }

    /**
     * These ids must match the ones wired in TransferPhoneActivity_ViewBinding, which routes both
     * clicks here.
     */
    @OnClick({R.id.re_getphone, R.id.btn_teansferphone_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_getphone:
                requestContactPermission();
                break;
            case R.id.btn_teansferphone_next:
                ((TransferPresenter) presenter).checkTransferPhone(etPhone.getText().toString(), UserUtils.getUserId(this));
                break;
        }
    }

    private void requestContactPermission() {
        // onRequestPermissionsResult relies on this field. It is set before any permission request
        // goes out, so it is non-null when the result comes back.
        permissionHelper = new PermissionHelper(this);
        if (!permissionHelper.hasPermission(Manifest.permission.READ_CONTACTS)) {
            permissionHelper.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                    contactPermissionCode);
        } else {
            ContactUtils.pickContact(this, contactPickCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case contactPermissionCode:
                if (permissionHelper.isAllGranted(grantResults)) {//判断这种意图的Code是否有这个授权
                    ContactUtils.pickContact(this, contactPickCode);
                } else {
                    permissionHelper.onPermissionDenied(Manifest.permission.READ_CONTACTS, contactPermissionCode);

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled contact pick or a non-OK return from the money screen leaves this screen
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case contactPickCode:
                String[] contackInfo = ContactUtils.getContactInfo(this, data);
                // Only a two-element result is used, with the number at index 1. Any other shape
                // leaves the field untouched.
                if (contackInfo == null || contackInfo.length != 2) {
                } else {
                    String phone = contackInfo[1];
                    etPhone.setText(removeDashes(phone));
                }
                break;
            // 140 is the code passed in navigateToTransferMoney. An OK result there is passed up
            // to this screen's caller and this screen closes.
            case 140:
                intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    /**
     * Joins the pieces between dashes, e.g. "138-0012-3456" becomes "13800123456". Spaces and
     * other separators stay. phone must not be null.
     */
    public static String removeDashes(String phone) {
        String mPhoneNumber = "";
        for (String num : phone.split("-")) {
            mPhoneNumber += num;
        }
        return mPhoneNumber;
    }

    
    public void showEmpty() {

    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    public void showLoading7() {

    }

    public void hideLoading5() {

    }

    public void showToast5(String msg) {

    }

    @Override
    public void navigateToTransferMoney() {
        intent = new Intent(this, TransferMoneyActivity.class);
        // The number goes out exactly as shown in the field, under the key "transferphone". The
        // result returns under code 140.
        intent.putExtra("transferphone", etPhone.getText().toString());
        startActivityForResult(intent, 140);
    }

    public void showTransferData(TransferEntity.ResultBean.DataBean transferResult) {

    }
}
