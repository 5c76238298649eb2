package com.belvavan.owner.owner.home.mine.auth.car;

import com.belvavan.owner.owner.base.MainView;

/**
 * 认证车辆信息界面
 */
public interface AuthCarInfoView extends MainView {
    /**
     * The plate number is valid: keep the car's information.
     */
    void saveCarInfo();

    /**
     * The plate number is not valid: it is to be entered again.
     */
    void clearPlateNumber();
}
