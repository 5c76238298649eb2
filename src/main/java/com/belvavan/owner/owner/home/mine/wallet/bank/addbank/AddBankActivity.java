/*
 * First step of adding a bank card: the holder name, ID number and card number are entered here,
 * with the name prefilled from AppConstants.realName. The Next button either asks a
 * BankCardPresenter to verify the card or goes straight to OpenBankActivity under request 110.
 * That request carries the three values plus the walletid from this activity's own launching
 * intent. A RESULT_OK from that request makes this screen finish with RESULT_OK as well. A
 * RESULT_CANCELED stores the returned values as baselines, so a later Next with nothing edited
 * skips the check.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank.addbank;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.home.mine.wallet.bank.openbank.OpenBankActivity;
import com.belvavan.owner.owner.utils.InputFilterUtils;
import com.belvavan.owner.owner.utils.PhoneUtils;

public class AddBankActivity extends MainActivity implements BankCardView {

    @BindView(R.id.tv_addbank_persion_name)
    EditText tvAddbankPersionName;
    @BindView(R.id.et_addbank_persionid)
    EditText etAddbankPersionid;
    @BindView(R.id.et_addbank_num)
    EditText etAddbankNum;

    /**
     * Baselines for change detection, filled only when OpenBankActivity comes back with RESULT_CANCELED.
     * While they are empty, the card check is skipped only if all three fields are also empty.
     */
    private String expectedName="";
    private String cardNum="";
    private String idNumber="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * onViewClicked casts presenter to BankCardPresenter, so an override of this method must still
     * return that type or the Next click will throw ClassCastException.
     */
    protected BankCardPresenter newPresenter(){
        return new BankCardPresenter();
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.addbank_title);
        titleView.setTitle("添加银行卡");
        titleView.setRightVisibility(0);
        titleView.setRightImage(R.mipmap.renzheng_kefu);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                PhoneUtils.callPhone(currentActivity, "4000000000");
            }
        });
        tvAddbankPersionName.setText(AppConstants.realName);
        // The filters are attached after setText, so they act only on later edits: a longer
        // prefilled realName stays whole, while typed text is held to 6 characters that pass
        // nameFilter.
        tvAddbankPersionName.setFilters(new InputFilter[]{InputFilterUtils.nameFilter(),new InputFilter.LengthFilter(6)});
    }

    @Override
    protected void onPresenterReady() {

    }

    @OnClick(R.id.add_bank_next)
    public void onViewClicked() {
        // Example: if the baselines and all three fields are empty, every equals holds and
        // navigateToNext runs with no check. After a cancel has stored a card number, changing
        // even one digit of it makes its equals fail, so the card is verified again.
        if(!expectedName.equals(tvAddbankPersionName.getText().toString())||!cardNum.equals(etAddbankNum.getText().toString())||!idNumber.equals(etAddbankPersionid.getText().toString())){
            /**
             * 判断用户姓名等信息是否修改，没有则直接调到下一页，有修改则先验证银行卡
             */
            ((BankCardPresenter) presenter).checkBankCard(tvAddbankPersionName.getText().toString(),etAddbankPersionid.getText().toString(),etAddbankNum.getText().toString());
        }else{
            // navigateToNext is also a BankCardView method, so the same hand-off to
            // OpenBankActivity serves both paths.
            navigateToNext();
        }

    }

    /**
     * submitBankInfo, bindBankCard and startCodeTimer are left empty here, so calling them has no
     * effect on this screen; AddBankSencendActivity gives them bodies.
     */
    @Override
    public void submitBankInfo(String phone) {

    }

    @Override
    public void bindBankCard() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the request code used in navigateToNext; results for any other request are
        // ignored here.
        if(requestCode==110){
            switch (resultCode){
                case RESULT_OK:
                    Intent intent = new Intent();
                    // Passing RESULT_OK upward lets the screen that opened this one see the whole
                    // flow as finished.
                    setResult(RESULT_OK,intent);
                    finish();
                    break;
                // The name baseline comes from AppConstants.realName, not from the returned extras.
                case RESULT_CANCELED://返回修改的信息，备份比对
                    expectedName = AppConstants.realName;
                    cardNum = data.getStringExtra("cardNum");
                    idNumber = data.getStringExtra("idNumber");

                    break;
            }
        }
    }

    @Override
    public void navigateToNext() {
        // The extra keys must match what the next screen reads; walletid is passed on unchanged
        // from the intent that started this activity.
        Intent intent =new Intent(this,OpenBankActivity.class);
        intent.putExtra("name",tvAddbankPersionName.getText().toString());
        intent.putExtra("walletid",getIntent().getStringExtra("walletid"));
        intent.putExtra("idNumber",etAddbankPersionid.getText().toString());
        intent.putExtra("cardNum",etAddbankNum.getText().toString());
        startActivityForResult(intent,110);
    }

    @Override
    public void startCodeTimer() {

    }
}
