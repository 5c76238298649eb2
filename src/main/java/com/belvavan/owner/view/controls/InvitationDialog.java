/*
 * Bottom-sheet dialog that collects a contact name, phone, interview time and address, prefilled
 * from SpUtils preferences, and on send hands them with three IDs to InvitationDialogPresenter.
 * onCreate inflates the layout and init wires the fields and the presenter; show then restyles the
 * window, and getId must supply the IDs before send is pressed. Tapping the time field opens
 * DateTimePickDialogUtil with et_time; send saves every field back to preferences, notifies
 * InvitationDialogListener, validates the four fields in order and only then calls the presenter
 * and dismisses.
 */
package com.belvavan.owner.view.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.presenter.recruitment.InvitationDialogPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.ControlsToast;
import com.belvavan.owner.view.serverfuncation.recruitment.DateTimePickDialogUtil;
import com.belvavan.owner.view.serverfuncation.recruitment.RecruitmentListDetailsActivityAble;

public class InvitationDialog extends Dialog implements View.OnClickListener,RecruitmentListDetailsActivityAble {
    Context context;
    private InvitationDialogListener invitationDialogListener;
    private TextView et_time;
    private Button btn_send;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_address;
    /**
     * Seed text handed to DateTimePickDialogUtil when the time field is tapped; it uses the same
     * 年/月/日 layout that onClick rewrites into hyphens.
     */
    private String initEndDateTime = "2017年1月1日 12:00";
    private InvitationDialogPresenter invitationDialogPresenter;
    /**
     * This and the next two IDs are set only through getId; until then they are null and go to the
     * presenter as null.
     */
    private String resumeID;
    private String recruitingId;
    private String ownerID;
    /**
     * Assigned only by the (Context, Activity) constructor; the time picker is built from it.
     */
    private Activity activity;

    public InvitationDialog(Context context, int themeResId, int resLayout) {

        super(context, themeResId);
        this.context = context;
    }

    public InvitationDialog(Context context, Activity activity) {

        super(context, R.style.PhotoDialog);
        this.activity = activity;
        this.context = context;
    }

    /**
     * Must be set before send is tapped, since onClick calls the listener without a null check.
     */
    public void setScaleDialongListener(InvitationDialogListener listener) {
        this.invitationDialogListener = listener;
    }

    public InvitationDialog(Context context, int resLayout) {

        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after this runs, so init's lookups and every field depend on
        // onCreate, which runs on the first show.
        setContentView(R.layout.pop_invitation_item);
        init();
    }

    private void init() {
        // The dialog itself is the presenter's view, through RecruitmentListDetailsActivityAble.
        invitationDialogPresenter = new InvitationDialogPresenter(this, context);
        et_address = (EditText) findViewById(R.id.et_address);
        et_time = (TextView) findViewById(R.id.et_time);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_name = (EditText) findViewById(R.id.et_name);
        btn_send = (Button) findViewById(R.id.btn_send);
        et_time.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        // Prefills from the same preference keys that send writes back to, so the last entered
        // name, phone and address reappear next time.
        et_name.setText(SpUtils.getLinkmanname(context, "linkmanname"));
        et_phone.setText(SpUtils.getLinkmanphone(context, "contact"));
        et_address.setText(SpUtils.getAddress(context,"Address"));
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(): the window is pinned to the bottom edge at full width and
        // content height, with PhotoAnim transitions.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.PhotoAnim);
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        View decorView = getWindow().getDecorView();
        // Zero decor padding lets MATCH_PARENT reach both screen edges.
        decorView.setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }

    /**
     * Stores the resume, recruitment and owner IDs that the next successful send forwards.
     */
    public void getId(String resume, String recruiting, String ownerid) {
        this.resumeID = resume;
        this.recruitingId = recruiting;
        this.ownerID = ownerid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_time:
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(activity, initEndDateTime);
                dateTimePicKDialog.dateTimePicKDialog(et_time);
                break;
            case R.id.btn_send:
                // Preferences are written and the listener is notified before validation, so both
                // happen even when a field is empty and the dialog stays open.
                SpUtils.setTime(context, "tiem", et_time.getText().toString().trim());
                SpUtils.setLinkmanname(context, "linkmanname",et_name.getText().toString().trim());
                SpUtils.setContact(context, "contact", et_phone.getText().toString().trim());
                SpUtils.setAddress(context,"Address",et_address.getText().toString().trim());
                invitationDialogListener.btn_send();
                String times = "";
                // 年 and 月 become '-', 日 is dropped and ':00' is appended, so Y年M月D日 HH:mm becomes
                // Y-M-D HH:mm:00; an empty field yields just ':00', which the time check below
                // stops.
                String time = et_time.getText().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
                times += time + ":00";
                // Checks run in the order name, phone, time, address and toast the first empty
                // one; they test untrimmed text, so a value of only spaces passes here while its
                // saved copy above is trimmed.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ControlsToast.show(context, "请输入联系人");
                } else if (TextUtils.isEmpty(et_phone.getText().toString().toString())) {
                    ControlsToast.show(context, "请输入联系电话");
                } else if (TextUtils.isEmpty(et_time.getText().toString().toString())) {
                    ControlsToast.show(context, "请选择面试时间");
                } else if (TextUtils.isEmpty(et_address.getText().toString().toString())) {
                    ControlsToast.show(context, "请输入面试地点");
                } else {

                    // Reached only with all four fields non-empty; address, phone and name are
                    // sent untrimmed, and the dialog closes right after the request is handed off.
                    invitationDialogPresenter.getPreviews(resumeID, recruitingId, times, et_address.getText().toString(), et_phone.getText().toString(), ownerID, et_name.getText().toString());
                    dismiss();
                }
                break;
        }
    }

    /**
     * The presenter's view callbacks do nothing in this dialog.
     */
    @Override
    public void showToast(String login) {

    }

    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }

    @Override
    public void startIntent() {

    }
}
