/*
 * Shows a form for adding or editing an insured person, prefilled from an Applicant.ResultBean
 * passed in the intent, and submits it through ApplicantDetailPresenter. The "state" extra picks
 * the mode: "1" sends putDriver with the driverid, and "2" sends postDriver. ID card photos come
 * back from CardActivity through onActivityResult into cardFront and cardBack, which notNull
 * requires before any submit. The presenter receives this activity, and the
 * ApplicantDetailActivityAble methods let it toggle the shared progress dialog, show toasts and,
 * on success, return RESULT_OK to the caller.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.Applicant;
import com.belvavan.owner.presenter.guarantee.ApplicantDetailPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.ChineseEditText;
import com.belvavan.owner.view.controls.NoDoubleClickListener;
import com.belvavan.owner.view.loginregister.CardActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 被保险人页面
 */
@ContentView(R.layout.activity_applicantdetail)
public class ApplicantDetailActivity extends MainActivity implements ApplicantDetailActivityAble,View.OnClickListener {
    @ViewInject(R.id.title_applicantdetail_bar)
    private ActionBar title_applicantdetail_bar;
    private Context context;
    private Applicant.ResultBean resultBean;
    private ProgressDialog progressDialog = null;

    @ViewInject(R.id.edt_applicantdetail_name)
    private ChineseEditText edt_applicantdetail_name;
    @ViewInject(R.id.txt_applicantdetail_name)
    private TextView txt_applicantdetail_name;
    @ViewInject(R.id.edt_applicantdetail_phone)
    private EditText edt_applicantdetail_phone;
    @ViewInject(R.id.edt_applicantdetail_idcard)
    private EditText edt_applicantdetail_idcard;
    @ViewInject(R.id.edt_applicantdetail_lisen)
    private EditText edt_applicantdetail_lisen;
    @ViewInject(R.id.btn_applicantdetail_queding)
    private Button btn_applicantdetail_queding;
    @ViewInject(R.id.applicantdetail_ll_photo)
    private LinearLayout photoLL;
    @ViewInject(R.id.applicantdetail_tv_photo)
    private TextView photoTV;

