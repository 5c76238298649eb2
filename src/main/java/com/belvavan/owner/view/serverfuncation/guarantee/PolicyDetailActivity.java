/*
 * Shows the details of one policy handed over by the launching screen and routes taps to related
 * screens. onCreate injects the layout and views, then init builds a loading dialog, wires the
 * back arrow and, when the Intent carries a Policy.ResultBean under "message", stores it and fills
 * the text views through setMessageState. The stored bean is the state the click handler later
 * forwards to ApplicantOrderActivity. Other taps open ClauseActivity or go back to
 * GuaranteeActivity. The dialog methods come from PolicyDetailActivityAble.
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
import com.belvavan.owner.view.mine.mineinformation.ClauseActivity;

import java.text.DecimalFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 保单详情的界面
 */
@ContentView(R.layout.activity_policydetail)
public class PolicyDetailActivity extends MainActivity implements PolicyDetailActivityAble {
	@ViewInject(R.id.title_policydetail_bar)
	private ActionBar title_policydetail_bar;
	//保险投保人
	@ViewInject(R.id.txt_policydetail_guarantee)
	private TextView txt_policydetail_guarantee;
	//保险人
	@ViewInject(R.id.txt_policydetail_policyholder)
	private TextView txt_policydetail_policyholder;
	//保险总额度
	@ViewInject(R.id.txt_policydetail_baoxianedu)
	private TextView txt_policydetail_baoxianedu;
	//保险费用
	@ViewInject(R.id.txt_policydetail_baoxianfeiyong)
	private TextView txt_policydetail_baoxianfeiyong;
	//保单条款
	@ViewInject(R.id.txt_policydetail_baoxiantiaokuan)
	private TextView txt_policydetail_baoxiantiaokuan;
	//保险日期
	@ViewInject(R.id.txt_policydetail_time)
	private TextView txt_policydetail_time;
	//投保单号
	@ViewInject(R.id.txt_policydetail_order_number)
	private TextView txt_policydetail_order_number;
	//投保单详情
	@ViewInject(R.id.txt_policydetail_order_detail)
	private TextView txt_policydetail_order_detail;
	//投保人
	@ViewInject(R.id.txt_policydetail_applicant)
	private TextView txt_policydetail_applicant;
	//理赔流程浏览
	@ViewInject(R.id.linear_policydetail_lipeiliucheng)
	private LinearLayout linear_policydetail_lipeiliucheng;
	//更多保单选择
	@ViewInject(R.id.rela_policydetail_more)
	private RelativeLayout rela_policydetail_more;


	/**
	 * Built once in init and shown or dismissed only through showLoadingCircle and
	 * hideLoadingCircle.
	 */
	private ProgressDialog progressDialog = null;
	private Context context;
	/**
	 * Bean read from the launching Intent; it stays null when no "message" extra was sent, and
	 * both applicant taps forward it as it is.
	 */
	private Policy.ResultBean resultBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Injection must run before init, because it applies the @ContentView layout and fills the
		// @ViewInject fields that init and setMessageState dereference; context is set first
		// because init needs it for the dialog.
		x.view().inject(this);
		init();
	}

	private void init() {
		// Back press and outside taps cannot cancel the dialog, so once shown it closes only
		// through hideLoadingCircle.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("加载中....");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
		}
		title_policydetail_bar.setTxt_title("保单详情");
		title_policydetail_bar.setImg_back(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//获得当前点击的bean 的 信息。然后展示出来
		if (getIntent() != null && getIntent().getSerializableExtra("message") != null) {
			resultBean = (Policy.ResultBean) getIntent().getSerializableExtra("message");
			setMessageState(resultBean);
		}
	}

	/**
	 * xUtils binds this one method to every listed id, and an id without its own case falls to
	 * default and does nothing.
	 */
	@Event({R.id.txt_policydetail_order_detail, R.id.txt_policydetail_applicant
			, R.id.linear_policydetail_lipeiliucheng,R.id.rela_policydetail_more
			,R.id.linear_policydetail_all})
	private void onClick(View v) {
		switch (v.getId()) {
			case R.id.txt_policydetail_order_detail:
				//跳转到申请人界面
				Intent detailIntent = new Intent(this, ApplicantOrderActivity.class);
				detailIntent.putExtra("message", resultBean);
				startActivity(detailIntent);
				break;
			case R.id.txt_policydetail_applicant:
				//跳转到申请人界面
				Intent detailsIntent = new Intent(this, ApplicantOrderActivity.class);
				detailsIntent.putExtra("message", resultBean);
				startActivity(detailsIntent);
				break;
			case R.id.linear_policydetail_lipeiliucheng:
				//跳转理赔流程
				Intent clauseIntent = new Intent(this, ClauseActivity.class);
				clauseIntent.putExtra("state", "4");
				startActivity(clauseIntent);
				break;
			case R.id.rela_policydetail_more:
				//跳转到保单界面
				Intent intent = new Intent(this, GuaranteeActivity.class);
				// With CLEAR_TOP plus SINGLE_TOP, an existing GuaranteeActivity in the task has
				// the screens above it finished and gets the Intent in onNewIntent instead of
				// being recreated.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	private void setMessageState(Policy.ResultBean resultBean) {
		txt_policydetail_guarantee.setText(resultBean.getName());
		txt_policydetail_policyholder.setText(resultBean.getPolicyholder());
		txt_policydetail_baoxianedu.setText(resultBean.getTotalCoverage());
		// The premium is divided by 100 and printed with two decimals, so a value of 12345 shows
		// as "123.45 元" and 5 shows as "0.05 元".
		double money = resultBean.getTotalPremium() / 100.0;
		DecimalFormat df = new DecimalFormat("######0.00");
		String load = df.format(money);
		txt_policydetail_baoxianfeiyong.setText(load + " 元");
		txt_policydetail_time.setText(resultBean.getInsurancePeriod());
		//投保单号
		txt_policydetail_order_number.setText(resultBean.getInsured().get(0).getInsuredOrderNo());
		String constantName = "";
		for (int i = 0; i < resultBean.getInsured().size(); i++) {
			// Every name gets a trailing "、", so names A and B build "A、B、".
			constantName = constantName + resultBean.getInsured().get(i).getInsuredName() + "、";
		}
		//截取最后的一位
		constantName = constantName.substring(0, constantName.length() - 1);
		// The applicant line is enabled and recoloured only when there are two or more insured
		// people, so a single name cannot be tapped through to ApplicantOrderActivity.
		if (resultBean.getInsured().size() > 1) {
			txt_policydetail_applicant.setTextColor(Color.parseColor("#3dafdf"));
			txt_policydetail_applicant.setEnabled(true);
		} else {
			txt_policydetail_applicant.setTextColor(Color.parseColor("#3b3b3b"));
			txt_policydetail_applicant.setEnabled(false);

		}
		txt_policydetail_applicant.setText(constantName);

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
