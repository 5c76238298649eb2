/*
 * Connects YellowPageEditActivity to its inflated layout. The constructor looks up each required
 * view by resource id and stores it in the matching activity field, and it attaches click handling
 * to six views; unbind reverses both steps. Each of the six listeners forwards to the one
 * target.onViewClicked(View), so the activity tells the rows apart by the view passed in. The six
 * clickable views are also kept in this object's own fields, because unbind nulls the activity's
 * fields before it removes the listeners. The constructor runs on the UI thread once the layout
 * exists, and unbind may run only once after it.
 */
package com.belvavan.owner.owner.home.service.yellowpages.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.FilterAddressView;
import com.belvavan.owner.owner.view.NoEmojiEditText;
import com.belvavan.owner.owner.view.ScrollGridView;

/**
 * Implements ButterKnife's Unbinder, and T is the activity type whose fields are written directly.
 * Those fields therefore have to stay visible to this class (not private) and the class has to
 * stay in the activity's package.
 */
public class YellowPageEditActivity_ViewBinding<T extends YellowPageEditActivity> implements Unbinder {
    /**
     * Holds the bound activity, which the constructor sets and unbind nulls; a null here means the
     * bindings were already cleared.
     */
    protected T target;
    /**
     * Holds the views that received a click listener, so unbind can still detach the listeners
     * after it has set the matching activity fields to null.
     */
    private View startRowView;
    private View endRowView;
    private View contactRowView;
    private View logoRowView;
    private View imgRowView;
    private View submitView;

