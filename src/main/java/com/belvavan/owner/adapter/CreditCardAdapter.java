/*
 * Binds a list of credit card results to rows of the prepaymentadapter layout. A row is inflated
 * and injected into a ViewHolder only when no view is given to reuse, and the holder is kept in
 * the view's tag for later binds. Each bind reads the card at its position and writes its plate
 * number, amount and card number.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.WuzhangqiInfo;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Bound credit cards in the prepaymentadapter rows: plate number, amount and card number.
 */
public class CreditCardAdapter extends BaseAdapter {
    private Context context;
    /**
     * Declared with a wildcard so a list of any subtype of the result bean can be shown; the
     * adapter only reads it.
     */
    private List<? extends WuzhangqiInfo.ResultBean> list;
    /**
     * Holds the holder of the row bound last; it is only used inside getView.
     */
    private ViewHolder viewHolder;

    public CreditCardAdapter(Context context, List<? extends WuzhangqiInfo.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.prepaymentadapter, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WuzhangqiInfo.ResultBean card = list.get(position);
        // Each field is written only when it is non-empty, TextUtils.isEmpty counting null as
        // empty.
        if (!TextUtils.isEmpty(card.getPlateNo())) {
            viewHolder.tv_license_number.setText(card.getPlateNo());
        }
        if (!TextUtils.isEmpty(card.getAmount())) {
            viewHolder.tv_money.setText(card.getAmount());
        }
        if (!TextUtils.isEmpty(card.getCardNo())) {
            viewHolder.tv_number.setText(card.getCardNo());
        }
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.tv_license_number)
        private TextView tv_license_number;//车牌号
        @ViewInject(R.id.tv_number)
        private TextView tv_number;//信用卡号
        @ViewInject(R.id.tv_money)
        private TextView tv_money;//金额
    }
}
