/*
 * Callbacks ApplicantActivity gives its presenter and list adapter: checkbox changes, loaded
 * drivers, messages and loading dialog.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import com.belvavan.owner.entity.Applicant;

public interface ApplicantActivityAble {
    void isSelect(int position, boolean isSelect);

    void sendMessage(Applicant applicant);

    void showToast(String text);

    void showLoadingCircle();

    void hideLoadingCircle();
}
