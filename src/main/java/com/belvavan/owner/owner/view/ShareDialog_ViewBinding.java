/*
 * View binder for ShareDialog. The constructor finds the RecyclerView and the button in the source
 * view, stores them in the dialog's fields and routes button clicks to onViewClicked; unbind
 * undoes all of this.
 */
package com.belvavan.owner.owner.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;

public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
	protected T target;

	private View clickView;

	@UiThread
	public ShareDialog_ViewBinding(final T target, View source) {
		this.target = target;

		target.shareAcRv = Utils.findRequiredViewAsType(source, R.id.share_ac_rv, "field 'shareAcRv'", RecyclerView.class);
		View view;
		// If the view is absent, the lookup throws with a message naming this field and method.
		// The view is kept so that unbind can remove its listener.
		view = Utils.findRequiredView(source, R.id.share_ac_btn, "field 'shareAcBtn' and method 'onViewClicked'");
		target.shareAcBtn = Utils.castView(view, R.id.share_ac_btn, "field 'shareAcBtn'", Button.class);
		clickView = view;
		// The debouncing listener ignores clicks that follow too closely on one still being
		// handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A binding can be cleared only once; a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.shareAcRv = null;
		target.shareAcBtn = null;

		clickView.setOnClickListener(null);
		clickView = null;
	}
}
