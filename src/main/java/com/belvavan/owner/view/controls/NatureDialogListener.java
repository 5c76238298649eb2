/*
 * Callbacks for NatureDialog's four choice rows, one per row.
 */
package com.belvavan.owner.view.controls;

public interface NatureDialogListener {
    void tv_nature();
    void tv_naturee();
    void tv_natureee();
    void tv_natureeee();
}
