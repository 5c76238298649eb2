package com.belvavan.owner.owner.home.service.car.details;

import android.widget.Button;
import android.widget.TextView;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.view.CarouselView;
import com.belvavan.owner.owner.view.NoEmptyTextView;

/**
 * 车辆详情 as its presenter sees it: the views it fills and the booking screen it opens.
 */
public interface CarDetailsView extends MainView {
    TextView getNameView();

    NoEmptyTextView getOilView();

    NoEmptyTextView getOutView();

    NoEmptyTextView getDriveView();

    TextView getPriceView();

    TextView getMarketView();

    TextView getDownView();

    TextView getTag1View();

    TextView getTag2View();

    void openOrder();

    CarouselView getImgCarousel();

    Button getOrderButton();
}
