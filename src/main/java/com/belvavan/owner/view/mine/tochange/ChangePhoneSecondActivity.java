/*
 * The second step of changing the phone number. The user enters a new 11-character number and a
 * 4-character SMS code. Text watchers enable the send-code and confirm buttons. Send asks
 * ChangePhoneSecondPresenter.getNote for a code, and confirm calls subNote. The presenter drives
 * the screen through the ChangePhoneSecondActivityAble methods: countdown updates, loading dialog,
 * error label and sendServer. sendServer shows a notice and, two seconds later, startIntent stores
 * the new number under "telnum" and returns to LoginActivity. The counting flag links the
 * countdown callbacks to the phone watcher.
 */
package com.belvavan.owner.view.mine.tochange;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.mine.ChangePhoneSecondPresenter;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.loginregister.login.LoginActivity;
import com.belvavan.owner.view.mine.ChangePhoneSecondActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_changephonesecond)
public class ChangePhoneSecondActivity extends MainActivity implements ChangePhoneSecondActivityAble
{
    private Context context;
    @ViewInject(R.id.title_changephone_second)
    private ActionBar title_changephone_second;
    @ViewInject(R.id.edt_changephonesecond_phone)
    private EditText edt_changephonesecond_phone;
    @ViewInject(R.id.edt_changephonesecond_note)
    private EditText edt_changephonesecond_note;
    @ViewInject(R.id.btn_changephonesecond_sendnote)
    private Button btn_changephonesecond_sendnote;
    @ViewInject(R.id.btn_changephonesecond_queding)
    private Button btn_changephonesecond_queding;
    @ViewInject(R.id.txt_changephonesecond_toast)
    private TextView txt_changephonesecond_toast;
    private ChangePhoneSecondPresenter changePhoneSecondPresenter;
    private ProgressDialog progressDialog = null;
    /**
     * This is true from countDownStart until countDownStop. PhoneEdit checks it so that typing an
     * 11-character number during a countdown does not re-enable the send button.
     */
    private boolean counting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init()
    {
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title_changephone_second.setTxt_title("更换手机号码");
        title_changephone_second.setImg_back(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        changePhoneSecondPresenter = new ChangePhoneSecondPresenter(context, this);
        // The phone watcher controls both buttons. The code watcher controls only the confirm
        // button.
        edt_changephonesecond_phone.addTextChangedListener(new PhoneEdit());
        edt_changephonesecond_note.addTextChangedListener(new PhoneNoteEdit());
    }

    @Event({R.id.btn_changephonesecond_sendnote, R.id.btn_changephonesecond_queding})
    private void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_changephonesecond_sendnote:
                // Both buttons run the same checks. First the number must pass
                // NumberUtils.isMobileNO. Then it must differ from the number stored under
                // "telnum". Typing the current number again gives a toast, and no request is sent.
                if (NumberUtils.isMobileNO(phoneText()))
                {
                    if (SpUtils.getTelNum(context, "telnum").equals(phoneText()))
                    {
                        showToast("输入当前手机号,请重新输入");
                    } else
                    {
                        changePhoneSecondPresenter.getNote(phoneText());
                    }
                } else
                {
                    showToast("请输入正确手机号");
                }
                break;
            case R.id.btn_changephonesecond_queding:
                if (NumberUtils.isMobileNO(phoneText()))
                {
                    if (SpUtils.getTelNum(context, "telnum").equals(phoneText()))
                    {
                        showToast("输入当前手机号,请重新输入");
                    } else
                    {

                        // The code comes from NoteText(). The confirm button is only enabled while
                        // the code is exactly 4 characters long.
                        changePhoneSecondPresenter.subNote(phoneText(), NoteText());
                    }
                } else
                {
                    showToast("请输入正确手机号");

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

    /**
     * The given number replaces the button label. The button is disabled and recoloured to
     * SendBtnFalse until countDownStop.
     */
    @Override
    public void countDownStart(String number)
    {
        counting = true;
        btn_changephonesecond_sendnote.setText(number);
        btn_changephonesecond_sendnote.setBackgroundResource(R.color.SendBtnFalse);
        btn_changephonesecond_sendnote.setEnabled(false);
    }

    @Override
    public void countDownStop()
    {
        // Clearing the flag lets PhoneEdit re-enable the send button again.
        counting = false;
        btn_changephonesecond_sendnote.setText("发   送");
        btn_changephonesecond_sendnote.setBackgroundResource(R.color.SendBtnTrue);
        btn_changephonesecond_sendnote.setEnabled(true);
    }

    /**
     * The soft keyboard is hidden using the token of the currently focused view's window. Then a
     * notice dialog is shown, and runnable is posted to run after 2000 ms. new Handler() binds to
     * the calling thread's Looper, so startIntent runs on that same thread.
     */
    @Override
    public void sendServer()
    {
        InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("修改成功,登录密码为原密码");
        builder.create().show();
        Handler handler = new Handler();
        handler.postDelayed(runnable, 1000 * 2);
    }

    /**
     * A single field instance that only calls startIntent. It is posted with a delay by
     * sendServer.
     */
    Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            startIntent();
        }
    };

