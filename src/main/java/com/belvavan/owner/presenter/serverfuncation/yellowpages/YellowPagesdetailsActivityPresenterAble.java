/*
 * Declares the single call the details screen uses to request yellow page tags.
 */
package com.belvavan.owner.presenter.serverfuncation.yellowpages;

import android.content.Context;

public interface YellowPagesdetailsActivityPresenterAble {
    //获取黄页的标签
    void getTags(Context context);
}
