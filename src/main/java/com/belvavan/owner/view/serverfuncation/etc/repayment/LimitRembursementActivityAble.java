/*
 * Single callback for the low-limit repayment screen: a toast message.
 */
package com.belvavan.owner.view.serverfuncation.etc.repayment;

public interface LimitRembursementActivityAble {
      void showToast(String string);
}
