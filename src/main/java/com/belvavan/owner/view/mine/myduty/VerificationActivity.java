/*
 * Screen where the user enters an SMS verification code for a duty. On creation it reads the goods
 * id, state, phone and route endpoints from the launching Intent, requests a code for the phone at
 * once, and asks DistancePresenter for the distance between the two places. Place names containing
 * a county-level marker are swapped for the more detailed "starting"/"stoping" extras, stripped of
 * that marker and cut after the first 县 or 市. The distance callback stores whole kilometres in
 * mileage, which getMileage exposes with the goods id and state. The delivery button submits the
 * phone and the typed code, and the countdown callbacks lock and unlock the send button.
 */
package com.belvavan.owner.view.mine.myduty;

import android.app.ProgressDialog;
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
import com.belvavan.owner.entity.DistanceInfo;
import com.belvavan.owner.presenter.VerificationActivityPresenter;
import com.belvavan.owner.presenter.mine.DistancePresenter;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.MyDutyListActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_verification)
public class VerificationActivity extends MainActivity implements VerificationActivityAble {
    @ViewInject(R.id.titel_mytask_demand)
    private ActionBar titel_mytask_demand;
    @ViewInject(R.id.btn_mytask_note_send)
    private Button btn_mytask_note_send;
    @ViewInject(R.id.edt_mytask_note)
    private EditText edt_mytask_note;
    @ViewInject(R.id.btn_delivery)
    private Button btn_delivery;
    private Context context;
    private VerificationActivityPresenter verificationActivityPresenter;
    private DistancePresenter distancePresenter;
    /**
     * Created once in init and reused by showLoadingCircle and hideLoadingCircle, which both skip
     * the work while it is still null.
     */
    private ProgressDialog progressDialog=null;
    private String phone="";
    private String goodsid,state;
    //起始地
    private String start;
    //终点站
    private String stop;
    /**
     * Stays 0, so getMileage returns "0", until sendEntity receives a distance result.
     */
    private int mileage=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // With @ContentView this sets the layout and fills the @ViewInject fields, so it must run
         // before init touches titel_mytask_demand.
         x.view().inject(this);
        context=this;
        init();
    }
    private void init(){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        // Must exist before the getId call at the end of init.
        distancePresenter=new DistancePresenter(this,context);
        titel_mytask_demand.setTxt_title("输入验证码");
        titel_mytask_demand.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goodsid=getIntent().getStringExtra("goodsid");
        // Created before sendNote below, which needs it when a phone extra is present.
        verificationActivityPresenter=new VerificationActivityPresenter(context,this);
        // If the extra is missing or empty, state stays null and getState returns the text "null".
        if(!TextUtils.isEmpty(getIntent().getStringExtra("state"))){
            state=getIntent().getStringExtra("state");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("Phone"))){
            phone=getIntent().getStringExtra("Phone");
            // A code is requested as soon as the screen opens; the send button only repeats this
            // request.
            verificationActivityPresenter.sendNote(phone);
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("start"))&&!TextUtils.isEmpty(getIntent().getStringExtra("stop"))){
            start=getIntent().getStringExtra("start");
            // Example: for a "starting" of "A省省直辖县级行政区划B县C镇", getString drops the marker to give
            // "A省B县C镇", and the cut after the first 县 leaves "A省B县".
            if(start.indexOf("省直辖县级行政区划")!=-1||start.indexOf("自治区直辖县级行政区划")!=-1){
                start=getIntent().getStringExtra("starting");
                if(start.indexOf("省直辖县级行政区划")!=-1){
                    start=getString(start,"省直辖县级行政区划");
                }else if(start.indexOf("自治区直辖县级行政区划")!=-1){
                    start=getString(start,"自治区直辖县级行政区划");
                }
                if(start.indexOf("县")!=-1){
                    start=start.substring(0,start.indexOf("县")+1);
                }else if(start.indexOf("市")!=-1){
                    start=start.substring(0,start.indexOf("市")+1);
                }
            }
             stop=getIntent().getStringExtra("stop");
            if(stop.indexOf("省直辖县级行政区划")!=-1||stop.indexOf("自治区直辖县级行政区划")!=-1){
                stop=getIntent().getStringExtra("stoping");
                if(stop.indexOf("省直辖县级行政区划")!=-1){
                    stop=getString(stop,"省直辖县级行政区划");
                }else if(stop.indexOf("自治区直辖县级行政区划")!=-1){
                    stop=getString(stop,"自治区直辖县级行政区划");
                }
                if(stop.indexOf("县")!=-1){
                    stop=stop.substring(0,stop.indexOf("县")+1);
                }else if(stop.indexOf("市")!=-1){
                    stop=stop.substring(0,stop.indexOf("市")+1);
                }
            }
            // Only reached when both "start" and "stop" are non-empty; otherwise no distance is
            // requested and mileage stays 0.
            distancePresenter.getId(context,start,stop);
        }
    }
    /**
     * Removes the first occurrence of string from strings, e.g. ("X省直辖县级行政区划Y", "省直辖县级行政区划") gives
     * "XY". init only calls it after indexOf has found the substring; an index of -1 would make
     * substring throw.
     */
    public String getString(String strings,String string){
        int postion=strings.indexOf(string);
        int length=string.length();
        int Length=strings.length();
        String newStrings=strings.substring(0,postion)+strings.substring(postion+length,Length);
        return newStrings;
    }
    @Event({R.id.btn_delivery,R.id.btn_mytask_note_send})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_delivery:
                verificationActivityPresenter.subNote(phone,edt_mytask_note.getText().toString());
                break;
            case R.id.btn_mytask_note_send:
                if(!TextUtils.isEmpty(getIntent().getStringExtra("Phone"))){
                    // The phone is read again from the Intent, so a resend uses the same number as
                    // the first request.
                    phone=getIntent().getStringExtra("Phone");
                    verificationActivityPresenter.sendNote(phone);
                }
                break;
        }
    }
    @Override
    public String getName() {
        return phone;
    }
    @Override
    public String getNote() {
        return edt_mytask_note.getText().toString();
    }
    @Override
    public void showToast(String content) {
        Toast.makeText(VerificationActivity.this,content,Toast.LENGTH_SHORT).show();
    }
    @Override
    public void startIntent() {
        Intent intent=new Intent();
        intent.setClass(VerificationActivity.this,MyDutyListActivity.class);
        startActivity(intent);
    }

    @Override
    public void sendEntity(DistanceInfo distanceInfo) {
            if(!TextUtils.isEmpty(""+distanceInfo.getResult().getElements().get(0).getDistance().getValue())){
                // Integer division by 1000 truncates, e.g. a value of 12345 gives 12.
                mileage = distanceInfo.getResult().getElements().get(0).getDistance().getValue()/1000;
            }
    }

    @Override
    public void sendEntityError() {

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
    public void countDownStart(String number) {
        // Shows the given text on the button and disables it until countDownStop restores the
        // label, colour and enabled state.
        btn_mytask_note_send.setText(number);
        btn_mytask_note_send.setBackgroundResource(R.color.SendBtnFalse);
        btn_mytask_note_send.setEnabled(false);
    }

    @Override
    public String getGoodsid() {
        return goodsid;
    }

    @Override
    public String getMileage() {
        return mileage+"";
    }

    @Override
    public String getState() {
        return state+"";
    }

    @Override
    public void countDownStop() {
        btn_mytask_note_send.setText("发   送");
        btn_mytask_note_send.setBackgroundResource(R.color.LoginBtnTrue);
        btn_mytask_note_send.setEnabled(true);
        btn_mytask_note_send.setClickable(true);
    }
}
