/*
 * Lets the presenter close the pin screen after a successful request.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.top;

import com.belvavan.owner.MainActivityAble;

public interface YellowTopActivityAble extends MainActivityAble {
    void setResultFinish();
}
