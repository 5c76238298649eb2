/*
 * Declares a presenter class that has no fields, constructors or methods.
 */
package com.belvavan.owner.presenter.serverfuncation.etc;

public class ETCmonthListDetailsPresenter {
}
