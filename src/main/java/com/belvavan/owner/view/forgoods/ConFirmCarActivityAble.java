/*
 * View callbacks ConFirmCarActivity implements: toasts, progress, truck data or errors, the
 * confirm dialog, navigation and row selection.
 */
package com.belvavan.owner.view.forgoods;

import com.belvavan.owner.entity.PublishTruck;

public interface ConFirmCarActivityAble {
    void showToast(String text);
    void showLoadingCircle();
    void hideLoadingCircle();
    void sendEntity(PublishTruck publishTruck);
    void sendError();
    void sendIntent();
    void showDialog();
    void selectPosition(int position);
}
