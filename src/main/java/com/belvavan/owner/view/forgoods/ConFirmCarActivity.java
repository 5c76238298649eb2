/*
 * Lets the user pick one of their own published trucks to match to a goods listing and submit that
 * choice. init reads the goods id and bidding flag from the launching intent, builds the dialogs
 * and asks ConFirmCarPresenter for the truck list. The presenter is constructed with this
 * activity, and the ConFirmCarActivityAble callbacks either fill the list or show the no-car
 * image. The adapter also receives this activity, and the selected row is kept in position, which
 * the submit button reads. Submitting goes straight to the presenter, or, when bidding is "0",
 * first collects a price through OfferMoneyDialog, whose confirmClick then submits.
 */
package com.belvavan.owner.view.forgoods;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.ConFirmCarAdapter;
import com.belvavan.owner.entity.PublishTruck;
import com.belvavan.owner.presenter.publishtruck.ConFirmCarPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.MyOrderDetailDialog;
import com.belvavan.owner.view.controls.MyOrderDetailDialogListener;
import com.belvavan.owner.view.controls.OfferMoneyDialog;
import com.belvavan.owner.view.controls.OfferMoneyDialogListener;
import com.belvavan.owner.view.publishtruck.PublishTruckActivity;
import com.belvavan.owner.view.publishtruck.PublishTruckDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_confirmcar)
public class ConFirmCarActivity extends MainActivity implements ConFirmCarActivityAble, OfferMoneyDialogListener {

