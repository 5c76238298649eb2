/*
 * The first step of changing the phone number, where the user confirms their current password.
 * Tapping next sends the stored "personalid" and the MD5 of the trimmed password to
 * ChangePhoneFirstPresenter.judgePWD. The presenter is built with this activity as its
 * ChangePhoneFirstActivityAble view. The toast, loading-dialog and startIntent methods below
 * implement that interface. startIntent moves on to ChangePhoneSecondActivity.
 */
package com.belvavan.owner.view.mine.tochange;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.mine.ChangePhoneFirstPresenter;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.ChangePhoneFirstActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_changephonefirst)
public class ChangePhoneFirstActivity extends MainActivity implements ChangePhoneFirstActivityAble {
    private Context context;
    @ViewInject(R.id.title_changephone_first)
    private ActionBar title_changephone_first;
    @ViewInject(R.id.edt_changephonefirst_pwd)
    private EditText edt_changephonefirst_pwd;
    @ViewInject(R.id.btn_changephonefirst_next)
    private Button btn_changephonefirst_next;
    private ChangePhoneFirstPresenter changePhoneFirstPresenter;
    /**
     * A modal loading dialog. It is created once in init() and shown or hidden through the
     * interface methods.
     */
    private ProgressDialog progressDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        x.view().inject(this);
        init();
    }
    private void init()
    {
        // init() runs once per onCreate, so the field is still null here and the dialog is always
        // built. Being non-cancellable, it can only be closed by hideLoadingCircle.
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title_changephone_first.setTxt_title("更换手机号码");
        title_changephone_first.setImg_back(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // The presenter is handed this activity as its view. It is created after the dialog and
        // title bar are set up.
        changePhoneFirstPresenter=new ChangePhoneFirstPresenter(this);
    }
    @Event(R.id.btn_changephonefirst_next)
    private void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_changephonefirst_next:
                // There is no length check at this point, so an empty field is also trimmed,
                // hashed and sent.
                changePhoneFirstPresenter.judgePWD(context, SpUtils.getID(context, "personalid"), EncryptionUtils.MD5(edt_changephonefirst_pwd.getText().toString().trim()));
                break;
        }
    }
    @Override
    public void showToast(String text)
    {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle()
    {
        if(progressDialog!=null)
        {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle()
    {
        // Dismissing only while the dialog is showing makes repeated calls, or a call before show,
        // do nothing.
        if(progressDialog!=null&&progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public void startIntent()
    {
        Intent intent=new Intent(this,ChangePhoneSecondActivity.class);
        startActivity(intent);
    }
}
