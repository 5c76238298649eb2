/*
 * Callbacks that EvaluateListActivity gives its presenter and adapter: loading dialog, toasts,
 * delivering a page or a failure, re-requesting, re-binding the list, opening the rating screen
 * and marking a row.
 */
package com.belvavan.owner.view.serverfuncation.evaluate;

import com.belvavan.owner.entity.EvaluateListInfo;

public interface EvaluateListActivityAble {
    void showToast(String toast);

    void showLoadingCircle();

    void hideLoadingCircle();

    void setUpdate();

    void sendEntity(EvaluateListInfo evaluateInfo);

    void sendEntityError();

    void setRefresh();

    void startActivity(String driverlId);

    void setVoiture(int position);
}
