/*
 * Wires YellowLogoActivity's annotated fields to views in the given layout and routes clicks on
 * the image area and the button to onViewClicked; unbind undoes both.
 */
package com.belvavan.owner.owner.home.service.yellowpages.logo;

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

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;

/**
 * Holds the activity and the two clickable views so that unbind can detach their listeners later.
 */
public class YellowLogoActivity_ViewBinding<T extends YellowLogoActivity> implements Unbinder {
	protected T target;
	private View rlView;
	private View btnView;

	@UiThread
	public YellowLogoActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type, and the quoted
		// field name goes into that error message.
		target.yellowLogoTitle = Utils.findRequiredViewAsType(source, R.id.yellow_logo_title, "field 'yellowLogoTitle'", TitleView.class);
		target.yellowLogoIv = Utils.findRequiredViewAsType(source, R.id.yellow_logo_iv, "field 'yellowLogoIv'", ImageView.class);
		target.yellowLogoTv = Utils.findRequiredViewAsType(source, R.id.yellow_logo_tv, "field 'yellowLogoTv'", TextView.class);
		View view = Utils.findRequiredView(source, R.id.yellow_logo_rl, "field 'yellowLogoRl' and method 'onViewClicked'");
		target.yellowLogoRl = Utils.castView(view, R.id.yellow_logo_rl, "field 'yellowLogoRl'", RelativeLayout.class);
		rlView = view;
		// The debouncing listener drops a repeat click that arrives before the previous one has
		// been handled, so a double tap can't start two picks or two submits.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.yellow_logo_btn, "field 'yellowLogoBtn' and method 'onViewClicked'");
		target.yellowLogoBtn = Utils.castView(view, R.id.yellow_logo_btn, "field 'yellowLogoBtn'", Button.class);
		btnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// target is nulled at the end of the first unbind, so a second call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.yellowLogoTitle = null;
		target.yellowLogoIv = null;
		target.yellowLogoTv = null;
		target.yellowLogoRl = null;
		target.yellowLogoBtn = null;

		// Listeners are cleared before the references are dropped, so the views no longer call
		// back into the activity.
		rlView.setOnClickListener(null);
		rlView = null;
		btnView.setOnClickListener(null);
		btnView = null;

		this.target = null;
	}
}
