/*
 * Lets the user reassign a vehicle and a driver to an existing shipment, then submits the choice
 * through ToSendPresenter. A car and a driver can come from picker screens started for a result
 * and handled in onActivityResult. They can also come from the add-car and add-driver screens,
 * which relaunch this activity with CLEAR_TOP and SINGLE_TOP so the data arrives in onNewIntent.
 * Both paths write the same fields, carid and driverid, so the latest selection wins. On submit
 * NoNull requires both ids, and the presenter then drives the loading dialog, toasts and
 * startIntent through the ToSendActivityAble callbacks.
 */
package com.belvavan.owner.view.mine.myorder;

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
import com.belvavan.owner.entity.PCEnteringCar;
import com.belvavan.owner.entity.PCEnteringDriver;
import com.belvavan.owner.presenter.mine.ToSendPresenter;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.forgoods.CarModelActivity;
import com.belvavan.owner.view.mine.ToSendActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_tosend)
public class ToSendActivity extends MainActivity implements ToSendActivityAble {
    @ViewInject(R.id.title_tosend_bar)
    private ActionBar title_tosend_bar;
    @ViewInject(R.id.linear_tosend_carmodel)
    private LinearLayout linear_tosend_carmodel;
    @ViewInject(R.id.txt_tosend_carmodel)
    private TextView txt_tosend_carmodel;
    @ViewInject(R.id.linear_tosend_selectcar)
    private LinearLayout linear_tosend_selectcar;
    @ViewInject(R.id.txt_tosend_selectcar)
    private TextView txt_tosend_selectcar;
    @ViewInject(R.id.linear_tosend_selectdriver)
    private LinearLayout linear_tosend_selectdriver;
    @ViewInject(R.id.txt_tosend_drivername)
    private TextView txt_tosend_drivername;
    @ViewInject(R.id.edt_tosend_driverphone)
    private TextView edt_tosend_driverphone;
    @ViewInject(R.id.btn_tosend_gaipai)
    private Button btn_tosend_gaipai;

    private static final int START_ADDRESS = 3; //起始地址
    private static final int STOP_ADDRESS = 4; //终点地址
    private static final int NOW_ADDRESS = 5; //定位地址
    /**
     * Request codes used to match results in onActivityResult: 0x21 is 33 for the model picker,
     * 0x0B is 11 for the car picker and 0x16 is 22 for the driver picker.
     */
    private static final int REQUEST_CODE_CARMODEL = 0x21;//车辆型号
    private static final int REQUEST_CAR_INFORMATION = 0x0B ; //车辆信息
    private static final int REQUEST_DRIVER_INFORMATION = 0x16 ; //司机信息
    private String scutcheon; //车型
    /**
     * Numeric picks stay 0, the int default, until the model picker returns; they are sent back to
     * that picker as the current selection.
     */
    private int scutcheonNum; //车型编号
    private String trucklenght; //车长
    private int trucklenghtNum; //车长编号

    /**
     * Stays null until a car is picked or added; NoNull blocks submission while it is empty.
     */
    private String carid;  //车辆id
    /**
     * Starts as an empty string, which TextUtils.isEmpty treats the same as null, so submission is
     * blocked until a driver is set.
     */
    private String driverid=""; //司机id
    private String publishid; //发货带单id
    private String goodid="";  //货物id
    private String licencePlateNum;  //车牌号码

    private String orderQuotation="";
    private ToSendPresenter toSendPresenter;
    private Context context;
    private ProgressDialog progressDialog = null;

    // 地理位置
    private String location; //发货地

    private String state; //1 货找车，2，车找货

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection has to run before init, because init uses title_tosend_bar and
        // txt_tosend_carmodel, which are null until xUtils binds them.
        x.view().inject(this);

