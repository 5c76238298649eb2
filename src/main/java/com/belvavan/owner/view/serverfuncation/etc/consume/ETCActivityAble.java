/*
 * Callback contract a view implements so that the ETC presenters can report loading state,
 * messages, failures and each category's company list; ETCActivity implements it in this document.
 */
package com.belvavan.owner.view.serverfuncation.etc.consume;

import com.belvavan.owner.entity.WuzhangqiInfo;

public interface ETCActivityAble {
    /**
     * 显示网络加载的提示信息
     * */
    void showToast(String msg);

    /**
     * 显示网络加载过程动画
     * */
    void showLoadingCircle();

    /**
     * 关闭网络加载的动画
     * */
    void hideLoadingCircle();
    /**
     * 刷新界面
     * */
    void setUpdate();

    /**
     * Counterpart of the two methods below for the first list; all three carry the same
     * WuzhangqiInfo type.
     */
    void sendWuzhangqiEntity(WuzhangqiInfo wuzhangqiInfo);
    /**
     * 获取有账期类的公司
     * */
    void sendYouzhangqiEntity(WuzhangqiInfo youzhangqiInfo);
    /**
     * 获取信用卡类的公司
     * */
    void sendXinyongkaEntity(WuzhangqiInfo xinyongkaInfo);

    void startActivity(String id);
    /**
     * Reports a failed request without saying which list it was for.
     */
    void sendEntityError();
    void setVoiture(int position );
    void setRefresh();

}
