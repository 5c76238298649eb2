package com.belvavan.owner.owner.home.mine.wallet.paypsd.remberpaypwd;

import com.belvavan.owner.owner.base.MainView;

/**
 * 重置支付密码 (with the old one) as RemberPayPwdPresenter sees it.
 */
public interface RemberPayPwdView extends MainView {
    void onSuccess();
}
