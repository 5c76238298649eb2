/*
 * Renders repayment orders as rows of labelled values and hands the tapped order to a repay
 * listener. For each non-null order it builds four label-plus-value strings whose label part is
 * tinted grey. It then writes the amount after fees into tvRepayMoney and attaches a button
 * handler that passes the same order object along. Data storage and item count come from
 * BaseListAdapter; this class only reads data by position.
 */
package com.belvavan.owner.owner.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;
import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.RePayListEntity;
import com.belvavan.owner.owner.utils.MoneyUtils;

import java.util.List;

public class RePayMentAdapter extends BaseListAdapter<RePayListEntity.ResultBean.OrdersBean, RePayMentAdapter.ViewHolder> {


    /**
     * Null until setOnRepayClickListener is called; taps on the pay button are ignored until then.
     */
    OnRepayClickListener repayListener;

    public RePayMentAdapter(List<RePayListEntity.ResultBean.OrdersBean> list) {
        super(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.item_payment_inner;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final RePayListEntity.ResultBean.OrdersBean ordersBean = data.get(position);
        if (ordersBean != null) {
            // The span runs from index 0 to 3 (end exclusive), covering the two label characters
            // and the colon, so the space and order number keep the default color. Each label
            // below uses the same pattern with its own end index.
            SpannableString spannlableStr1 = new SpannableString("单号: " + ordersBean.getOrderNo());
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#888888"));
            // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the label does
            // not take on the grey.
            spannlableStr1.setSpan(colorSpan1, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvOddContent.setText(spannlableStr1);


            // The end index 5 equals the length of the four-character label plus its colon;
            // changing the label text requires changing this number.
            SpannableString spannlableStr2 = new SpannableString("卸货时间: " + ordersBean.getLoadtime());
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#888888"));
            spannlableStr2.setSpan(colorSpan2, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvLoadContent.setText(spannlableStr2);

            // The cast to long drops any fraction before formatting, so a money value of 1250.75
            // reaches formatMoney as 1250. End index 8 covers the seven label characters,
            // including the full-width brackets, plus the colon.
            SpannableString spannlableStr3 = new SpannableString("订单金额（元）: " + MoneyUtils.formatMoney((long) ordersBean.getMoney()));
            ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#888888"));
            spannlableStr3.setSpan(colorSpan3, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvAcountAmountContent.setText(spannlableStr3);

            // This is an exact comparison with 0.0: only a fee of exactly zero takes this branch
            // and shows the amount without a sign. Any other value goes to the branch that places
            // a minus sign before the formatted number.
            if (ordersBean.getLatefees() == 0.0) {
                SpannableString spannlableStr4 = new SpannableString("手续费（元）: " + MoneyUtils.formatMoney((long) ordersBean.getLatefees()));
                ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(Color.parseColor("#888888"));
                spannlableStr4.setSpan(colorSpan4, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvLateFeeMoney.setText(spannlableStr4);
            } else {
                // The minus sign comes after the label, so the span end stays 7 in both branches
                // and only the value part differs.
                SpannableString spannlableStr4 = new SpannableString("手续费（元）: -" + MoneyUtils.formatMoney((long) ordersBean.getLatefees()));
                ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(Color.parseColor("#888888"));
                spannlableStr4.setSpan(colorSpan4, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvLateFeeMoney.setText(spannlableStr4);
            }
            // The subtraction happens in double before the cast truncates the result: a money
            // value of 100.5 and fees of 2.3 give 98.2, which is passed to formatMoney as 98.
            holder.tvRepayMoney.setText(MoneyUtils.formatMoney((long) (ordersBean.getMoney() - ordersBean.getLatefees())));

            // ordersBean is captured at each bind, so the listener receives the order that was
            // shown when the row was last bound.
            holder.btnGotorepay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (repayListener != null) {
                        repayListener.onRepayClick(ordersBean);
                    }
                }
            });

        }
    }

    public void setOnRepayClickListener(OnRepayClickListener l) {
        this.repayListener = l;
    }

    public interface OnRepayClickListener {
        void onRepayClick(RePayListEntity.ResultBean.OrdersBean ordersBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_odd_num)
        ImageView ivOddNum;
        @BindView(R.id.tv_odd_content)
        TextView tvOddContent;
        @BindView(R.id.tv_repay_money)
        TextView tvRepayMoney;
        @BindView(R.id.iv_load_time)
        ImageView ivLoadTime;
        @BindView(R.id.tv_load_content)
        TextView tvLoadContent;
        @BindView(R.id.tv_isrepay_content)
        TextView tvIsrepayContent;
        @BindView(R.id.iv_acount_amount)
        ImageView ivAcountAmount;
        @BindView(R.id.tv_acount_amount_content)
        TextView tvAcountAmountContent;
        @BindView(R.id.iv_late_fee)
        ImageView ivLateFee;
        @BindView(R.id.tv_late_fee_money)
        TextView tvLateFeeMoney;
        @BindView(R.id.btn_gotorepay)
        Button btnGotorepay;
        @BindView(R.id.re_gotorepay)
        RelativeLayout reGotorepay;

        /**
         * Here AutoLayout scaling is applied to the row after binding, using AutoUtils.auto rather
         * than autoSize.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AutoUtils.auto(view);
        }
    }
}