    /**
     * Every listed id must exist in source with the stated type. ButterKnife's findRequiredView,
     * findRequiredViewAsType and castView throw an IllegalStateException naming the field when a
     * view is missing or has another type. A layout change that drops or retypes any of these ids
     * therefore fails here at bind time, not later through a null field.
     */
    @UiThread
    public YellowPageEditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Temporary reused for each view that needs both a typed field and a listener. Its
        // description string names both the field and the method, so an error for a missing view
        // reports both.
        View view;
        target.yellowPageEtCompany = Utils.findRequiredViewAsType(source, R.id.yellow_page_et_company, "field 'yellowPageEtCompany'", NoEmojiEditText.class);
        target.yellowPageTel1Arrow = Utils.findRequiredViewAsType(source, R.id.yellow_page_tel1_arrow, "field 'yellowPageTel1Arrow'", ImageView.class);
        target.yellowPageEtTel1 = Utils.findRequiredViewAsType(source, R.id.yellow_page_et_tel1, "field 'yellowPageEtTel1'", EditText.class);
        target.yellowPageTel2Arrow = Utils.findRequiredViewAsType(source, R.id.yellow_page_tel2_arrow, "field 'yellowPageTel2Arrow'", ImageView.class);
        target.tel2ET = Utils.findRequiredViewAsType(source, R.id.yellow_page_et_tel2, "field 'tel2ET'", EditText.class);
        target.yellowPageCbType0 = Utils.findRequiredViewAsType(source, R.id.yellow_page_cb_type0, "field 'yellowPageCbType0'", CheckBox.class);
        target.yellowPageCbType1 = Utils.findRequiredViewAsType(source, R.id.yellow_page_cb_type1, "field 'yellowPageCbType1'", CheckBox.class);
        target.yellowPageCbType2 = Utils.findRequiredViewAsType(source, R.id.yellow_page_cb_type2, "field 'yellowPageCbType2'", CheckBox.class);
        target.yellowPageSgvTags = Utils.findRequiredViewAsType(source, R.id.yellow_page_sgv_tags, "field 'yellowPageSgvTags'", ScrollGridView.class);
        target.yellowPageArrowStart = Utils.findRequiredViewAsType(source, R.id.yellow_page_arrow_start, "field 'yellowPageArrowStart'", ImageView.class);
        // Clickable rows are first fetched as a plain View, so the same object can be cast into
        // the typed field and also kept in startRowView for unbind.
        view = Utils.findRequiredView(source, R.id.yellow_page_rl_start, "field 'yellowPageRlStart' and method 'onViewClicked'");
        target.yellowPageRlStart = Utils.castView(view, R.id.yellow_page_rl_start, "field 'yellowPageRlStart'", RelativeLayout.class);
        startRowView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any debouncing
        // listener until the main thread re-enables clicks after the first. A quick double tap
        // therefore calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passes the clicked view itself, because the activity's handler is shared by all
                // six views and must branch on the view's id.
                target.onViewClicked(view);
            }
        });
        target.yellowPageArrowEnd = Utils.findRequiredViewAsType(source, R.id.yellow_page_arrow_end, "field 'yellowPageArrowEnd'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.yellow_page_rl_end, "field 'yellowPageRlEnd' and method 'onViewClicked'");
        target.yellowPageRlEnd = Utils.castView(view, R.id.yellow_page_rl_end, "field 'yellowPageRlEnd'", RelativeLayout.class);
        endRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.yellowPageEtBusiness = Utils.findRequiredViewAsType(source, R.id.yellow_page_et_business, "field 'yellowPageEtBusiness'", NoEmojiEditText.class);
        target.yellowPageArrowAddress = Utils.findRequiredViewAsType(source, R.id.yellow_page_arrow_address, "field 'yellowPageArrowAddress'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.yellow_page_rl_contact, "field 'yellowPageRlContact' and method 'onViewClicked'");
        target.yellowPageRlContact = Utils.castView(view, R.id.yellow_page_rl_contact, "field 'yellowPageRlContact'", RelativeLayout.class);
        contactRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.yellowPageArrowLogo = Utils.findRequiredViewAsType(source, R.id.yellow_page_arrow_logo, "field 'yellowPageArrowLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.yellow_page_rl_logo, "field 'yellowPageRlLogo' and method 'onViewClicked'");
        target.yellowPageRlLogo = Utils.castView(view, R.id.yellow_page_rl_logo, "field 'yellowPageRlLogo'", RelativeLayout.class);
        logoRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.yellowPageArrowImg = Utils.findRequiredViewAsType(source, R.id.yellow_page_arrow_img, "field 'yellowPageArrowImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.yellow_page_rl_img, "field 'yellowPageRlImg' and method 'onViewClicked'");
        target.yellowPageRlImg = Utils.castView(view, R.id.yellow_page_rl_img, "field 'yellowPageRlImg'", RelativeLayout.class);
        imgRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The top row and its arrow get a typed field but no click listener from this binding,
        // unlike the other five rows.
        target.yellowPageArrowTop = Utils.findRequiredViewAsType(source, R.id.yellow_page_arrow_top, "field 'yellowPageArrowTop'", ImageView.class);
        target.yellowPageRlTop = Utils.findRequiredViewAsType(source, R.id.yellow_page_rl_top, "field 'yellowPageRlTop'", RelativeLayout.class);
        // The submit button shares the rows' handler instead of having its own method, so
        // submission runs in the branch of onViewClicked that matches this id.
        view = Utils.findRequiredView(source, R.id.yellow_page_btn_submit, "field 'yellowPageBtnSubmit' and method 'onViewClicked'");
        target.yellowPageBtnSubmit = Utils.castView(view, R.id.yellow_page_btn_submit, "field 'yellowPageBtnSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.yellowPageTagStart = Utils.findRequiredViewAsType(source, R.id.yellow_page_tag_start, "field 'yellowPageTagStart'", TextView.class);
        target.yellowPageTvStart = Utils.findRequiredViewAsType(source, R.id.yellow_page_tv_start, "field 'yellowPageTvStart'", TextView.class);
        target.yellowPageTagEnd = Utils.findRequiredViewAsType(source, R.id.yellow_page_tag_end, "field 'yellowPageTagEnd'", TextView.class);
        target.yellowPageTvEnd = Utils.findRequiredViewAsType(source, R.id.yellow_page_tv_end, "field 'yellowPageTvEnd'", TextView.class);
        target.yellowPageTagAddress = Utils.findRequiredViewAsType(source, R.id.yellow_page_tag_address, "field 'yellowPageTagAddress'", TextView.class);
        target.yellowPageTvContactaddress = Utils.findRequiredViewAsType(source, R.id.yellow_page_tv_contactaddress, "field 'yellowPageTvContactaddress'", TextView.class);
        target.yellowPageTagLogo = Utils.findRequiredViewAsType(source, R.id.yellow_page_tag_logo, "field 'yellowPageTagLogo'", TextView.class);
        target.yellowPageTvLogo = Utils.findRequiredViewAsType(source, R.id.yellow_page_tv_logo, "field 'yellowPageTvLogo'", TextView.class);
        target.yellowPageTagImg = Utils.findRequiredViewAsType(source, R.id.yellow_page_tag_img, "field 'yellowPageTagImg'", TextView.class);
        target.yellowPageTvPicture = Utils.findRequiredViewAsType(source, R.id.yellow_page_tv_picture, "field 'yellowPageTvPicture'", TextView.class);
        target.yellowPageTagTop = Utils.findRequiredViewAsType(source, R.id.yellow_page_tag_top, "field 'yellowPageTagTop'", TextView.class);
        target.yellowPageTvTop = Utils.findRequiredViewAsType(source, R.id.yellow_page_tv_top, "field 'yellowPageTvTop'", TextView.class);
        // The FilterAddressView and the two layouts below are bound as plain fields without
        // listeners.
        target.yellowpagerEditStart = Utils.findRequiredViewAsType(source, R.id.yellowpager_edit_start, "field 'yellowpagerEditStart'", FilterAddressView.class);
        target.carResourceFilterFmBg = Utils.findRequiredViewAsType(source, R.id.car_resource_filter_fm_bg, "field 'carResourceFilterFmBg'", FrameLayout.class);
        target.yellowPageRl = Utils.findRequiredViewAsType(source, R.id.yellow_page_rl, "field 'yellowPageRl'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws before touching anything when unbind is called a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.yellowPageEtCompany = null;
        target.yellowPageTel1Arrow = null;
        target.yellowPageEtTel1 = null;
        target.yellowPageTel2Arrow = null;
        target.tel2ET = null;
        target.yellowPageCbType0 = null;
        target.yellowPageCbType1 = null;
        target.yellowPageCbType2 = null;
        target.yellowPageSgvTags = null;
        target.yellowPageArrowStart = null;
        target.yellowPageRlStart = null;
        target.yellowPageArrowEnd = null;
        target.yellowPageRlEnd = null;
        target.yellowPageEtBusiness = null;
        target.yellowPageArrowAddress = null;
        target.yellowPageRlContact = null;
        target.yellowPageArrowLogo = null;
        target.yellowPageRlLogo = null;
        target.yellowPageArrowImg = null;
        target.yellowPageRlImg = null;
        target.yellowPageArrowTop = null;
        target.yellowPageRlTop = null;
        target.yellowPageBtnSubmit = null;
        target.yellowPageTagStart = null;
        target.yellowPageTvStart = null;
        target.yellowPageTagEnd = null;
        target.yellowPageTvEnd = null;
        target.yellowPageTagAddress = null;
        target.yellowPageTvContactaddress = null;
        target.yellowPageTagLogo = null;
        target.yellowPageTvLogo = null;
        target.yellowPageTagImg = null;
        target.yellowPageTvPicture = null;
        target.yellowPageTagTop = null;
        target.yellowPageTvTop = null;
        target.yellowpagerEditStart = null;
        target.carResourceFilterFmBg = null;
        target.yellowPageRl = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, each of
        // which captures target. The retained views are used here because the activity fields were
        // already nulled above.
        startRowView.setOnClickListener(null);
        startRowView = null;
        endRowView.setOnClickListener(null);
        endRowView = null;
        contactRowView.setOnClickListener(null);
        contactRowView = null;
        logoRowView.setOnClickListener(null);
        logoRowView = null;
        imgRowView.setOnClickListener(null);
        imgRowView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        // Cleared last, so the guard at the top rejects any later call.
        this.target = null;
    }
}
