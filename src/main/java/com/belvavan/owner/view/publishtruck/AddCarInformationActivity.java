/*
 * Collects a vehicle's plate number, its type and length, and a registration-book photo, checks
 * them locally, and hands them to AddCarInformationPresenter, which is built with this activity as
 * its AddCarInformationActivityAble view. Type and length come back from CarModelActivity, and the
 * photo path from UploadPhotosActivity, through onActivityResult. The two replies are told apart
 * by request code and are accepted only with result code 200. The submit handler checks type, then
 * plate format, then photo, and posts only when all three pass. startIntent then forwards the
 * plate, the returned id, the length and the type to PublishTruckActivity.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.AddCarInformation;
import com.belvavan.owner.presenter.publishtruck.AddCarInformationPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.forgoods.CarModelActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_addcarinformation)
public class AddCarInformationActivity extends MainActivity implements AddCarInformationActivityAble {

    @ViewInject(R.id.title_addcarinformation_bar)
    private ActionBar title_addcarinformation_bar;
    @ViewInject(R.id.edt_addcar_number)
    private EditText edt_addcar_number;//车牌号码
    @ViewInject(R.id.txt_addcarinformation_carmodel)
    private TextView txt_addcarinformation_carmodel;//车型车长
    @ViewInject(R.id.txt_addcarinformation_carben)
    private TextView txt_addcarinformation_carben;// 行车本添加
    @ViewInject(R.id.btn_addcar_determine)
    private EditText btn_addcar_determine;//确定添加

    private String trucklenght;//车长
    /**
     * Both codes start at 0 and are sent to CarModelActivity each time it opens, so it receives
     * the previous choice.
     */
    private int trucklenghtNum;//车长编号
    private String scutcheon;//车型
    private int scutcheonNum;//车型编号
    /**
     * Set from the input when the user submits and reused by startIntent, so the plate forwarded
     * is the one that was posted.
     */
    private String CarNumber;//车牌号码

    private Context context;
    private Activity mActivity;

    /**
     * Empty means no photo yet, and the submit handler refuses to post while it is empty or null;
     * a failed pick sets it back to one of those.
     */
    private String photoPath = "";//行车本图片地址

    private AddCarInformationPresenter addCarInformationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mActivity = this;
        // Binds the layout, the injected views and the @Event click handler; it must run before
        // init, which uses the action bar.
        x.view().inject(this);
        init();
    }

    /**
     * Builds a non-cancelable loading dialog so it can't be dismissed mid-request, creates the
     * presenter, and makes the action bar's back image finish the screen.
     */
    private void init() {
        // 初始化弹框
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        addCarInformationPresenter = new AddCarInformationPresenter(this);
        title_addcarinformation_bar.setTxt_back("添加车辆");
        title_addcarinformation_bar.setLl_vertical(0);
        title_addcarinformation_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Event(value = {R.id.txt_addcarinformation_carben, R.id.txt_addcarinformation_carmodel, R.id.btn_addcar_determine})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_addcarinformation_carmodel://车型车长
                Intent carModelIntent = new Intent(context, CarModelActivity.class);
                carModelIntent.putExtra("state", "PCEnteringCar");
                carModelIntent.putExtra("chechangnumber", trucklenghtNum);
                carModelIntent.putExtra("chexingnumber", scutcheonNum);
                // Request code 0x21 (33) sends the reply to the type/length branch of
                // onActivityResult.
                startActivityForResult(carModelIntent, REQUEST_CODE_CARMODEL);
                break;
            case R.id.txt_addcarinformation_carben://行车本添加
                // The registration-book upload needs a plate first; the raw, untrimmed text is
                // passed on as carNum.
                if (!TextUtils.isEmpty(edt_addcar_number.getText().toString())) {
                    Intent carbenIntent = new Intent(context, UploadPhotosActivity.class);
                    carbenIntent.putExtra("positivePhotoPath", photoPath);
                    carbenIntent.putExtra("carNum", edt_addcar_number.getText().toString());
                    // Request code 100 selects the photo branch of onActivityResult, and the
                    // current photoPath is passed so the upload screen gets any earlier pick.
                    startActivityForResult(carbenIntent, 100);
                } else {
                    showToast("请添加车牌号");
                }
                break;
            case R.id.btn_addcar_determine://确定添加
                // Trimmed and upper-cased before validation, so an input like " 京a12345 " is
                // checked and posted as 京A12345.
                CarNumber = edt_addcar_number.getText().toString().trim().toUpperCase();//车牌号码
                if (TextUtils.isEmpty(trucklenght) || TextUtils.isEmpty(scutcheon)) {
                    showToast("请选择车辆类型");
                } else if (isCarnumberNO(CarNumber)) {
                    if (photoPath == null || photoPath.length() <= 0) {
                        showToast("请添加行车本");
                    } else {
                        // Posts the user id and VIP number read through SpUtils, with an empty
                        // string between length and type and the photo path last.
                        addCarInformationPresenter.postCarInformation(context, SpUtils.getID(context, "personalid"), CarNumber, trucklenght, "", scutcheon, SpUtils.getVipNum(context, "vipnum"), photoPath);
                    }
                } else {
                    showToast("车牌号格式错误");
                }
                break;
        }
    }

    private static final int REQUEST_CODE_CARMODEL = 0x21;//车型车长

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled; any other code, such as RESULT_CANCELED (0) from
        // backing out, leaves all fields unchanged.
        if (resultCode == 200) {
            if (requestCode == 100) {
                // Overwrites the earlier path, so a failed second pick clears a good first one and
                // blocks submission again.
                photoPath = data.getStringExtra("positivePhotoPath");
                if (!TextUtils.isEmpty(photoPath)) {
                    txt_addcarinformation_carben.setText("已选择");
                } else {
                    txt_addcarinformation_carben.setText("图片选择失败");
                    showToast("图片选择失败，请检查相关权限是否开启");
                }
                // The colour is set in both outcomes, so the success text and the failure text
                // look the same.
                txt_addcarinformation_carben.setTextColor(getResources().getColor(R.color.TextColorCertificationBlue));
            } else if (requestCode == REQUEST_CODE_CARMODEL) {
                // Both strings must be non-empty; otherwise the earlier selection and its codes
                // stay as they were.
                if (!TextUtils.isEmpty(data.getStringExtra("chexing")) && !TextUtils.isEmpty(data.getStringExtra("chechang"))) {
                    scutcheon = data.getStringExtra("chexing");//车型
                    trucklenght = data.getStringExtra("chechang");//车长
                    // Missing codes fall back to 0, the same value as before any choice.
                    scutcheonNum = data.getIntExtra("chexingnumber", 0);
                    trucklenghtNum = data.getIntExtra("chechangnumber", 0);
                    txt_addcarinformation_carmodel.setText(scutcheon + "/" + trucklenght);
                }
            }
        }
    }

    /**
     * 验证车牌号码
     */
    public static boolean isCarnumberNO(String carnumber) {
        /**
         车牌号格式：省份简称（或使、领） + A-Z + 可选的省份简称或警 + 4位A-Z或0-9 + 1位A-Z、0-9或挂学警港澳
         */
        String carnumRegex = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领]{1}[A-Z]{1}[警京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}";
        // Null or empty input returns false. String.matches needs the whole string to fit the
        // pattern, so 京A12345 passes (京, A, no optional part, 1234, then 5), while 京A123456 fails
        // on its extra character.
        if (TextUtils.isEmpty(carnumber))
            return false;
        else
            return carnumber.matches(carnumRegex);
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    private ProgressDialog progressDialog = null;//圆形

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // The isShowing check skips dismiss when the dialog is not on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void startIntent(AddCarInformation addCarInformation) {
        Intent carMIntent = new Intent();
        carMIntent.setClass(context, PublishTruckActivity.class);
        carMIntent.putExtra("licensenumber", CarNumber);
        // The new vehicle's id comes from the response's result object, while plate, length and
        // type come from this screen's state.
        carMIntent.putExtra("id", addCarInformation.getResult().getId());
        carMIntent.putExtra("trucklenght", trucklenght);
        carMIntent.putExtra("scutcheon", scutcheon);
        // CLEAR_TOP with SINGLE_TOP reuses a PublishTruckActivity already in the task. It finishes
        // the screens above it, this one included, and delivers these extras through onNewIntent
        // instead of creating a new instance.
        carMIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        carMIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(carMIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling the superclass, so key presses get no default Activity
        // handling here and are reported as unhandled; the action bar's back image still finishes
        // the screen.
        return false;
    }
}
