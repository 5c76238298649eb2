/*
 * Shows one insurance product, passed in as the "message" extra, with its coverage items,
 * liability text and monthly and yearly prices. init builds a blocking progress dialog, creates
 * the wallet presenter on this view, fills the screen through setDetailMessage and wires the back
 * button. Tapping the detail text opens GuaranteeTypeActivity with the product's content list.
 * Tapping the insure button packs the product ID and both prices into an intent for
 * InsureDriverActivity and hands it to the presenter's identity-card query. The presenter answers
 * through the loading, toast and no-ID-card dialog callbacks below.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.Guarantee;
import com.belvavan.owner.entity.MyWallet;
import com.belvavan.owner.presenter.mine.MyWalletPresenter;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.MyDialog;
import com.belvavan.owner.view.loginregister.CardActivity;
import com.belvavan.owner.view.mine.MyWalletActivityAble;

import java.io.Serializable;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 保险详情
 */
@ContentView(R.layout.activity_guaranteedetail)
public class GuaranteeDetailActivity extends MainActivity implements GuaranteeDetailActivityAble,MyWalletActivityAble{

    @ViewInject(R.id.title_guaranteedetail_bar)
    private ActionBar title_guaranteedetail_bar;
    @ViewInject(R.id.img_guaranteedetail_title)
    private ImageView img_guaranteedetail_title;
    @ViewInject(R.id.txt_guaranteedetail_liability)
    private TextView txt_guaranteedetail_liability;
    @ViewInject(R.id.txt_guaranteedetail_xianzhong_detail)
    private TextView txt_guaranteedetail_xianzhong_detail;
    @ViewInject(R.id.txt_guaranteedetail_money_month)
    private TextView txt_guaranteedetail_money_month;
    @ViewInject(R.id.txt_guaranteedetail_money_year)
    private TextView txt_guaranteedetail_money_year;
    @ViewInject(R.id.linear_guaranteedetail_one)
    private LinearLayout linear_guaranteedetail_one;
    @ViewInject(R.id.linear_guaranteedetail_two)
    private LinearLayout linear_guaranteedetail_two;
    @ViewInject(R.id.linear_guaranteedetail_three)
    private LinearLayout linear_guaranteedetail_three;


    @ViewInject(R.id.txt_guaranteedetail_species_one)
    private TextView txt_guaranteedetail_species_one;
    @ViewInject(R.id.txt_guaranteedetail_species_two)
    private TextView txt_guaranteedetail_species_two;
    @ViewInject(R.id.txt_guaranteedetail_species_three)
    private TextView txt_guaranteedetail_species_three;
    @ViewInject(R.id.txt_guaranteedetail_species_money_one)
    private TextView txt_guaranteedetail_species_money_one;
    @ViewInject(R.id.txt_guaranteedetail_species_money_two)
    private TextView txt_guaranteedetail_species_money_two;
    @ViewInject(R.id.txt_guaranteedetail_species_money_three)
    private TextView txt_guaranteedetail_species_money_three;
    @ViewInject(R.id.btn_guaranteedetail_woyaotoubao)
    private Button btn_guaranteedetail_woyaotoubao;

