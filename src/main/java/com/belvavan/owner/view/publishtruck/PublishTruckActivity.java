/*
 * Collects a truck listing (vehicle, model and length, driver, loading date, start, destination
 * and current location, note and an optional freight quote) and sends it through
 * PublishTruckPresenter. Each row opens a picker activity or the calendar dialog.
 * onActivityResult, onNewIntent and getCalendar copy the results into string fields and the
 * matching TextViews. The confirm button runs noNull, which checks the required fields in a fixed
 * order, and then passes all fields to the presenter. The presenter is built with this activity as
 * its PublishTruckActivityAble, and startIntent's navigation depends on the "location" extra given
 * at launch.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.PCEnteringCar;
import com.belvavan.owner.entity.PCEnteringDriver;
import com.belvavan.owner.presenter.publishtruck.PublishTruckPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.CalendarDialog;
import com.belvavan.owner.view.controls.CalendarDialogListener;
import com.belvavan.owner.view.controls.MyOrderDetailDialog;
import com.belvavan.owner.view.controls.MyOrderDetailDialogListener;
import com.belvavan.owner.view.serverfuncation.recruitment.CarActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_publishtruck)
public class PublishTruckActivity extends Activity implements PublishTruckActivityAble, CalendarDialogListener {
    /**
     * Request codes for startActivityForResult; onActivityResult tells the pickers apart only by
     * these values, so they must stay distinct.
     */
    private static final int START_ADDRESS = 3;
    private static final int STOP_ADDRESS = 4;
    private static final int NOW_ADDRESS = 5;
    private static final int REQUEST_DRIVER_INFORMATION = 22;
    private static final int REQUEST_CAR_INFORMATION = 11;
    private static final int REQUEST_CODE_CARMODEL = 33;//车型车长
    @ViewInject(R.id.title_publishtruck_bar)
    private ActionBar title_publishtruck_bar;
    @ViewInject(R.id.linear_publishtruck_selectcar)
    private LinearLayout linear_publishtruck_selectcar;//选择车辆ID
    @ViewInject(R.id.txt_publishtruck_selectcar)
    private TextView txt_publishtruck_selectcar;//车牌号
    @ViewInject(R.id.linear_publishtruck_carmodel)
    private LinearLayout linear_publishtruck_carmodel;//车型车长
    @ViewInject(R.id.txt_publishtruck_carmodel)
    private TextView txt_publishtruck_carmodel;//车型车长
    @ViewInject(R.id.linear_publishtruck_selectdriver)
    private LinearLayout linear_publishtruck_selectdriver;
    @ViewInject(R.id.txt_publishtruck_drivername)
    private TextView txt_publishtruck_drivername;
    @ViewInject(R.id.edt_publishtruck_driverphone)
    private TextView edt_publishtruck_driverphone;
    @ViewInject(R.id.linear_publishtruck_loadtime)
    private LinearLayout linear_publishtruck_loadtime;
    @ViewInject(R.id.txt_publishtruck_loadtime)
    private TextView txt_publishtruck_loadtime;
    @ViewInject(R.id.linear_publishtruck_starting)
    private LinearLayout linear_publishtruck_starting;
    @ViewInject(R.id.txt_publishtruck_starting)
    private TextView txt_publishtruck_starting;
    @ViewInject(R.id.linear_publishtruck_stoping)
    private LinearLayout linear_publishtruck_stoping;
    @ViewInject(R.id.txt_publishtruck_stoping)
    private TextView txt_publishtruck_stoping;
    /*现在地*/
    @ViewInject(R.id.linear_publishtruck_nowaddress)
    private LinearLayout linear_publishtruck_nowaddress;
    @ViewInject(R.id.txt_publishtruck_nowaddress)
    private TextView txt_publishtruck_nowaddress;
    @ViewInject(R.id.edt_publishtruck_note)
    private EditText edt_publishtruck_note;
    @ViewInject(R.id.edt_publishtruck_money)
    private EditText edt_publishtruck_money;
    @ViewInject(R.id.btn_publishtruck_ok)
    private Button btn_publishtruck_ok;
    /**
     * Holds the freight-quote input. init hides it for location "publish", and for "select" shows
     * it only when bidding is "0"; for any other location the layout's own visibility is kept.
     */
    @ViewInject(R.id.linear_publishtruck_gonemoney)
    private LinearLayout linear_publishtruck_gonemoney;


    private PublishTruckPresenter publishTruckPresenter;
    private Context context;
    /**
     * Values gathered from the pickers and passed to the presenter as they are; starting,
     * destination and nowaddress are built as address1 + address2 in onActivityResult.
     */
    private String loadtime, starting, destination, nowaddress, licencePlateNum, load, trucklenght, scutcheon;
    private String carid, driverid;
    /**
     * trucklenghtNum and scutcheonNum store the "chechangnumber"/"chexingnumber" ints returned by
     * CarActivity and are sent back to it as extras on the next launch; both start at 0.
     */
    private int loadNum, trucklenghtNum, scutcheonNum;
    private ProgressDialog progressDialog = null;
    private String location;/*用于标记跳转来源Activity*/
    private CalendarDialog calendarDialog;
    private MyOrderDetailDialog myOrderDetailDialog;
    /**
     * Copied from the "state" extra when non-empty and otherwise left null; it is only forwarded
     * to the presenter.
     */
    private String state;
    private String bidding = "1";/*为"0"时需填写运费报价*/
    /**
     * Stays "" for "publish"; in "select" mode init replaces it with the "goodid" extra.
     */
    private String goodid="";
    private String orderQuotation="";
    /**
     * Last chosen address parts, sent back to SelectAddress when it is reopened. A second part is
     * only overwritten when a pick returns a non-empty address2, so a later pick without one keeps
     * the earlier value.
     */
    private String start1="",start2="",stop1="",stop2="",now1="",now2="";
    /**
     * Area codes from SelectAddress; stopingcode becomes "" when the destination picker returns
     * "0", and the current-location picker never sets a code.
     */
    private String startcode,stopingcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = PublishTruckActivity.this;
        // Binds the @ContentView layout and all @ViewInject fields; init reads those fields, so it
        // has to run after this.
        x.view().inject(this);
        init();
    }

    private void init() {
        // The presenter receives this activity as its view and reports back through showToast, the
        // loading methods and startIntent.
        publishTruckPresenter = new PublishTruckPresenter(this);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Picked dates arrive in getCalendar through the listener registered on the next line.
        calendarDialog = new CalendarDialog(context, 2);
        calendarDialog.setCalendarDialogListener(this);

        title_publishtruck_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!TextUtils.isEmpty(getIntent().getStringExtra("location"))) {
            location = getIntent().getStringExtra("location");
            /*发布车源*/
            if (location.equals("publish")) {
                linear_publishtruck_gonemoney.setVisibility(View.GONE);
                title_publishtruck_bar.setTxt_title("发布车源");
            }
            /*竞价抢单关联车源*/
            else if (location.equals("select")) {
                title_publishtruck_bar.setTxt_title("填写车辆详情");
                // If the extra is missing or empty, bidding keeps its default "1", which hides the
                // quote field and skips the quote check on confirm.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("bidding"))) {
                    bidding = getIntent().getStringExtra("bidding");
                }
                if (bidding.equals("0")) {
                    linear_publishtruck_gonemoney.setVisibility(View.VISIBLE);
                } else {
                    linear_publishtruck_gonemoney.setVisibility(View.GONE);
                }
                goodid = getIntent().getStringExtra("goodid");
            }
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("state"))) {
            state = getIntent().getStringExtra("state");
        }
        // The dialog's confirm returns to MenuActivity with state "SelectActivity". CLEAR_TOP with
        // SINGLE_TOP finishes the activities above an existing MenuActivity in the task and
        // delivers this intent to that instance through onNewIntent.
        myOrderDetailDialog = new MyOrderDetailDialog(this, new MyOrderDetailDialogListener() {
            @Override
            public void determine() {
                Intent intent = new Intent();
                intent.setClass(PublishTruckActivity.this, MenuActivity.class);
                intent.putExtra("state", "SelectActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        // Limits the freight quote to two decimal places.
        edt_publishtruck_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // Worked case: "12.345" gives posDot 2 and 6 - 2 - 1 = 3 digits after the dot, so
                // delete(5, 6) removes the last "5" and leaves "12.34". Editing s re-invokes this
                // watcher, so a pasted "1.2345" is trimmed one digit per call until two remain. A
                // leading dot (posDot 0) is not checked.
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });

    }

    /**
     * xUtils binds clicks on these ids to this method; the confirm button goes through the same
     * switch as the picker rows.
     */
    @Event({R.id.linear_publishtruck_selectcar, R.id.linear_publishtruck_carmodel, R.id.linear_publishtruck_selectdriver, R.id.linear_publishtruck_loadtime, R.id.linear_publishtruck_starting, R.id.linear_publishtruck_stoping, R.id.linear_publishtruck_nowaddress, R.id.btn_publishtruck_ok})
    private void onClick(View v) {
        switch (v.getId()) {
            /*第一步，选择车辆*/
            case R.id.linear_publishtruck_selectcar:
                Intent enteringIntent = new Intent();
                enteringIntent.setClass(context, PCEnteringCarActivity.class);
                startActivityForResult(enteringIntent, REQUEST_CAR_INFORMATION);
                break;
            /*第二步，选择车长和车型*/
            case R.id.linear_publishtruck_carmodel:
                // Passes the previous CarActivity selection back as ints; the answer comes with
                // REQUEST_CODE_CARMODEL and result code 200.
                Intent intent1 = new Intent(this,CarActivity.class);
                intent1.putExtra("chechangnumber",trucklenghtNum);
                intent1.putExtra("chexingnumber",scutcheonNum);
                startActivityForResult(intent1,REQUEST_CODE_CARMODEL);
                break;
            /*第三步，选择司机*/
            case R.id.linear_publishtruck_selectdriver:
                Intent enteringDIntent = new Intent();
                enteringDIntent.setClass(context, PCEnteringDriverActivity.class);
                startActivityForResult(enteringDIntent, REQUEST_DRIVER_INFORMATION);
                break;
            /*第四步，装货日期*/
            case R.id.linear_publishtruck_loadtime:
                calendarDialog.show();
                break;
            /*第五步，出发*/
            case R.id.linear_publishtruck_starting:
                // SelectAddress gets the current code and parts so the earlier choice can be
                // reused. The "start" extra is "02" for the start and current location and "01"
                // for the destination.
                Intent startIntent = new Intent(this,SelectAddress.class);
                startIntent.putExtra("areaCode",startcode);
                startIntent.putExtra("address1",start1);
                startIntent.putExtra("address2",start2);
                startIntent.putExtra("start","02");
                startActivityForResult(startIntent, START_ADDRESS);
                break;
            /*第六步，目的地*/
            case R.id.linear_publishtruck_stoping:
                Intent stopIntent = new Intent(this,SelectAddress.class);
                stopIntent.putExtra("areaCode",stopingcode);
                stopIntent.putExtra("address1",stop1);
                stopIntent.putExtra("address2",stop2);
                stopIntent.putExtra("start","01");
                startActivityForResult(stopIntent, STOP_ADDRESS);
                break;
            /*第七步，现在地*/
            case R.id.linear_publishtruck_nowaddress:
                // Unlike the other two address pickers, no areaCode is sent here.
                Intent nowIntent = new Intent(this,SelectAddress.class);
                nowIntent.putExtra("address1",now1);
                nowIntent.putExtra("address2",now2);
                nowIntent.putExtra("start","02");
                startActivityForResult(nowIntent, NOW_ADDRESS);
                break;
            case R.id.btn_publishtruck_ok://确认发布车源
                // noNull shows a toast for the first missing field and returns false, and nothing
                // is submitted.
                if (noNull()) {
                    // With bidding "0" an empty quote stops submission; the break leaves the
                    // switch before the presenter call. In any other mode orderQuotation keeps its
                    // initial "".
                    if (bidding.equals("0")){
                        orderQuotation=edt_publishtruck_money.getText().toString().trim();
                        /*托运金额*/
                        if (TextUtils.isEmpty(orderQuotation)){
                            showToast("请填写运费报价");
                            break;
                        }
                        // The user id is read from SpUtils under "personalid"; everything else
                        // comes from the fields and labels filled by the pickers.
                        publishTruckPresenter.postPulishTruck(context, SpUtils.getID(context, "personalid"), driverid, state, carid, txt_publishtruck_drivername.getText().toString().trim(), edt_publishtruck_driverphone.getText().toString().trim(), loadtime, starting, destination, nowaddress, licencePlateNum, load, trucklenght, scutcheon, edt_publishtruck_note.getText().toString().trim(), startcode,stopingcode, goodid, orderQuotation);
                    }else {
                        publishTruckPresenter.postPulishTruck(context, SpUtils.getID(context, "personalid"), driverid, state, carid, txt_publishtruck_drivername.getText().toString().trim(), edt_publishtruck_driverphone.getText().toString().trim(), loadtime, starting, destination, nowaddress, licencePlateNum, load, trucklenght, scutcheon, edt_publishtruck_note.getText().toString().trim(), startcode,stopingcode, goodid, orderQuotation);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CarActivity answers with 200, while the address, car and driver pickers answer with 120.
        // The model result is applied only when both chexing and chechang are non-empty.
        if (requestCode==REQUEST_CODE_CARMODEL){
            if (resultCode ==200){
                if (!TextUtils.isEmpty(data.getStringExtra("chexing"))&&!TextUtils.isEmpty(data.getStringExtra("chechang"))){
                    scutcheon=data.getStringExtra("chexing");
                    trucklenght=data.getStringExtra("chechang");
                    scutcheonNum=data.getIntExtra("chexingnumber",0);
                    trucklenghtNum=data.getIntExtra("chechangnumber",0);
                    txt_publishtruck_carmodel.setText(scutcheon+"/"+trucklenght);
                }
            }
        }
        /*出发地选择城市回调*/
        else if (requestCode==START_ADDRESS){
            // Only the start pick also requires a non-empty areaCode; the destination and
            // current-location picks need just address1.
            if (resultCode==120&&!TextUtils.isEmpty(data.getStringExtra("address1"))&&!TextUtils.isEmpty(data.getStringExtra("areaCode"))){
                if (!TextUtils.isEmpty(data.getStringExtra("address2"))){
                    start2=data.getStringExtra("address2");
                }
                start1=data.getStringExtra("address1");
                startcode=data.getStringExtra("areaCode");
                // The stored value is address1 + address2, but the label shows the picker's
                // separate "address" extra.
                starting=start1+start2;
                txt_publishtruck_starting.setText(data.getStringExtra("address"));
            }
        }//目的地选择城市回调
        else if (requestCode==STOP_ADDRESS){
            if (resultCode==120&&!TextUtils.isEmpty(data.getStringExtra("address1"))){
                if (!TextUtils.isEmpty(data.getStringExtra("address2"))){
                    stop2=data.getStringExtra("address2");
                }
                stop1=data.getStringExtra("address1");
                // An area code of "0" is stored as an empty stopingcode.
                if (data.getStringExtra("areaCode").equals("0")){
                    stopingcode="";
                }else {
                    stopingcode=data.getStringExtra("areaCode");
                }
                // Choosing "全国" leaves destination empty; noNull does not check destination, so
                // such a listing can still be submitted.
                if (stop1.equals("全国")){
                    destination="";
                }else {
                    destination=stop1+stop2;
                }
                txt_publishtruck_stoping.setText(data.getStringExtra("address"));
            }
        }//现在地选择城市回调
        else if (requestCode==NOW_ADDRESS){
            if (resultCode==120&&!TextUtils.isEmpty(data.getStringExtra("address1"))){
                if (!TextUtils.isEmpty(data.getStringExtra("address2"))){
                    now2=data.getStringExtra("address2");
                }
                now1=data.getStringExtra("address1");
                nowaddress=now1+now2;
                txt_publishtruck_nowaddress.setText(data.getStringExtra("address"));
            }
        }
        /*车辆信息回调*/
        else if (requestCode == REQUEST_CAR_INFORMATION) {
            if (resultCode == 120) {
                // A chosen car overwrites plate, id, load, length and model, replacing any earlier
                // CarActivity pick, and also decides the driver fields below.
                if (data.getSerializableExtra("carinf") != null) {
                    PCEnteringCar.ResultBean.OkTaskBean pcEnteringCar = (PCEnteringCar.ResultBean.OkTaskBean) data.getSerializableExtra("carinf");
                    licencePlateNum = pcEnteringCar.getLicenseplate();
                    txt_publishtruck_selectcar.setText(pcEnteringCar.getLicenseplate());
                    carid = pcEnteringCar.getId();
                    load=pcEnteringCar.getCzload()+"";
                    trucklenght=pcEnteringCar.getCarlength();
                    scutcheon=pcEnteringCar.getCarmodel();
                    txt_publishtruck_carmodel.setText(pcEnteringCar.getCarmodel()+"/"+pcEnteringCar.getCarlength());
                    /*判断司机信息是否上传*/
                    if (!TextUtils.isEmpty(pcEnteringCar.getDriverid())){
                        driverid = pcEnteringCar.getDriverid();
                        txt_publishtruck_drivername.setText(pcEnteringCar.getDrivername());
                        edt_publishtruck_driverphone.setText(pcEnteringCar.getDriverphone());
                    }else {
                        // Clearing the driver name means noNull rejects the form until a driver is
                        // picked separately.
                        driverid = null;
                        txt_publishtruck_drivername.setText("");
                        txt_publishtruck_drivername.setHint("请选择");
                        edt_publishtruck_driverphone.setText("");
                    }
                }
            }

        }
        /*选择司机回调*/
        else if (requestCode == REQUEST_DRIVER_INFORMATION) {
            if (resultCode == 120) {
                // The driver picker returns its result under the same "carinf" key as the car
                // picker, but as a PCEnteringDriver.ResultBean.
                if (data.getSerializableExtra("carinf") != null) {
                    PCEnteringDriver.ResultBean pcEnteringDriver = (PCEnteringDriver.ResultBean) data.getSerializableExtra("carinf");
                    driverid = pcEnteringDriver.getDriverId();
                    txt_publishtruck_drivername.setText(pcEnteringDriver.getDriverName());
                    edt_publishtruck_driverphone.setText(pcEnteringDriver.getDriverPhone());
                }
            }

        }
    }

    /*接收信息*/
    @Override
    protected void onNewIntent(Intent intent) {
        // Each group of extras is applied only when its values are non-empty, so a new intent
        // carrying only some fields leaves the others untouched.
        super.onNewIntent(intent);
        //获取车辆信息回调参数
        if (!TextUtils.isEmpty(intent.getStringExtra("licensenumber"))) {
            licencePlateNum = intent.getStringExtra("licensenumber");
            txt_publishtruck_selectcar.setText(intent.getStringExtra("licensenumber"));
        }

        // The model label is updated only when id, trucklenght and scutcheon are all present; load
        // is not set on this path.
        if (!TextUtils.isEmpty(intent.getStringExtra("id"))&&!TextUtils.isEmpty(intent.getStringExtra("trucklenght"))&&!TextUtils.isEmpty(intent.getStringExtra("scutcheon"))) {
            carid = intent.getStringExtra("id");
            trucklenght =intent.getStringExtra("trucklenght");
            scutcheon=intent.getStringExtra("scutcheon");
            txt_publishtruck_carmodel.setText(scutcheon+"/"+trucklenght);
        }

        // driverid is updated independently of the name and phone check that follows.
        if (!TextUtils.isEmpty(intent.getStringExtra("driverId"))){
            driverid = intent.getStringExtra("driverId");
        }
        //获取司机信息回调参数
        if (!TextUtils.isEmpty(intent.getStringExtra("drivername"))&&!TextUtils.isEmpty(intent.getStringExtra("driverphone"))){
            txt_publishtruck_drivername.setText(intent.getStringExtra("drivername"));
            edt_publishtruck_driverphone.setText(intent.getStringExtra("driverphone"));
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        // init always creates progressDialog, so this check only matters if the method is called
        // before init.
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
    public void startIntent() {
        // For "publish" the user goes back to MenuActivity with state "PublishTruckActivity",
        // reusing the existing instance through the same CLEAR_TOP and SINGLE_TOP flags. For
        // "select" the confirm dialog is shown, and its determine callback does the navigation.
        if (location.equals("publish")) {//从发布车源跳转过来
            Intent intent = new Intent();
            intent.setClass(PublishTruckActivity.this, MenuActivity.class);
            intent.putExtra("state", "PublishTruckActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (location.equals("select")) {
            myOrderDetailDialog.show();

        }
    }

    @Override
    public void getCalendar(String date) {
        // The date string from CalendarDialog is stored unchanged and sent as the loading time.
        loadtime = date;
        txt_publishtruck_loadtime.setText(date);
    }

    /*判断是否填写完全*/
    private boolean noNull() {
        // Checks run in order and only the first failure is reported. Destination, phone, note and
        // quote are not checked here.
        boolean temp = false;
        if (TextUtils.isEmpty(txt_publishtruck_drivername.getText().toString().trim())) {
            showToast("司机姓名不能为空");
        } else if (TextUtils.isEmpty(loadtime)) {
            showToast("请选择装货时间");
        } else if (TextUtils.isEmpty(starting)) {
            showToast("请选择出发地");
        } else if (TextUtils.isEmpty(nowaddress)) {
            showToast("请选择现在地");
        } else if (TextUtils.isEmpty(licencePlateNum)) {
            showToast("请选择车辆");
        } else if (TextUtils.isEmpty(load) && TextUtils.isEmpty(trucklenght)&&TextUtils.isEmpty(scutcheon)) {
            showToast("请选择车辆类型");
        } else {
            temp = true;
        }
        return temp;
    }
    /*按下时隐藏键盘*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach onTouchEvent, so tapping empty screen
        // space hides the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            /*隐藏软键盘*/
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

}
