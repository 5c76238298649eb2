/*
 * Binds YellowPictureActivity's annotated fields to the views of the given layout and routes
 * clicks on the three slot areas and the submit button to onViewClicked; unbind clears the fields
 * and listeners. Each slot is bound in the same order: image, label, delete mark, then the
 * clickable area.
 */
package com.belvavan.owner.owner.home.service.yellowpages.picture;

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
 * The four clickable views are kept separately so unbind can detach their listeners even after the
 * activity's fields are nulled.
 */
public class YellowPictureActivity_ViewBinding<T extends YellowPictureActivity> implements Unbinder {
	protected T target;
	private View rl1View;
	private View rl2View;
	private View rl3View;
	private View btnView;

	@UiThread
	public YellowPictureActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view has another type, naming the quoted
		// field in the message, so a layout change fails at bind time rather than at first use.
		target.yellowPictureTitle = Utils.findRequiredViewAsType(source, R.id.yellow_picture_title, "field 'yellowPictureTitle'", TitleView.class);

		target.yellowPictureIv1 = Utils.findRequiredViewAsType(source, R.id.yellow_picture_iv_1, "field 'yellowPictureIv1'", ImageView.class);
		target.yellowPictureTv1 = Utils.findRequiredViewAsType(source, R.id.yellow_picture_tv_1, "field 'yellowPictureTv1'", TextView.class);
		target.yellowPictureDelete1 = Utils.findRequiredViewAsType(source, R.id.yellow_picture_delete1, "field 'yellowPictureDelete1'", ImageView.class);
		// The area view is fetched once, cast for the field and kept in rl1View, and the same View
		// object gets the listener.
		View view = Utils.findRequiredView(source, R.id.yellow_picture_rl_1, "field 'yellowPictureRl1' and method 'onViewClicked'");
		target.yellowPictureRl1 = Utils.castView(view, R.id.yellow_picture_rl_1, "field 'yellowPictureRl1'", RelativeLayout.class);
		rl1View = view;
		// The debouncing listener drops a repeat click that arrives before the previous one has
		// been handled, so a double tap on a slot opens one picker, not two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		target.yellowPictureIv2 = Utils.findRequiredViewAsType(source, R.id.yellow_picture_iv_2, "field 'yellowPictureIv2'", ImageView.class);
		target.yellowPictureTv2 = Utils.findRequiredViewAsType(source, R.id.yellow_picture_tv_2, "field 'yellowPictureTv2'", TextView.class);
		target.yellowPictureDelete2 = Utils.findRequiredViewAsType(source, R.id.yellow_picture_delete2, "field 'yellowPictureDelete2'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.yellow_picture_rl_2, "field 'yellowPictureRl2' and method 'onViewClicked'");
		target.yellowPictureRl2 = Utils.castView(view, R.id.yellow_picture_rl_2, "field 'yellowPictureRl2'", RelativeLayout.class);
		rl2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		target.yellowPictureIv3 = Utils.findRequiredViewAsType(source, R.id.yellow_picture_iv_3, "field 'yellowPictureIv3'", ImageView.class);
		target.yellowPictureTv3 = Utils.findRequiredViewAsType(source, R.id.yellow_picture_tv_3, "field 'yellowPictureTv3'", TextView.class);
		target.yellowPictureDelete3 = Utils.findRequiredViewAsType(source, R.id.yellow_picture_delete3, "field 'yellowPictureDelete3'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.yellow_picture_rl_3, "field 'yellowPictureRl3' and method 'onViewClicked'");
		target.yellowPictureRl3 = Utils.castView(view, R.id.yellow_picture_rl_3, "field 'yellowPictureRl3'", RelativeLayout.class);
		rl3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		// The button shares onViewClicked with the slots, and the activity tells them apart by
		// view id.
		view = Utils.findRequiredView(source, R.id.yellow_picture_btn, "field 'yellowPictureBtn' and method 'onViewClicked'");
		target.yellowPictureBtn = Utils.castView(view, R.id.yellow_picture_btn, "field 'yellowPictureBtn'", Button.class);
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
		// target is nulled at the end of unbind, so a second call throws here instead of touching
		// cleared views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.yellowPictureTitle = null;
		target.yellowPictureIv1 = null;
		target.yellowPictureTv1 = null;
		target.yellowPictureDelete1 = null;
		target.yellowPictureRl1 = null;
		target.yellowPictureIv2 = null;
		target.yellowPictureTv2 = null;
		target.yellowPictureDelete2 = null;
		target.yellowPictureRl2 = null;
		target.yellowPictureIv3 = null;
		target.yellowPictureTv3 = null;
		target.yellowPictureDelete3 = null;
		target.yellowPictureRl3 = null;
		target.yellowPictureBtn = null;

		// Listeners are removed before the view references are dropped, so no later click reaches
		// the unbound activity.
		rl1View.setOnClickListener(null);
		rl1View = null;
		rl2View.setOnClickListener(null);
		rl2View = null;
		rl3View.setOnClickListener(null);
		rl3View = null;
		btnView.setOnClickListener(null);
		btnView = null;

		this.target = null;
	}
}
