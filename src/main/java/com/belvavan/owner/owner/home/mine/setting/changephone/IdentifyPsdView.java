package com.belvavan.owner.owner.home.mine.setting.changephone;

import com.belvavan.owner.owner.base.MainView;

/**
 * 更改手机号码, first step, as IdentifyPsdPresenter sees it.
 */
public interface IdentifyPsdView extends MainView {
    /**
     * The login password was right.
     */
    void openChangePhone();
}
