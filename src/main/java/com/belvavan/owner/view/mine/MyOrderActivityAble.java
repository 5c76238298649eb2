/*
 * Declares view callbacks that receive a MyOrder entity or an error signal, plus hooks for loading
 * and messages.
 */
package com.belvavan.owner.view.mine;

import com.belvavan.owner.entity.MyOrder;

public interface MyOrderActivityAble {
      void sendEntity(MyOrder entity);
      void setEntityError();
      void showLoadingCircle();

      void hideLoadingCircle();

      void showToast(String message);
}
