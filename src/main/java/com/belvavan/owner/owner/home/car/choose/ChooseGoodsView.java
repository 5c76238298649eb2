package com.belvavan.owner.owner.home.car.choose;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.view.XRecyclerView;

/**
 * The user's goods to pick one from for a car, as their presenter sees them.
 */
public interface ChooseGoodsView extends MainView {
    XRecyclerView getListView();

    void navigateToDetails();

    /**
     * The goods went to the car: the screen closes with RESULT_OK.
     */
    void finishWithResult();
}
