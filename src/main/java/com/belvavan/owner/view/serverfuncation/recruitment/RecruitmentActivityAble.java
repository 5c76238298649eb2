/*
 * Screen contract that RecruitmentActivity implements and passes as itself to its presenters:
 * loading and toast feedback, delivery of recruitment, talent and history replies, a failure
 * signal, row selection, and navigation by id.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import com.belvavan.owner.entity.HistoryInfo;
import com.belvavan.owner.entity.TalentsListInfo;

public interface RecruitmentActivityAble {

    void showToast(String text);
    void showLoadingCircle();
    void hideLoadingCircle();
    void sendRecruitmentEntity(HistoryInfo historyinfo);
    void sendJobInfoEntity(TalentsListInfo talentsListInfo);
    void sendHistoryEntity(HistoryInfo historyinfo);
    void send(HistoryInfo.ResultBean historInfolist);
    void sendEntityError();
    void setVoiture(int position);
    void setPosition(int position);
    void startIntent(String id);
    void startActivity(String id);

}
