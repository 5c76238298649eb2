/*
 * A password change for a user who knows the old password, using three fields: old, new, and new
 * repeated. A JudgePWDEditTextWatcher is given the submit button and all three fields, and the
 * button starts disabled. Moving focus into the first new-password field asks
 * RememberPWDPresenter.judgeOldPWD to check the MD5 of the old password with flag false. Tapping
 * the button with matching new passwords calls judgeOldPWD with flag true. The interface callbacks
 * show or hide the two warning labels. sendChangePWD submits the MD5 of the new password with the
 * stored phone number. startIntent closes the screen.
 */
package com.belvavan.owner.view.mine.tochange;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.mine.RememberPWDPresenter;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.JudgePWDEditTextWatcher;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.RememberPWDActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_rememberpwd)
public class RememberPWDActivity extends MainActivity implements RememberPWDActivityAble
{
    private Context context;
    @ViewInject(R.id.title_remember_bar)
    private ActionBar title_remember_bar;
    @ViewInject(R.id.edt_changepwd_remember)
    private EditText edt_changepwd_remember;
    @ViewInject(R.id.edt_changepwd_newpwd_first)
    private EditText edt_changepwd_newpwd_first;
    @ViewInject(R.id.edt_changepwd_newpwd_second)
    private EditText edt_changepwd_newpwd_second;
    @ViewInject(R.id.txt_changepwd_remember_judge)
    private TextView txt_changepwd_remember_judge;
    @ViewInject(R.id.txt_changepwd_remember_newpwdjudge)
    private TextView txt_changepwd_remember_newpwdjudge;
    @ViewInject(R.id.btn_changepwd_remember)
    private Button btn_changepwd_remember;
    private RememberPWDPresenter rememberPWDPresenter;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
        // Listeners are attached after init(), once the presenter used inside them has been
        // created.
        setListner();
    }

    private void init()
    {
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        rememberPWDPresenter = new RememberPWDPresenter(this);
        title_remember_bar.setTxt_title("更改密码");
        title_remember_bar.setImg_back(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // The watcher is given both the button and this activity, together with all three password
        // fields.
        JudgePWDEditTextWatcher judgePWDEditTextWatcher = new JudgePWDEditTextWatcher(btn_changepwd_remember, this);
        judgePWDEditTextWatcher.addAllEditText(edt_changepwd_remember, edt_changepwd_newpwd_first, edt_changepwd_newpwd_second);
        // The button starts disabled with the false-state background, so nothing can be submitted
        // before any input.
        btn_changepwd_remember.setEnabled(false);
        btn_changepwd_remember.setBackgroundResource(R.drawable.btn_circle_false);
    }

    private void setListner()
    {
        edt_changepwd_newpwd_first.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Entering the first new-password field triggers a check-only verification of the
                // old password, with flag false. Leaving that field removes the old-password
                // warning.
                if (hasFocus)
                {
                    rememberPWDPresenter.judgeOldPWD(context, SpUtils.getID(context, "personalid"), EncryptionUtils.MD5(edt_changepwd_remember.getText().toString().trim()), false);
                } else
                {
                    hideOldJudge();
                }
            }
        });
    }

    @Event(R.id.btn_changepwd_remember)
    private void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_changepwd_remember:
                // The two new passwords are compared after trimming, so "abc " matches "abc". A
                // mismatch shows the new-password warning and sends nothing.
                if (edt_changepwd_newpwd_first.getText().toString().trim().equals(edt_changepwd_newpwd_second.getText().toString().trim()))
                {
                    // The same old-password check as on focus, but with flag true, which marks
                    // this as the submit path.
                    rememberPWDPresenter.judgeOldPWD(context, SpUtils.getID(context, "personalid"), EncryptionUtils.MD5(edt_changepwd_remember.getText().toString().trim()), true);
                } else
                {
                    showNewJudge();
                }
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
        if (progressDialog != null)
        {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showOldJudge()
    {
        txt_changepwd_remember_judge.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNewJudge()
    {
        txt_changepwd_remember_newpwdjudge.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOldJudge()
    {
        // GONE collapses the label's space, so the layout below moves up while it is hidden.
        txt_changepwd_remember_judge.setVisibility(View.GONE);
    }

    @Override
    public void hideNewJudge()
    {
        txt_changepwd_remember_newpwdjudge.setVisibility(View.GONE);
    }

    @Override
    public void startIntent()
    {
        finish();
    }

    @Override
    public void sendChangePWD()
    {
        // The change is keyed by the stored "telnum" phone number, while the old-password check
        // uses "personalid". The new password is hashed from the first new-password field.
        rememberPWDPresenter.changePWD(context, SpUtils.getTelNum(context, "telnum"), EncryptionUtils.MD5(edt_changepwd_newpwd_first.getText().toString().trim()));
    }
}
