/*
 * Lets the details screen expose its two carousels and its tag grid to the code that fills them.
 */
package com.belvavan.owner.owner.home.service.yellowpages;

import android.widget.GridView;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.view.CarouselView;

/**
 * 咨询详情 as its presenter sees it.
 */
public interface YellowPagesDetailsView extends MainView {
    CarouselView getBannerCarousel();

    CarouselView getImageCarousel();

    GridView getTagsGridView();
}
