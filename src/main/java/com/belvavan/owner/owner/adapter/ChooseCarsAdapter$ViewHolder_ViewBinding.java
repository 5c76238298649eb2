/*
 * Binds the six views of a ChooseCarsAdapter row to the holder's fields by resource id, and clears
 * them again on unbind. The constructor must run before any holder field is read. unbind works
 * once: it clears the stored target, so a second call finds nothing and throws.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class ChooseCarsAdapter$ViewHolder_ViewBinding<T extends ChooseCarsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseCarsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row view or the found view is not
    // of the named class. The quoted text names the field in that error.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.matching_item_tv_name, "field 'nameTV'", TextView.class);
    target.gradeTV = Utils.findRequiredViewAsType(source, R.id.matching_item_tv_grade, "field 'gradeTV'", TextView.class);
    target.infoTV = Utils.findRequiredViewAsType(source, R.id.goods_matching_item_tv_info, "field 'infoTV'", TextView.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.goods_matching_item_tv_money, "field 'moneyTV'", TextView.class);
    target.phoneLL = Utils.findRequiredViewAsType(source, R.id.matching_item_ll_phone, "field 'phoneLL'", LinearLayout.class);
    target.chooseLL = Utils.findRequiredViewAsType(source, R.id.matching_item_ll_choose, "field 'chooseLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already released, so a repeated unbind fails loudly
    // here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTV = null;
    target.gradeTV = null;
    target.infoTV = null;
    target.moneyTV = null;
    target.phoneLL = null;
    target.chooseLL = null;

    this.target = null;
  }
}
