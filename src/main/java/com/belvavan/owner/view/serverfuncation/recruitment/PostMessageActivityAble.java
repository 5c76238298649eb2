/*
 * Declares callbacks a post-message screen provides: receive a PostMessageInfo, toggle a loading
 * indicator, show a toast, and start an intent.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import com.belvavan.owner.entity.PostMessageInfo;

public interface PostMessageActivityAble {

	public void sendEntity(PostMessageInfo entity);
	
	public void showLoadingCircle();
	
	public void hideLoadingCircle();
	
	public void showToast(String content);
	
	public void startIntent();
}
