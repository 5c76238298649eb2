/*
 * Looks up the input box, the sort list and the background image by id in the given source view
 * and assigns them to the activity's fields. unbind clears those fields and drops the stored
 * activity. Each lookup fails if its view is missing or has another type.
 */
package com.belvavan.owner.owner.home.mine.auth.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.sortlistview.SortListView;

public class CompanyActivity_ViewBinding<T extends CompanyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.inputET = Utils.findRequiredViewAsType(source, R.id.company_et_input, "field 'inputET'", EditText.class);
    target.listSLV = Utils.findRequiredViewAsType(source, R.id.company_slv_list, "field 'listSLV'", SortListView.class);
    target.bgIV = Utils.findRequiredViewAsType(source, R.id.company_iv_bg, "field 'bgIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputET = null;
    target.listSLV = null;
    target.bgIV = null;

    this.target = null;
  }
}
