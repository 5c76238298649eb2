/*
 * Collects a reason and submits a revocation for one order through
 * RevocationOrderPresenter.getRevoce, using the publishid, state and goodsid extras plus the
 * stored personal id. The submit button checks the trimmed reason first, and getEditText is also
 * exposed through the view interface. When startIntent is called, the app goes back to
 * MenuActivity with extras that name this screen as the source.
 */
package com.belvavan.owner.view.mine.myorder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.mine.RevocationOrderPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.RevocationOrderActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_revocationorder)
public class RevocationOrderActivity extends MainActivity implements RevocationOrderActivityAble {
    private Context context;
    @ViewInject(R.id.title_revocation_order)
    private ActionBar title_revocation_order;
    private ProgressDialog progressDialog = null;
    @ViewInject(R.id.btn_revocation_submit)
    private Button btn_revocation_submit;
    @ViewInject(R.id.edt_revocation_reason)
    private EditText edt_revocation_reason;
    private RevocationOrderPresenter revocationOrderPresenter;
    private String publishid;
    private String state;
    @ViewInject(R.id.linear_chedan_content)
    private LinearLayout linear_chedan_content;
    private String goodsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_revocation_order.setTxt_title("撤销订单");
        title_revocation_order.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The three extras are taken only as a set: publishid and state must be non-empty and
        // goodsid non-null; otherwise all three fields stay null and are sent as null on submit.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("publishid")) && !TextUtils.isEmpty(getIntent().getStringExtra("state")) && getIntent().getStringExtra("goodsid") != null) {
            publishid = getIntent().getStringExtra("publishid");
            state = getIntent().getStringExtra("state");
            goodsid= getIntent().getStringExtra("goodsid");
        }
        // "1".equals also works when state is null; for state "1" the content block is hidden.
        if ("1".equals(state)) {
            linear_chedan_content.setVisibility(View.GONE);
        }
        revocationOrderPresenter = new RevocationOrderPresenter(this);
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

    @Event(R.id.btn_revocation_submit)
    private void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_revocation_submit:
                // An empty or whitespace-only reason stops the submit with a toast, because
                // getEditText trims before this check.
                if (TextUtils.isEmpty(getEditText())) {
                    showToast("请填写撤单理由");
                } else {
                    // The reason is read again through getEditText, so the trimmed text is what
                    // the presenter receives.
                    revocationOrderPresenter.getRevoce(context, SpUtils.getID(context, "personalid"), publishid, state,goodsid, getEditText());
                }
                break;
        }
    }


    @Override
    public String getEditText() {
        // Trimmed, so a reason of only spaces counts as empty.
        return edt_revocation_reason.getText().toString().trim();
    }

    @Override
    public void startIntent() {
        Intent intent = new Intent();
        intent.setClass(RevocationOrderActivity.this, MenuActivity.class);
        intent.putExtra("state","RevocationOrderActivity");
        intent.putExtra("pay","revocations");
        // CLEAR_TOP plus SINGLE_TOP returns to an existing MenuActivity in the task and hands it
        // these extras through onNewIntent, instead of stacking a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
