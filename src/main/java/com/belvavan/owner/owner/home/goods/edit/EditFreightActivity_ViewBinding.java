/*
 * Binds EditFreightActivity's freight input and sure button from the source layout and forwards
 * debounced clicks on the button to onViewClicked(), which takes no argument. unbind clears both
 * fields and the button's listener and then target, so a second call throws IllegalStateException.
 */
package com.belvavan.owner.owner.home.goods.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class EditFreightActivity_ViewBinding<T extends EditFreightActivity> implements Unbinder {
  protected T target;

  private View sureView;

  @UiThread
  public EditFreightActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.freightET = Utils.findRequiredViewAsType(source, R.id.edit_freight_et_freight, "field 'freightET'", EditText.class);
    // The button is found once uncast and kept in sureView, so the field, the listener and the
    // cleanup in unbind all refer to the same object.
    view = Utils.findRequiredView(source, R.id.edit_freight_btn_sure, "field 'sureBTN' and method 'onViewClicked'");
    target.sureBTN = Utils.castView(view, R.id.edit_freight_btn_sure, "field 'sureBTN'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The listener captures target, so it is removed here to keep the view from holding the
    // activity after unbind.
    target.freightET = null;
    target.sureBTN = null;
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
