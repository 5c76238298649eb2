/*
 * Callbacks the list screen implements for its presenter: toasts, the loading dialog, and a
 * fetched page or a failure.
 */
package com.belvavan.owner.view.mine.temporary;

import com.belvavan.owner.entity.TemporaryInfo;

public interface TemporaryReferendumActivityAble {
    void setRefresh();

    void showToast(String content);

    void sendEntity(TemporaryInfo temporaryInfo);

    void showLoadingCircle();

    void hideLoadingCircle();

    void sendEntityError();
}
