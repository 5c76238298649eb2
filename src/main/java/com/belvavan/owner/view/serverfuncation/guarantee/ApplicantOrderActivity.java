/*
 * Lists the insured entries of one policy in a ListView through ApplicantOrderAdapter, reading
 * them from the Policy.ResultBean passed as the "message" extra; the back button only closes the
 * screen.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.ApplicantOrderAdapter;
import com.belvavan.owner.entity.Policy;
import com.belvavan.owner.view.controls.ActionBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 被保人订单号列表
 */
@ContentView(R.layout.activity_applicantorder)
public class ApplicantOrderActivity extends MainActivity{
    @ViewInject(R.id.title_applicantorder_bar)
    private ActionBar title_applicantorder_bar;
    @ViewInject(R.id.list_applicantorder_more)
    private ListView list_applicantorder_more;

    private ApplicantOrderAdapter applicantOrderAdapter;
    private List<Policy.ResultBean.InsuredBean> applicantList;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        // Starts empty, so the adapter gets a list even when no "message" extra arrives.
        applicantList = new ArrayList<>();
        title_applicantorder_bar.setTxt_back("被保人订单号");
        title_applicantorder_bar.setLl_vertical(0);
        title_applicantorder_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(getIntent()!=null&&getIntent().getSerializableExtra("message")!=null){
            Policy.ResultBean resultBean= (Policy.ResultBean) getIntent().getSerializableExtra("message");
            // Replaces the empty list with the bean's insured list, and whatever getInsured
            // returns goes straight to the adapter.
            applicantList = resultBean.getInsured();
        }
        // The adapter is built once here, and nothing in this class reloads it.
        applicantOrderAdapter = new ApplicantOrderAdapter(context,applicantList);
        list_applicantorder_more.setAdapter(applicantOrderAdapter);
    }

}
