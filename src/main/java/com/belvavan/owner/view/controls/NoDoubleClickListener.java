package com.belvavan.owner.view.controls;

import android.view.View;

/**
 * 点击监听: the base of the click listeners of the insurance forms. Subclasses override onClick and
 * call super.onClick(v) first, which does nothing here; the screens block double submits with
 * their loading circle, which cannot be cancelled.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
