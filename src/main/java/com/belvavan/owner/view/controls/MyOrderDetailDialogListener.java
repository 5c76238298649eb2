/*
 * Callback interface with one no-argument method, determine.
 */
package com.belvavan.owner.view.controls;

public interface MyOrderDetailDialogListener {
    void determine();
}
