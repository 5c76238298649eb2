/*
 * Callbacks that deliver a MyDutyinfo result or a network failure, and toggle a toast plus the
 * no-task and loading-circle displays.
 */
package com.belvavan.owner.view;

import com.belvavan.owner.entity.MyDutyinfo;

public interface MyDutyActivityAble {
	void sendEntityError();//联网失败
	void sendEntity(MyDutyinfo entity);//成功情况
	void showToast(String message);

	void showNoTask();//无任务
	void hideNoTask();//隐藏无任务
	void showLoadingCircle();//显示加载
	void hideLoadingCircle();//隐藏加载

	void setVoiture(int voitureNumer);
	void getTruckgoid(String driverJobId);
	void setRefresh();
}
