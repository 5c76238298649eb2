package com.belvavan.owner.owner.home.service.guarantee.mypolicy;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.MyPolicyEntity;

/**
 * 我的保单 as its presenter and its rows see it.
 */
public interface MyPolicyCallback extends MainView {
    void showPolicies(MyPolicyEntity myPolicyEntity);

    /**
     * 确认支付 of an unpaid policy.
     */
    void payPolicy(MyPolicyEntity.ResultBean resultBean);

    /**
     * 下载 the policy's contract to the path.
     */
    void downloadPolicy(String url, String saveDirectory);
}
