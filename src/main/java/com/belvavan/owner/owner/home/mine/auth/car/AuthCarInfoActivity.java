/*
 * Edits the vehicle part of an authentication record: plate number, transport certificate number,
 * vehicle type and length, driving licence photo and vehicle photo. It works on a copy of the
 * shared AuthPresenter.authInfo.carInfo, made by loadCarInfo during initView, so backing out
 * leaves the shared record untouched. Plate numbers come from an on-screen PlateKeyboard, while
 * type, licence and photo are picked in child activities whose results return through
 * onActivityResult. Submitting requires a plate number and hands it to the presenter; saveCarInfo,
 * from AuthCarInfoView, checks the remaining fields and writes the copy back to the shared record.
 */
package com.belvavan.owner.owner.home.mine.auth.car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.home.mine.auth.AuthPresenter;
import com.belvavan.owner.owner.home.mine.auth.car.drivebook.DriveBookActivity;
import com.belvavan.owner.owner.home.mine.auth.car.photo.CarPhotoActivity;
import com.belvavan.owner.owner.home.mine.auth.car.type.CarTypeActivity;
import com.belvavan.owner.owner.bean.AuthInfo;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.ConfirmDialog;
import com.belvavan.owner.owner.view.PlateKeyboard;

/**
 * 认证车辆信息，包括车牌号码，车辆类型，行车执照照片，车辆照片
 */
public class AuthCarInfoActivity extends MainActivity implements AuthCarInfoView {

  /**
   * Request codes that tell the three child activities apart in onActivityResult; they only need
   * to differ from each other.
   */
  private static final int REQUEST_CAR_TYPE = 0x7E;
  private static final int REQUEST_DRIVE_BOOK = 0x80;
  private static final int REQUEST_CAR_PHOTO = 0x82;

  @BindView(R.id.auth_car_info_tv_number)
  TextView numberTV;
  @BindView(R.id.auth_car_info_rl_number)
  RelativeLayout numberRL;
  @BindView(R.id.auth_car_info_tv_type)
  TextView typeTV;
  @BindView(R.id.auth_car_info_rl_type)
  RelativeLayout typeRL;
  @BindView(R.id.auth_car_info_tv_book)
  TextView bookTV;
  @BindView(R.id.auth_car_info_rl_book)
  RelativeLayout bookRL;
  @BindView(R.id.auth_car_info_tv_car_photo)
  TextView carPhotoTV;
  @BindView(R.id.auth_car_info_rl_car_photo)
  RelativeLayout carPhotoRL;
  @BindView(R.id.auth_car_info_btn_ok)
  Button okBTN;
  @BindView(R.id.auth_car_info_rl_trans_number)
  RelativeLayout transNumRL;
  @BindView(R.id.auth_car_info_tv_trans_number)
  EditText transNumET;

