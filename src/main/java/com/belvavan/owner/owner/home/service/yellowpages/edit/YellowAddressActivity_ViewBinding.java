/*
 * ButterKnife binding for YellowAddressActivity. The constructor finds the submit button and the
 * list view in source, writes them into the activity's fields and routes submit clicks to
 * onViewClicked. unbind reverses each step and can run only once.
 */
package com.belvavan.owner.owner.home.service.yellowpages.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class YellowAddressActivity_ViewBinding<T extends YellowAddressActivity> implements Unbinder {
  protected T target;

  private View submitView;

  @UiThread
  public YellowAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, and this description names the field
    // and method in the error.
    view = Utils.findRequiredView(source, R.id.yellow_address_btn_submit, "field 'yellowAddressBtnSubmit' and method 'onViewClicked'");
    target.yellowAddressBtnSubmit = Utils.castView(view, R.id.yellow_address_btn_submit, "field 'yellowAddressBtnSubmit'", Button.class);
    // Kept so that unbind can detach the click listener after the activity's field is cleared.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.yellowAddressLv = Utils.findRequiredViewAsType(source, R.id.yellow_address_lv, "field 'yellowAddressLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yellowAddressBtnSubmit = null;
    target.yellowAddressLv = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
