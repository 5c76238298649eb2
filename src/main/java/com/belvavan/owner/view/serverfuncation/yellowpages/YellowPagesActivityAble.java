/*
 * Callbacks a yellow-pages screen gives its presenters: list results, loading indicator, toasts,
 * the dialogs for each publish state, opening the editor, storing the state and handling the
 * pin-to-top count.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages;

import com.belvavan.owner.entity.YellowPages;
import com.belvavan.owner.entity.YellowTopCount;

public interface YellowPagesActivityAble {
    public void sendEntity(YellowPages yellowPages);

    public void sendEntityinfo(YellowPages yellowPages);

    public void sendEntityError();

    public void showLoadingCircle();

    public void hideLoadingCircle();

    public void showToast(String text);

    /**
     * 信息正在审核中
     */
    public void showUnderReview();
    /**
     * 信息审核失败
     */
    public void showReviewFailed();
    /**
     * 信息已下线
     */
    public void showOffline();
    /**
     * 跳转到编辑公司信息页面
     */
    public void startYellowPageEdit();


    /**
     * Receives the publish-state string that setTop and the menu actions later branch on.
     */
    public void getState(String state);

    public void setTop(YellowTopCount yellowTopCount);


}