    private ApplicantDetailPresenter applicantDetailPresenter;
    String name;
    private String driverid;
    /**
     * Stays "1" when the intent has no "state" extra. On submit, a value other than "1" or "2"
     * sends nothing and shows no message.
     */
    private String state = "1";// 修改 1 和新增2
    public static final int SELECT_CARD_PHOTO = 1003;
    /**
     * Set only in onActivityResult from the "cardz" and "cardf" extras. Both stay null until a
     * photo selection returns, and until then notNull blocks every submit.
     */
    String cardFront,cardBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection must run before init, because init reads the injected views. context is set
        // first because init builds the dialog from it.
        x.view().inject(this);
        init();
        setListener();
    }

    private void init() {
        // The user cannot dismiss this dialog, and in this class only hideLoadingCircle closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        applicantDetailPresenter = new ApplicantDetailPresenter(this);
        if (getIntent() != null && getIntent().getStringExtra("state") != null) {
            state = getIntent().getStringExtra("state");
            // The "driverid" extra holds the whole serialized bean, not just an id, and driverid
            // is read from it for putDriver. Without this extra, driverid stays null and the form
            // starts empty.
            if (getIntent().getSerializableExtra("driverid") != null) {
                resultBean = (Applicant.ResultBean) getIntent().getSerializableExtra("driverid");
                driverid = resultBean.getDriverid();
                // A known name is shown read-only and kept in name. Otherwise the editable field
                // is shown, and notNull reads it on submit.
                if (!TextUtils.isEmpty(resultBean.getName())) {
                    name = resultBean.getName();
                    txt_applicantdetail_name.setText(resultBean.getName());
                    txt_applicantdetail_name.setVisibility(View.VISIBLE);
                    edt_applicantdetail_name.setVisibility(View.GONE);
                } else {
                    txt_applicantdetail_name.setVisibility(View.GONE);
                    edt_applicantdetail_name.setVisibility(View.VISIBLE);
                }
                if(!TextUtils.isEmpty(resultBean.getPhone())){
                    edt_applicantdetail_phone.setText(resultBean.getPhone());
                }
                if(!TextUtils.isEmpty(resultBean.getIdentity())){
                    edt_applicantdetail_idcard.setText(resultBean.getIdentity());
                }

                // The two side values are added, so only a sum of exactly 2 counts as both sides
                // uploaded. For example, 1 + 0 keeps the required-upload prompt. This label does
                // not fill cardFront or cardBack.
                if (resultBean.getObverseSideIdentity()+resultBean.getReverseSideIdentity()!=2){
                    photoTV.setText("点击上传身份证照片（必填）");
                }

                else {
                    photoTV.setText("身份证照片已上传，点击更改");
                }
            }
        }

        title_applicantdetail_bar.setTxt_back("被保人信息");
        title_applicantdetail_bar.setLl_vertical(0);
        title_applicantdetail_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The label and its row open the same photo picker with the same extras.
        photoTV.setOnClickListener(this);
        photoLL.setOnClickListener(this);
    }


    private void setListener() {
        btn_applicantdetail_queding.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // NoDoubleClickListener's own onClick runs first. When notNull fails nothing is
                // sent, because it has already shown the reason.
                if (notNull()) {
                    // equals cannot throw here, since state starts as "1" and is replaced only by
                    // a non-null extra.
                    if (state.equals("1")) {
                        applicantDetailPresenter.putDriver(context, SpUtils.getID(context, "personalid"), name, edt_applicantdetail_phone.getText().toString(), edt_applicantdetail_idcard.getText().toString(),driverid,cardFront,cardBack);
                    } else if (state.equals("2")) {
                        applicantDetailPresenter.postDriver(context, SpUtils.getID(context, "personalid"), name, edt_applicantdetail_phone.getText().toString(), edt_applicantdetail_idcard.getText().toString(),cardFront,cardBack);
                    }
                }
            }
        });
    }

    private boolean notNull() {
        // The checks run in a fixed order: name, empty phone, empty ID, phone format, then both
        // photos. Only the first failure is shown; for example, an empty phone and an empty ID
        // give just the phone message.
        boolean notnull = false;
        // When no known name is shown, the typed name is read again on every attempt, so editing
        // the field after a failed attempt changes the submitted name.
        if (resultBean == null || TextUtils.isEmpty(resultBean.getName())) {
            name = edt_applicantdetail_name.getText().toString();
        }
        if (TextUtils.isEmpty(name)) {
            showToast("姓名不能为空");
        } else {
            if (TextUtils.isEmpty(edt_applicantdetail_phone.getText().toString())) {
                showToast("手机号不能为空");
            } else {
                if (TextUtils.isEmpty(edt_applicantdetail_idcard.getText().toString())) {
                    showToast("身份证号不能为空");
                } else {
                    if (!isMobileNO(edt_applicantdetail_phone.getText().toString())) {
                        showToast("手机号格式不正确");
                    } else {
                        // Both photo values must be non-empty, so one side alone is not enough.
                        if (!TextUtils.isEmpty(cardBack)&&!TextUtils.isEmpty(cardFront)){
                            notnull = true;
                        }else {
                            showToast("请选择身份证照片");
                        }
                    }
                }
            }
        }
        return notnull;
    }

    /**
     * The number must be 11 digits in total, starting with 1 and then 3 to 9. For
     * example, "13812345678" passes, while "12812345678" fails. matches needs the whole string, so
     * spaces or a country prefix fail. Null or empty input returns false.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][3456789]\\d{9}";
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            return mobiles.matches(telRegex);
        }
    }

    @Override
    public void sendSuccess() {
        // The result intent carries no extras, so the caller sees only RESULT_OK before this
        // screen closes.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // isShowing is checked, so a hide without a matching show does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.applicantdetail_tv_photo:
                /**
                 * requestCode 请求码(跟接下来startActivityForResult的请求码一致)
                 */
                Intent intent = new Intent(ApplicantDetailActivity.this, CardActivity.class);
                // The current cardFront and cardBack go along as "cardz" and "cardf", and both are
                // null on the first pick.
                intent.putExtra("requestCode", SELECT_CARD_PHOTO);
                intent.putExtra("cardz",cardFront);
                intent.putExtra("cardf",cardBack);
                startActivityForResult(intent, SELECT_CARD_PHOTO);
                break;
            case R.id.applicantdetail_ll_photo:
                Intent intentll = new Intent(ApplicantDetailActivity.this, CardActivity.class);
                intentll.putExtra("requestCode", SELECT_CARD_PHOTO);
                intentll.putExtra("cardz",cardFront);
                intentll.putExtra("cardf",cardBack);
                startActivityForResult(intentll, SELECT_CARD_PHOTO);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK such as a cancelled pick,
        // leaves the earlier photos and label unchanged.
        if (resultCode == RESULT_OK && requestCode == SELECT_CARD_PHOTO) {
            photoTV.setText("身份证照片已选择");
            // Both values are replaced together. If a result lacks one extra, that side becomes
            // null and notNull asks for photos again.
            cardFront =  data.getStringExtra("cardz");
            cardBack = data.getStringExtra("cardf");
        }
    }
}
