/*
 * Collects a new vehicle's plate number, its model and length, and a photo of its registration
 * document, then posts them through AddCarInformationPresenter. The model comes from
 * CarModelActivity and the photo path from UploadPhotosActivity, both through onActivityResult
 * with result code 200. On confirm the plate format is checked first, then the photo, then the
 * model, and each failure stops with a toast. When the presenter reports success, startIntent
 * hands the plate, the new car id, the length and the model back to ToSendActivity, which receives
 * them in onNewIntent.
 */
package com.belvavan.owner.view.mine.myorder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.belvavan.owner.view.publishtruck.AddCarInformationActivityAble;
import com.belvavan.owner.view.publishtruck.UploadPhotosActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_addcarinformation)
public class ToSendAddCarActivity extends MainActivity implements AddCarInformationActivityAble {
    @ViewInject(R.id.title_addcarinformation_bar)
    private ActionBar title_addcarinformation_bar;
    @ViewInject(R.id.edt_addcar_number)
    private EditText edt_addcar_number;
    @ViewInject(R.id.txt_addcarinformation_carmodel)
    private TextView txt_addcarinformation_carmodel;
    @ViewInject(R.id.txt_addcarinformation_carben)
    private TextView txt_addcarinformation_carben;
    @ViewInject(R.id.btn_addcar_determine)
    private EditText btn_addcar_determine;
    /**
     * Same request code value as in ToSendActivity, 0x21 or 33; the photo request uses the literal
     * 100 in both onClick and onActivityResult.
     */
    private static final int REQUEST_CODE_CARMODEL = 0x21;//车辆型号
    /**
     * Empty until the upload screen returns a path; the confirm handler rejects both empty and
     * null.
     */
    private String photoPath = ""; //行驶证照片地址
    private Context context;
    private ProgressDialog progressDialog = null;
    private String scutcheon;
    private int scutcheonNum;
    private String trucklenght;
    private int trucklenghtNum;
    /**
     * Set on every confirm tap and read later by startIntent, so the plate sent back to
     * ToSendActivity is the one that passed validation.
     */
    private String CarNumber;
    private AddCarInformationPresenter addCarInformationPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);

        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        addCarInformationPresenter = new AddCarInformationPresenter(this);
        // setLl_vertical(0) is called on the action bar, together with a back arrow that simply
        // finishes this screen.
        title_addcarinformation_bar.setTxt_back("添加车辆");
        title_addcarinformation_bar.setLl_vertical(0);
        title_addcarinformation_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Event({R.id.txt_addcarinformation_carmodel, R.id.txt_addcarinformation_carben, R.id.btn_addcar_determine})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_addcarinformation_carmodel:
                Intent intent = new Intent(context, CarModelActivity.class);
                intent.putExtra("state","PCEnteringCar");
                intent.putExtra("chechangnumber", trucklenghtNum);
                intent.putExtra("chexingnumber", scutcheonNum);
                startActivityForResult(intent, REQUEST_CODE_CARMODEL);
                break;
            case R.id.txt_addcarinformation_carben:
                Intent carbenIntent = new Intent(context, UploadPhotosActivity.class);
                // Hands over the current photo path, which is empty on the first visit.
                carbenIntent.putExtra("positivePhotoPath", photoPath);
                startActivityForResult(carbenIntent, 100);
                break;
            case R.id.btn_addcar_determine:
                // Input is trimmed and upper-cased before validation, because the pattern accepts
                // only capital letters; for example " 京a12345 " becomes "京A12345" and passes.
                CarNumber = edt_addcar_number.getText().toString().trim().toUpperCase();
                if (isCarnumberNO(CarNumber)) {
                    // getStringExtra gives null when the upload result carries no path, which is
                    // why null is checked next to the empty case.
                    if(photoPath == null || photoPath.length() <= 0){
                        showToast("请添加行车本");
                        return;
                    }
                    // trucklenght and scutcheon stay null until the model picker returns, so a
                    // model must be picked before submitting.
                    if (TextUtils.isEmpty(trucklenght) || TextUtils.isEmpty(scutcheon)) {
                        showToast("请选择车辆类型");
                        return;
                    }
                    // The owner's personal id and vip number are read from SpUtils at submit time,
                    // and an empty string is passed between the length and the model.
                    addCarInformationPresenter.postCarInformation(context, SpUtils.getID(context,"personalid"),CarNumber,trucklenght,""
                            ,scutcheon, SpUtils.getVipNum(context,"vipnum"),photoPath);
                } else {
                    showToast("车牌号格式错误");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results are accepted only with result code 200; any other code leaves the photo and
        // model unchanged.
        if (resultCode == 200) {
            if (requestCode == 100) {
                photoPath = data.getStringExtra("positivePhotoPath");
                txt_addcarinformation_carben.setText("已上传");
                txt_addcarinformation_carben.setTextColor(getResources().getColor(R.color.TextColorCertificationBlue));
            } else if (requestCode == REQUEST_CODE_CARMODEL) {
                    // The model is kept only when both strings are non-empty, so a partial result
                    // leaves the earlier choice and its numbers in place.
                    if (!TextUtils.isEmpty(data.getStringExtra("chexing")) && !TextUtils.isEmpty(data.getStringExtra("chechang"))) {
                        scutcheon = data.getStringExtra("chexing");
                        trucklenght = data.getStringExtra("chechang");
                        scutcheonNum = data.getIntExtra("chexingnumber", 0);
                        trucklenghtNum = data.getIntExtra("chechangnumber", 0);
                        txt_addcarinformation_carmodel.setText(scutcheon+ "/" + trucklenght);
                    }
                }
            }
    }
    /**
     * 验证车牌号码是否符合规则
     */
    public static boolean isCarnumberNO(String carnumber) {
        /*验证车牌号*/
        String carnumRegex = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领]{1}[A-Z]{1}[警京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-Z0-9]{4}[A-Z0-9挂学警港澳]{1}";//车牌号码
        // Empty input returns false before matching. String.matches must cover the whole string:
        // one province or special character, one capital letter, an optional extra character,
        // exactly four capitals or digits, and one final capital, digit or special character. So
        // "京A12345" passes, and "京A1234" fails because no character is left for the final
        // position.
        if (TextUtils.isEmpty(carnumber))
            return false;
        else
            return carnumber.matches(carnumRegex);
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
    public void startIntent(AddCarInformation addCarInformation) {
        // The length and model are the values picked before submitting, and the id comes from the
        // server result; ToSendActivity applies car data only when all three are non-empty.
        Intent carMIntent = new Intent();
        carMIntent.setClass(context, ToSendActivity.class);
        carMIntent.putExtra("licensenumber", CarNumber);
        carMIntent.putExtra("id",addCarInformation.getResult().getId());
        carMIntent.putExtra("trucklenght",trucklenght);
        carMIntent.putExtra("scutcheon",scutcheon);
        // CLEAR_TOP with SINGLE_TOP finishes this screen and any others above the existing
        // ToSendActivity, and delivers the extras to its onNewIntent.
        carMIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        carMIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(carMIntent);
        }
}
