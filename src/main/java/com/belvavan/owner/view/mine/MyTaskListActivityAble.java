/*
 * Declares view callbacks that receive a MyTaskinfo entity or an error signal, take a position
 * through setVoiture and a truckgoid string, handle setRefresh, and toggle loading and messages.
 */
package com.belvavan.owner.view.mine;

import com.belvavan.owner.entity.MyTaskinfo;

public interface MyTaskListActivityAble {
    void setVoiture(int position);
    void getTruckgoid(String truckgoid);
    void sendEntity(MyTaskinfo entity);
     void showLoadingCircle();

     void hideLoadingCircle();

     void showToast(String message);
    void sendEntityError();

    void setRefresh();
}
