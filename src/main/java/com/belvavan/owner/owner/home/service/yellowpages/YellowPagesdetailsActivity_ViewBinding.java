/*
 * Connects YellowPagesdetailsActivity's annotated fields to views found under a source View, and
 * wires the activity's three click targets. The constructor looks up each required id, casts it to
 * the field's declared type and stores it into target. The two phone views and the service-line
 * view also get DebouncingOnClickListeners that forward to onViewClicked, and they are kept in
 * private fields. unbind nulls every target field, detaches those three listeners and clears
 * target, and it throws if called again.
 */
package com.belvavan.owner.owner.home.service.yellowpages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.view.ScrollGridView;
import com.belvavan.owner.owner.view.CarouselView;

/**
 * The activity's bound fields have default access, so this class writes them directly from the
 * same package.
 */
public class YellowPagesdetailsActivity_ViewBinding<T extends YellowPagesdetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * These three view fields exist only so that unbind can remove the click listeners it installed.
   */
  private View phoneOneView;

  private View phoneTwoView;

  private View kefuView;

  @UiThread
  public YellowPagesdetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or of another type, and the quoted field
    // text goes into that error message.
    target.yellowPagesdetauksTitle = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetauks_title, "field 'yellowPagesdetauksTitle'", TitleView.class);
    target.yellowPagesdetauksCvImg = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetauks_cv_img, "field 'yellowPagesdetauksCvImg'", CarouselView.class);
    target.yellowPagesdetailsTime = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_time, "field 'yellowPagesdetailsTime'", TextView.class);
    target.yellowPagesdetailsTouxiang = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_touxiang, "field 'yellowPagesdetailsTouxiang'", CarouselView.class);
    target.yellowPagesdetailsName = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_name, "field 'yellowPagesdetailsName'", TextView.class);
    target.yellowPagesdetailsFapiao = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_fapiao, "field 'yellowPagesdetailsFapiao'", TextView.class);
    target.yellowPagesdetailsFache = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_fache, "field 'yellowPagesdetailsFache'", TextView.class);
    target.yellowPagesdetailsHuokuan = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_huokuan, "field 'yellowPagesdetailsHuokuan'", TextView.class);
    target.yellowPagesdetailsSgvTags = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_sgv_tags, "field 'yellowPagesdetailsSgvTags'", ScrollGridView.class);
    // Click targets are found and cast in two steps, so that the same View can be stored in the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.yellow_pagesdetails_phone_one, "field 'yellowPagesdetailsPhoneOne' and method 'onViewClicked'");
    target.yellowPagesdetailsPhoneOne = Utils.castView(view, R.id.yellow_pagesdetails_phone_one, "field 'yellowPagesdetailsPhoneOne'", TextView.class);
    phoneOneView = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so that
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yellow_pagesdetails_phone_two, "field 'yellowPagesdetailsPhoneTwo' and method 'onViewClicked'");
    target.yellowPagesdetailsPhoneTwo = Utils.castView(view, R.id.yellow_pagesdetails_phone_two, "field 'yellowPagesdetailsPhoneTwo'", TextView.class);
    phoneTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yellowPagesdetailsStartAddress = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_start_address, "field 'yellowPagesdetailsStartAddress'", TextView.class);
    target.yellowPagesdetailsZhuanxian = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_zhuanxian, "field 'yellowPagesdetailsZhuanxian'", TextView.class);
    target.yellowPagesdetailsZhengche = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_zhengche, "field 'yellowPagesdetailsZhengche'", TextView.class);
    target.yellowPagesdetailsLingdan = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_lingdan, "field 'yellowPagesdetailsLingdan'", TextView.class);
    target.yellowPagesdetailsImportantDestination = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_importantDestination, "field 'yellowPagesdetailsImportantDestination'", TextView.class);
    target.yellowPagesdetailsUnimportantDestination = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_unimportantDestination, "field 'yellowPagesdetailsUnimportantDestination'", TextView.class);
    target.yellowPagesdetailsFeature = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_feature, "field 'yellowPagesdetailsFeature'", TextView.class);
    target.yellowPagesdetailsContacts = Utils.findRequiredViewAsType(source, R.id.yellow_pagesdetails_contacts, "field 'yellowPagesdetailsContacts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yellow_pagesdetails_kefu, "field 'yellowPagesdetailsKefu' and method 'onViewClicked'");
    target.yellowPagesdetailsKefu = Utils.castView(view, R.id.yellow_pagesdetails_kefu, "field 'yellowPagesdetailsKefu'", TextView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollviewPublishResources = Utils.findRequiredViewAsType(source, R.id.scrollview_publish_resources, "field 'scrollviewPublishResources'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after clearing, fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the views from the activity once bindings are cleared.
    target.yellowPagesdetauksTitle = null;
    target.yellowPagesdetauksCvImg = null;
    target.yellowPagesdetailsTime = null;
    target.yellowPagesdetailsTouxiang = null;
    target.yellowPagesdetailsName = null;
    target.yellowPagesdetailsFapiao = null;
    target.yellowPagesdetailsFache = null;
    target.yellowPagesdetailsHuokuan = null;
    target.yellowPagesdetailsSgvTags = null;
    target.yellowPagesdetailsPhoneOne = null;
    target.yellowPagesdetailsPhoneTwo = null;
    target.yellowPagesdetailsStartAddress = null;
    target.yellowPagesdetailsZhuanxian = null;
    target.yellowPagesdetailsZhengche = null;
    target.yellowPagesdetailsLingdan = null;
    target.yellowPagesdetailsImportantDestination = null;
    target.yellowPagesdetailsUnimportantDestination = null;
    target.yellowPagesdetailsFeature = null;
    target.yellowPagesdetailsContacts = null;
    target.yellowPagesdetailsKefu = null;
    target.scrollviewPublishResources = null;

    // The listeners are removed while the saved view references are still set, and only then are
    // those references dropped.
    phoneOneView.setOnClickListener(null);
    phoneOneView = null;
    phoneTwoView.setOnClickListener(null);
    phoneTwoView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;

    // Clearing target makes any later unbind call hit the IllegalStateException above.
    this.target = null;
  }
}
