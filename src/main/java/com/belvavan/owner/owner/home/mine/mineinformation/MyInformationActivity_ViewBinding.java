/*
 * Connects MyInformationActivity's annotated fields and click handler to the views in its layout,
 * and undoes that in unbind. The constructor looks up each id in source, checking the view's type,
 * and routes clicks on both rows to target.onViewClicked. The two row views are kept so unbind can
 * detach their listeners. unbind clears every bound field and listener and works once; a second
 * call throws IllegalStateException.
 */
package com.belvavan.owner.owner.home.mine.mineinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInformationActivity_ViewBinding<T extends MyInformationActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View reMineIconView;

  private View reMineAddressView;

  @UiThread
  public MyInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mine_icon = Utils.findRequiredViewAsType(source, R.id.mine_icon, "field 'mine_icon'", CircleImageView.class);
    target.mine_name = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mine_name'", TextView.class);
    target.mine_phone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'mine_phone'", TextView.class);
    target.mine_address = Utils.findRequiredViewAsType(source, R.id.mine_address, "field 'mine_address'", TextView.class);
    // One lookup serves as both the field value and the click source.
    view = Utils.findRequiredView(source, R.id.re_mine_icon, "field 're_mine_icon' and method 'onViewClicked'");
    target.re_mine_icon = Utils.castView(view, R.id.re_mine_icon, "field 're_mine_icon'", RelativeLayout.class);
    reMineIconView = view;
    // The debouncing listener drops a repeated tap that arrives while one click is still being
    // handled, so a double tap starts one child screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_mine_address, "field 're_mine_address' and method 'onViewClicked'");
    target.re_mine_address = Utils.castView(view, R.id.re_mine_address, "field 're_mine_address'", RelativeLayout.class);
    reMineAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mine_icon = null;
    target.mine_name = null;
    target.mine_phone = null;
    target.mine_address = null;
    target.re_mine_icon = null;
    target.re_mine_address = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    reMineIconView.setOnClickListener(null);
    reMineIconView = null;
    reMineAddressView.setOnClickListener(null);
    reMineAddressView = null;

    // Clearing target last makes any later unbind call throw.
    this.target = null;
  }
}
