/*
 * Collects a feedback text and a contact entry and passes both as plain strings to
 * FeedbackPresenter.submitFeedback when submit is tapped. The presenter reports back through
 * onSubmitSuccess, which returns RESULT_OK to the caller and closes the screen. Nothing is loaded
 * when the presenter becomes ready.
 */
package com.belvavan.owner.owner.home.service.car.feedback;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.view.NoEmojiEditText;

/**
 * 意见反馈
 */
public class FeedbackActivity extends MainActivity implements FeedbackView {

    @BindView(R.id.feedback_et_feedback)
    NoEmojiEditText feedbackET;
    @BindView(R.id.feedback_et_tel)
    NoEmojiEditText telET;
    @BindView(R.id.feedback_btn_sub)
    Button subET;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_ac);
    }

    protected FeedbackPresenter newPresenter() {
        return new FeedbackPresenter();
    }

    /**
     * Left empty because the screen needs no data before the user types.
     */
    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.feedback_title);
        titleView.setTitle("问题反馈");
        // The hint is parsed as HTML so its trailing marker can be shown in a different color from
        // the rest.
        feedbackET.setHint(Html.fromHtml("您遇到什么软件使用问题，或对APP功能有任何意见、建议或吐槽，欢迎反馈，谢谢!" +
                "<font color=#ea6a3d>（必填）<font/>"));
        telET.setHint(Html.fromHtml("电话号码/QQ，方便我们联系您" + "<font color=#ea6a3d>（必填）<font/>"));
    }

    @OnClick(R.id.feedback_btn_sub)
    public void onViewClicked() {
        ((FeedbackPresenter) presenter).submitFeedback(this, feedbackET.getText().toString(), telET.getText().toString());
    }

    @Override
    public void onSubmitSuccess() {
        // Lets a caller that started this screen for a result see the submission succeed.
        setResult(RESULT_OK);
        finish();
    }

}
