/*
 * Presenter contract for the pin request: set days and money, then call toTop.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.top;

import android.content.Context;

public interface YellowTopPresenterAble {
    void toTop(Context context, String state);

    void setMoney(String money);

    void setDays(String days);
}
