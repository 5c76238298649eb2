package com.belvavan.owner.owner.home.service.yellowpages.edit;

import android.widget.CheckBox;

import com.belvavan.owner.owner.adapter.YellowTagAdapter;
import com.belvavan.owner.owner.base.MainView;

/**
 * 资讯编辑 as its presenter sees it: the form's fields and the summaries of what the sub-screens
 * returned.
 */
public interface YellowPageEditView extends MainView {
    String getCompany();

    void setCompany(String company);

    String getTel1();

    void setTel1(String tel1);

    String getTel2();

    void setTel2(String tel2);

    /**
     * 精品专线, 整车, 零担, in this order.
     */
    CheckBox[] getTypeCheckBoxes();

    String getBusiness();

    void setBusiness(String business);

    void setStartText(String start);

    void setEndText(String end);

    void setLogoText(String logo);

    void setContactAddressText(String address);

    void setPictureText(String pic);

    void setTopText(String top);

    void setTagAdapter(YellowTagAdapter adapter);

    /**
     * The entry was sent.
     */
    void finishWithOk();

    void closeScreen();
}
