/*
 * Lets the user change a saved address. Tapping the address row opens ProvinceActivity, and its
 * result fills province, city and county. The confirm button sends the joined region plus the
 * typed detail to MyInformationPresenter.setAddress under the stored personalid. The last chosen
 * ids go back to ProvinceActivity on each pick, so it receives the current choice. The activity is
 * also the presenter's view: startIntent closes it, and the loading methods show or hide a
 * non-cancellable progress dialog.
 */
package com.belvavan.owner.view.mine.mineinformation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.presenter.mine.MyInformationPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.owner.view.LimitEditText;
import com.belvavan.owner.view.forgoods.ProvinceActivity;
import com.belvavan.owner.view.mine.MyInformationActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_changeaddress)
public class ChangeAddressActivity extends MainActivity implements MyInformationActivityAble {

    private Context context;
    private MyInformationPresenter myInformationPresenter;

    private String city = "";
    private String province = "";
    private String county = "";
    /**
     * -1 means no region picked yet; onActivityResult only replaces an id with a non-negative one.
     */
    private int provinceid = -1;
    private int cityid = -1;
    private int countyid = -1;
    /**
     * Used as the request code for ProvinceActivity and checked together with result code 111 in
     * onActivityResult.
     */
    private static final int RESULT_CODE = 120;
    /**
     * address is the display text and topAddress the pipe-separated form sent to the presenter;
     * both stay empty until a result arrives, and that blocks confirming.
     */
    private String address = "";
    private String topAddress = "";
    private String start;
    private String stop;
    private String startt;

    private ProgressDialog progressDialog = null;

    @ViewInject(R.id.title_changeaddress_bar)
    private ActionBar title_changeaddress_bar;//标题栏
    @ViewInject(R.id.linear_changeaddress_address)
    private LinearLayout linear_changeaddress_address;//地址选择
    @ViewInject(R.id.txt_changeaddress_address)
    private TextView txt_changeaddress_address;//地址显示
    @ViewInject(R.id.edt_changeaddress_detailaddress)
    private LimitEditText edt_changeaddress_detailaddress;//详细地址
    @ViewInject(R.id.btn_changeaddress_queding)
    private Button btn_changeaddress_queding;//确定按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    /**
     * 初始化布局
     */
    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        myInformationPresenter = new MyInformationPresenter(this);
        title_changeaddress_bar.setTxt_title("更改地址");
        title_changeaddress_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 点击事件监听
     */
    private void setLister() {
    }

    /**
     * xUtils binds this private method to both views through the annotation, so no explicit
     * listener is set.
     */
    @Event({R.id.linear_changeaddress_address, R.id.btn_changeaddress_queding})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_changeaddress_address:
                Intent intent = new Intent(this, ProvinceActivity.class);
                intent.putExtra("start", "1");
                intent.putExtra("provinceid", provinceid);
                intent.putExtra("cityid", cityid);
                intent.putExtra("countyid", countyid);
                startActivityForResult(intent, RESULT_CODE);
                break;
            case R.id.btn_changeaddress_queding:
                // Only the region must be chosen; an empty detail field still submits, giving for
                // example "广东省|广州市|天河区|".
                if (TextUtils.isEmpty(address) || TextUtils.isEmpty(topAddress)) {
                    showToast("请选择地址");
                    return;
                }

                // The detail text is trimmed and appended after the final pipe; topAddress
                // "A|B|C|" with detail " 1 Road " gives "A|B|C|1 Road".
                myInformationPresenter.setAddress(context, SpUtils.getID(context, "personalid"),
                        topAddress + edt_changeaddress_detailaddress.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request or result code, including a cancelled pick, change
        // nothing.
        if (requestCode == RESULT_CODE && resultCode == 111) {
            // Each string extra replaces the stored value only when non-empty, so a partial result
            // keeps earlier picks.
            if (!TextUtils.isEmpty(data.getStringExtra("province"))) {
                province = data.getStringExtra("province");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("county"))) {
                county = data.getStringExtra("county");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("city"))) {
                city = data.getStringExtra("city");
            }
            if (data.getIntExtra("provinceid", -1) >= 0) {
                provinceid = data.getIntExtra("provinceid", -1);
            }
            if (data.getIntExtra("cityid", -1) >= 0) {
                cityid = data.getIntExtra("cityid", -1);
            }
            if (data.getIntExtra("countyid", -1) >= 0) {
                countyid = data.getIntExtra("countyid", -1);
            }
            // For these four city names the province is ignored and the city is written twice;
            // city 北京市 with county 朝阳区 gives "北京市|北京市|朝阳区|" whatever province holds.
            if (city.equals("北京市") || city.equals("天津市") || city.equals("上海市") ||
                    city.equals("重庆市")) {
                address = city + city + county;
                topAddress = city + "|" + city + "|" + county + "|";
            } else {
                address = province + city + county;
                topAddress = province + "|" + city + "|" + county + "|";
            }
            txt_changeaddress_address.setText(address);
        }
    }

    @Override
    public void startIntent() {
        // Presenter callback; it closes the screen.
        finish();
    }

    @Override
    public void showToast(String t) {
        Toast.makeText(this, t, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendEntity(Object entity) {

    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
