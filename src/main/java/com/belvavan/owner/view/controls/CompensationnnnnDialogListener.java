/*
 * Callbacks for CompensationDialog; each is called for the view whose ID matches its name.
 */
package com.belvavan.owner.view.controls;

public interface CompensationnnnnDialogListener {
    void tv_compensation();
    void tv_compensationq();
    void tv_compensationqq();
    void tv_compensationn();

    void tv_compensationnn();

    void tv_compensationnnn();
    void tv_compensationnnnn();
}
