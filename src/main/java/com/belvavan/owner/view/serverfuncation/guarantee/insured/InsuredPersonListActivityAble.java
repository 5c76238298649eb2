/*
 * Lists the callbacks the presenter uses to drive the screen: messages, the loading state, the
 * list, and the two ways of returning results.
 */
package com.belvavan.owner.view.serverfuncation.guarantee.insured;

import com.belvavan.owner.entity.Applicant;

import java.util.List;

public interface InsuredPersonListActivityAble {
    void showToast(String str);
    void showLoadingCircle();
    void hideLoadingCircle();
    void setListView(List<Applicant.ResultBean> list);
    void returnAPerson();
    void returnPersons();
}
