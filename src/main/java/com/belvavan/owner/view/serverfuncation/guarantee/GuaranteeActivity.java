/*
 * Shows the insurance coverage list with shortcuts to policies, claims and customer service. init
 * asks GuaranteePresenter for data, and the GuaranteeActivityAble callback sendMessage fills
 * guaranteeList and sets a new GuaranteeAdapter. Tapping a row opens GuaranteeDetailActivity with
 * that row's entry. The claims and service images set a message and number on one shared
 * CallPhoneDialog, and callPhone opens the dialer. onNewIntent repeats the data request.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.GuaranteeAdapter;
import com.belvavan.owner.entity.Guarantee;
import com.belvavan.owner.presenter.guarantee.GuaranteePresenter;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.CallPhoneDialog;
import com.belvavan.owner.view.controls.CallPhoneDialogListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 保障页
 */
@ContentView(R.layout.activity_guarantee)
public class GuaranteeActivity extends MainActivity implements GuaranteeActivityAble, CallPhoneDialogListener {

    @ViewInject(R.id.title_guarantee_bar)
    private ActionBar title_guarantee_bar;
    @ViewInject(R.id.img_guarantee_lunbo)
    private ImageView img_guarantee_lunbo;
    @ViewInject(R.id.img_guarantee_lipei)
    private ImageView img_guarantee_lipei;
    @ViewInject(R.id.list_guarantee_baozhang)
    private ListView list_guarantee_baozhang;
    @ViewInject(R.id.img_guarantee_baodan)
    private ImageView img_guarantee_baodan;
    @ViewInject(R.id.img_guarantee_kefu)
    private ImageView img_guarantee_kefu;

    private CallPhoneDialog callPhoneDialog;
    private Context context;
    private ProgressDialog progressDialog = null;
    private GuaranteePresenter guaranteePresenter;
    private List<Guarantee.ResultBean> guaranteeList;
    private GuaranteeAdapter guaranteeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
        setListener();
    }

    private void init() {
        // The user cannot dismiss this dialog, and here only hideLoadingCircle closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        // Stays empty until sendMessage replaces it with the fetched result.
        guaranteeList = new ArrayList<>();
        // Passing this as the CallPhoneDialogListener ties the dialog to callPhone below.
        callPhoneDialog = new CallPhoneDialog(context, this);
        guaranteePresenter = new GuaranteePresenter(this);

        title_guarantee_bar.setTxt_title("保险保障");
        title_guarantee_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs after the views are injected and the presenter exists. The list has no adapter
        // until sendMessage runs.
        guaranteePresenter.sendGuarantee(context);
    }


    private void setListener() {
        list_guarantee_baozhang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detailIntent = new Intent(GuaranteeActivity.this, GuaranteeDetailActivity.class);
                // position indexes guaranteeList, the same list given to the adapter in
                // sendMessage, so rows and entries line up. The entry is cast to Serializable so
                // it can travel as the "message" extra.
                detailIntent.putExtra("message", (Serializable) guaranteeList.get(position));
                startActivity(detailIntent);
            }
        });
    }

    /**
     * xUtils binds this private method to the three image ids during injection in onCreate. The
     * switch ignores any other id.
     */
    @Event({R.id.img_guarantee_lipei, R.id.img_guarantee_baodan, R.id.img_guarantee_kefu})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_guarantee_baodan:
                Intent baodanIntent = new Intent(GuaranteeActivity.this, PolicyActivity.class);
                startActivity(baodanIntent);
                break;
            case R.id.img_guarantee_lipei://理赔
               // Each case sets its own message and number on the one shared dialog before showing
               // it, so the last tap decides what the dialog shows.
               callPhoneDialog.setMessagePhone("当出现事故需要理赔时，请点击一下按钮联系保险公司","400-555-0100");
                callPhoneDialog.show();
                break;
            case R.id.img_guarantee_kefu://客服
                callPhoneDialog.setMessagePhone("当出现事故需要理赔时，请点击一下按钮联系本公司","4005550101");
                callPhoneDialog.show();
                break;
        }
    }

    @Override
    public void sendMessage(Guarantee guarantee) {
        // Both the list and the adapter are replaced, so a repeat request through onNewIntent
        // shows only the new data and does not append to the old.
        guaranteeList = guarantee.getResult();
        guaranteeAdapter = new GuaranteeAdapter(context, guaranteeList);
        list_guarantee_baozhang.setAdapter(guaranteeAdapter);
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the existing presenter to fetch the list again when the activity gets a new intent.
        guaranteePresenter.sendGuarantee(context);
    }

    @Override
    public void callPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // it needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
