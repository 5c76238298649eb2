/*
 * Connects a JudgeAdapter.ViewHolder to the views of one inflated review row. The constructor
 * looks up seven views by id in the source view and stores each, cast to its expected type, into
 * the holder's fields. unbind clears them again. The target field links the two calls: it is set
 * from construction until the first unbind, so unbind can run only once.
 */
package com.belvavan.owner.owner.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.belvavan.owner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JudgeAdapter$ViewHolder_ViewBinding<T extends JudgeAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public JudgeAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws as soon as the id is missing from the layout or the view
        // has another type, and the quoted field name appears in that error.
        target.ivJudgeicon = Utils.findRequiredViewAsType(source, R.id.iv_judgeicon, "field 'ivJudgeicon'", CircleImageView.class);
        target.tvJudgename = Utils.findRequiredViewAsType(source, R.id.tv_judgename, "field 'tvJudgename'", TextView.class);
        target.tvCreatdate = Utils.findRequiredViewAsType(source, R.id.tv_creatdate, "field 'tvCreatdate'", TextView.class);
        target.innerRecycle = Utils.findRequiredViewAsType(source, R.id.inner_recycle, "field 'innerRecycle'", RecyclerView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", ScaleRatingBar.class);
        target.tvJudgenumber = Utils.findRequiredViewAsType(source, R.id.tv_judgenumber, "field 'tvJudgenumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivJudgeicon = null;
        target.tvJudgename = null;
        target.tvCreatdate = null;
        target.innerRecycle = null;
        target.tvContent = null;
        target.simpleRatingBar = null;
        target.tvJudgenumber = null;

        this.target = null;
    }
}
