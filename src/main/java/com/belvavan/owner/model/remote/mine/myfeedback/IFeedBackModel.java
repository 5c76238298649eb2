/*
 * Contract for sending feedback; FeedBackModel replies through the given Handler.
 */
package com.belvavan.owner.model.remote.mine.myfeedback;

import android.content.Context;
import android.os.Handler;

public interface IFeedBackModel {
	void getId(Context context, String content, String contact_information, Handler handler);
}
