/*
 * Declares a presenter class with no fields or methods.
 */
package com.belvavan.owner.presenter.mine;

public class EnterPhonePresenter {
}
