package com.belvavan.owner.owner.home.service.car.parameter;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * 参数配置 as its presenter sees it.
 */
public interface ParameterView extends MainView {
    XRecyclerView getXRecyclerView();
}
