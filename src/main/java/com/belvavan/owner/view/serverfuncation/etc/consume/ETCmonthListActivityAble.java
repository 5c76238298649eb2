/*
 * Callbacks through which the month-list presenter, built with this view, pushes results, errors
 * and loading state back into ETCmonthListActivity.
 */
package com.belvavan.owner.view.serverfuncation.etc.consume;

import com.belvavan.owner.entity.ETCmonthListInfo;

public interface ETCmonthListActivityAble {
    void startActivity(String etcid);

    void sendEntityError();

    void setRefresh();

    void sendEntity(ETCmonthListInfo etCmonthListInfo);

    void showToast(String text);

    void showLoadingCircle();

    void hideLoadingCircle();

    void setUpdate();
}
