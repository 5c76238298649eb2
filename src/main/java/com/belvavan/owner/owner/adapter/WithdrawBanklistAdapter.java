/*
 * Lists BankResult.ResultBean cards as item_withdrawbanklist rows, marks the card whose number
 * equals the one passed in, and reports taps to an optional listener. For each card,
 * onBindViewHolder shows the last four characters of the card number and looks the first six up in
 * BankUtils.getBankNameMap for a display name. It then picks an icon from that name and shows the
 * check mark only on the matching card. selectedCardNum is set only in the constructor, so marking
 * another card needs a new adapter.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.utils.BankUtils;

import java.util.List;

public class WithdrawBanklistAdapter extends BaseListAdapter<BankResult.ResultBean, RecyclerView.ViewHolder> {
    OnBankClickListener listener;
    /**
     * Card number to mark. A null or unmatched value marks no row, since no card number equals it.
     */
    private String selectedCardNum;

    public WithdrawBanklistAdapter(List<BankResult.ResultBean> list, String selectedCardNum) {
        super(list);
        this.selectedCardNum = selectedCardNum;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_withdrawbanklist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final BankResult.ResultBean item = data.get(pos);
        if (item != null) {
            // Card numbers need at least six characters: the tail takes the last four and the
            // lookup key the first six, and substring throws on shorter strings. For
            // 1234567890123456 the row shows 3456 after the label and looks up 123456.
            holder.bank_num.setText("尾号:" + item.getCardnum().substring(item.getCardnum().length() - 4, item.getCardnum().length()));
            String name = "通用卡";
            String cardnum = item.getCardnum().substring(0, 6);
            // A missing or empty map entry keeps the default name. The map is fetched twice, once
            // to test and once to read.
            if (!TextUtils.isEmpty(BankUtils.getBankNameMap().get(cardnum))) {
                name = BankUtils.getBankNameMap().get(cardnum);
            }
            holder.bank_name.setText(name);
            if (item.getCardnum().equals(selectedCardNum)) { // 与选中的卡号相同时显示选中标志
                holder.iv_check.setVisibility(View.VISIBLE);
            } else {
                holder.iv_check.setVisibility(View.GONE);
            }
            // The icon is chosen by testing the name for five bank names in order, and the first
            // match wins. The default name and any other bank fall through to the generic card
            // icon.
            if (name.contains("工商银行")) {
                holder.bank_pic.setBackgroundResource(R.mipmap.icon_bank_icbc);
            } else if (name.contains("建设银行")) {
                holder.bank_pic.setBackgroundResource(R.mipmap.icon_bank_ccb);
            } else if (name.contains("农业银行")) {
                holder.bank_pic.setBackgroundResource(R.mipmap.icon_bank_abc);
            } else if (name.contains("中国银行")) {
                holder.bank_pic.setBackgroundResource(R.mipmap.icon_bank_boc);
            } else if (name.contains("交通银行")) {
                holder.bank_pic.setBackgroundResource(R.mipmap.icon_bank_bcm);
            } else {
                holder.bank_pic.setBackgroundResource(R.mipmap.yinhangka_tongyong);
            }
            // The click sends the bean captured at bind time, not one re-read by position.
            holder.re_with_draw_bank_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBankClick(item);
                    }
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_check)
        ImageView iv_check;
        @BindView(R.id.bank_pic)
        ImageView bank_pic;
        @BindView(R.id.bank_name)
        TextView bank_name;
        @BindView(R.id.bank_num)
        TextView bank_num;
        @BindView(R.id.re_with_draw_bank_list)
        RelativeLayout re_with_draw_bank_list;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnBankClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the bean of the tapped card.
     */
    public interface OnBankClickListener {
        void onBankClick(final BankResult.ResultBean item);
    }
}
