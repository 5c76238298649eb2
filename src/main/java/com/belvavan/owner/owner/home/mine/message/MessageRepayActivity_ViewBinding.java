/*
 * Binds the views of a repay-message screen to the fields of a MessageRepayActivity (or a
 * subclass), and sends clicks on the message icon and the repay button to its onViewClicked. The
 * constructor looks up each view in the source view by id, casts it to the field's type and keeps
 * the two clickable views. unbind reverses this: it nulls the fields on the target, removes both
 * click listeners and drops the target. Call unbind once after construction; a second call finds
 * target null and throws IllegalStateException.
 */
package com.belvavan.owner.owner.home.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvavan.owner.R;
import com.belvavan.owner.base.view.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageRepayActivity_ViewBinding<T extends MessageRepayActivity> implements Unbinder {
    /**
     * Held until unbind. A null value means the bindings were already cleared, and the guard in
     * unbind checks for it.
     */
    protected T target;
    /**
     * These two views are kept only so unbind can remove their listeners after the matching fields
     * on the target are nulled.
     */
    private View ivMessageIconView;
    private View btnRepayMoneyView;

    @UiThread
    public MessageRepayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.messageRepayTitle = Utils.findRequiredViewAsType(source, R.id.message_repay_title, "field 'messageRepayTitle'", TitleView.class);
        View view;
        // The description names both the field and the method, so the error raised when this id is
        // missing from the layout reports both uses.
        view = Utils.findRequiredView(source, R.id.iv_message_icon, "field 'ivMessageIcon' and method 'onViewClicked'");
        target.ivMessageIcon = Utils.castView(view, R.id.iv_message_icon, "field 'ivMessageIcon'", CircleImageView.class);
        this.ivMessageIconView = view;
        // DebouncingOnClickListener stops rapid repeat taps from reaching onViewClicked more than
        // once. The target gets the clicked view and tells the icon and the repay button apart by
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
        target.tvMessagePeople = Utils.findRequiredViewAsType(source, R.id.tv_message_people, "field 'tvMessagePeople'", TextView.class);
        target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
        target.tvMessageRepayContent = Utils.findRequiredViewAsType(source, R.id.tv_message_repay_content, "field 'tvMessageRepayContent'", TextView.class);
        target.tvMessageSpendmoneynum = Utils.findRequiredViewAsType(source, R.id.tv_message_spendmoneynum, "field 'tvMessageSpendmoneynum'", TextView.class);
        target.tvTvMessageRepaymoneynum = Utils.findRequiredViewAsType(source, R.id.tv_tv_message_repaymoneynum, "field 'tvTvMessageRepaymoneynum'", TextView.class);
        target.tvMessageRepaytime = Utils.findRequiredViewAsType(source, R.id.tv_message_repaytime, "field 'tvMessageRepaytime'", TextView.class);
        target.re_paycontent = Utils.findRequiredViewAsType(source, R.id.re_paycontent, "field 're_paycontent'", RelativeLayout.class);
        target.re_platformmessage = Utils.findRequiredViewAsType(source, R.id.re_platformmessage, "field 're_platformmessage'", RelativeLayout.class);
        target.tv_platformmessage = Utils.findRequiredViewAsType(source, R.id.tv_platformmessage, "field 'tv_platformmessage'", TextView.class);
        // The button is bound the same way as the icon: it is looked up once, stored in both the
        // target field and btnRepayMoneyView, and routed to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_message_repaymoney, "field 'btn_message_repaymoney' and method 'onViewClicked'");
        target.btn_message_repaymoney = Utils.castView(view, R.id.btn_message_repaymoney, "field 'btn_message_repaymoney'", Button.class);
        this.btnRepayMoneyView = view;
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
        // This guard makes a second unbind fail loudly instead of quietly calling methods on views
        // that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.messageRepayTitle = null;
        target.ivMessageIcon = null;
        target.tvMessageTitle = null;
        target.tvMessagePeople = null;
        target.tvMessageTime = null;
        target.tvMessageRepayContent = null;
        target.tvMessageSpendmoneynum = null;
        target.tvTvMessageRepaymoneynum = null;
        target.tvMessageRepaytime = null;
        target.re_paycontent = null;
        target.re_platformmessage = null;
        target.tv_platformmessage = null;
        target.btn_message_repaymoney = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable.
        this.ivMessageIconView.setOnClickListener(null);
        this.ivMessageIconView = null;
        this.btnRepayMoneyView.setOnClickListener(null);
        this.btnRepayMoneyView = null;

        this.target = null;
    }
}
