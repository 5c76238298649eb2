/*
 * Binds the views of MyPolicyDetailsActivity's layout into the activity's fields through
 * ButterKnife, and sends clicks on the two button views to the activity's onViewClicked. The
 * constructor looks up each view by resource id inside source and assigns it to the target. For
 * the two clickable views it also keeps its own reference, so unbind can detach their listeners
 * after it has nulled the activity's fields. unbind is meant to run once after construction: it
 * clears every assigned field, removes both listeners and sets target to null, so a second call
 * throws.
 */
package com.belvavan.owner.owner.home.service.guarantee.mypolicy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.view.CarouselView;

/**
 * T is bounded to the activity type so the binding can write straight into the activity's
 * package-visible view fields.
 */
public class MyPolicyDetailsActivity_ViewBinding<T extends MyPolicyDetailsActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared only by unbind, which treats null here as the sign that
     * the bindings are already gone.
     */
    protected T target;
    /**
     * This reference is kept apart from target.btnDetailsXiazai because unbind nulls that field
     * before it removes the listener through this one.
     */
    private View viewBtnDetailsXiazai;
    private View viewBtnDetailsQueren;

    @UiThread
    public MyPolicyDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, with a message naming the field, when the id is missing
        // from source or the view has another type. A layout that drops or retypes any of these
        // views therefore fails here, instead of leaving a null field behind.
        target.titleMyPllicyDetailsBarr = Utils.findRequiredViewAsType(source, R.id.title_my_pllicy_details_barr, "field 'titleMyPllicyDetailsBarr'", TitleView.class);
        target.ivPolicyDetails = Utils.findRequiredViewAsType(source, R.id.iv_policy_details, "field 'ivPolicyDetails'", CarouselView.class);
        target.tvPolicyName = Utils.findRequiredViewAsType(source, R.id.tv_policy_name, "field 'tvPolicyName'", TextView.class);
        target.tvPolicyDetailsBaodanhao = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_baodanhao, "field 'tvPolicyDetailsBaodanhao'", TextView.class);
        target.tvPolicyDetailsStart = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_start, "field 'tvPolicyDetailsStart'", TextView.class);
        target.tvTuikuan = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan, "field 'tvTuikuan'", TextView.class);
        target.tvYuanyin = Utils.findRequiredViewAsType(source, R.id.tv_yuanyin, "field 'tvYuanyin'", TextView.class);
        target.llYuanyin = Utils.findRequiredViewAsType(source, R.id.ll_yuanyin, "field 'llYuanyin'", LinearLayout.class);
        target.tvPolicyDetailsToubaoren = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_toubaoren, "field 'tvPolicyDetailsToubaoren'", TextView.class);
        target.tvPolicyDetailsToubaorenphone = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_toubaorenphone, "field 'tvPolicyDetailsToubaorenphone'", TextView.class);
        target.tvPolicyDetailsBeibaoren = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_beibaoren, "field 'tvPolicyDetailsBeibaoren'", TextView.class);
        target.tvPolicyDetailsHuowuleixing = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_huowuleixing, "field 'tvPolicyDetailsHuowuleixing'", TextView.class);
        target.tvPolicyDetailsHuowumingcheng = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_huowumingcheng, "field 'tvPolicyDetailsHuowumingcheng'", TextView.class);
        target.tvPolicyDetailsShuliangbaozhuang = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_shuliangbaozhuang, "field 'tvPolicyDetailsShuliangbaozhuang'", TextView.class);
        target.tvPolicyDetailsBaozhuangfangshi = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_baozhuangfangshi, "field 'tvPolicyDetailsBaozhuangfangshi'", TextView.class);
        target.tvPolicyDetailsYunshufangshi = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_yunshufangshi, "field 'tvPolicyDetailsYunshufangshi'", TextView.class);
        target.tvPolicyDetailsZhuangzaifangshi = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_zhuangzaifangshi, "field 'tvPolicyDetailsZhuangzaifangshi'", TextView.class);
        target.tvPolicyDetailsQiyundi = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_qiyundi, "field 'tvPolicyDetailsQiyundi'", TextView.class);
        target.tvPolicyDetailsMudidi = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_mudidi, "field 'tvPolicyDetailsMudidi'", TextView.class);
        target.tvPolicyDetailsZhongzhuandi = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_zhongzhuandi, "field 'tvPolicyDetailsZhongzhuandi'", TextView.class);
        target.tvPolicyDetailsQiyunriqi = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_qiyunriqi, "field 'tvPolicyDetailsQiyunriqi'", TextView.class);
        target.tvPolicyDetailsYundanhao = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_yundanhao, "field 'tvPolicyDetailsYundanhao'", TextView.class);
        target.tvPolicyDetailsYunshugongju = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_yunshugongju, "field 'tvPolicyDetailsYunshugongju'", TextView.class);
        target.tvPolicyDetailsBaoxianjine = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_baoxianjine, "field 'tvPolicyDetailsBaoxianjine'", TextView.class);
        target.tvPolicyDetailsFeilu = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_feilu, "field 'tvPolicyDetailsFeilu'", TextView.class);
        target.tvPolicyDetailsZuixiaojine = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_zuixiaojine, "field 'tvPolicyDetailsZuixiaojine'", TextView.class);
        target.tvPolicyDetailsBaoxianfeiyong = Utils.findRequiredViewAsType(source, R.id.tv_policy_details_baoxianfeiyong, "field 'tvPolicyDetailsBaoxianfeiyong'", TextView.class);
        // The button is first fetched as a plain View because one object serves both the typed
        // field and the listener. The description names the method as well, so an error for a
        // missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.btn_details_xiazai, "field 'btnDetailsXiazai' and method 'onViewClicked'");
        target.btnDetailsXiazai = Utils.castView(view, R.id.btn_details_xiazai, "field 'btnDetailsXiazai'", TextView.class);
        viewBtnDetailsXiazai = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run the
        // re-enable step it posts. A fast double tap therefore normally reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both buttons call the same method, so the activity has to tell them apart by v's
                // id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_details_queren, "field 'btnDetailsQueren' and method 'onViewClicked'");
        target.btnDetailsQueren = Utils.castView(view, R.id.btn_details_queren, "field 'btnDetailsQueren'", TextView.class);
        viewBtnDetailsQueren = view;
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
        // Because this check comes first, a repeated unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // After these assignments the activity no longer holds any of the bound views, and any
        // later use of these fields gets null.
        target.titleMyPllicyDetailsBarr = null;
        target.ivPolicyDetails = null;
        target.tvPolicyName = null;
        target.tvPolicyDetailsBaodanhao = null;
        target.tvPolicyDetailsStart = null;
        target.tvTuikuan = null;
        target.tvYuanyin = null;
        target.llYuanyin = null;
        target.tvPolicyDetailsToubaoren = null;
        target.tvPolicyDetailsToubaorenphone = null;
        target.tvPolicyDetailsBeibaoren = null;
        target.tvPolicyDetailsHuowuleixing = null;
        target.tvPolicyDetailsHuowumingcheng = null;
        target.tvPolicyDetailsShuliangbaozhuang = null;
        target.tvPolicyDetailsBaozhuangfangshi = null;
        target.tvPolicyDetailsYunshufangshi = null;
        target.tvPolicyDetailsZhuangzaifangshi = null;
        target.tvPolicyDetailsQiyundi = null;
        target.tvPolicyDetailsMudidi = null;
        target.tvPolicyDetailsZhongzhuandi = null;
        target.tvPolicyDetailsQiyunriqi = null;
        target.tvPolicyDetailsYundanhao = null;
        target.tvPolicyDetailsYunshugongju = null;
        target.tvPolicyDetailsBaoxianjine = null;
        target.tvPolicyDetailsFeilu = null;
        target.tvPolicyDetailsZuixiaojine = null;
        target.tvPolicyDetailsBaoxianfeiyong = null;
        target.btnDetailsXiazai = null;
        target.btnDetailsQueren = null;

        // The anonymous listeners capture target. Leaving them attached would keep the activity
        // reachable from the views, so they are removed before the references are dropped.
        viewBtnDetailsXiazai.setOnClickListener(null);
        viewBtnDetailsXiazai = null;
        viewBtnDetailsQueren.setOnClickListener(null);
        viewBtnDetailsQueren = null;

        // Clearing target last makes the guard at the top of unbind fail on any later call.
        this.target = null;
    }
}
