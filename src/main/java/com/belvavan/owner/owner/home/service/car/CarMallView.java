/*
 * Lets the presenter hand over the car list and use-type filter adapters and reach the carousel
 * and filter grid directly, so image URLs are pushed into the carousel itself instead of through a
 * setter.
 */
package com.belvavan.owner.owner.home.service.car;

import com.belvavan.owner.owner.adapter.CarMallAdapter;
import com.belvavan.owner.owner.adapter.CarMallTagsAdapter;
import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.view.CarouselView;
import com.belvavan.owner.owner.view.ScrollGridView;

/**
 * 汽车商城 as its presenter sees it.
 */
public interface CarMallView extends MainView {
    void setCarsAdapter(CarMallAdapter adapter);

    void setFilterAdapter(CarMallTagsAdapter adapter);

    CarouselView getCarouselView();

    ScrollGridView getFilterSGV();
}
