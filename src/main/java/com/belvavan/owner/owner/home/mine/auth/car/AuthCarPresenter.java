package com.belvavan.owner.owner.home.mine.auth.car;

import com.belvavan.owner.base.basemvp.BasePresenter;

/**
 * 认证车辆信息: checks the plate number before the car's information is kept.
 */
public class AuthCarPresenter extends BasePresenter<AuthCarInfoView> {
    /**
     * 省份简称, a letter, then five (six for a new-energy car) letters or digits.
     */
    static final String PLATE_PATTERN = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}";

    public void submitPlateNumber(String plateNumber) {
        if (plateNumber == null || !plateNumber.matches(PLATE_PATTERN)) {
            getView().showToast("车牌号码格式不正确");
            getView().clearPlateNumber();
            return;
        }
        getView().saveCarInfo();
    }
}
