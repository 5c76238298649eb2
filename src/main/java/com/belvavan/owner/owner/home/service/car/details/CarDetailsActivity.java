/*
 * Shows one car's details for the id passed in the launching Intent's "carId" extra. Once the
 * presenter is ready, this activity asks it to load that car, passing itself as the CarDetailsView
 * whose getters expose the bound widgets. Taps on the order button go through the presenter, which
 * may call back openOrder. The order and parameter screens receive the same carId. A RESULT_OK
 * return from a started activity triggers the details to be requested again. Tapping a carousel
 * image opens a popup starting at the tapped position.
 */
package com.belvavan.owner.owner.home.service.car.details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.home.service.car.order.CarOrderActivity;
import com.belvavan.owner.owner.home.service.car.parameter.ParameterActivity;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.view.CarouselView;
import com.belvavan.owner.owner.view.ImagePopup;
import com.belvavan.owner.owner.view.NoEmptyTextView;

/**
 * 车辆详情
 */
public class CarDetailsActivity extends MainActivity implements CarDetailsView {

    @BindView(R.id.car_details_cv_img)
    CarouselView imgCV;
    @BindView(R.id.car_details_tv_name)
    TextView nameTV;
    @BindView(R.id.car_details_tv_oil)
    NoEmptyTextView oilTV;
    @BindView(R.id.car_details_tv_out)
    NoEmptyTextView outTV;
    @BindView(R.id.car_details_tv_drive)
    NoEmptyTextView driveTV;
    @BindView(R.id.car_details_tv_price)
    TextView priceTV;
    @BindView(R.id.car_details_tv_market)
    TextView marketTV;
    @BindView(R.id.car_details_rl_param)
    RelativeLayout carDetailsRlParam;
    @BindView(R.id.car_details_btn_service)
    Button carDetailsBtnService;
    @BindView(R.id.car_details_btn_ordcr)
    Button orderBTN;
    @BindView(R.id.car_details_tv_down)
    TextView downTV;
    @BindView(R.id.car_details_iv_2)
    ImageView iv;
    @BindView(R.id.car_details_tv_tag1)
    TextView tag1TV;
    @BindView(R.id.car_details_tv_tag2)
    TextView tag2TV;
    /**
     * Created on the first image tap and reused after that, so it stays null until then.
     */
    ImagePopup imagePopup;
    /**
     * Private constant that openOrder passes to startActivityForResult; onActivityResult's
     * parameter of the same name shadows it there.
     */
    private final int requestCode = 1501;

    @Override
    protected BasePresenter createPresenter() {
        // Every cast of presenter to CarDetailsPresenter in this class depends on this returning a
        // CarDetailsPresenter.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_details_ac);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.car_details_title);
        titleView.setTitle("详   情");
        imgCV.setCarouselAble(false);
        imgCV.setDots(R.mipmap.cheliangxinxi_sanjiao_red, R.mipmap.cheliangxinxi_sanjiao_gray);
        // The click receives the tapped page index, and the popup gets the full list of real URLs
        // plus that index, so it opens on the same image.
        imgCV.setOnViewPagerItemOnClickListener(new CarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (imagePopup == null)
                    imagePopup = new ImagePopup(CarDetailsActivity.this);
                imagePopup.setImages(imgCV.getRealUrls(), position);
                imagePopup.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
        // setFlags replaces every paint flag, so anti-aliasing is set again here alongside the
        // strike-through.
        marketTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.xiangqing_chezhuzhengjian));
    }

    protected CarDetailsPresenter newPresenter() {
        return new CarDetailsPresenter();
    }

    /**
     * Loads the details only after the presenter exists; the car id comes from the launching
     * Intent and may be null if the extra was not supplied.
     */
    @Override
    protected void onPresenterReady() {
        ((CarDetailsPresenter) presenter).getCarDetails(this, getIntent().getStringExtra("carId"));
    }

    @Override
    protected void onDestroy() {
        // Releases the carousel before the superclass teardown, while the view is still usable.
        imgCV.release();
        super.onDestroy();
    }

    /**
     * These getters hand the bound widgets to the presenter through CarDetailsView, so the
     * presenter never looks views up itself.
     */
    @Override
    public TextView getNameView() {
        return nameTV;
    }

    @Override
    public NoEmptyTextView getOilView() {
        return oilTV;
    }

    @Override
    public NoEmptyTextView getOutView() {
        return outTV;
    }

    @Override
    public NoEmptyTextView getDriveView() {
        return driveTV;
    }

    @Override
    public TextView getPriceView() {
        return priceTV;
    }

    @Override
    public TextView getMarketView() {
        return marketTV;
    }

    @Override
    public TextView getDownView() {
        return downTV;
    }

    @Override
    public TextView getTag1View() {
        return tag1TV;
    }

    @Override
    public TextView getTag2View() {
        return tag2TV;
    }

    /**
     * Opened for a result so that a RESULT_OK return reloads this screen's details.
     */
    @Override
    public void openOrder() {
        Intent intent = new Intent(this, CarOrderActivity.class);
        intent.putExtra("carId", getIntent().getStringExtra("carId"));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CarouselView getImgCarousel() {
        return imgCV;
    }

    /**
     * One handler serves three views and picks the action by the clicked view's id.
     */
    @OnClick({R.id.car_details_btn_service, R.id.car_details_btn_ordcr, R.id.car_details_rl_param})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_details_btn_service:
                // Passes a fixed number straight to PhoneUtils, without going through the
                // presenter.
                PhoneUtils.callPhone(this, "4000000000");
                break;
            case R.id.car_details_btn_ordcr:
                ((CarDetailsPresenter) presenter).orderCar();
                break;
            case R.id.car_details_rl_param:
                // The parameter screen is started without a result, so returning from it does not
                // reload details.
                Intent intent = new Intent(this, ParameterActivity.class);
                intent.putExtra("carId", getIntent().getStringExtra("carId"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public Button getOrderButton() {
        return orderBTN;
    }

    /**
     * Returns quietly on a null view, a null drawable, a drawable that is not a BitmapDrawable, or
     * a bitmap that is null or already recycled; only then is the bitmap recycled.
     */
    public static void recycleImage(ImageView view) {
        if (view == null)
            return;
        Drawable drawable = view.getDrawable();
        if (drawable == null)
            return;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * The request code is not checked, so any RESULT_OK reply reloads the details, not only one
     * from the order screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            ((CarDetailsPresenter) presenter).getCarDetails(this, getIntent().getStringExtra("carId"));
        }
    }
}
