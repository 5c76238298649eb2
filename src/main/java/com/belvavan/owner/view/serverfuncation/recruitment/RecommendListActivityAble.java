/*
 * Callbacks that RecommendListActivity implements. sendEntity passes each fetched
 * RecommendListInfo for merging into the list, and the others cover loading, toasts and
 * navigation.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import com.belvavan.owner.entity.RecommendListInfo;

public interface RecommendListActivityAble {
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String login);

    void startIntent();
    void sendEntity(RecommendListInfo titileInfo);
}
