/*
 * Callbacks for ScaleDialog's six choice rows, same names as the rows.
 */
package com.belvavan.owner.view.controls;

public interface ScaleDialogListener {
    void tv_number();
    void tv_numberr();
    void tv_numberrr();
    void tv_numberrrr();
    void tv_numberrrrr();
    void tv_numberrrrrr();
}
