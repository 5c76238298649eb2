/*
 * Shows an evaluation in one of two modes, chosen by the "orderId" extra. Without it, the screen
 * previews the EvaluateBean passed under "info" and a submit button sends it to the server.
 * Success sets RESULT_OK and finishes, which also closes EvaluateActivity. With an order id, the
 * screen hides the button, fetches the saved evaluation, and binds it to the same views. The
 * rating bar is display-only in both modes.
 */
package com.belvavan.owner.owner.home.order.evaluate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.CarNeedEntity;
import com.belvavan.owner.owner.entity.EvaluateDetailsEntity;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.ScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateSecondActivity extends MainActivity {

    @BindView(R.id.evaluate_details_tv_anonymous)
    TextView anonymousTV;
    @BindView(R.id.evaluate_details_srb)
    ScaleRatingBar gradeSRB;
    @BindView(R.id.evaluate_details_tv_grade)
    TextView gradeTV;
    @BindView(R.id.evaluate_details_tv_name)
    TextView nameTV;
    @BindView(R.id.evaluate_details_civ_header)
    CircleImageView headerCIV;
    @BindView(R.id.evaluate_details_sgv_tags)
    ScrollGridView tagsSGV;
    @BindView(R.id.evaluate_details_btn_submit)
    Button submitBTN;
    @BindView(R.id.evaluate_second_tv_remark)
    TextView remarkTV;

    /**
     * Replaced by whichever mode binds data; in the preview mode it is never built if "info" is
     * absent.
     */
    CarNeedAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.evaluate_second_title);
        titleView.setTitle("评价");
        gradeSRB.setNumStars(5);
        gradeSRB.setStarPadding(5);
        gradeSRB.setStepSize(1.0f);
        // Touch is turned off so the stars only display a grade and cannot be changed here.
        gradeSRB.setTouchable(false);
        gradeSRB.setClearRatingEnabled(false);
        gradeSRB.setEmptyDrawableRes(R.mipmap.pingjia_xing_gray);
        gradeSRB.setFilledDrawableRes(R.mipmap.pingjia_xing_yello);
        String orderId = getIntent().getStringExtra("orderId");
        // EvaluateActivity puts only "info" in its intent, so a screen opened from there always
        // takes this preview branch.
        if (TextUtils.isEmpty(orderId)) {
            showEvaluate();
        } else {
            // A saved evaluation is already on the server, so the submit button is hidden.
            submitBTN.setVisibility(View.GONE);
            loadDetails(orderId);
        }
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate_second_ac);
    }

    @OnClick(R.id.evaluate_details_btn_submit)
    public void onViewClicked() {
        submitEvaluate();
    }

    /**
     * Does nothing when "info" is missing. Grade 4.0f shows four stars and the text "4.0" followed
     * by the unit, because String.valueOf keeps the decimal.
     */
    private void showEvaluate() {
        EvaluateBean bean = (EvaluateBean) getIntent().getSerializableExtra("info");
        if (bean != null) {
            ImageLoader.loadImage(this, bean.headerUrl, R.mipmap.xiaoxizhongxin_chezhutouxiang, headerCIV);
            nameTV.setText(bean.name);
            gradeTV.setText(StringUtils.concat(new String[]{String.valueOf(bean.grade), "分"}));
            gradeSRB.setRating(bean.grade);
            if (bean.anonymous == 1)
                anonymousTV.setText("匿名评价");
            else
                anonymousTV.setText("实名评价");
            adapter = new CarNeedAdapter(this, bean.tagsList, 0, false);
            tagsSGV.setAdapter(adapter);
            // The same list serves as both items and selection, so every tag the user picked
            // appears selected.
            adapter.setSelectedItems(bean.tagsList);
            // An empty or null remark hides its view instead of showing a blank line.
            if (TextUtils.isEmpty(bean.remark))
                remarkTV.setVisibility(View.GONE);
            else
                remarkTV.setText(bean.remark);
        }
    }

    private void submitEvaluate() {
        // The bean is read again from the intent on each tap; the grade and anonymous flag are
        // sent as strings, for example "4.0" and "1".
        EvaluateBean bean = (EvaluateBean) getIntent().getSerializableExtra("info");
        showLoading();
        new EvaluateApi().submit(UserUtils.getUserId(this), bean.orderId, String.valueOf(bean.grade), String.valueOf(bean.anonymous), bean.getTags(), bean.remark, new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity o, int id) {
                hideLoading();
                finishWithSuccess();
            }

            @Override
            public void onFailure(String msg, int id) {
                hideLoading();
                // On failure the server message is shown and the screen stays open, so the user
                // can tap submit again.
                showToast(msg);
            }
        });
    }

    /**
     * A failed request only hides the spinner, so the views keep their empty layout values.
     */
    private void loadDetails(String orderId) {
        showLoading();
        new EvaluateApi().getDetails(UserUtils.getUserId(this), orderId, new HttpCallback<EvaluateDetailsEntity>() {
            @Override
            public void onSuccess(EvaluateDetailsEntity o, int id) {
                hideLoading();
                bindDetails(o.getResult());
            }

            @Override
            public void onFailure(String msg, int id) {
                hideLoading();
            }
        });
    }

    private void bindDetails(EvaluateDetailsEntity.ResultBean bean) {
        ImageLoader.loadImage(this, bean.getPhoto(), R.mipmap.xiaoxizhongxin_chezhutouxiang, headerCIV);
        nameTV.setText(bean.getName());
        // Here type "0" means real-name, which is the reverse of the bean, where anonymous 1 means
        // anonymous.
        if (bean.getType().equals("0"))
            anonymousTV.setText("实名评价");
        else
            anonymousTV.setText("匿名评价");
        // The score string must parse as a float. Score "4" gives four stars, and the same raw
        // string is used for the text "4" followed by the unit.
        gradeSRB.setRating(Float.valueOf(bean.getScore()));
        gradeTV.setText(StringUtils.concat(new String[]{bean.getScore(), "分"}));
        if (!TextUtils.isEmpty(bean.getScoringpoints())) {
            // Points are comma-separated: "a,b" becomes two tag entries, each with an empty first
            // field and the point text as its second.
            String[] tagArray = bean.getScoringpoints().split(",");
            List<CarNeedEntity.ResultBean> tags = new ArrayList<>();
            if (tagArray != null && tagArray.length > 0) {
                for (int i = 0; i < tagArray.length; i++) {
                    tags.add(new CarNeedEntity.ResultBean("", tagArray[i]));
                }
            }
            adapter = new CarNeedAdapter(this, tags, 0, false);
            // Visibility is set both ways so the view matches the data, whatever state it was in
            // before.
            tagsSGV.setVisibility(View.VISIBLE);
            tagsSGV.setAdapter(adapter);
        } else
            tagsSGV.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.getRemarks())) {
            remarkTV.setVisibility(View.VISIBLE);
            remarkTV.setText(bean.getRemarks());
        } else
            remarkTV.setVisibility(View.GONE);
    }

    private void finishWithSuccess() {
        showToast("评价成功");
        // EvaluateActivity's onActivityResult reacts to RESULT_OK by finishing as well.
        setResult(RESULT_OK);
        finish();
    }
}
