/*
 * Shows the details of one goods listing passed in the launching intent and lets the user call the
 * contact or continue to truck matching. init picks one of two entity types from the extras and
 * fills the same text views from it through setEntityR or setEntity. Both set the bidding flag,
 * but only setEntity sets the goods id. The next button forwards both values toward
 * ConFirmCarActivity through CheckAuthStateUtils, and both the phone text and the phone icon open
 * the dialer.
 */
package com.belvavan.owner.view.forgoods;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.ForGoods;
import com.belvavan.owner.entity.SelectGoods;
import com.belvavan.owner.utils.CheckAuthStateUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.DianFuDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_forgoodsdetail)
public class ForGoodsDetailActivity extends MainActivity {

    @ViewInject(R.id.title_forgoodsdetail_bar)
    private ActionBar title_forgoodsdetail_bar;
    @ViewInject(R.id.btn_forgoodsdetail_next)
    private TextView btn_forgoodsdetail_next;
    @ViewInject(R.id.tv_publishresources_phone)
    private TextView tv_publishresources_phone;
    @ViewInject(R.id.txt_forgoodsdetail_contactname)
    private TextView txt_forgoodsdetail_contactname;
    @ViewInject(R.id.txt_forgoodsdetail_time)
    private TextView txt_forgoodsdetail_time;
    @ViewInject(R.id.txt_forgoodsdetail_starting)
    private TextView txt_forgoodsdetail_starting;
    @ViewInject(R.id.txt_forgoodsdetail_stoping)
    private TextView txt_forgoodsdetail_stoping;
    @ViewInject(R.id.txt_forgoodsdetail_cargoname)
    private TextView txt_forgoodsdetail_cargoname;
    @ViewInject(R.id.txt_forgoodsdetail_pakeing)
    private TextView txt_forgoodsdetail_pakeing;
    @ViewInject(R.id.txt_forgoodsdetail_carmodels)
    private TextView txt_forgoodsdetail_carmodels;
    @ViewInject(R.id.txt_forgoodsdetail_load)
    private TextView txt_forgoodsdetail_load;
    @ViewInject(R.id.txt_forgoodsdetail_note)
    private TextView txt_forgoodsdetail_note;
    @ViewInject(R.id.txt_forgoodsdetail_money)
    private TextView txt_forgoodsdetail_money;
    @ViewInject(R.id.txt_forgoodsdetail_ynadvances)
    private TextView txt_forgoodsdetail_ynadvances;
    @ViewInject(R.id.txt_forgoodsdetail_gone)
    private TextView txt_forgoodsdetail_gone;
    @ViewInject(R.id.img_dianfuyunfei)
    private ImageView img_dianfuyunfei;
    @ViewInject(R.id.img_forgoods_phone)
    private ImageView img_forgoods_phone;
    /**
     * Set only by setEntity; it stays null for entries shown through setEntityR, where the next
     * button is hidden.
     */
    private String goodsid;
    private Context context;
    /**
     * Either "0" or "1" once an entity is shown; it is forwarded to ConFirmCarActivity, where "0"
     * makes the user enter a price before submitting.
     */
    private String bidding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();

    }

    private void init() {
        title_forgoodsdetail_bar.setTxt_title("货源详情");
        title_forgoodsdetail_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A "forgoods" extra must be present in both cases. When a "state" extra also exists, that
        // extra is the SelectGoods entry actually displayed, and the next button is hidden so it
        // cannot lead to truck matching.
        if (getIntent().getSerializableExtra("forgoods") != null) {
            if (getIntent().getSerializableExtra("state") != null) {
                setEntityR((SelectGoods.ResultBean) getIntent().getSerializableExtra("state"));
                btn_forgoodsdetail_next.setVisibility(View.GONE);
            } else {
                setEntity((ForGoods.ResultBean) getIntent().getSerializableExtra("forgoods"));
            }
        } else {
            Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
            // finish does not return, so the listener below is still attached before the activity
            // closes.
            finish();
        }
        img_dianfuyunfei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new DianFuDialog.
                new DianFuDialog(context).show();
            }
        });
    }

    private void setEntityR(SelectGoods.ResultBean resultBean){
        txt_forgoodsdetail_contactname.setText(resultBean.getName());
        txt_forgoodsdetail_time.setText(resultBean.getLoadtime());
        txt_forgoodsdetail_starting.setText(resultBean.getStarting());
        txt_forgoodsdetail_stoping.setText(resultBean.getStoping());
        txt_forgoodsdetail_cargoname.setText(resultBean.getTruckgoname());
        txt_forgoodsdetail_pakeing.setText(resultBean.getPacking());
        txt_forgoodsdetail_load.setText(resultBean.getLoading());
        txt_forgoodsdetail_note.setText(resultBean.getRemarks());
        tv_publishresources_phone.setText(resultBean.getPhone());
        // Shows the two truck fields joined by a slash, followed by a trailing space.
        txt_forgoodsdetail_carmodels.setText(resultBean.getScutcheon()+"/"+resultBean.getTrucklenght()+" ");
        // For bidding "0", txt_forgoodsdetail_gone is hidden and an empty money value falls back
        // to "0.00"; any other value shows the money as given.
        if (resultBean.getBidding().equals("0")) {
            bidding = "0";
            txt_forgoodsdetail_gone.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(resultBean.getMoney())) {
                txt_forgoodsdetail_money.setText(resultBean.getMoney());
            } else {
                txt_forgoodsdetail_money.setText("0.00");
            }
        } else {
            bidding = "1";
            txt_forgoodsdetail_money.setText(resultBean.getMoney());
        }
        // Substitution "0" selects the advance-freight label and any other value the self-paid
        // one; unlike in setEntity, img_dianfuyunfei keeps its layout visibility here.
        if (resultBean.getSubstitution().equals("0")) {
            txt_forgoodsdetail_ynadvances.setText("垫付运费");
        } else {
            txt_forgoodsdetail_ynadvances.setText("自付运费");
        }
    }

    private void setEntity(ForGoods.ResultBean resultBean) {
        tv_publishresources_phone.setText(resultBean.getPhoneNum());
        txt_forgoodsdetail_contactname.setText(resultBean.getName());

        txt_forgoodsdetail_time.setText(resultBean.getLoadingTime());
        txt_forgoodsdetail_starting.setText(resultBean.getStarting());
        txt_forgoodsdetail_stoping.setText(resultBean.getDestination());
        txt_forgoodsdetail_cargoname.setText(resultBean.getCargoname());
        txt_forgoodsdetail_pakeing.setText(resultBean.getPacking());
        txt_forgoodsdetail_load.setText(resultBean.getLoading());
        txt_forgoodsdetail_note.setText(resultBean.getNotes());
        txt_forgoodsdetail_ynadvances.setText(resultBean.getSubstitution());
        txt_forgoodsdetail_carmodels.setText(resultBean.getScutcheon()+"/"+resultBean.getTrucklenght());

        // The only place goodsid is assigned, so only this path forwards an id to
        // ConFirmCarActivity.
        goodsid = resultBean.getId();
        // For bidding "0", a fixed label takes the place of a price and txt_forgoodsdetail_gone is
        // hidden; otherwise the listed price is shown.
        if (resultBean.getBidding().equals("0")) {
            bidding = "0";
            txt_forgoodsdetail_gone.setVisibility(View.GONE);
            txt_forgoodsdetail_money.setText("车主竞价");
        } else {
            bidding = "1";
            txt_forgoodsdetail_money.setText(resultBean.getPrice());
        }
        // The icon that opens DianFuDialog is shown only for substitution "0" and hidden for every
        // other value.
        if (resultBean.getSubstitution().equals("0")) {
            txt_forgoodsdetail_ynadvances.setText("垫付运费");
            img_dianfuyunfei.setVisibility(View.VISIBLE);
        } else {
            txt_forgoodsdetail_ynadvances.setText("自付运费");
            img_dianfuyunfei.setVisibility(View.GONE);
        }
    }

    @Event({R.id.tv_publishresources_phone, R.id.btn_forgoodsdetail_next,R.id.img_forgoods_phone})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publishresources_phone:
                // Dials only when the trimmed number is non-empty; the phone icon case below
                // behaves the same way.
                if (tv_publishresources_phone.getText().toString().trim().length() > 0) {
                    getPhonePost(tv_publishresources_phone.getText().toString().trim());
                }
                break;
            case R.id.img_forgoods_phone:
                if (tv_publishresources_phone.getText().toString().trim().length() > 0) {
                    getPhonePost(tv_publishresources_phone.getText().toString().trim());
                }
                break;
            case R.id.btn_forgoodsdetail_next:
                Intent confIntent = new Intent();
                confIntent.setClass(context, ConFirmCarActivity.class);
                confIntent.putExtra("bidding", bidding);
                confIntent.putExtra("goodsid", goodsid);
                // Instead of starting the intent here, this hands it to
                // CheckAuthStateUtils.checkAuthState along with -1.
                CheckAuthStateUtils.checkAuthState(ForGoodsDetailActivity.this,confIntent,-1);
                break;
        }
    }

    private void getPhonePost(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK launches the dialer activity in a new task rather than on this activity's
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
