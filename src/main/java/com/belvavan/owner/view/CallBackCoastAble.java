/*
 * Callback with no arguments; MenuActivity implements it to re-request badge counts.
 */
package com.belvavan.owner.view;

public interface CallBackCoastAble {
    void  sendCoast();
}
