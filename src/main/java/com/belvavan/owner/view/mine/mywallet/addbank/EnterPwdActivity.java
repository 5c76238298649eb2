/*
 * First step of adding a card: a six-character password is MD5-hashed through EncryptionUtils and
 * sent with the stored user id to EnterPwdPresenter.judgePWD. The presenter reports back through
 * the EnterPwdActivityAble methods, and startIntent moves on to EnterBankActivity without
 * finishing this screen, so back returns here.
 */
package com.belvavan.owner.view.mine.mywallet.addbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.mine.EnterPwdPresenter;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.EnterPwdActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_enterpwd)
public class EnterPwdActivity extends MainActivity implements EnterPwdActivityAble {
    @ViewInject(R.id.title_addbank_enterpwd)
    private ActionBar title_addbank_enterpwd;
    @ViewInject(R.id.edt_addbank_enterpwd)
    private EditText edt_addbank_enterpwd;
    @ViewInject(R.id.btn_enterpwd_next)
    private Button btn_enterpwd_next;
    private Context context;
    private EnterPwdPresenter enterPwdPresenter;
    /**
     * Built once in init as non-cancelable, so only hideLoadingCircle closes it.
     */
    private ProgressDialog progressDialog=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        x.view().inject(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_addbank_enterpwd.setTxt_title("输入密码");
        title_addbank_enterpwd.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        edt_addbank_enterpwd.addTextChangedListener(new EditSixNumber());
        enterPwdPresenter=new EnterPwdPresenter(this);
    }

    @Event({R.id.btn_enterpwd_next})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_enterpwd_next:
                // The text is trimmed before hashing, so the presenter receives only the MD5
                // string and the id stored under "personalid"; a six-character entry such as
                // "12345 " enables next but hashes only "12345".
                enterPwdPresenter.judgePWD(context,SpUtils.getID(context,"personalid"), EncryptionUtils.MD5(edt_addbank_enterpwd.getText().toString().trim()));
                break;
        }
    }


    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog!=null){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if(progressDialog != null&&progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void startIntent() {
        // No extras are passed; EnterBankActivity reads the holder's name from SpUtils itself.
        Intent intent=new Intent(this, EnterBankActivity.class);
        startActivity(intent);
    }

    /**
     * 监听密码
     */
     private class EditSixNumber implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Exactly six characters of any kind enable next; any other length disables it.
            if (s.length()==6){
                btn_enterpwd_next.setEnabled(true);
                btn_enterpwd_next.setBackgroundResource(R.drawable.btn_circle_true);
            }
            else {
                btn_enterpwd_next.setEnabled(false);
                btn_enterpwd_next.setBackgroundResource(R.drawable.btn_circle_false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
