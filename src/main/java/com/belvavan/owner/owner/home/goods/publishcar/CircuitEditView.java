package com.belvavan.owner.owner.home.goods.publishcar;

import com.belvavan.owner.owner.base.MainView;

/**
 * The route editor, as its presenter sees it.
 */
public interface CircuitEditView extends MainView {
    /**
     * The route was published or deleted: the editor closes.
     */
    void finishActivity();
}
