/*
 * Connects MineFragment to its inflated layout. The constructor looks up eleven views in `source`
 * and stores them in the fragment's fields. It also attaches a debouncing click listener to twelve
 * views, and every one of them forwards to the fragment's single handler
 * `ondrawlayoutViewClicked`. `unbind` undoes both steps and can run only once per instance. After
 * it runs, the fragment's view fields are null and none of those twelve views keeps a listener.
 */
package com.belvavan.owner.owner.home.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.belvavan.owner.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Title:我的
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Kept so `unbind` can reach the fragment's fields. It is set to null at the end of `unbind`,
   * and that null value is what the guard there uses to detect a second call.
   */
  protected T target;

  /**
   * Each of these fields holds one view that received a click listener, so `unbind` can detach
   * exactly those listeners. Some of these views are also fragment fields, and some exist only
   * here.
   */
  private View iconClickView;
  private View unloginClickView;
  private View invitationView;
  private View authView;
  private View messageCenterView;
  private View walletView;
  private View paymentView;
  private View settingView;
  private View contactView;
  private View reView;
  private View usualProblemView;
  private View payFreightView;

  /**
   * Each `findRequiredView` or `findRequiredViewAsType` call throws if its id is missing from
   * `source`, and a typed lookup also throws if the view has a different class. The layout must
   * therefore contain every id used below, with matching widget types.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    // The fragment field `iv_messagecenter` is filled from the `fr_messagecenter` id as a
    // RelativeLayout. The clickable message-center row is the separate `re_messagecenter` view
    // wired further down.
    target.iv_messagecenter = Utils.findRequiredViewAsType(source, R.id.fr_messagecenter, "field 'iv_messagecenter'", RelativeLayout.class);
    target.iv_ifrenzheng = Utils.findRequiredViewAsType(source, R.id.iv_ifrenzheng, "field 'iv_ifrenzheng'", ImageView.class);
    target.iv_messgae = Utils.findRequiredViewAsType(source, R.id.iv_messgae, "field 'iv_messgae'", ImageView.class);
    target.btn_message = Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'btn_message'", Button.class);
    // The avatar is both a field and a click target. It is looked up once, cast to CircleImageView
    // for the field, and the same View instance gets the listener.
    View head_icon = Utils.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'ondrawlayoutViewClicked'");
    target.iv_icon = Utils.castView(head_icon, R.id.iv_icon, "field 'iv_icon'", CircleImageView.class);
    iconClickView = head_icon;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still being dispatched. A rapid double tap therefore reaches the handler once.
    head_icon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through, so the fragment's handler must branch on the view's
        // id to tell these twelve sources apart.
        target.ondrawlayoutViewClicked(v);
      }
    });
    View unloginView = Utils.findRequiredView(source, R.id.btn_unlogin, "field 'btn_unlogin' and method 'ondrawlayoutViewClicked'");
    target.btn_unlogin = Utils.castView(unloginView, R.id.btn_unlogin, "field 'btn_unlogin'", Button.class);
    unloginClickView = unloginView;
    unloginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ondrawlayoutViewClicked(v);
      }
    });
    // These two rating views are bound as fields only and get no listener.
    target.re_ratingbar = Utils.findRequiredViewAsType(source, R.id.re_ratingbar, "field 're_ratingbar'", RelativeLayout.class);
    target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", ScaleRatingBar.class);
    // From this row onward, the views are click-only. The fragment has no field for them, and they
    // are remembered here solely so `unbind` can clear their listeners.
    View view = Utils.findRequiredView(source, R.id.re_invitation, "method 'ondrawlayoutViewClicked'");
    invitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ondrawlayoutViewClicked(v);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.re_auth, "method 'ondrawlayoutViewClicked'");
    authView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ondrawlayoutViewClicked(v);
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.re_messagecenter, "method 'ondrawlayoutViewClicked'");
    messageCenterView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ondrawlayoutViewClicked(v);
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.re_mywallet, "method 'ondrawlayoutViewClicked'");
    walletView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ondrawlayoutViewClicked(v);
      }
    });
    View view5 = Utils.findRequiredView(source, R.id.re_payment, "method 'ondrawlayoutViewClicked'");
    paymentView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ondrawlayoutViewClicked(v);
      }
    });
    View view6 = Utils.findRequiredView(source, R.id.re_setting, "method 'ondrawlayoutViewClicked'");
    settingView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ondrawlayoutViewClicked(v);
      }
    });
    View view7 = Utils.findRequiredView(source, R.id.re_cantact, "method 'ondrawlayoutViewClicked'");
    contactView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ondrawlayoutViewClicked(v);
      }
    });
    // The bare `re` id is wired exactly like the other rows and goes to the same handler.
    View view8 = Utils.findRequiredView(source, R.id.re, "method 'ondrawlayoutViewClicked'");
    reView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ondrawlayoutViewClicked(v);
      }
    });
    View view9 = Utils.findRequiredView(source, R.id.re_usualproblem, "method 'ondrawlayoutViewClicked'");
    usualProblemView = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ondrawlayoutViewClicked(v);
      }
    });
    View view10 = Utils.findRequiredView(source, R.id.re_mypayfreight, "method 'ondrawlayoutViewClicked'");
    payFreightView = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ondrawlayoutViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails immediately, because `target` was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields drops its references to the view tree, so stale views
    // cannot be touched after unbinding.
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_code = null;
    target.iv_messagecenter = null;
    target.iv_ifrenzheng = null;
    target.iv_messgae = null;
    target.btn_message = null;
    target.iv_icon = null;
    target.btn_unlogin = null;
    target.re_ratingbar = null;
    target.simpleRatingBar = null;

    // Each listener's anonymous class captures `target`. Removing the listeners means a view that
    // outlives this binding no longer keeps the fragment reachable.
    iconClickView.setOnClickListener(null);
    iconClickView = null;
    unloginClickView.setOnClickListener(null);
    unloginClickView = null;
    invitationView.setOnClickListener(null);
    invitationView = null;
    authView.setOnClickListener(null);
    authView = null;
    messageCenterView.setOnClickListener(null);
    messageCenterView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    reView.setOnClickListener(null);
    reView = null;
    usualProblemView.setOnClickListener(null);
    usualProblemView = null;
    payFreightView.setOnClickListener(null);
    payFreightView = null;

    // Cleared last, so the guard above throws on any later call.
    this.target = null;
  }
}
