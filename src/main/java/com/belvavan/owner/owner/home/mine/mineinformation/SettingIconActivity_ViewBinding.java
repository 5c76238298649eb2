/*
 * Connects SettingIconActivity's title, image and commit button fields to the views in its layout,
 * and wires both the image and the button to target.onViewClicked. Each id is looked up in source
 * with a type check. The two clickable views are kept so unbind can detach their listeners. unbind
 * clears the fields and listeners once; a second call throws IllegalStateException.
 */
package com.belvavan.owner.owner.home.mine.mineinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingIconActivity_ViewBinding<T extends SettingIconActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View ivIconPicView;

  private View btnIconCommitView;

  @UiThread
  public SettingIconActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title is bound as a field with no click handler, so it is not kept for unbind.
    target.settingIconTitle = Utils.findRequiredViewAsType(source, R.id.setting_icon_title, "field 'settingIconTitle'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon_pic, "field 'ivIconPic' and method 'onViewClicked'");
    target.ivIconPic = Utils.castView(view, R.id.iv_icon_pic, "field 'ivIconPic'", CircleImageView.class);
    ivIconPicView = view;
    // The debouncing listener drops a repeated tap that arrives while one click is still being
    // handled, so one tap opens one picker or sends one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_icon_commit, "field 'btnIconCommit' and method 'onViewClicked'");
    target.btnIconCommit = Utils.castView(view, R.id.btn_icon_commit, "field 'btnIconCommit'", Button.class);
    btnIconCommitView = view;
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

    target.settingIconTitle = null;
    target.ivIconPic = null;
    target.btnIconCommit = null;

    ivIconPicView.setOnClickListener(null);
    ivIconPicView = null;
    btnIconCommitView.setOnClickListener(null);
    btnIconCommitView = null;

    // Clearing target last makes any later unbind call throw.
    this.target = null;
  }
}
