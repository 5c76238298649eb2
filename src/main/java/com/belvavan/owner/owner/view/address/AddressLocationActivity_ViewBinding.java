/*
 * Connects an AddressLocationActivity to its views. The constructor looks up each required view in
 * the source layout, assigns it to the activity's field, and attaches debouncing click listeners
 * that send both the OK button and the location icon to onViewClicked. unbind reverses this,
 * setting the fields to null and detaching both listeners.
 */
package com.belvavan.owner.owner.view.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.NotEmptyEditText;
import com.belvavan.owner.owner.view.XRecyclerView;

public class AddressLocationActivity_ViewBinding<T extends AddressLocationActivity> implements Unbinder {
  protected T target;

  private View okButtonView;

  private View locationButtonView;

  @UiThread
  public AddressLocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.address_location_map, "field 'mapView'", MapView.class);
    View view;
    // The OK button needs both a field and a click handler, so one lookup serves both, and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.address_location_btn_ok, "field 'okBTN' and method 'onViewClicked'");
    target.okBTN = Utils.castView(view, R.id.address_location_btn_ok, "field 'okBTN'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resultList = Utils.findRequiredViewAsType(source, R.id.address_location_xrv_list, "field 'resultList'", XRecyclerView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.address_location_et_search, "field 'searchET'", NotEmptyEditText.class);
    // The location icon has no field; its view is kept only so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.address_location_iv_location, "method 'onViewClicked'");
    locationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.okBTN = null;
    target.resultList = null;
    target.searchET = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
    locationButtonView.setOnClickListener(null);
    locationButtonView = null;

    this.target = null;
  }
}
