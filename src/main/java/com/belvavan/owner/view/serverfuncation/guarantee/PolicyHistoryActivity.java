/*
 * Lists the user's past policies and opens the tapped one in PolicyHistoryDetailActivity. init
 * builds the loading dialog, starts policyList as an empty list and asks PolicyHistoryPresenter
 * for policies using the stored "personalid" and the value "2". The presenter is built with this
 * activity as its PolicyHistoryActivityAble. sendMessage replaces policyList with the result and
 * sets a fresh adapter. The item listener reads the policyList field at tap time, so it uses
 * whichever list sendMessage stored last.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.PolicyHistoryAdapter;
import com.belvavan.owner.entity.Policy;
import com.belvavan.owner.presenter.guarantee.PolicyHistoryPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 历史保单
 */
@ContentView(R.layout.activity_policyhistory)
public class PolicyHistoryActivity extends MainActivity implements PolicyHistoryActivityAble {
    @ViewInject(R.id.title_policyhistory_bar)
    private ActionBar title_policyhistory_bar;
    //历史保单的列表
    @ViewInject(R.id.list_policyhistory_baodan)
    private ListView list_policyhistory_baodan;


    private ProgressDialog progressDialog = null;
    private Context context;
    private PolicyHistoryPresenter policyHistoryPresenter;
    //得到保单的历史记录。
    private List<Policy.ResultBean> policyList;
    private PolicyHistoryAdapter policyHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection runs before init and setListener because both use the injected title bar and
        // list view.
        x.view().inject(this);
        init();
        setListener();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_policyhistory_bar.setTxt_title("历史保单");
        title_policyhistory_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        policyList = new ArrayList<>();
        policyHistoryPresenter = new PolicyHistoryPresenter(this);
        // The request starts right away in onCreate, and its result comes back through
        // sendMessage.
        policyHistoryPresenter.getPolicy(context, SpUtils.getID(context, "personalid"), "2");

    }


    private void setListener() {
        list_policyhistory_baodan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check skips positions with no matching policy instead of throwing
                // IndexOutOfBoundsException.
                if (policyList.size() > position) {
                  //点击item 查看历史保单的条目信息
                    Intent itemIntent = new Intent();
                    itemIntent.setClass(PolicyHistoryActivity.this, PolicyHistoryDetailActivity.class);
                    // The cast picks the Serializable overload of putExtra, and the detail screen
                    // casts the extra back to Policy.ResultBean.
                    itemIntent.putExtra("message", (Serializable) policyList.get(position));
                    startActivity(itemIntent);
                }
            }
        });
    }


    @Override
    public void startHistoryPolicy() {

    }

    @Override
    public void sendMessage(Policy policy) {
        // The field is replaced rather than refilled, so the adapter and the click listener both
        // see the same new list.
        policyList = policy.getResult();
        //将数据放入到adapter  中去
        policyHistoryAdapter = new PolicyHistoryAdapter(context, policyList, this);
        list_policyhistory_baodan.setAdapter(policyHistoryAdapter);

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
