/*
 * Lets the policy details screen expose its image carousel to the code that fills it, in addition
 * to the MainView calls.
 */
package com.belvavan.owner.owner.home.service.guarantee.mypolicy;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.view.CarouselView;

/**
 * 保单详情.
 */
public interface PolicyDetailsView extends MainView {
    CarouselView getCarouselView();
}
