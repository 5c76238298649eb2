/*
 * Wires an InsureActivity to the views under a given root view. The constructor looks up each
 * required view by resource id, checks it against the expected widget class and stores it in the
 * activity's field. It also attaches debounced click listeners to thirteen clickable views, all
 * forwarding to the activity's onViewClicked handler. The binding keeps the activity and each
 * clickable view in its own fields, so that unbind can later null the activity's view fields,
 * detach every listener and drop its own references. The constructor must finish before the
 * activity touches any bound field, and unbind may run only once.
 */
package com.belvavan.owner.owner.home.service.guarantee.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.view.InsureFilterAddressView;
import com.belvavan.owner.owner.view.LimitEditText;

public class InsureActivity_ViewBinding<T extends InsureActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each view... field holds a clickable view whose listener was set in the constructor, so unbind
   * can remove that listener even after the activity's own field for it has been nulled.
   */
  private View viewBiaodexuanze;

  private View viewShenmingxinxi;

  private View viewChanpinxuanze;

  private View viewHuowuleibie;

  private View viewShuliangbaozhuang;

  private View viewBaozhuangfangshi;

  private View viewYunshufanghsi;

  private View viewZhuangzaifangshi;

  private View viewQishidi;

  private View viewMudidi;

  private View viewZhongzhuandi;

  private View viewData;

  private View viewDeterminee;

  /**
   * Runs on the UI thread because it touches views. Every lookup is required: if the layout under
   * source lacks one of these ids, or an id points to a widget of another class, the lookup throws
   * and binding stops partway, leaving the earlier fields already set on the activity.
   */
  @UiThread
  public InsureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw View from findRequiredView until that view
    // is both cast into the activity's field and saved in the matching view... field.
    View view;
    target.tvBiaodexuanze = Utils.findRequiredViewAsType(source, R.id.tv_biaodexuanze, "field 'tvBiaodexuanze'", TextView.class);
    // The description string is used only in the exception message when the id is missing; it
    // names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.ll_biaodexuanze, "field 'llBiaodexuanze' and method 'onViewClicked'");
    // castView checks the same object against LinearLayout, so the listener below is attached to
    // exactly the view the activity sees as llBiaodexuanze.
    target.llBiaodexuanze = Utils.castView(view, R.id.ll_biaodexuanze, "field 'llBiaodexuanze'", LinearLayout.class);
    viewBiaodexuanze = view;
    // The anonymous listener captures the final target parameter, so the view now references the
    // activity until unbind clears the listener. DebouncingOnClickListener ignores further clicks,
    // across all such listeners, until it re-enables itself on the next main-thread pass, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable row calls this same handler, so the passed view is all the handler has
        // to tell which row was tapped.
        target.onViewClicked(v);
      }
    });
    target.tvChanpin = Utils.findRequiredViewAsType(source, R.id.tv_chanpin, "field 'tvChanpin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chanpinxuanze, "field 'llChanpinxuanze' and method 'onViewClicked'");
    target.llChanpinxuanze = Utils.castView(view, R.id.ll_chanpinxuanze, "field 'llChanpinxuanze'", LinearLayout.class);
    viewChanpinxuanze = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shenmingxinxi, "field 'llShenmingxinxi' and method 'onViewClicked'");
    target.llShenmingxinxi = Utils.castView(view, R.id.ll_shenmingxinxi, "field 'llShenmingxinxi'", LinearLayout.class);
    viewShenmingxinxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Inputs are checked at run time against LimitEditText or plain EditText; a layout that
    // declares another widget class under one of these ids makes the lookup throw.
    target.etToubaoren = Utils.findRequiredViewAsType(source, R.id.et_toubaoren, "field 'etToubaoren'", LimitEditText.class);
    target.etToubaorenPhone = Utils.findRequiredViewAsType(source, R.id.et_toubaoren_phone, "field 'etToubaorenPhone'", EditText.class);
    target.etBeibaoren = Utils.findRequiredViewAsType(source, R.id.et_beibaoren, "field 'etBeibaoren'", LimitEditText.class);
    target.tvHuowuleibie = Utils.findRequiredViewAsType(source, R.id.tv_huowuleibie, "field 'tvHuowuleibie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_huowuleibie, "field 'llHuowuleibie' and method 'onViewClicked'");
    target.llHuowuleibie = Utils.castView(view, R.id.ll_huowuleibie, "field 'llHuowuleibie'", LinearLayout.class);
    viewHuowuleibie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The quantity and packaging input and the row that wraps it are bound separately, and only
    // the row gets a click listener.
    target.etHuowumingcheng = Utils.findRequiredViewAsType(source, R.id.et_huowumingcheng, "field 'etHuowumingcheng'", LimitEditText.class);
    target.etShuliangbaozhuang = Utils.findRequiredViewAsType(source, R.id.et_shuliangbaozhuang, "field 'etShuliangbaozhuang'", LimitEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_shuliangbaozhuang, "field 'llShuliangbaozhuang' and method 'onViewClicked'");
    target.llShuliangbaozhuang = Utils.castView(view, R.id.ll_shuliangbaozhuang, "field 'llShuliangbaozhuang'", LinearLayout.class);
    viewShuliangbaozhuang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBaozhuangfangshi = Utils.findRequiredViewAsType(source, R.id.tv_baozhuangfangshi, "field 'tvBaozhuangfangshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_baozhuangfangshi, "field 'llBaozhuangfangshi' and method 'onViewClicked'");
    target.llBaozhuangfangshi = Utils.castView(view, R.id.ll_baozhuangfangshi, "field 'llBaozhuangfangshi'", LinearLayout.class);
    viewBaozhuangfangshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYunshufangshi = Utils.findRequiredViewAsType(source, R.id.tv_yunshufangshi, "field 'tvYunshufangshi'", TextView.class);
    // The id, the field and the view field use the spelling yunshufanghsi while the text view uses
    // yunshufangshi; a rename has to follow the ids in the layout resources.
    view = Utils.findRequiredView(source, R.id.ll_yunshufanghsi, "field 'llYunshufanghsi' and method 'onViewClicked'");
    target.llYunshufanghsi = Utils.castView(view, R.id.ll_yunshufanghsi, "field 'llYunshufanghsi'", LinearLayout.class);
    viewYunshufanghsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhuangzaifangshi = Utils.findRequiredViewAsType(source, R.id.tv_zhuangzaifangshi, "field 'tvZhuangzaifangshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhuangzaifangshi, "field 'llZhuangzaifangshi' and method 'onViewClicked'");
    target.llZhuangzaifangshi = Utils.castView(view, R.id.ll_zhuangzaifangshi, "field 'llZhuangzaifangshi'", LinearLayout.class);
    viewZhuangzaifangshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQishidi = Utils.findRequiredViewAsType(source, R.id.tv_qishidi, "field 'tvQishidi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qishidi, "field 'llQishidi' and method 'onViewClicked'");
    target.llQishidi = Utils.castView(view, R.id.ll_qishidi, "field 'llQishidi'", LinearLayout.class);
    viewQishidi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMudidi = Utils.findRequiredViewAsType(source, R.id.tv_mudidi, "field 'tvMudidi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mudidi, "field 'llMudidi' and method 'onViewClicked'");
    target.llMudidi = Utils.castView(view, R.id.ll_mudidi, "field 'llMudidi'", LinearLayout.class);
    viewMudidi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvZhongzhuandi = Utils.findRequiredViewAsType(source, R.id.tv_zhongzhuandi, "field 'tvZhongzhuandi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhongzhuandi, "field 'llZhongzhuandi' and method 'onViewClicked'");
    target.llZhongzhuandi = Utils.castView(view, R.id.ll_zhongzhuandi, "field 'llZhongzhuandi'", LinearLayout.class);
    viewZhongzhuandi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The date row pairs the text view tvDate with the container id ll_data, the field llData and
    // the view field viewData.
    view = Utils.findRequiredView(source, R.id.ll_data, "field 'llData' and method 'onViewClicked'");
    target.llData = Utils.castView(view, R.id.ll_data, "field 'llData'", LinearLayout.class);
    viewData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etdingdanhao = Utils.findRequiredViewAsType(source, R.id.etdingdanhao, "field 'etdingdanhao'", LimitEditText.class);
    target.etYunshugongju = Utils.findRequiredViewAsType(source, R.id.et_yunshugongju, "field 'etYunshugongju'", LimitEditText.class);
    target.etJine = Utils.findRequiredViewAsType(source, R.id.et_jine, "field 'etJine'", EditText.class);
    target.tvFeilu = Utils.findRequiredViewAsType(source, R.id.tv_feilu, "field 'tvFeilu'", TextView.class);
    target.tvZuixiaojine = Utils.findRequiredViewAsType(source, R.id.tv_zuixiaojine, "field 'tvZuixiaojine'", TextView.class);
    target.tvMoneyy = Utils.findRequiredViewAsType(source, R.id.tv_moneyy, "field 'tvMoneyy'", TextView.class);
    // The submit button is the only view whose click reaches two handlers, which is why its
    // description names onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.btn_determinee, "field 'btnDeterminee', method 'onViewClicked', and method 'onViewClicked'");
    target.btnDeterminee = Utils.castView(view, R.id.btn_determinee, "field 'btnDeterminee'", Button.class);
    viewDeterminee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler that takes the view runs first and the no-argument overload second, both
        // within one debounced click.
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
    // The remaining views get no listeners; the ll... containers here are only looked up, not made
    // clickable, so they have no view... field and unbind only nulls them.
    target.etZhengjianhao = Utils.findRequiredViewAsType(source, R.id.et_zhengjianhao, "field 'etZhengjianhao'", LimitEditText.class);
    target.etNasuirenshibiehao = Utils.findRequiredViewAsType(source, R.id.et_nasuirenshibiehao, "field 'etNasuirenshibiehao'", LimitEditText.class);
    target.etBeibaorenzhengjianhao = Utils.findRequiredViewAsType(source, R.id.et_beibaorenzhengjianhao, "field 'etBeibaorenzhengjianhao'", LimitEditText.class);
    target.etGuachechepaihao = Utils.findRequiredViewAsType(source, R.id.et_guachechepaihao, "field 'etGuachechepaihao'", LimitEditText.class);
    target.llZhengjianhao = Utils.findRequiredViewAsType(source, R.id.ll_zhengjianhao, "field 'llZhengjianhao'", LinearLayout.class);
    target.llNasuirenshibiehao = Utils.findRequiredViewAsType(source, R.id.ll_nasuirenshibiehao, "field 'llNasuirenshibiehao'", LinearLayout.class);
    target.llBeibaorenzhengjianhao = Utils.findRequiredViewAsType(source, R.id.ll_beibaorenzhengjianhao, "field 'llBeibaorenzhengjianhao'", LinearLayout.class);
    target.llGuachechepaihao = Utils.findRequiredViewAsType(source, R.id.ll_guachechepaihao, "field 'llGuachechepaihao'", LinearLayout.class);
    target.zhengjianhao = Utils.findRequiredViewAsType(source, R.id.zhengjianhao, "field 'zhengjianhao'", TextView.class);
    target.insureSv = Utils.findRequiredViewAsType(source, R.id.insure_sv, "field 'insureSv'", ScrollView.class);
    // Three address filter views share one class and differ only by id.
    target.insureFilterFavStart = Utils.findRequiredViewAsType(source, R.id.insure_filter_fav_start, "field 'insureFilterFavStart'", InsureFilterAddressView.class);
    target.insureFilterFavZhong = Utils.findRequiredViewAsType(source, R.id.insure_filter_fav_zhong, "field 'insureFilterFavZhong'", InsureFilterAddressView.class);
    target.insureFilterFavEnd = Utils.findRequiredViewAsType(source, R.id.insure_filter_fav_end, "field 'insureFilterFavEnd'", InsureFilterAddressView.class);
    target.carResourceFilterFmBg = Utils.findRequiredViewAsType(source, R.id.car_resource_filter_fm_bg, "field 'carResourceFilterFmBg'", FrameLayout.class);
  }

  /**
   * Reverses the constructor in three steps: it nulls every view field on the activity, detaches
   * each stored listener, then forgets the activity. CallSuper requires any overriding subclass to
   * call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws here before it can
    // reach the already-null view... fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets the view hierarchy be released while the activity object
    // lives on; after this point the activity must not use any bound field.
    target.tvBiaodexuanze = null;
    target.llBiaodexuanze = null;
    target.tvChanpin = null;
    target.llChanpinxuanze = null;
    target.llShenmingxinxi = null;
    target.etToubaoren = null;
    target.etToubaorenPhone = null;
    target.etBeibaoren = null;
    target.tvHuowuleibie = null;
    target.llHuowuleibie = null;
    target.etHuowumingcheng = null;
    target.etShuliangbaozhuang = null;
    target.llShuliangbaozhuang = null;
    target.tvBaozhuangfangshi = null;
    target.llBaozhuangfangshi = null;
    target.tvYunshufangshi = null;
    target.llYunshufanghsi = null;
    target.tvZhuangzaifangshi = null;
    target.llZhuangzaifangshi = null;
    target.tvQishidi = null;
    target.llQishidi = null;
    target.tvMudidi = null;
    target.llMudidi = null;
    target.tvZhongzhuandi = null;
    target.llZhongzhuandi = null;
    target.tvDate = null;
    target.llData = null;
    target.etdingdanhao = null;
    target.etYunshugongju = null;
    target.etJine = null;
    target.tvFeilu = null;
    target.tvZuixiaojine = null;
    target.tvMoneyy = null;
    target.btnDeterminee = null;
    target.etZhengjianhao = null;
    target.etNasuirenshibiehao = null;
    target.etBeibaorenzhengjianhao = null;
    target.etGuachechepaihao = null;
    target.llZhengjianhao = null;
    target.llNasuirenshibiehao = null;
    target.llBeibaorenzhengjianhao = null;
    target.llGuachechepaihao = null;
    target.zhengjianhao = null;
    target.insureSv = null;
    target.insureFilterFavStart = null;
    target.insureFilterFavZhong = null;
    target.insureFilterFavEnd = null;
    target.carResourceFilterFmBg = null;

    // Each listener is removed before its field is nulled. The listener references the activity,
    // so leaving it on a view that outlives the binding would keep the activity reachable.
    viewBiaodexuanze.setOnClickListener(null);
    viewBiaodexuanze = null;
    viewChanpinxuanze.setOnClickListener(null);
    viewChanpinxuanze = null;
    viewShenmingxinxi.setOnClickListener(null);
    viewShenmingxinxi = null;
    viewHuowuleibie.setOnClickListener(null);
    viewHuowuleibie = null;
    viewShuliangbaozhuang.setOnClickListener(null);
    viewShuliangbaozhuang = null;
    viewBaozhuangfangshi.setOnClickListener(null);
    viewBaozhuangfangshi = null;
    viewYunshufanghsi.setOnClickListener(null);
    viewYunshufanghsi = null;
    viewZhuangzaifangshi.setOnClickListener(null);
    viewZhuangzaifangshi = null;
    viewQishidi.setOnClickListener(null);
    viewQishidi = null;
    viewMudidi.setOnClickListener(null);
    viewMudidi = null;
    viewZhongzhuandi.setOnClickListener(null);
    viewZhongzhuandi = null;
    viewData.setOnClickListener(null);
    viewData = null;
    viewDeterminee.setOnClickListener(null);
    viewDeterminee = null;

    // Clearing target last is what arms the already-cleared check above.
    this.target = null;
  }
}
