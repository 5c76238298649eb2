/*
 * First step of rating an order. It loads the order's tags and header image, collects a whole-star
 * rating, the selected tags, a remark and an anonymity flag into an EvaluateBean, and opens
 * EvaluateSecondActivity with that bean. The bean is created in initView, gets headerUrl from the
 * loadTags callback, and gets the rest on submit. The intent must carry "orderId" and "name"
 * extras. When the second screen returns RESULT_OK, this screen also finishes with RESULT_OK, so
 * its caller sees one result for the whole flow.
 */
package com.belvavan.owner.owner.home.order.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.willy.ratingbar.ScaleRatingBar;
import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.adapter.CarNeedAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.bean.EvaluateBean;
import com.belvavan.owner.owner.entity.EvaluateTagsEntity;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.view.ScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvaluateActivity extends MainActivity {
    @BindView(R.id.evaluate_ac_civ_header)
    CircleImageView headerCIV;
    @BindView(R.id.evaluate_ac_grade)
    TextView gradeTV;
    @BindView(R.id.evaluate_ac_sgv_list)
    ScrollGridView listSGV;
    @BindView(R.id.evaluate_ac_et)
    EditText et;
    @BindView(R.id.evaluate_cb_anonymous)
    CheckBox anonymousCB;
    @BindView(R.id.evaluate_ac_btn_next)
    Button nextBTN;
    @BindView(R.id.evaluate_ac_rb)
    ScaleRatingBar rb;
    /**
     * Shared by the loadTags callback and submitEvaluate; headerUrl stays unset if the tag request
     * fails.
     */
    EvaluateBean bean;
    /**
     * Null until the tag request succeeds, which is why submitEvaluate checks it before reading
     * the selections.
     */
    CarNeedAdapter adapter;

    private final int requestCode = 170;//跳转到第二个界面的请求码

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.evaluate_title);
        titleView.setTitle("评价");
        // Anonymous is on by default, so bean.anonymous is 1 unless the user unchecks the box.
        anonymousCB.setChecked(true);
        rb.setNumStars(5);
        rb.setStarPadding(5);
        // A step of 1.0 limits ratings to whole stars from 1 to 5, so grade is 0 only when no star
        // has been picked.
        rb.setStepSize(1.0f);
        rb.setClearRatingEnabled(false);
        rb.setFocusableInTouchMode(true);
        rb.setEmptyDrawableRes(R.mipmap.pingjia_xing_gray);
        rb.setFilledDrawableRes(R.mipmap.pingjia_xing_yello);
        // Created before loadTags so that the asynchronous callback always has a bean to write
        // headerUrl into.
        bean = new EvaluateBean();
        loadTags();
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate_first_ac);
    }

    @OnClick(R.id.evaluate_ac_btn_next)
    public void onViewClicked() {
        submitEvaluate();
    }

    private void submitEvaluate() {
        // Extras are read again on every submit rather than cached, so repeated taps refill the
        // same bean.
        bean.name = getIntent().getStringExtra("name");
        bean.orderId = getIntent().getStringExtra("orderId");
        // Stored as 1 or 0; the second screen shows the anonymous label only for 1.
        bean.anonymous = anonymousCB.isChecked() ? 1 : 0;
        bean.grade = rb.getRating();
        // If the tags never loaded, tagsList keeps its previous value, which is null on the first
        // submit.
        if (adapter != null)
            bean.tagsList = adapter.getSelectedItems();
        // A rating of 0 means no star was chosen, so the user is prompted and nothing is sent. For
        // example, four stars give grade 4.0f and pass this check.
        if (bean.grade == 0) {
            showToast("请为车主打分");
            return;
        }
        bean.remark = et.getText().toString();
        if (bean.grade == 0 && (bean.tagsList == null || bean.tagsList.size() == 0) && TextUtils.isEmpty(bean.remark)) {
            showToast("至少选择一项打分");
            return;
        }

        // The bean travels as a serializable extra under "info", and the second screen reads it
        // back with getSerializableExtra.
        Intent intent = new Intent(this, EvaluateSecondActivity.class);
        intent.putExtra("info", bean);
        startActivityForResult(intent, requestCode);
    }

    private void loadTags() {
        String orderId = getIntent().getStringExtra("orderId");
        showLoading();
        // The first argument is a fixed "0". On success the header URL is stored, the avatar is
        // loaded with a placeholder, and a tag adapter is built in mode 2. On failure only the
        // spinner is hidden.
        new EvaluateApi().getTags("0", orderId, new HttpCallback<EvaluateTagsEntity>() {
            @Override
            public void onSuccess(EvaluateTagsEntity o, int id) {
                hideLoading();
                bean.headerUrl = o.getResult().getUrl();
                ImageLoader.loadImage(EvaluateActivity.this, o.getResult().getUrl(), R.mipmap.xiaoxizhongxin_chezhutouxiang, headerCIV);
                adapter = new CarNeedAdapter(EvaluateActivity.this, o.getResult().getList(), 2);
                listSGV.setAdapter(adapter);
            }

            @Override
            public void onFailure(String msg, int id) {
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, and the second screen sets RESULT_OK only after a
        // successful submit.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
