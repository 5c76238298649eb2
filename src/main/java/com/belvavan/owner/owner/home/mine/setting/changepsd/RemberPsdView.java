package com.belvavan.owner.owner.home.mine.setting.changepsd;

import com.belvavan.owner.owner.base.MainView;

/**
 * 修改密码 (the old one is known)
 */
public interface RemberPsdView extends MainView {
    void onChangeSucceeded();
}
