/*
 * Builds the cashier's rows, each holding a pay code, a label and an icon, inflates each row with
 * a checked or unchecked mark, and records which row was tapped; getSelectedType turns that row
 * back into its pay code.
 */
package com.belvavan.owner.owner.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cashier's pay types, one row each, with one of them chosen (the first at the start). A
 * top-up ("recharge") cannot be paid from the balance, so it lists no 余额支付.
 */
public class PayTypeAdapter extends BaseAdapter {
    /** 余额支付 */
    public static final int WALLET = 2015;
    /** 支付宝支付 */
    public static final int ALIPAY = 2016;
    /** 通联快捷支付 */
    public static final int ALLINPAY = 2017;
    /** 微信支付 */
    public static final int WECHAT = 2019;
    /** 银联支付 */
    public static final int UNIONPAY = 2020;

    private final Context context;
    /**
     * Each entry is {code, label, icon id}, and getSelectedType, getItemId and getView read them
     * by these index positions, so a new row must keep that order.
     */
    private final List<Object[]> types = new ArrayList<Object[]>();
    /**
     * An index into types, not a pay code: for "recharge" row 0 is ALIPAY, otherwise it is WALLET.
     */
    private int selected = 0;

    public PayTypeAdapter(Context context, String whichPayType) {
        this.context = context;
        if (!"recharge".equals(whichPayType)) {
            types.add(new Object[]{WALLET, "余额支付", R.mipmap.pay_type_wallet});
        }
        types.add(new Object[]{ALIPAY, "支付宝支付", R.mipmap.pay_type_alipay});
        types.add(new Object[]{ALLINPAY, "通联快捷支付", R.mipmap.pay_type_allinpay});
        types.add(new Object[]{WECHAT, "微信支付", R.mipmap.pay_type_wechat});
        types.add(new Object[]{UNIONPAY, "银联支付", R.mipmap.pay_type_unionpay});
    }

    /**
     * The chosen pay type, e.g. WALLET.
     */
    public int getSelectedType() {
        return (Integer) types.get(selected)[0];
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the pay code rather than the position, e.g. 2016 for the Alipay row.
        return (Integer) types.get(position)[0];
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.pay_type_item, parent, false);
        }
        ((ImageView) view.findViewById(R.id.pay_type_item_iv_icon)).setImageResource((Integer) types.get(position)[2]);
        ((TextView) view.findViewById(R.id.pay_type_item_tv_name)).setText((String) types.get(position)[1]);
        ((ImageView) view.findViewById(R.id.pay_type_item_iv_check)).setImageResource(
                position == selected ? R.mipmap.pay_type_checked : R.mipmap.pay_type_unchecked);
        // Set again on every bind so that a reused row answers for its current position, not for
        // the one it first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                // Redraws every row, so the old row loses its check mark and the tapped row gains
                // it.
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
