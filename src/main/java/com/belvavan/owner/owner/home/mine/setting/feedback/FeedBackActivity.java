/*
 * Collects feedback text of up to 200 characters with a live counter, plus an optional contact of
 * up to 11 characters. The commit button is enabled only while the feedback is non-empty. On
 * commit the contact is checked, then the text and contact are posted to the suggestMessage
 * endpoint with type "0". A status of "0" shows a thank-you toast and closes the screen. Any other
 * status, or a request failure, shows the message and keeps the form open.
 */
package com.belvavan.owner.owner.home.mine.setting.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.utils.InputFilterUtils;

/**
 * Feedback form. It has no presenter (createPresenter returns null) and posts straight through
 * HttpClient.
 */
public class FeedBackActivity extends MainActivity {
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_textnum)
    TextView tvTextnum;
    @BindView(R.id.et_phoneqq)
    EditText etPhoneqq;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.feedback_title);
        titleView.setTitle("意见反馈");
        // The 200 cap matches the "/200" counter suffix. Only the first filter from
        // getInputFilters is kept.
        etFeedback.setFilters(new InputFilter[]{InputFilterUtils.getInputFilters()[0], new InputFilter.LengthFilter(200)});
        etPhoneqq.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Sets the starting enabled state from any text already present; the background drawable
        // changes only in the watcher below.
        if (!TextUtils.isEmpty(etFeedback.getText().toString())) {
            btn_commit.setEnabled(true);

        } else {
            btn_commit.setEnabled(false);
        }
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Enabled state and background switch together, so the button's look follows
                // whether it can be pressed.
                if (charSequence.length() > 0) {
                    btn_commit.setBackgroundResource(R.drawable.shape_circle_btn_blue);
                    btn_commit.setEnabled(true);
                } else {
                    btn_commit.setBackgroundResource(R.drawable.shape_circle_btn_lightblue);
                    btn_commit.setEnabled(false);
                }
                // The counter shows the current length, e.g. 12 characters gives "12/200". The
                // length filter keeps it at 200 or below.
                tvTextnum.setText(String.valueOf(etFeedback.getText().toString().length()) + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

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

    /**
     * The test joins its two parts with non-short-circuit |, so both run. On empty input, && stops
     * before subSequence, so no exception occurs. Traced: "" passes, "12345" passes, "1234" fails
     * on length, "01234" fails on its leading 0.
     */
    @OnClick(R.id.btn_commit)
    public void onViewClicked() {

        // 联系方式可不填；填写时需至少5位且不以0开头
        if (TextUtils.isEmpty(etPhoneqq.getText().toString()) | (etPhoneqq.getText().toString().length() >= 5 && !etPhoneqq.getText().toString().subSequence(0, 1).equals("0"))) {

            // The contact is always sent, as an empty string when left blank.
            HttpClient.newRequest().url(ApiConstants.BASE_URL + "/mine/hzmine/suggestMessage").addParam("userid", UserUtils.getUserId(this)).addParam("content", etFeedback.getText().toString())
                    .addParam("type", "0").addParam("contact", etPhoneqq.getText().toString()).build()
                    .execute(new HttpCallback<BaseEntity>() {

                        @Override
                        public void onSuccess(BaseEntity result, int code) {
                            // Status "0" is the success value. Any other status shows the server's
                            // message and leaves the form filled.
                            if (result.getStatus().equals("0")) {
                                showToast("我们已收到您的宝贵意见，竭诚为您提供优质服务。");
                                finish();
                            } else {
                                showToast(result.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String error, int code) {
                            // On transport failure the error text is shown and the user can press
                            // commit again.
                            showToast(error);
                        }
                    });
        } else {
            showToast("请输入正确的联系方式");
        }
    }
}
