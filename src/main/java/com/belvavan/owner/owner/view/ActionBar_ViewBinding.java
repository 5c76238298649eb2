/*
 * Binds an ActionBar's views through ButterKnife. The constructor looks up each of the bar's
 * seventeen bound views by id inside the source view and stores it in the matching package-visible
 * field, and unbind later nulls every one of those fields. ButterKnife.bind(this) in
 * ActionBar.initView creates this binding with the bar as both target and source, so the layout
 * must already be inflated by then. The instance holds the target between the two calls, and a
 * null target marks the binding as spent.
 */
package com.belvavan.owner.owner.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belvavan.owner.R;

public class ActionBar_ViewBinding<T extends ActionBar> implements Unbinder {
    /**
     * Non-null from construction until unbind; the guard in unbind relies on it being cleared
     * last.
     */
    protected T target;

    @UiThread
    public ActionBar_ViewBinding(T target, View source) {
        // The lookups run one after another, so if an id is missing the exception leaves earlier
        // fields assigned and later ones unset.
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent under source
        // or the view is not of the given class. The quoted string only names the field in that
        // error message.
        target.imgBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.relativeBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.relative_back, "field 'relativeBack'", RelativeLayout.class);
        target.llVertical = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_vertical, "field 'llVertical'", LinearLayout.class);
        target.txtBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
        target.txtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtDingwei = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_dingwei, "field 'txtDingwei'", TextView.class);
        target.txtRevocation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_revocation, "field 'txtRevocation'", TextView.class);
        target.ivAdd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.ivrAdd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivr_add, "field 'ivrAdd'", ImageView.class);
        target.ivrCz = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivr_cz, "field 'ivrCz'", ImageView.class);
        target.ivrLs = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivr_ls, "field 'ivrLs'", ImageView.class);
        target.ivDian = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_dian, "field 'ivDian'", ImageView.class);
        target.ivSousuo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_sousuo, "field 'ivSousuo'", ImageView.class);
        target.txtCz = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_cz, "field 'txtCz'", TextView.class);
        target.txtRightTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_right_tv, "field 'txtRightTv'", TextView.class);
        target.relBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rel_bg, "field 'relBg'", RelativeLayout.class);
        target.linearBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.linear_bg, "field 'linearBg'", LinearLayout.class);
    }

    @Override
    @android.support.annotation.CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once these are null, any ActionBar setter dereferences null and throws
        // NullPointerException, so unbind only after the bar is no longer updated.
        target.imgBack = null;
        target.relativeBack = null;
        target.llVertical = null;
        target.txtBack = null;
        target.txtTitle = null;
        target.txtDingwei = null;
        target.txtRevocation = null;
        target.ivAdd = null;
        target.ivrAdd = null;
        target.ivrCz = null;
        target.ivrLs = null;
        target.ivDian = null;
        target.ivSousuo = null;
        target.txtCz = null;
        target.txtRightTv = null;
        target.relBg = null;
        target.linearBg = null;

        // Cleared after the fields so the guard above rejects any later call.
        this.target = null;
    }
}
