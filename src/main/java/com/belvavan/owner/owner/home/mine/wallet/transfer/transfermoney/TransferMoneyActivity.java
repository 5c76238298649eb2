/*
 * Lets the user enter an amount and an optional note for a transfer to the phone passed in the
 * "transferphone" extra. When the presenter is ready it loads that recipient, and showTransferUser
 * fills in the photo, name and formatted phone. A text watcher normalises the amount as it is
 * typed and enables the commit button only for a non-zero value. Commit checks for an empty
 * amount, zero and the 1000000 cap, then opens the wallet password dialog; the password goes to
 * the presenter, whose onPayPasswordChecked callback sends the transfer, and onTransferSuccess
 * ends the screen with RESULT_OK.
 */
package com.belvavan.owner.owner.home.mine.wallet.transfer.transfermoney;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.TransferEntity;
import com.belvavan.owner.owner.home.mine.setting.changephone.ChangePhoneActivity;
import com.belvavan.owner.owner.home.mine.wallet.transfer.TransferPresenter;
import com.belvavan.owner.owner.home.mine.wallet.transfer.TransferView;
import com.belvavan.owner.owner.pay.walletpay.WalletPayDialog;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.TransferInstructionDialog;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 功能：转账
 */

public class TransferMoneyActivity extends MainActivity implements TransferView {


    @BindView(R.id.iv_to_transfer_icon)
    CircleImageView ivToTransferIcon;
    @BindView(R.id.tv_to_transfer_name)
    TextView tvToTransferName;
    @BindView(R.id.tv_to_transfer_phone)
    TextView tvToTransferPhone;
    @BindView(R.id.et_transfer_money)
    EditText etTransferMoney;
    @BindView(R.id.tv_add_transfer_instruction)
    TextView tvAddTransferInstruction;
    @BindView(R.id.btn_transfer_commit)
    Button btn_transfer_commit;

    /**
     * Created only in onTransferSuccess and carries no extras.
     */
    private Intent resultIntent;
    /**
     * Starts empty, so a transfer without a note sends "" and the note dialog opens blank until a
     * note is entered.
     */
    private String transferNote = "";

    private TransferInstructionDialog dialog;

