/*
 * Callbacks that EvaluateActivity gives its presenter: show a message, or return to the list.
 */
package com.belvavan.owner.view.serverfuncation.evaluate;

public interface EvaluateActivityAble {
    void showToast(String string);

    void startActivity();
}