    private Context context;
    /**
     * Both prices stay empty strings until setDetailMessage splits the unit price, so they are
     * only filled when a "message" extra arrived.
     */
    private String monthMoney="";
    private String yearMoney="";
    /**
     * Product read from the "message" extra; both click branches read from it.
     */
    private Guarantee.ResultBean guarantee;
    private MyWalletPresenter myWalletPresenter;
    private ProgressDialog progressDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Views must be injected before init, because init and setDetailMessage write to the
        // injected fields.
        x.view().inject(this);
        init();
    }

    private void init() {
        // The dialog cannot be cancelled by touch or back, so the user waits until the presenter
        // calls hideLoadingCircle.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        myWalletPresenter = new MyWalletPresenter(this);
        // With no "message" extra the screen keeps its layout defaults and the two prices stay
        // empty.
        if(getIntent()!=null&&getIntent().getSerializableExtra("message")!=null){
            guarantee = (Guarantee.ResultBean) getIntent().getSerializableExtra("message");
            setDetailMessage(guarantee);
        }
        title_guaranteedetail_bar.setTxt_title("司机特惠保详情");
        title_guaranteedetail_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Event({R.id.txt_guaranteedetail_xianzhong_detail,R.id.btn_guaranteedetail_woyaotoubao})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.txt_guaranteedetail_xianzhong_detail:   //险种详情
                Intent baoxianIntent = new Intent(GuaranteeDetailActivity.this, GuaranteeTypeActivity.class);
                // The content list travels as a Serializable extra under "type", the key
                // GuaranteeTypeActivity reads back.
                baoxianIntent.putExtra("type",(Serializable) guarantee.getInsuranceContent());
                startActivity(baoxianIntent);
                break;
            case R.id.btn_guaranteedetail_woyaotoubao:    //我要投保
                Intent toubaoIntent = new Intent(GuaranteeDetailActivity.this, InsureDriverActivity.class);
                toubaoIntent.putExtra("insuranceTypeID",guarantee.getInsuranceTypeID());
                toubaoIntent.putExtra("month",monthMoney);
                toubaoIntent.putExtra("year",yearMoney);

                // The intent is not started here; it goes to the presenter together with the
                // context, after the product ID and the "month" and "year" prices are packed into
                // it.
                myWalletPresenter.queryIdentityCard(context,toubaoIntent);
                break;
        }
    }


    /**
     * Left empty: this screen has nothing to do for this callback; the same holds for the other
     * empty overrides below.
     */
    @Override
    public void setEnabledFalse() {

    }

    @Override
    public void setEnabledTrue() {

    }

    @Override
    public void sendBankTrue() {

    }

    @Override
    public void sendBankFalse() {

    }

    @Override
    public void showToast(String str) {
        Toast.makeText(this,str,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // The isShowing check makes a hide call harmless when the dialog was never shown.
        if (progressDialog != null&&progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void sendMoney(MyWallet myWallet) {

    }

    @Override
    public void showNoIdCardDialog() {
        // The dialog has a single button; choosing "去上传" opens CardActivity so the user can upload
        // the ID card, and this screen stays underneath.
        MyDialog myDialog = new MyDialog(this);
        myDialog.setAButton(false).setTitle("提示").setInfo("为了保证您的支付信息安全，需要您上传身份证信息\n").setSureText("去上传")
                .setOnSureTVClickListener(new MyDialog.OnSureTVClickListener() {
                    @Override
                    public void onSureClick() {
                        startActivity(new Intent(GuaranteeDetailActivity.this, CardActivity.class));
                    }
                }).show();
    }

    @Override
    public void sendEntity(Object entity) {

    }

    @Override
    public void sendError() {

    }

    /**
     * Fills the coverage rows, liability line and price texts from one product, and stores the
     * split prices for the insure intent.
     */
    private void setDetailMessage(Guarantee.ResultBean guarantee){
        String liability = "";
        // Every item's name is appended to the liability text with no separator, but only the
        // first three items get a row of their own.
        for(int i=0;i<guarantee.getInsuranceContent().size();i++){
            liability = liability+guarantee.getInsuranceContent().get(i).getInsuranceContentName();
            // For index i, rows one to i+1 are made visible, so with two items rows one and two
            // show and row three keeps its layout visibility.
            switch (i){
                case 0:
                    linear_guaranteedetail_one.setVisibility(View.VISIBLE);
                    txt_guaranteedetail_species_one.setText(guarantee.getInsuranceContent().get(i).getInsuranceContentName());
                    // Coverage is shown with "万" appended, so a coverage of 50 reads "50万".
                    txt_guaranteedetail_species_money_one.setText(guarantee.getInsuranceContent().get(i).getCoverage()+"万");

                    break;
                case 1:
                    linear_guaranteedetail_one.setVisibility(View.VISIBLE);
                    linear_guaranteedetail_two.setVisibility(View.VISIBLE);
                    txt_guaranteedetail_species_two.setText(guarantee.getInsuranceContent().get(i).getInsuranceContentName());
                    txt_guaranteedetail_species_money_two.setText(guarantee.getInsuranceContent().get(i).getCoverage()+"万");

                    break;
                case 2:
                    linear_guaranteedetail_one.setVisibility(View.VISIBLE);
                    linear_guaranteedetail_two.setVisibility(View.VISIBLE);
                    linear_guaranteedetail_three.setVisibility(View.VISIBLE);
                    txt_guaranteedetail_species_three.setText(guarantee.getInsuranceContent().get(i).getInsuranceContentName());
                    txt_guaranteedetail_species_money_three.setText(guarantee.getInsuranceContent().get(i).getCoverage()+"万");

                    break;
            }
        }
        txt_guaranteedetail_liability.setText("保险责任："+liability);
        // The unit price must hold a month part and a year part split by "|". For example
        // "30.00|300.00" loses each ".00", becomes "30|300" and splits into ["30", "300"].
        String[] money = guarantee.getUnitPrice().replaceAll("\\.00","").split("\\|");
        monthMoney = money[0];
        yearMoney = money[1];
        txt_guaranteedetail_money_month.setText(guarantee.getUnitPrice());
        // This overwrites the raw price set just above; the month text then reads "30、" and the
        // year text "300".
        txt_guaranteedetail_money_month.setText(money[0]+"、");
        txt_guaranteedetail_money_year.setText(money[1]);
    }



}
