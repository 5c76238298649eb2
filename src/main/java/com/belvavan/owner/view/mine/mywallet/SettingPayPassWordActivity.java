/*
 * Sets the first pay password from two entries that must match. Each field has its own
 * EditTextWatcher, and both run the same check, so the submit button is enabled only when the
 * second entry has exactly 6 characters and equals the trimmed first one. Submitting sends the MD5
 * of the trimmed second entry to SettingPayPassWordPresenter. On success the presenter calls
 * startIntent, which stores "paypassword"=true and returns to PayPassWordActivity, whose
 * onNewIntent refreshes its panel. The same stored flag lets MyWalletActivity skip its server
 * check from then on.
 */
package com.belvavan.owner.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.mine.SettingPayPassWordPresenter;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.SettingPayPassWordActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_settingpaypassword)
public class SettingPayPassWordActivity extends MainActivity implements SettingPayPassWordActivityAble {
    private Context context;

    @ViewInject(R.id.title_paypassword_setting)
    private ActionBar title_paypassword_setting;

    @ViewInject(R.id.edt_settingpaypwd_first)
    private EditText edt_settingpaypwd_first;

    @ViewInject(R.id.edt_settingpaypwd_second)
    private EditText edt_settingpaypwd_second;

    @ViewInject(R.id.txt_paypassword_judge)
    private TextView txt_paypassword_judge;

    @ViewInject(R.id.btn_paypassword_setting)
    private Button btn_paypassword_setting;

    private SettingPayPassWordPresenter settingPayPassWordPresenter;

    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        x.view().inject(this);
        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title_paypassword_setting.setTxt_title("设置支付密码");
        title_paypassword_setting.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingPayPassWordActivity.this.finish();
            }
        });
        // Both fields need a watcher because an edit to either one can make the entries match or
        // stop matching.
        edt_settingpaypwd_first.addTextChangedListener(new EditTextWatcher());
        edt_settingpaypwd_second.addTextChangedListener(new EditTextWatcher());

        settingPayPassWordPresenter = new SettingPayPassWordPresenter(this);
        // The button stays disabled until a watcher finds a matching 6-character pair.
        btn_paypassword_setting.setEnabled(false);
        btn_paypassword_setting.setBackgroundResource(R.drawable.btn_circle_false);
    }

    @Event({R.id.btn_paypassword_setting})
    private void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_paypassword_setting:
                // Only the second entry is sent. The button is enabled only while the second entry
                // equals the trimmed first, so the two are the same except for surrounding spaces,
                // which are trimmed here.
                settingPayPassWordPresenter.postPayPwd(context, SpUtils.getID(context,"personalid"), EncryptionUtils.MD5(edt_settingpaypwd_second.getText().toString().trim()));
                break;
        }

    }

    @Override
    public void showToast(String msg) {

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showLoadingCircle() {
            /* 显示加载进度 */
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void startIntent() {
        // Stores the flag before navigating, so MyWalletActivity treats the pay password as set on
        // its next init or onNewIntent without asking the server.
        SpUtils.putPayBoolean(context,"paypassword",true);
        Intent intent=new Intent();
        intent.setClass(this,PayPassWordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//如果栈中已存在该Activity就将处于它上面的Activity清除

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//该Activity已位于栈顶时不重新创建，由onNewIntent接收

        startActivity(intent);
    }

    /**
     * One class serves both fields. It reads the two EditTexts directly instead of the changed
     * text it is given, so the check is the same whichever field changed.
     */
    private class EditTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            CharSequence second = edt_settingpaypwd_second.getText();
            // The hint appears only when the second entry is complete but different. Example:
            // first "123456" and second "123457" give length 6 and no match, so the hint shows and
            // the button is disabled. The second entry is compared untrimmed against the trimmed
            // first.
            if (second.length()==6&&!second.toString().equals(edt_settingpaypwd_first.getText().toString().trim()))
            {
                txt_paypassword_judge.setVisibility(View.VISIBLE);
                btn_paypassword_setting.setBackgroundResource(R.drawable.btn_circle_false);
                btn_paypassword_setting.setEnabled(false);
            }
            else
            {
                // INVISIBLE hides the hint but keeps its space in the layout. With second "12345"
                // the code lands here, and because the length is 5 the button stays disabled.
                txt_paypassword_judge.setVisibility(View.INVISIBLE);
                // Reaching this check means the entries match or the second one is not 6
                // characters yet. With "123456" in both fields, the button is enabled.
                if (second.length()==6)
                {
                    btn_paypassword_setting.setBackgroundResource(R.drawable.btn_circle_true);
                    btn_paypassword_setting.setEnabled(true);
                }
                else
                {
                    btn_paypassword_setting.setBackgroundResource(R.drawable.btn_circle_false);
                    btn_paypassword_setting.setEnabled(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


}
