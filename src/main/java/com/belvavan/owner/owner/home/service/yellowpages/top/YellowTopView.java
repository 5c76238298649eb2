package com.belvavan.owner.owner.home.service.yellowpages.top;

import com.belvavan.owner.owner.base.MainView;

/**
 * 置顶 as PayHelper sees it.
 */
public interface YellowTopView extends MainView {
    /**
     * The entry is pinned.
     */
    void finishWithSuccess();
}
