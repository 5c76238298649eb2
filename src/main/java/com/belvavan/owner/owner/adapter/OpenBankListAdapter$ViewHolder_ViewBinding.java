/*
 * Binds an OpenBankListAdapter.ViewHolder's name TextView and CheckBox to views in the row, and
 * clears them on unbind. A second unbind finds target null and throws IllegalStateException.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class OpenBankListAdapter$ViewHolder_ViewBinding<T extends OpenBankListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OpenBankListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class, and it quotes the field name in the message.
    target.tv_openbanklist_name = Utils.findRequiredViewAsType(source, R.id.tv_openbanklist_name, "field 'tv_openbanklist_name'", TextView.class);
    target.openbanklist_item_check = Utils.findRequiredViewAsType(source, R.id.openbanklist_item_check, "field 'openbanklist_item_check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_openbanklist_name = null;
    target.openbanklist_item_check = null;

    this.target = null;
  }
}