    @ViewInject(R.id.title_confirmcar_bar)
    private ActionBar title_confirmcar_bar;
    @ViewInject(R.id.list_pull_selectcar)
    private ListView list_pull_selectcar;
    @ViewInject(R.id.btn_confirmcar_tijiao)
    private Button btn_confirmcar_tijiao;
    private ConFirmCarAdapter conFirmCarAdapter;
    private Context context;
    private ProgressDialog progressDialog = null;
    private List<PublishTruck.ResultBean> confirmcarlist;
    private OfferMoneyDialog offerMoneyDialog;
    /**
     * Index of the selected row in confirmcarlist, or -1 when no row is selected; selectPosition
     * toggles it, and the submit button refuses to proceed while it is negative.
     */
    private int position = -1;
    private String goodsid;
    /**
     * Copied from the launching intent; "0" means the submission must carry a price the user
     * enters, and any other value submits without asking.
     */
    private String bidding;
    /**
     * Price entered in OfferMoneyDialog; only confirmClick assigns it.
     */
    private String offerMoney;
    private MyOrderDetailDialog myOrderDetailDialog;
    private ConFirmCarPresenter conFirmCarPresenter;
    @ViewInject(R.id.img_confirm_nocar)
    private ImageView img_confirm_nocar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection must run before init, which dereferences the injected views such as
        // title_confirmcar_bar.
        x.view().inject(this);
        init();
        setListnear();
    }

    private void init() {
        title_confirmcar_bar.setTxt_back("匹配车辆信息");
        title_confirmcar_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The add icon opens PublishTruckActivity so another truck can be published, forwarding
        // the goods id under the key "goodid" along with the bidding flag.
        title_confirmcar_bar.setIv_add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addIntent = new Intent();
                addIntent.setClass(context, PublishTruckActivity.class);
                addIntent.putExtra("state", "1");
                addIntent.putExtra("goodid", goodsid);
                addIntent.putExtra("location", "select");
                addIntent.putExtra("bidding", bidding);
                startActivity(addIntent);


            }
        });
        //发送确认订单请求对话框
        myOrderDetailDialog = new MyOrderDetailDialog(this, new MyOrderDetailDialogListener() {
            @Override
            public void determine() {
                sendIntent();//返回主菜单
            }
        });

        // Made non-cancelable, so neither back nor an outside tap closes it; only
        // hideLoadingCircle removes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        // bidding keeps its null default when the extra is an empty string, and the submit button
        // treats that like any value other than "0".
        if (!getIntent().getStringExtra("bidding").equals("")) {
            bidding = getIntent().getStringExtra("bidding");
        }
        goodsid = getIntent().getStringExtra("goodsid");
        offerMoneyDialog = new OfferMoneyDialog(context);
        offerMoneyDialog.setOfferMoneyDialogListener(this);
        confirmcarlist = new ArrayList<>();
        conFirmCarPresenter = new ConFirmCarPresenter(this);
        // Requests the trucks for the id stored under the "personalid" preference, passing the
        // fixed arguments "1" and "100"; sendEntity fills the list, and sendError shows the no-car
        // image.
        conFirmCarPresenter.getCarModel(context, SpUtils.getID(context, "personalid"), "1", "100");
    }

    private void setListnear() {
        list_pull_selectcar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent PuIntent = new Intent();
                PuIntent.setClass(context, PublishTruckDetailActivity.class);
                // The parameter position shadows the field, so this opens the details of the
                // tapped row, regardless of which row is selected for submission.
                PuIntent.putExtra("publishtruckdetail", (Serializable) confirmcarlist.get(position));
                PuIntent.putExtra("resource", "1");
                startActivity(PuIntent);
            }
        });
    }

    /**
     * 点击事件
     * @param v
     */
    @Event(R.id.btn_confirmcar_tijiao)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirmcar_tijiao:
                // Example: with row 2 selected and bidding "0", the offer dialog opens and
                // confirmClick later submits row 2 with the entered price; with bidding "1", row 2
                // is submitted at once.
                if (position >= 0) {
                    if ("0".equals(bidding)) {
                        offerMoneyDialog.show();
                    } else {
                    conFirmCarPresenter.setCarModel(context, offerMoney, confirmcarlist.get(position).getPublishCarId(), goodsid);
                    }
                } else {
                    showToast("未选择车辆");
                }
                break;
        }
    }
    /**
     * 显示Toast
     */
    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
    /**
     * 显示加载对话框
     */
    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
    /**
     * 隐藏加载对话框
     */
    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
    /**
     * 得到车辆数据
     */
    @Override
    public void sendEntity(PublishTruck publishTruck) {
        // A fresh adapter is built for each result and given this activity, and confirmcarlist is
        // replaced so that item clicks and submission index into the new list.
        img_confirm_nocar.setVisibility(View.GONE);
        confirmcarlist = publishTruck.getResult();
        conFirmCarAdapter = new ConFirmCarAdapter(context, confirmcarlist, this);
        list_pull_selectcar.setAdapter(conFirmCarAdapter);

    }
    /**
     * 显示无车辆提示
     */
    @Override
    public void sendError() {
        img_confirm_nocar.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendIntent() {//返回主菜单
        Intent intent = new Intent();
        intent.setClass(this, MenuActivity.class);
        intent.putExtra("state", "ConFirmCarActivity");
        // CLEAR_TOP together with SINGLE_TOP finishes the activities above an existing
        // MenuActivity and delivers this intent to that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }


    @Override
    public void confirmClick(String money) {
        offerMoney = money;
        // Submits the row that was selected when the submit button opened the offer dialog.
        conFirmCarPresenter.setCarModel(context, offerMoney, confirmcarlist.get(position).getPublishCarId(), goodsid);
    }
    /**
     * 得到选定车辆的位置信息
     */
    @Override
    public void selectPosition(int position) {
        // Tapping the selected row again clears the selection: with position 2 selected,
        // selectPosition(2) gives -1, while selectPosition(3) gives 3.
        this.position = this.position == position ? -1 : position;
        // The adapter is given the new index and told to redraw, so its rows reflect the current
        // selection.
        conFirmCarAdapter.setPosition(this.position);
        conFirmCarAdapter.notifyDataSetChanged();
    }


    @Override
    public void showDialog() {
        // Confirming this dialog returns to the menu through sendIntent.
        myOrderDetailDialog.show();
    }
}