  /**
   * Working copy of the vehicle data, set by loadCarInfo; the click handlers, the back handler and
   * child results all read or write this object.
   */
  AuthInfo.CarInfo carInfo;
  /**
   * Created on the first plate tap and reused afterwards, so its confirm listener is attached only
   * once.
   */
  PlateKeyboard plateKeyboard;

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.auth_car_info_ac);
  }

  /**
   * Separate factory so a subclass can supply a different AuthCarPresenter; submitCarInfo casts
   * the presenter back to this type.
   */
  protected AuthCarPresenter newPresenter(){
    return new AuthCarPresenter();
  }

  @Override
  protected void onPresenterReady() {

  }

  @Override
  protected void initView() {
    titleView = (TitleView) findViewById(R.id.auth_car_info_title);
    titleView.setTitle("车辆信息");
    titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
      @Override
      public void onLeftClick(View view) {
        // Nothing entered yet: no plate number, and length and type are each null or have an empty
        // id, so leave without asking. The transport number and photos are not checked, so those
        // alone never trigger the prompt.
        if (TextUtils.isEmpty(carInfo.plateNumber)
            && (carInfo.carLength == null || TextUtils.isEmpty(carInfo.carLength.getId()))
            && (carInfo.carType == null || TextUtils.isEmpty(carInfo.carType.getId()))) {
          finish();
          return;
        }
        // Otherwise ask before leaving; the dialog is not cancelable, and choosing cancel only
        // closes it and keeps the page open.
        new ConfirmDialog(AuthCarInfoActivity.this)
            .setCancelable(false)
            .setTitle("提示")
            .setMessage("您填写的信息还没有保存，确定要退出吗？")
            .setCancelListener(new ConfirmDialog.CancelListener() {
              @Override
              public void onCancel() {
              }
            })
            .setConfirmListener(new ConfirmDialog.ConfirmListener() {
              @Override
              public void onConfirm() {
                finish();
              }
            })
            .show();
      }
    });
    // Creates carInfo, which the back handler and every click case read.
    loadCarInfo();
  }

  @OnClick({R.id.auth_car_info_rl_number, R.id.auth_car_info_rl_type,
          R.id.auth_car_info_rl_book, R.id.auth_car_info_rl_car_photo,
          R.id.auth_car_info_btn_ok})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.auth_car_info_rl_number://车牌号
        showPlateKeyboard();
        break;
      case R.id.auth_car_info_rl_type://车型
        Intent carTypeIntent = new Intent(this, CarTypeActivity.class);
        startActivityForResult(carTypeIntent, REQUEST_CAR_TYPE);
        break;
      case R.id.auth_car_info_rl_book://行驶证
        Intent bookIntent = new Intent(this, DriveBookActivity.class);
        // Both driveBook and driveBookUrl are passed in, but only drive_book is read back in
        // onActivityResult.
        bookIntent.putExtra("drive_book", carInfo.driveBook);
        bookIntent.putExtra("drive_book_url", carInfo.driveBookUrl);
        startActivityForResult(bookIntent, REQUEST_DRIVE_BOOK);
        break;
      case R.id.auth_car_info_rl_car_photo://车辆照片
        Intent carPhotoIntent = new Intent(this, CarPhotoActivity.class);
        carPhotoIntent.putExtra(CarPhotoActivity.CAR_PHOTO_KEY, carInfo.carPhoto);
        carPhotoIntent.putExtra(CarPhotoActivity.CAR_PHOTO_URL_KEY, carInfo.carPhotoUrl);
        startActivityForResult(carPhotoIntent, REQUEST_CAR_PHOTO);
        break;
      case R.id.auth_car_info_btn_ok://提交
        submitCarInfo();
        break;
      default:
        break;
    }
  }

  /** 显示车牌号码键盘 */
  private void showPlateKeyboard() {
    if (plateKeyboard == null) {
      plateKeyboard = new PlateKeyboard(this);
      plateKeyboard.setConfirmListener(new PlateKeyboard.OnConfirmListener() {
        @Override
        public void onConfirm() {
          // The confirmed plate goes to both the label and carInfo; submitCarInfo checks
          // carInfo.plateNumber but sends the label text.
          numberTV.setText(plateKeyboard.getPlateNumber());
          carInfo.plateNumber = plateKeyboard.getPlateNumber();
        }
      });
    }
    // Hides the system soft keyboard, for example one opened by transNumET, so that only the plate
    // keyboard is shown below numberRL.
    hideSoftKeyboard();
    plateKeyboard.showAt(numberRL, Gravity.BOTTOM, 0, 0);
  }

  /** 提交车牌号码，由presenter校验后保存车辆资料 */
  private void submitCarInfo() {
    // Only the plate is checked here; type, licence and transport number are checked in
    // saveCarInfo.
    if (TextUtils.isEmpty(carInfo.plateNumber)) {
      showToast("请输入车牌号码");
      return;
    }
    ((AuthCarPresenter) presenter).submitPlateNumber(
            numberTV.getText().toString());
  }

  /** 加载车辆资料 */
  private void loadCarInfo() {
    // No shared record or no car section: start from an empty CarInfo and leave the labels as laid
    // out.
    if (AuthPresenter.authInfo == null || AuthPresenter.authInfo.carInfo == null) {
      carInfo = new AuthInfo.CarInfo();
      return;
    }
    // 复制一份AuthPresenter.authInfo.carInfo，中途取消时原来的数据不变
    carInfo = new AuthInfo.CarInfo(AuthPresenter.authInfo.carInfo);
    // A copy without a plate number counts as unfilled, and none of its other fields are
    // displayed.
    if (carInfo == null || TextUtils.isEmpty(carInfo.plateNumber)) {
      return;
    }
    numberTV.setText(carInfo.plateNumber);
    this.transNumET.setText(carInfo.transportNumber);
    // Assumes type and length are both set whenever a plate exists; names A and B give the label
    // "A/B".
    typeTV.setText(StringUtils.concat(new String[]{carInfo.carType.getName(), "/",
            carInfo.carLength.getName()}));
    // 状态不同，行车执照显示不同
    if (AuthPresenter.authInfo.status == 0) {
      if (!TextUtils.isEmpty(carInfo.driveBook)) {
        bookTV.setText("已选择");
      }
      if (!TextUtils.isEmpty(carInfo.carPhoto)) {
        carPhotoTV.setText("已选择");
      }
    } else if (AuthPresenter.authInfo.status == 1) {
      if (!TextUtils.isEmpty(carInfo.driveBookUrl)) {
        bookTV.setText("已添加,点击修改");
      }
      if (!TextUtils.isEmpty(carInfo.carPhotoUrl)) {
        carPhotoTV.setText("已添加,点击修改");
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled child leaves the current values and labels as they were.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    if (requestCode == REQUEST_CAR_TYPE) {//车辆类型
      // Type and length come from the shared AuthPresenter.authInfo.carInfo rather than from data,
      // so that record must exist when this result arrives.
      carInfo.carType = AuthPresenter.authInfo.carInfo.carType;
      carInfo.carLength = AuthPresenter.authInfo.carInfo.carLength;
      typeTV.setText(StringUtils.concat(new String[]{carInfo.carType.getName(), "/",
              carInfo.carLength.getName()}));
    } else if (requestCode == REQUEST_DRIVE_BOOK) {//行驶证
      // Only the drive_book extra is read; driveBookUrl keeps its earlier value.
      carInfo.driveBook = data.getStringExtra("drive_book");
      bookTV.setText("已添加");
    } else if (requestCode == REQUEST_CAR_PHOTO) {//车辆照片
      // Only the photo extra is read; carPhotoUrl keeps its earlier value.
      carInfo.carPhoto = data.getStringExtra(CarPhotoActivity.CAR_PHOTO_KEY);
      carPhotoTV.setText("已添加");
    }
  }

  public void hideSoftKeyboard() {
    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      // Uses the decor view's token so the keyboard is hidden whichever view has focus; flag 0
      // requests no special hide behaviour.
      inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(),
              0);
    }
  }

  /**保存车辆信息*/
  @Override
  public void saveCarInfo() {
    // The EditText is read only at save time, since typing in it is not tracked.
    carInfo.transportNumber = this.transNumET.getText().toString();
    // Optional field: empty passes, otherwise exactly 12 characters are required, so an
    // 11-character entry shows the toast and keeps the page open.
    if(!TextUtils.isEmpty(carInfo.transportNumber)
            && carInfo.transportNumber.length() != 12){
      showToast("道路运输证号码格式不正确");
      return;
    }
    if(carInfo.carType==null||carInfo.carLength==null){
      showToast("请选择车辆类型");
      return ;
    }
    // Either a newly chosen licence or an existing URL is enough; the vehicle photo is not
    // required.
    if(TextUtils.isEmpty(carInfo.driveBook)&&TextUtils.isEmpty(carInfo.driveBookUrl)){
      showToast("请选择行车本照片");
      return ;
    }
    // Replaces the shared car record with the working copy; in this class it is the only place
    // edits reach AuthPresenter.authInfo.
    AuthPresenter.authInfo.carInfo = carInfo;
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  public void clearPlateNumber() {
    // Clears both the label and carInfo, so the next submit asks for a plate again.
    numberTV.setText("");
    carInfo.plateNumber = "";
  }
}
