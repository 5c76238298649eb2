package com.belvavan.owner.view.serverfuncation.yellowpages.edit;

import android.widget.CheckBox;

import com.belvavan.owner.MainActivityAble;
import com.belvavan.owner.adapter.YellowTagsAdapter;

/**
 * Contract the presenter uses to read and fill the edit form and to close it. getTypesCB is
 * expected to return exactly three check boxes.
 */
public interface YellowPageEditActivityAble extends MainActivityAble {
    /**
     * 获取公司名称
     *
     * @return
     */
    String getCompany();

    /**
     * 设置公司名称
     *
     * @param company
     */
    void setCompany(String company);

    /**
     * 获取电话一
     *
     * @return
     */
    String getTel1();


    /**
     * 设置电话一
     *
     * @param tel1
     */
    void setTel1(String tel1);

    /**
     * 获取电话二
     *
     * @return
     */
    String getTel2();

    /**
     * 设置电话二
     *
     * @param tel2
     */
    void setTel2(String tel2);

    /**
     * 获取类型的长度3
     *
     * @return
     */
    CheckBox[] getTypesCB();

    /**
     * 获取主营
     *
     * @return
     */
    String getBusiness();


    /**
     * 设置起始地址
     *
     * @param start
     */
    void setStartAddress(String start);


    /**
     * 设置目的地
     *
     * @param end
     */
    void setEndAddress(String end);

    /**
     * 设置主营
     *
     * @param business
     */
    void setBusiness(String business);


    /**
     * 设置logo
     *
     * @param logo
     */
    void setLogo(String logo);

    /**
     * 设置联系人联系地址
     *
     * @param contactAddress
     */
    void setContactAddress(String contactAddress);

    /**
     * 设置图片
     *
     * @param picture
     */
    void setPicture(String picture);

    /**
     * 设置置顶
     *
     * @param top
     */
    void setTop(String top);

    /**
     * 设置结果
     */
    void setResult();

    /**
     * 设置资讯标签
     */
    void setTags(YellowTagsAdapter adapter);
}
