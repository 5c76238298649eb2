/*
 * View callbacks that RecruitmentListActivity implements for its presenter, with sendEntity
 * handing over the fetched resume list.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import com.belvavan.owner.entity.RecruitmentListInfo;

public interface RecruitmentListActivityAble {
    void showLoadingCircle();
    void hideLoadingCircle();

    void showToast(String text);

    void startIntent();

    void sendEntity(RecruitmentListInfo recruitmentListInfo);
}