        init();
    }


    private void init() {
        // The dialog cannot be cancelled by touch or by the back key, so only hideLoadingCircle
        // closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        toSendPresenter = new ToSendPresenter(this);
        title_tosend_bar.setTxt_title("改派车辆");
        title_tosend_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // publishid and state are taken from the launching intent only when non-empty; otherwise
        // they stay null and are passed to sendGaiPai as null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("publishid"))) {
            publishid = getIntent().getStringExtra("publishid");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("state"))) {
            state = getIntent().getStringExtra("state");
        }
        String type = getIntent().getStringExtra("chexing");
        String length = getIntent().getStringExtra("chechang");
        // The model label is prefilled only when both parts are present, shown as model/length,
        // for example "X/4.2" from chexing "X" and chechang "4.2".
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(length)) {
            txt_tosend_carmodel.setText(type + "/" + length);
        }
    }



    @Event({R.id.linear_tosend_carmodel, R.id.linear_tosend_selectcar,
            R.id.linear_tosend_selectdriver, R.id.btn_tosend_gaipai,
            R.id.edt_tosend_driverphone})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_tosend_carmodel:
                // Sends the current numeric model and length so the picker can start from them;
                // both are 0 before the first pick.
                Intent intent = new Intent(this, CarModelActivity.class);
                intent.putExtra("chechangnumber", trucklenghtNum);
                intent.putExtra("chexingnumber", scutcheonNum);
                startActivityForResult(intent, REQUEST_CODE_CARMODEL);
                break;
            case R.id.linear_tosend_selectcar:
                Intent enteringIntent = new Intent();
                enteringIntent.setClass(context, ToSendPCEnterActivity.class);
                startActivityForResult(enteringIntent,REQUEST_CAR_INFORMATION);
                break;
            case R.id.linear_tosend_selectdriver:
                Intent enteringDIntent = new Intent();
                enteringDIntent.setClass(context, ToSendPCEnterDriverActivity.class);
                startActivityForResult(enteringDIntent, REQUEST_DRIVER_INFORMATION);
                break;
            // Tapping the phone field opens the same driver picker with the same request code as
            // the driver row, so both results take the same branch in onActivityResult.
            case R.id.edt_tosend_driverphone:
                Intent enteringDLIntent = new Intent();
                enteringDLIntent.setClass(context, ToSendPCEnterDriverActivity.class);
                startActivityForResult(enteringDLIntent,REQUEST_DRIVER_INFORMATION);
                break;
            case R.id.btn_tosend_gaipai:
                if (NoNull()) {
                    // Only the two ids and the original publishid and state are submitted; the
                    // displayed plate and model text are not sent.
                    toSendPresenter.sendGaiPai(context, publishid, carid, driverid, state);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_CARMODEL){
            // A model result counts only with result code 200 and both the chexing and chechang
            // strings non-empty; missing numeric extras fall back to 0.
            if (resultCode == 200) {
                if (!TextUtils.isEmpty(data.getStringExtra("chexing")) && !TextUtils.isEmpty(data.getStringExtra("chechang"))) {
                    scutcheon = data.getStringExtra("chexing");
                    trucklenght = data.getStringExtra("chechang");
                    scutcheonNum = data.getIntExtra("chexingnumber", 0);
                    trucklenghtNum = data.getIntExtra("chechangnumber", 0);
                    txt_tosend_carmodel.setText(scutcheon + "/" + trucklenght);
                }
            }
        } else if(requestCode == REQUEST_CAR_INFORMATION){
                // Car picks must return result code 0x78, which is 120, with the chosen car in the
                // carinf extra. The car's own model and length then replace the model label, while
                // the numeric model picks are left unchanged.
                if(resultCode == 0x78 && null != data.getSerializableExtra("carinf")){
                 PCEnteringCar.ResultBean.OkTaskBean pcEnteringCar = (PCEnteringCar.ResultBean.OkTaskBean)data.getSerializableExtra("carinf");
                    licencePlateNum = pcEnteringCar.getLicenseplate();
                    txt_tosend_selectcar.setText(pcEnteringCar.getLicenseplate());
                    carid = pcEnteringCar.getId();
                    trucklenght = pcEnteringCar.getCarlength();
                    scutcheon = pcEnteringCar.getCarmodel();
                    txt_tosend_carmodel.setText(pcEnteringCar.getCarmodel()+"/"+pcEnteringCar.getCarlength());
                    // A car that already has a driver fills in the driver automatically. Without
                    // one, only the driver labels are reset and driverid is not touched.
                    if(!TextUtils.isEmpty(pcEnteringCar.getDriverid())){
                        driverid = pcEnteringCar.getDriverid();
                        txt_tosend_drivername.setText(pcEnteringCar.getDrivername());
                        edt_tosend_driverphone.setText(pcEnteringCar.getDriverphone());
                    }else{
                        txt_tosend_drivername.setText("请选择");
                        edt_tosend_driverphone.setText("");
                    }
                }
        }else if(requestCode == REQUEST_DRIVER_INFORMATION){
                // The driver picker uses the same 120 result code and carinf key as the car
                // picker, but the extra is cast to PCEnteringDriver.ResultBean.
                if (resultCode == 0x78 && null != data.getSerializableExtra("carinf")) {
                  PCEnteringDriver.ResultBean  pcEnteringDriver = (PCEnteringDriver.ResultBean)data.getSerializableExtra("carinf");
                    driverid = pcEnteringDriver.getDriverId();
                    txt_tosend_drivername.setText(pcEnteringDriver.getDriverName());
                    edt_tosend_driverphone.setText(pcEnteringDriver.getDriverPhone());
                }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an add screen relaunches this instance with CLEAR_TOP and SINGLE_TOP;
        // getIntent still returns the original intent, so publishid and state from init are kept.
        // Each block below applies on its own, so a driver-only intent leaves the car fields as
        // they were.
        if (!TextUtils.isEmpty(intent.getStringExtra("licensenumber"))) {
            licencePlateNum = intent.getStringExtra("licensenumber");
            txt_tosend_selectcar.setText(intent.getStringExtra("licensenumber"));
        }
		// Car data is applied only when id, trucklenght and scutcheon are all non-empty; the plate
		// above can update by itself.
		if(!TextUtils.isEmpty(intent.getStringExtra("id")) && !TextUtils.isEmpty(intent.getStringExtra("trucklenght")) && !TextUtils.isEmpty(intent.getStringExtra("scutcheon"))){
            carid = intent.getStringExtra("id");
            trucklenght = intent.getStringExtra("trucklenght");
            scutcheon = intent.getStringExtra("scutcheon");
            txt_tosend_carmodel.setText(scutcheon + "/" + trucklenght);
        }
        if(!TextUtils.isEmpty(intent.getStringExtra("driverId"))){
            driverid = intent.getStringExtra("driverId");
        }
        // The driver labels need both name and phone, but driverid is set from driverId alone.
        if(!TextUtils.isEmpty(intent.getStringExtra("drivername")) && !TextUtils.isEmpty(intent.getStringExtra("driverphone"))){
            txt_tosend_drivername.setText(
                    intent.getStringExtra("drivername"));
            edt_tosend_driverphone.setText(
                    intent.getStringExtra("driverphone"));
        }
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
    public void startIntent() {
        // With CLEAR_TOP and SINGLE_TOP, a MenuActivity already in the task has every activity
        // above it finished and receives this intent in onNewIntent rather than being recreated;
        // the state extra marks this screen as the source.
        Intent intent = new Intent();
        intent.setClass(this,MenuActivity.class);
        intent.putExtra("state","tosendactivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private boolean NoNull() {
        // The driver is checked before the car, so with both missing only the select-driver toast
        // appears. With a driver set but carid null, the select-car toast shows and false is
        // returned.
        if (TextUtils.isEmpty(driverid)) {
            showToast("请选择司机");
            return false;
        } else if (TextUtils.isEmpty(carid)) {
            showToast("请选择车辆");
            return false;
        }
        return true;
    }
}
