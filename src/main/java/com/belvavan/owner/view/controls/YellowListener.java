/*
 * Receives the four YellowopagesDialong actions; each runs just before the dialog dismisses.
 */
package com.belvavan.owner.view.controls;

public interface YellowListener {
    void ll_publish();
    void ll_stick();
    void ll_refresh();
    void ll_service();
}
