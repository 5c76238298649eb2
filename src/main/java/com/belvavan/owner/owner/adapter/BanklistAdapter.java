/*
 * RecyclerView adapter that lists bank cards, each row showing the formatted card number, a bank
 * name and bank-specific icon and backgrounds. The bank is found by using the first six characters
 * of the card number as a key into the BankUtils name map, with a generic label when nothing is
 * found; that name then picks the styling by substring. Row taps go to an optional listener that
 * receives the card's data object.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.BankResult;
import com.belvavan.owner.owner.utils.BankUtils;
import com.belvavan.owner.owner.utils.MoneyUtils;

import java.util.List;

public class BanklistAdapter extends BaseListAdapter<BankResult.ResultBean, BanklistAdapter.ViewHolder> {

    /**
     * Read at tap time rather than bind time, so a listener set after rows are bound still
     * receives their taps; while null, taps are ignored.
     */
    OnItemClickListener itemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindCardHolder(holder, position);
    }

    public BanklistAdapter(List<BankResult.ResultBean> datas) {
        super(datas);
    }


    /**
     * Fields are package-visible rather than private so the binding class can assign them
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bank_icon)
        ImageView iv_bank_icon;
        @BindView(R.id.tv_bank_name)
        TextView tv_bank_name;
        @BindView(R.id.tv_bank_num)
        TextView tv_bank_num;
        @BindView(R.id.re_bank)
        LinearLayout re_bank;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup container, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        View convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banklist, container, false);
        return new ViewHolder(convertView);
    }

    public void bindCardHolder(ViewHolder holder, int position) {
        // data comes from BaseListAdapter and is indexed by adapter position; a null entry skips
        // all binding, so a recycled row keeps what it showed before.
        final BankResult.ResultBean bankResult = data.get(position);

        if (bankResult != null) {
            holder.tv_bank_num.setText(MoneyUtils.formatCardNumber(bankResult.getCardnum()));

            // getCardnum must be non-null and at least six characters long; e.g.
            // "1234567890123456" gives the key "123456".
            String keynum = bankResult.getCardnum().substring(0,6);
            String k;
            // TextUtils.isEmpty treats a missing key (null) and an empty name alike, so both fall
            // back to the generic label.
            if (!TextUtils.isEmpty(BankUtils.getBankNameMap().get(keynum))){
                k =  BankUtils.getBankNameMap().get(keynum);
            }else {
                k = "通用卡";
            }
            holder.tv_bank_name.setText(k);
            // Branches test containment, and the first match wins; every branch sets all three
            // backgrounds, so a recycled row never keeps another bank's styling.
            if (k.contains("工商银行")) {
                holder.iv_bank_icon.setBackgroundResource(R.mipmap.icon_bank_icbc);
                holder.re_bank.setBackgroundResource(R.drawable.linear_bank_icbc);
                holder.tv_bank_name.setBackgroundResource(R.drawable.txt_bank_icbc);
            } else if (k.contains("建设银行")) {
                holder.iv_bank_icon.setBackgroundResource(R.mipmap.icon_bank_ccb);
                holder.re_bank.setBackgroundResource(R.drawable.linear_bank_ccb);
                holder.tv_bank_name.setBackgroundResource(R.drawable.txt_bank_ccb);
            } else if (k.contains("农业银行")) {
                holder.iv_bank_icon.setBackgroundResource(R.mipmap.icon_bank_abc);
                holder.re_bank.setBackgroundResource(R.drawable.linear_bank_abc);
                holder.tv_bank_name.setBackgroundResource(R.drawable.txt_bank_abc);
            } else if (k.contains("中国银行")) {
                holder.iv_bank_icon.setBackgroundResource(R.mipmap.icon_bank_boc);
                holder.re_bank.setBackgroundResource(R.drawable.linear_bank_boc);
                holder.tv_bank_name.setBackgroundResource(R.drawable.txt_bank_boc);
            } else if (k.contains("交通银行")) {
                holder.iv_bank_icon.setBackgroundResource(R.mipmap.icon_bank_bcm);
                holder.re_bank.setBackgroundResource(R.drawable.linear_bank_bcm);
                holder.tv_bank_name.setBackgroundResource(R.drawable.txt_bank_bcm);
            } else {
                holder.iv_bank_icon.setBackgroundResource(R.mipmap.yinhangka_tongyong);
                holder.re_bank.setBackgroundResource(R.drawable.linear_bank_all);
                holder.tv_bank_name.setBackgroundResource(R.drawable.txt_bank_all);
            }

            /*银行卡点击事件*/
            holder.re_bank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!= null) {
                        itemClickListener.onItemClick(bankResult);
                    }
                }
            });
        }
    }

    /**
     * 创建ITEM外部点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(BankResult.ResultBean resultBean);
    }

    /**
     * Can be set or replaced at any time; passing null turns row taps off.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }
}
