/*
 * Collects the three details of a new bank card (the bank, its province and city address, and the
 * branch name) before moving on to the next card-adding screen. The bank and the address can only
 * be set through picker screens started for a result with codes 131 and 106, and their replies
 * arrive in onActivityResult; the branch name is typed. Next checks the three fields in order. It
 * then passes them on, together with the wallet id and the name, id number and card number from
 * this screen's own intent, to AddBankSencendActivity under code 132. When that screen returns OK,
 * this one also finishes with OK, so the flow closes as a whole.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank.openbank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.home.mine.wallet.bank.addbank.AddBankSencendActivity;
import com.belvavan.owner.owner.utils.InputFilterUtils;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.address.AddressSelector;

public class OpenBankActivity extends MainActivity {
    /**
     * Request code for the address picker. onActivityResult matches it as the literal 106, so the
     * two values must stay equal.
     */
    private final int requestCode = 106;
    @BindView(R.id.tv_openbank)
    EditText tvOpenbank;
    @BindView(R.id.et_openbankaddress)
    EditText etOpenbankaddress;
    @BindView(R.id.et_openbankname)
    EditText etOpenbankname;
    /**
     * Shared by every launch in this class and overwritten by each one, so it only holds the most
     * recently started intent.
     */
    private Intent intent;
    private String title = "";
    private String fullAddress = "";
    private String remark = "";
    private String bankName = "";
    private String bankAddress = "";
    private String branchName = "";
    /**
     * Province and city ids from the last address pick. They stay empty until then and are sent
     * back to the picker so it can open on the previous choice.
     */
    private String provinceId = "";
    private String cityId = "";//市级id


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_bank);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) this.findViewById(R.id.openbank_title);
        titleView.setTitle("添加银行卡");
        titleView.setRightImage(R.mipmap.renzheng_kefu);
        // Keeps the first filter from InputFilterUtils and caps the branch name at 50 characters;
        // setFilters replaces any filters set in the layout.
        etOpenbankname.setFilters(new InputFilter[]{InputFilterUtils.getInputFilters()[0],new InputFilter.LengthFilter(50)});
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                PhoneUtils.callPhone(currentActivity,"4001234567");
            }
        });
        //返回重置
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                // Back returns RESULT_CANCELED but echoes the name, id number and card number this
                // screen was started with, so the caller gets them back unchanged.
                Intent intent = new Intent();
                intent.putExtra("name",getIntent().getStringExtra("name"));
                intent.putExtra("idNumber",getIntent().getStringExtra("idNumber"));
                intent.putExtra("cardNum",getIntent().getStringExtra("cardNum"));
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {
    }

    @OnClick({R.id.tv_openbank, R.id.openbanknext,R.id.et_openbankaddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_openbank:
                // The current bank text is sent along, and OpenBankListActivity passes it to its
                // adapter together with the bank list.
                intent = new Intent(this, OpenBankListActivity.class);
                intent.putExtra("bankname",tvOpenbank.getText().toString());
                startActivityForResult(intent,131);
                break;
            case R.id.et_openbankaddress:
                    intent = new Intent(OpenBankActivity.this, AddressSelector.class);
                    intent.putExtra("provinceId", provinceId);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("style", 2);
                    startActivityForResult(intent, requestCode);
                break;
            case R.id.openbanknext:
                // Reads the fields at tap time. The checks follow form order, so only the first
                // empty field is reported: with bank and address set but the branch blank, only
                // the branch toast shows.
                bankName = tvOpenbank.getText().toString();
                bankAddress = etOpenbankaddress.getText().toString();
                branchName = etOpenbankname.getText().toString();
                if(TextUtils.isEmpty(bankName)){
                    showToast("请选择开户银行");
                }else if(TextUtils.isEmpty(bankAddress)){
                    showToast("请选择开户地址");
                }else if(TextUtils.isEmpty(branchName)){
                    showToast("请输入开户支行名");
                }else {
                    openAddBankSecond(bankName,bankAddress,branchName);
                }

                break;
        }
    }

    /**
     * The caller passes bank, address and branch in that order, so the "bankCardName" extra
     * carries the chosen bank and the "bankName" extra carries the typed branch name.
     */
    private void openAddBankSecond(String bankCardName, String bankAddress, String bankName) {
        intent = new Intent(this, AddBankSencendActivity.class);
        // Wallet id and identity fields are forwarded from this screen's own starting intent; an
        // extra that was never set is forwarded as null.
        intent.putExtra("walletid",getIntent().getStringExtra("walletid"));
        intent.putExtra("bankCardName", bankCardName);
        intent.putExtra("bankAddress", bankAddress);
        intent.putExtra("bankName", bankName);
        intent.putExtra("name",getIntent().getStringExtra("name"));
        intent.putExtra("idNumber",getIntent().getStringExtra("idNumber"));
        intent.putExtra("cardNum",getIntent().getStringExtra("cardNum"));
        startActivityForResult(intent, 132);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled picker leaves the fields as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 106:
                    // Keeps the ids as "provinceId,cityId", while the visible field gets the
                    // province and city names joined with no separator.
                    fullAddress = StringUtils.concat(new String[]{data.getStringExtra("provinceId"), ",", data.getStringExtra("cityId")});
                    provinceId = data.getStringExtra("provinceId");
                    cityId = data.getStringExtra("cityId");
                    etOpenbankaddress.setText(data.getStringExtra("provinceName") + data.getStringExtra("cityName"));
                    break;
                case 131:
                    tvOpenbank.setText(data.getStringExtra("checkbankname"));
                    break;
                case 132:
                    // The next step succeeded, so this screen closes with OK and an empty intent,
                    // passing success up to its own caller.
                    intent = new Intent();
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                    break;
            }
        }
    }
}
