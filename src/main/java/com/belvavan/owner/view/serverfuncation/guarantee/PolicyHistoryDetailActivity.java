/*
 * Shows one past policy handed over by PolicyHistoryActivity under the Intent key "message".
 * onCreate injects the layout and views, then init builds a loading dialog, wires the back arrow
 * and, when the extra is present, stores the bean and fills the text views through
 * setMessageState. The click handler covers only the order detail line, which forwards the stored
 * bean to ApplicantOrderActivity, and the "more" row, which goes back to GuaranteeActivity. Unlike
 * PolicyDetailActivity, the applicant line here only changes colour and is not bound to a click.
 * The dialog methods come from PolicyHistoryDetailActivityAble.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.Policy;
import com.belvavan.owner.view.controls.ActionBar;

import java.text.DecimalFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 历史保单详情
 */
@ContentView(R.layout.activity_policyhistorydetail)
public class PolicyHistoryDetailActivity extends MainActivity implements PolicyHistoryDetailActivityAble {
    @ViewInject(R.id.title_policyhistorydetail_bar)
    private ActionBar title_policyhistorydetail_bar;
    //保险投保人
    @ViewInject(R.id.txt_policyhistorydetail_guarantee)
    private TextView txt_policyhistorydetail_guarantee;
    //保险人
    @ViewInject(R.id.txt_policyhistorydetail_policyholder)
    private TextView txt_policyhistorydetail_policyholder;
    //保险总额度
    @ViewInject(R.id.txt_policyhistorydetail_baoxianedu)
    private TextView txt_policyhistorydetail_baoxianedu;
    //保险费用
    @ViewInject(R.id.txt_policyhistorydetail_baoxianfeiyong)
    private TextView txt_policyhistorydetail_baoxianfeiyong;
    //保单条款
    @ViewInject(R.id.txt_policyhistorydetail_baoxiantiaokuan)
    private TextView txt_policyhistorydetail_baoxiantiaokuan;
    //保险日期
    @ViewInject(R.id.txt_policyhistorydetail_time)
    private TextView txt_policyhistorydetail_time;
    //投保单号
    @ViewInject(R.id.txt_policyhistorydetail_order_number)
    private TextView txt_policyhistorydetail_order_number;
    //投保单详情
    @ViewInject(R.id.txt_policyhistorydetail_order_detail)
    private TextView txt_policyhistorydetail_order_detail;
    //投保人
    @ViewInject(R.id.txt_policyhistorydetail_applicant)
    private TextView txt_policyhistorydetail_applicant;
    //理赔流程浏览
    @ViewInject(R.id.linear_policyhistorydetail_lipeiliucheng)
    private LinearLayout linear_policyhistorydetail_lipeiliucheng;
    //更多保单选择
    @ViewInject(R.id.rela_policyhistorydetail_more)
    private RelativeLayout rela_policyhistorydetail_more;


    /**
     * Built once in init and shown or dismissed only through showLoadingCircle and
     * hideLoadingCircle.
     */
    private ProgressDialog progressDialog = null;
    private Context context;
    /**
     * Set from the launching Intent and left null when the "message" extra is absent; the order
     * detail tap forwards it unchanged.
     */
    private Policy.ResultBean resultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection must come before init, because it applies the @ContentView layout and fills
        // the views that init and setMessageState use; context is assigned first for the dialog.
        x.view().inject(this);
        init();
    }

    private void init() {
        // The dialog cannot be cancelled by the user, so once shown it closes only through
        // hideLoadingCircle.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_policyhistorydetail_bar.setTxt_title("历史保单详情");
        title_policyhistorydetail_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be a Policy.ResultBean, as PolicyHistoryActivity sends it, or the cast
        // throws ClassCastException.
        if (getIntent()!= null&&getIntent().getSerializableExtra("message")!= null){
            resultBean =(Policy.ResultBean) getIntent().getSerializableExtra("message");
            setMessageState(resultBean);
        }
    }

    /**
     * Only these two ids are bound, so taps on the applicant, claims or other views do nothing
     * here.
     */
    @Event({R.id.txt_policyhistorydetail_order_detail,R.id.rela_policyhistorydetail_more})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_policyhistorydetail_order_detail:
                //跳转到申请人界面
                Intent detailIntent =new Intent(this,ApplicantOrderActivity.class);
                detailIntent.putExtra("message",resultBean);
                startActivity(detailIntent);
                break;
            case R.id.rela_policyhistorydetail_more:
                //跳转到保单界面
                Intent intent =new Intent(this, GuaranteeActivity.class);
                // If GuaranteeActivity is already in the task, CLEAR_TOP finishes the screens
                // above it and SINGLE_TOP hands it the Intent through onNewIntent instead of
                // creating a new instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            default:
                break;
        }
    }


    private void setMessageState(Policy.ResultBean resultBean) {
        txt_policyhistorydetail_guarantee.setText(resultBean.getName());
        txt_policyhistorydetail_policyholder.setText(resultBean.getPolicyholder());
        txt_policyhistorydetail_baoxianedu.setText(resultBean.getTotalCoverage());
        // The premium is divided by 100 and formatted with two decimals, so 12345 becomes "123.45
        // 元" and 80 becomes "0.80 元".
        double money = resultBean.getTotalPremium() / 100.0;
        DecimalFormat df = new DecimalFormat("######0.00");
        String load = df.format(money);
        txt_policyhistorydetail_baoxianfeiyong.setText(load + " 元");
        txt_policyhistorydetail_time.setText(resultBean.getInsurancePeriod());
        //投保单号
        txt_policyhistorydetail_order_number.setText(resultBean.getInsured().get(0).getInsuredOrderNo());
        String constantName ="";
        for (int i = 0; i <resultBean.getInsured().size() ; i++) {
            // Each name is followed by "、", so insured X, Y and Z build "X、Y、Z、".
            constantName = constantName +resultBean.getInsured().get(i).getInsuredName()+"、";
        }
        //截取最后的一位
        constantName =constantName.substring(0,constantName.length()-1);
        // The colour marks whether there are several insured people, but the enabled state is
        // never changed on this screen.
        if (resultBean.getInsured().size()>1){
            txt_policyhistorydetail_applicant.setTextColor(Color.parseColor("#3dafdf"));
        }else {
            txt_policyhistorydetail_applicant.setTextColor(Color.parseColor("#3b3b3b"));

        }
        txt_policyhistorydetail_applicant.setText(constantName);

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
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