    @Override
    public void startIntent()
    {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, if LoginActivity is already in the task, the activities
        // above it are finished and the existing instance gets the intent instead of a new one
        // being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        SpUtils.clearLinkmanphoneOrName();
        // The new number is read from the phone field at this moment and stored before the
        // activity starts. The field therefore still has to hold the submitted number when the
        // delayed runnable fires.
        SpUtils.putTelNum(context,"telnum",phoneText());
        startActivity(intent);
    }

    @Override
    public void showNoteJudge()
    {
        // INVISIBLE, unlike GONE, keeps the label's space, so showing and hiding it does not shift
        // the layout.
        txt_changephonesecond_toast.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoteJudge()
    {
        txt_changephonesecond_toast.setVisibility(View.INVISIBLE);
    }

    @Override
    public String phoneText()
    {
        // These getters are the same trimmed values passed to getNote and subNote. They are also
        // exposed through the interface.
        return edt_changephonesecond_phone.getText().toString().trim();
    }

    @Override
    public String NoteText()
    {
        return edt_changephonesecond_note.getText().toString().trim();
    }

    /**
     * s is the untrimmed text, so spaces count toward the length. With exactly 11 characters, send
     * is enabled unless a countdown is running. Confirm is enabled only if the trimmed code also
     * has 4 characters. Otherwise confirm keeps whatever state PhoneNoteEdit last gave it.
     */
    private class PhoneEdit implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if (s.length() == 11)
            {
                if (!counting)
                {
                    btn_changephonesecond_sendnote.setBackgroundResource(R.color.SendBtnTrue);
                    btn_changephonesecond_sendnote.setEnabled(true);
                }
                if (edt_changephonesecond_note.getText().toString().trim().length() == 4)
                {
                    btn_changephonesecond_queding.setBackgroundResource(R.drawable.btn_circle_true);
                    btn_changephonesecond_queding.setEnabled(true);
                }
            } else
            {
                // Any length other than 11, for example 10 or 12, disables both buttons, even
                // while a countdown is running.
                btn_changephonesecond_sendnote.setBackgroundResource(R.color.SendBtnFalse);
                btn_changephonesecond_sendnote.setEnabled(false);
                btn_changephonesecond_queding.setBackgroundResource(R.drawable.btn_circle_false);
                btn_changephonesecond_queding.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    }

    /**
     * Confirm is enabled only when the trimmed phone text has 11 characters and the raw code text
     * has exactly 4. For example, 11 and 4 enables it, while 11 and 5 or 10 and 4 disables it.
     */
    private class PhoneNoteEdit implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            if (edt_changephonesecond_phone.getText().toString().trim().length() == 11 && s.length() == 4)
            {
                btn_changephonesecond_queding.setBackgroundResource(R.drawable.btn_circle_true);
                btn_changephonesecond_queding.setEnabled(true);
            } else
            {
                btn_changephonesecond_queding.setBackgroundResource(R.drawable.btn_circle_false);
                btn_changephonesecond_queding.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    }
}
