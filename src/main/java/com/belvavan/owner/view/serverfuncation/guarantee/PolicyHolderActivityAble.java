/*
 * Declares toast and loading-dialog callbacks, implemented by PolicyHolderActivity.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

public  interface PolicyHolderActivityAble {

	//弹出toast
	public  void showToast(String text);
	//显示加载进度条
	public  void showLoadingCircle();
	//隐藏加载进度条
	public  void hideLoadingCircle();
}