    @Override
    protected BasePresenter createPresenter() {
        return createTransferPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_money);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.transfer_money_title);
        titleView.setTitle("转账");

        // Sets the commit button's starting state from whatever text the field already holds;
        // later changes are handled by the watcher below.
        if (!TextUtils.isEmpty(etTransferMoney.getText().toString())) {
            btn_transfer_commit.setEnabled(true);
        } else {
            btn_transfer_commit.setEnabled(false);
        }

        etTransferMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // noDian is false only when the text starts with ".", and the && then skips
                // Double.valueOf, so "." alone is never parsed. For ".5" the button stays off on
                // this pass, afterTextChanged turns it into "0.5", and that edit enables it.
                boolean noDian = s.toString().indexOf(".") == 0 ? false : true;
                // For example "0" parses to 0 and disables the button, while "12" enables it with
                // the blue background.
                if (s.length() > 0 && noDian && Double.valueOf(s.toString()) != 0) {
                    btn_transfer_commit.setBackgroundResource(R.drawable.shape_circle_btn_blue);
                    btn_transfer_commit.setEnabled(true);
                } else {
                    btn_transfer_commit.setBackgroundResource(R.drawable.shape_circle_btn_lightblue);
                    btn_transfer_commit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String txt = s.toString();
                int posDot = txt.indexOf(".");
                // A leading dot gets a "0" in front, so ".5" becomes "0.5"; the insert fires the
                // watcher again on the new text.
                if (posDot == 0) {
                    s.insert(0, "0");
                }
                if (posDot < 0) {
                    if (txt != null) {
                        // Text with no dot is an integer part of at most 7 characters.
                        if (txt.length() <= 7) {//前7位
                            if (txt.length() > 1) { //避免0.的情况
                                // An all-zero entry such as "00" is cut back to its first
                                // character, leaving "0".
                                if (Double.valueOf(txt) == 0) {
                                    s.delete(1, s.length());
                                } else {
                                    // A leading zero before other digits is dropped, so "05"
                                    // becomes "5".
                                    if (txt.indexOf("0") == 0) {
                                        s.delete(0, 1);
                                    }
                                }
                            }
                        } else {
                            // An eighth character is removed at index 7, so "12345678" becomes
                            // "1234567".
                            s.delete(7, 8);
                        }
                    }
                } else {
                    // 小数点后最多两位
                    if ((txt.length() - posDot - 1) > 2) {
                        // For "1.234" posDot is 1 and three digits follow, so index 4 is removed,
                        // leaving "1.23".
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
    }

    protected TransferPresenter createTransferPresenter() {
        return new TransferPresenter();
    }

    /**
     * The recipient is looked up by the phone in the "transferphone" extra that TransferActivity
     * passes.
     */
    @Override
    protected void onPresenterReady() {
        ((TransferPresenter) presenter).loadTransferUser(getIntent().getStringExtra("transferphone"));
    }

    /**
     * Keeps a non-empty note and shows it followed by " 修改", with only the note itself in #333333;
     * an empty note gives a toast and leaves the previous note unchanged.
     */
    TransferInstructionDialog.OnInstructionListener instructionListener = new TransferInstructionDialog.OnInstructionListener() {
        @Override
        public void onInstructionEntered(String instruction) {
            if (!TextUtils.isEmpty(instruction)) {
                transferNote = instruction;
                String label = instruction + " 修改";
                SpannableString spannableString = new SpannableString(label);
                // The span ends at length - 3 because " 修改" is three characters, so the colour
                // covers exactly the note.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                        spannableString.length() - 3,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAddTransferInstruction.setText(spannableString);
            } else {
                Toast.makeText(TransferMoneyActivity.this, "请输入转账说明", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public RecyclerView getRecyclerView() {
        // This screen has no list, so it returns null.
        return null;
    }

    @Override
    public void onTransferSuccess() {
        // Returns RESULT_OK with an empty intent to any caller that started this screen for a
        // result.
        resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void showTransferUser(TransferEntity.ResultBean.DataBean dataBean) {
        // The photo is loaded only when a URL is present; otherwise the image view keeps what it
        // already shows.
        if (!TextUtils.isEmpty(dataBean.getPhoto())) {
            ImageLoader.loadImage(this, dataBean.getPhoto(), ivToTransferIcon);
        }
        tvToTransferName.setText(dataBean.getName());
        tvToTransferPhone.setText(PhoneUtils.formatPhone(dataBean.getPhone()));
    }

    @Override
    public void hideRecycleLayout() {

    }

    @Override
    public void showRecycleLayout() {

    }

    @Override
    public void toTransferMoney(String phone) {

    }

    /**
     * Called by the presenter after the password check, and sends the amount text as it reads at
     * that moment, for example "0.5", together with the stored note.
     */
    @Override
    public void onPayPasswordChecked() {
        ((TransferPresenter) presenter).transfer(UserUtils.getUserId(this),
                getIntent().getStringExtra("transferphone"),
                etTransferMoney.getText().toString(),
                transferNote);
    }

    @OnClick({R.id.tv_add_transfer_instruction, R.id.btn_transfer_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_transfer_instruction:
                // A new dialog is built on each tap, pre-filled with the current note.
                dialog = new TransferInstructionDialog(this, transferNote, instructionListener);
                dialog.show();

                break;
            case R.id.btn_transfer_commit:
                // These checks repeat the watcher's rules and also cap the value: "2000000" passes
                // the 7-digit limit but is rejected here because it exceeds 1000000.
                if (TextUtils.isEmpty(etTransferMoney.getText().toString())) {
                    showToast("转账金额不能为空");
                    return;
                }
                if (Double.valueOf(etTransferMoney.getText().toString()) == 0) {
                    showToast("转账金额不能为0");
                    return;
                }
                if (Double.valueOf(etTransferMoney.getText().toString()) > 1000000){
                    showToast("转账金额最大为1000000");
                    return;
                }
                showPayDialog();
                break;
        }
    }


    /**
     * The entered password is sent to the presenter for checking; nothing is transferred until
     * onPayPasswordChecked is called back.
     */
    private void showPayDialog() {
        new WalletPayDialog(TransferMoneyActivity.this, new WalletPayDialog.WalletPayCallback() {
            @Override
            public void onPasswordEntered(String password) {
                ((TransferPresenter) presenter).checkPayPassword(UserUtils.getUserId(TransferMoneyActivity.this), password);
            }

            @Override
            public void onForgetPassword() {
                // The forgot-password path opens ChangePhoneActivity with type "forget_paypwd"
                // under request code 119.
                Intent intent = new Intent(TransferMoneyActivity.this, ChangePhoneActivity.class);
                intent.putExtra("type", "forget_paypwd");
                startActivityForResult(intent, 119);
            }
        }).show();
    }

}
