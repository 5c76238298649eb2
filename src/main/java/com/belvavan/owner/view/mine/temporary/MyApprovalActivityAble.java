/*
 * Callbacks the approval screen offers its presenter: show a message, close the screen.
 */
package com.belvavan.owner.view.mine.temporary;

public interface MyApprovalActivityAble {
    void showToast(String text);

    void startIntent();

}
