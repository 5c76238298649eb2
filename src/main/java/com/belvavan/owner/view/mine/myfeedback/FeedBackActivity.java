/*
 * Feedback form where the user types a description and contact details. The submit handler checks
 * both trimmed fields and only then passes them to FeedBackPresenter.getIds. The activity
 * implements IFeedbackActivityAble and hands itself to the presenter, which can then read the
 * fields, show toasts and close the screen through startIntent.
 */
package com.belvavan.owner.view.mine.myfeedback;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.mine.myfeedback.FeedBackPresenter;
import com.belvavan.owner.view.controls.ActionBar;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/****
 * 问题反馈
 */
public class FeedBackActivity extends MainActivity implements IFeedbackActivityAble {
    //标题
    @ViewInject(R.id.titile_feedback)
    private ActionBar titile_feedback;
    //简述内容
    @ViewInject(R.id.edt_feedback)
    private EditText edt_feedback;
    //联系方式
    @ViewInject(R.id.edt_feedback_contacts)
    private EditText edt_feedback_contacts;
    //提交按钮
    @ViewInject(R.id.btn_feedback_submit)
    private Button btn_feedback_submit;
    private Context context;
    private FeedBackPresenter mFeedBackPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set by hand because this class has no @ContentView, and it must come
        // before inject so the @ViewInject fields can be found.
        setContentView(R.layout.activity_feed_back);
         context=this;
         x.view().inject(this);
        init();
    }
   /***
    * 设置初始化内容
    */
    private void init(){
//        设置标题
        titile_feedback.setTxt_title("问题反馈");
        titile_feedback.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //简述概况
        edt_feedback.setHint(Html.fromHtml("您遇到什么软件使用问题，或对APP功能有任何意见、建议或吐槽，欢迎反馈，谢谢!"+"<font color=#ea6a3d>（必填）<font/>"));

        edt_feedback_contacts.setHint(Html.fromHtml("电话号码/QQ，方便我们联系您"+"<font color=#ea6a3d>（必填）<font/>"));

        // Created after the views are bound, because the presenter receives this activity as its
        // view.
        mFeedBackPresenter=new FeedBackPresenter(this,context);
    }

    @Override
    public String getContent() {
        // Trimmed here. The submit check and the presenter call both use this value.
        return edt_feedback.getText().toString().trim();
    }

    @Override
    public String getContactInformation() {
        return edt_feedback_contacts.getText().toString().trim();
    }

    @Override
    public void startIntent() {
        // Finishes the screen instead of starting a new one, so it returns to whatever screen
        // opened the feedback form.
        finish();
    }

    //吐司
    @Override
    public void showToast(String text) {
        Toast.makeText(FeedBackActivity.this,text,Toast.LENGTH_SHORT).show();
    }

    //提交反馈内容
    @Event(R.id.btn_feedback_submit)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback_submit:
                // The emptiness checks use trimmed text, so input made only of spaces fails
                // them.
                if(TextUtils.isEmpty(getContent())){
                    Toast.makeText(FeedBackActivity.this,"请填写问题反馈！",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(getContactInformation())){
                    Toast.makeText(FeedBackActivity.this,"请填写联系方式！",Toast.LENGTH_SHORT).show();
                }else if(!TextUtils.isEmpty(getContent())&&!TextUtils.isEmpty(getContactInformation())){
                    // Both fields are passed through the trimming getters.
                    mFeedBackPresenter.getIds(context,getContent(),getContactInformation());
                }
                break;
        }
    }
}
