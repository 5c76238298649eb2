package com.belvavan.owner.owner.home.service.guarantee.edit;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.BiaodiEntity;
import com.belvavan.owner.owner.entity.ChanpinEntity;
import com.belvavan.owner.owner.entity.PolicyEntity;

/**
 * 投保 as its presenters see it.
 */
public interface InsureView extends MainView {
    /**
     * A request of the form ended.
     */
    void hideLoading6();

    void onBiaodiLoaded(BiaodiEntity biaodiEntity);

    void onChanpinLoaded(ChanpinEntity chanpinEntity);

    void onPolicyLoaded(PolicyEntity entity);
}
