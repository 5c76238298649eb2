/*
 * Shows the goods available for one published vehicle, lets the user mark one, and submits an
 * order that pairs the vehicle id with the marked goods id. init builds the loading dialog and
 * then asks SelectGoodsPresenter for the list by car id. The presenter answers through the
 * SelectGoodsActivityAble methods: it delivers data in sendEntity, toggles the loading circle and
 * toasts, and opens the confirmation dialog. The adapter reports taps through selectPosition,
 * which keeps the choice in position, and the dialog's confirm runs startIntent.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.SelectGoodsAdapter;
import com.belvavan.owner.entity.SelectGoods;
import com.belvavan.owner.presenter.publishtruck.SelectGoodsPresenter;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.MyOrderDetailEndDialog;
import com.belvavan.owner.view.controls.MyOrderDetailEndDialogListener;
import com.belvavan.owner.view.forgoods.ForGoodsDetailActivity;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选择可拉货源
 */

@ContentView(R.layout.activity_selectgoods)
public class SelectGoodsActivity extends MainActivity implements SelectGoodsActivityAble {

    @ViewInject(R.id.title_selectgoods_bar)
    private ActionBar title_selectgoods_bar;
    @ViewInject(R.id.list_pull_selectgoods)
    private ListView list_pull_selectgoods;
    @ViewInject(R.id.btn_selectgoods_tijiao)
    private Button btn_selectgoods_tijiao;

    private Context context;
    private ProgressDialog progressDialog = null;

    private SelectGoodsPresenter selectGoodsPresenter;
    private SelectGoodsAdapter selectGoodsAdapter;

    private String carid;
    private List<SelectGoods.ResultBean> selectGoodsList;
    /**
     * Index of the marked item in selectGoodsList, or -1 when nothing is marked. The submit button
     * refuses to post while it is negative.
     */
    private int position = -1;
    private MyOrderDetailEndDialog myOrderDetailEndDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is assigned before init, which uses it for the progress dialog and the presenter
        // calls.
        context = this;
        x.view().inject(this);
        init();
        setListNear();
    }

    private void init() {
        // The dialog is created before the first request so that showLoadingCircle can display it.
        // It cannot be cancelled by the user.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title_selectgoods_bar.setTxt_title("待选货物");
        title_selectgoods_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // carid stays null when the extra is missing or empty, and it is passed to the presenter
        // as it is.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("publishcarid"))) {
            carid = getIntent().getStringExtra("publishcarid");
        }
        selectGoodsPresenter = new SelectGoodsPresenter(this);
        selectGoodsPresenter.getCarGoods(context, carid);
        myOrderDetailEndDialog = new MyOrderDetailEndDialog(context, new MyOrderDetailEndDialogListener() {
            @Override
            public void determine() {
                startIntent();
            }
        });
    }

    @Event(R.id.btn_selectgoods_tijiao)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_selectgoods_tijiao:
                // The index is read from the list delivered in sendEntity, which is also the list
                // the adapter shows, so a non-negative position always points into it.
                if (position >= 0) {
                    selectGoodsPresenter.postOrder(context, carid, selectGoodsList.get(position).getGoodsid());
                } else {
                    showToast("未选择货物");
                }

                break;
        }
    }

    private void setListNear() {
        // Tapping a row opens its detail screen and does not change the marked item. The same row
        // object is sent under both the forgoods and state keys.
        list_pull_selectgoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ForGoodsDetailActivity.class);
                intent.putExtra("forgoods", (Serializable) selectGoodsList.get(position));
                intent.putExtra("state", (Serializable) selectGoodsList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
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
    public void sendEntity(SelectGoods entity) {
        // Each delivery replaces the list and builds a new adapter, passing this screen so the
        // adapter can call selectPosition.
        selectGoodsList = entity.getResult();
        selectGoodsAdapter = new SelectGoodsAdapter(context, selectGoodsList, this);
        list_pull_selectgoods.setAdapter(selectGoodsAdapter);
    }

    @Override
    public void startIntent() {
        Intent intent = new Intent();
        intent.setClass(this, MenuActivity.class);
        intent.putExtra("state", "SelectGoodsActivity");
        // CLEAR_TOP together with SINGLE_TOP brings an existing MenuActivity in the task to the
        // front, closes the screens above it, and hands it this intent, whose state extra names
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void selectPosition(int mposition) {
        // Tapping the marked item again clears it. With position 2, mposition 2 gives -1 while
        // mposition 3 gives 3. The adapter is then redrawn with the new index.
        position = position == mposition ? -1 : mposition;
        selectGoodsAdapter.setPostition(position);
        selectGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDialog() {
        // The dialog's confirm callback leads to startIntent.
        myOrderDetailEndDialog.show();
    }
}
