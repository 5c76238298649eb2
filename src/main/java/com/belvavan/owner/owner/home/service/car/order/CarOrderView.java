package com.belvavan.owner.owner.home.service.car.order;

import com.belvavan.owner.owner.base.MainView;

/**
 * 预约看车 as its presenter sees it.
 */
public interface CarOrderView extends MainView {
    void finishWithResult();
}
