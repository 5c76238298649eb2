/*
 * Contract that the edit screen uses to drive its presenter: it loads tags and existing details,
 * passes picker results in as Intents, syncs checkbox selections with stored ids, and submits the
 * entry.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.edit;

import android.content.Context;
import android.content.Intent;

import com.belvavan.owner.entity.YellowPages;

public interface YellowPageEditPresenterAble {
    void addYellowPage(Context context);
    void getTags(Context context);
    void setStartAddress(Intent data);
    void setEndAddress(Intent data);
    void setAreaCode(Intent data);
    void getType();
    void setType(String [] type);
    void getSpecial();
    void setSpecial(String [] special);
    void setLogo(Intent data);
    void setContactAddress(Intent data);
    void setPicture(Intent data);
    void setTop(Intent data);
    void getYellowPageDetails(Context context);
    /**
     * Fills the view and the presenter's stored state from one existing entry.
     */
    void setInfo(Context context, YellowPages.ResultBean.DataBean dataBean);
}
