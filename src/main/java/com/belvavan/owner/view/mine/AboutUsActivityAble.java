/*
 * Declares view callbacks for receiving an UpdateEntity, toggling a loading indicator and showing
 * a message string.
 */
package com.belvavan.owner.view.mine;

import com.belvavan.owner.entity.UpdateEntity;

public interface AboutUsActivityAble {
void  setUpdate(UpdateEntity updateEntity);
    void showLoadingCircle();

    void hideLoadingCircle();

    void showToast(String message);
}
