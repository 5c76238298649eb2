/*
 * Collects the text of edt_register_name and a note code, drives the countdown look of the
 * note-send button, and then opens RegisterSecondActivity. The xUtils @Event handler sends a
 * note-send click to registerFirstPresenter.getNote() and a next click to
 * registerFirstsPresenter.getPhone(). Both presenters receive this activity as their
 * RegisterFirstActivityAble view. Through it they can read the fields and drive the countdown, the
 * loading dialog, toasts and navigation.
 */
package com.belvavan.owner.view.loginregister.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.loginregister.RegisterFirstPresenter;
import com.belvavan.owner.presenter.loginregister.RegisterFirstsPresenter;
import com.belvavan.owner.utils.function.ControlsToast;
import com.belvavan.owner.utils.function.EditTextWatcher;
import com.belvavan.owner.utils.function.LoginEditTextWatcher;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.loginregister.RegisterFirstActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_registerfirst)
public class RegisterFirstActivity extends MainActivity implements RegisterFirstActivityAble {

    private Context context;

    /**
     * Serves the note-send button and subNote; registerFirstsPresenter on the next line serves the
     * next button.
     */
    private RegisterFirstPresenter registerFirstPresenter;
    private RegisterFirstsPresenter registerFirstsPresenter;
    /**
     * Built once in init and made non-cancelable, so neither the back key nor an outside touch
     * closes it while a request runs.
     */
    private ProgressDialog progressDialog = null;

    @ViewInject(R.id.title_register) private ActionBar title_register;
    @ViewInject(R.id.edt_register_name) private EditText edt_register_name;
    @ViewInject(R.id.edt_register_note) private EditText edt_register_note;
    @ViewInject(R.id.btn_register_note_send) private Button btn_register_note_send;
    @ViewInject(R.id.btn_register_next) private Button btn_register_next;
    private static final int RESULT_CODE = 4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields, which init reads at once, so this must run before init().
        x.view().inject(this);
        context = this;
        init();
    }

    private void init(){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_register.setTxt_back("车主注册");
        title_register.setLl_vertical(View.VISIBLE);
        title_register.setTxt_title("");
        title_register.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edt_register_name.setVisibility(View.VISIBLE);

        // The next button is tied to a watcher over both the name and note fields, and the send
        // button to one over the name field only.
        LoginEditTextWatcher loginEditTextWatcher = new LoginEditTextWatcher(btn_register_next);
        loginEditTextWatcher.noteEdit(edt_register_name,edt_register_note);
        EditTextWatcher editTextWatcher = new EditTextWatcher(btn_register_note_send);
        edt_register_name.addTextChangedListener(editTextWatcher);
        registerFirstPresenter = new RegisterFirstPresenter(context,this);
        registerFirstsPresenter = new RegisterFirstsPresenter(context,this);


    }
    @Event(value = {R.id.btn_register_note_send,R.id.btn_register_next})
    private void getEvent(View view){
        switch (view.getId()){
            case R.id.btn_register_note_send:
                registerFirstPresenter.getNote();
                break;
            case R.id.btn_register_next:
                // Passes the same trimmed value that getName() returns.
                registerFirstsPresenter.getPhone(context,edt_register_name.getText().toString().trim());
                break;
        }
    }

    @Override
    public String getNote() {
        return edt_register_note.getText().toString().trim();
    }

    @Override
    public String getName() {
        return edt_register_name.getText().toString().trim();
    }

    @Override
    public void showToast(String text) {
        ControlsToast.show(this,text);
    }

    @Override
    public void startIntent() {
        Intent intent = new Intent(RegisterFirstActivity.this, RegisterSecondActivity.class);
        // RegisterSecondActivity reads this "name" extra, which holds the trimmed field text.
        intent.putExtra("name", getName());
        startActivity(intent);
    }

    @Override
    public void countDownStop() {
        // Undoes countDownStart by re-enabling the send button and restoring its label and colour.
        btn_register_note_send.setText("发   送");
        btn_register_note_send.setBackgroundResource(R.color.LoginBtnTrue);
        btn_register_note_send.setEnabled(true);
        EditTextWatcher editTextWatcher = new EditTextWatcher(btn_register_note_send);
        edt_register_name.addTextChangedListener(editTextWatcher);
        edt_register_name.setClickable(true);
    }

    @Override
    public void subNote() {
        // Sends the trimmed name and note to registerFirstPresenter, so both fields are read at
        // the moment of the call.
        registerFirstPresenter.subNote(getName(),getNote());
    }

    @Override
    public void countDownStart(String millisUntilFinished) {
        // The caller's string replaces the label, for example the remaining seconds. The button is
        // disabled so no second code can be requested during the countdown.
        btn_register_note_send.setText(millisUntilFinished);
        btn_register_note_send.setBackgroundResource(R.color.SendBtnFalse);
        btn_register_note_send.setEnabled(false);
        edt_register_name.setClickable(false);
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // The isShowing check skips dismiss when the dialog is not on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
