package com.belvavan.owner.owner.base;

import com.belvavan.owner.base.basemvp.MvpView;

/**
 * A screen of the app, as its presenters see it.
 */
public interface MainView extends MvpView {
}
