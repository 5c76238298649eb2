/*
 * Shows the current user's policies in a list. It asks the presenter for them on create and fills
 * the list from the sendMessage callback. An empty result swaps the list for a placeholder image.
 * Tapping an item opens a detail screen for that policy.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.PolicyAdapter;
import com.belvavan.owner.entity.Policy;
import com.belvavan.owner.presenter.guarantee.PolicyPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 保单主界面
 */
@ContentView(R.layout.activity_policy)
public class PolicyActivity extends MainActivity implements PolicyActivityAble {
    private Context context;
    @ViewInject(R.id.title_policy_bar)
    private ActionBar title_policy_bar;
    @ViewInject(R.id.list_policy_baodan)
    private ListView list_policy_baodan;
    @ViewInject(R.id.img_policy_no_information)
    private ImageView img_policy_no_information;
    private PolicyPresenter policyPresenter;
    /**
     * Starts as an empty list in init(), so item clicks before data arrives are rejected by the
     * size check instead of failing.
     */
    private List<Policy.ResultBean> policyList;
    private PolicyAdapter policyAdapter;
    /**
     * Built once in init() and made non-cancellable while requests run.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Binds the layout and the @ViewInject fields, which init() needs right away.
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
        title_policy_bar.setTxt_title("保单");
        title_policy_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        policyList = new ArrayList<>();
        policyPresenter = new PolicyPresenter(this);
        // Requests the policies for the personal id stored in preferences, passing "1" as the last
        // argument.
        policyPresenter.getPolicy(context, SpUtils.getID(context, "personalid"), "1");
    }

    private void setListener() {
        list_policy_baodan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a position that is outside the current data.
                if (policyList.size() > position) {
                    Intent itemIntent = new Intent();
                    itemIntent.setClass(PolicyActivity.this, PolicyDetailActivity.class);
                    // The cast needs Policy.ResultBean to be Serializable; the detail screen
                    // receives it under the "message" key.
                    itemIntent.putExtra("message", (Serializable) policyList.get(position));
                    startActivity(itemIntent);
                }
            }
        });

    }

    @Override
    public void sendMessage(Policy policy) {
        // The list adapter is replaced on each non-empty result. An empty result leaves the
        // earlier list data in place and only hides the list.
        if (policy.getResult().size() > 0) {
            policyList = policy.getResult();
            // The adapter also gets this activity as the PolicyActivityAble callback.
            policyAdapter = new PolicyAdapter(context, policyList, this);
            list_policy_baodan.setAdapter(policyAdapter);
            list_policy_baodan.setVisibility(View.VISIBLE);
            img_policy_no_information.setVisibility(View.GONE);
        } else {
            img_policy_no_information.setVisibility(View.VISIBLE);
            list_policy_baodan.setVisibility(View.GONE);
        }
    }

    @Override
    public void startHistoryPolicy() {
        // Opens the policy history screen when the startHistoryPolicy callback is invoked.
        Intent intent = new Intent();
        intent.setClass(this,PolicyHistoryActivity.class);
        startActivity(intent);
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
        // Dismisses only while the dialog is showing, so an extra hide call does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
