/*
 * Collects a reason for revoking a published truck and submits it. The truck id and state come
 * from the "publishcarid" and "state" intent extras. On submit, a non-blank reason is sent with
 * the stored personal id to RevokeTruckPresenter.deleteTruck. The presenter holds this activity as
 * its view and can return to MenuActivity through startIntent. The loading callbacks do nothing
 * here.
 */
package com.belvavan.owner.view.publishtruck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.publishtruck.RevokeTruckPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_revoketruck)
public class RevokeTruckActivity extends MainActivity implements RevokeTruckActivityAble {


    @ViewInject(R.id.title_revoketruck_order)
    private ActionBar title_revoketruck_order;
    @ViewInject(R.id.edt_revoketruck_reason)
    private EditText edt_revoketruck_reason;
    @ViewInject(R.id.btn_revoketruck_submit)
    private Button btn_revoketruck_submit;
    private RevokeTruckPresenter revokeTruckPresenter;
    private String publishCarId;
    private String state;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {

        title_revoketruck_order.setTxt_title("撤销车源");
        title_revoketruck_order.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Either extra is null when the caller omits it, and it is passed to deleteTruck
        // unchanged.
        publishCarId = getIntent().getStringExtra("publishcarid");
        state = getIntent().getStringExtra("state");

        revokeTruckPresenter = new RevokeTruckPresenter(this);
    }

    @Event(value = {R.id.btn_revoketruck_submit})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_revoketruck_submit:
                // Trimmed first, so a reason of only spaces counts as empty and gets the toast
                // instead of a request.
                String content = edt_revoketruck_reason.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    revokeTruckPresenter.deleteTruck(context, SpUtils.getID(context, "personalid"), publishCarId, state, content);
                } else {
                    showToast("请输入撤销理由");
                }
                break;
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }

    @Override
    public void startIntent() {
        Intent intent = new Intent();
        intent.setClass(this, MenuActivity.class);
        intent.putExtra("state", "PublishTruckActivity");
        // The same flags as the detail screen, so an existing MenuActivity is reused and the
        // screens above it are finished. The "state" extra names the screen the return came from.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
