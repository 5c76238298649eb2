/*
 * Fills payment record rows from the inherited data list. Each row has an icon, a type label, an
 * order number, a date and several amount views. A null entry is skipped entirely. Otherwise the
 * order number and date are always set. Only operation types "1" and "3" then choose the icon,
 * colours, captions and amounts, each in its own branch.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;
import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.PayMentEntity;
import com.belvavan.owner.owner.utils.MoneyUtils;

import java.util.List;

public class PayMentAdapter extends BaseListAdapter<PayMentEntity.ResultBean,PayMentAdapter.ViewHolder> {

    public PayMentAdapter(List list) {
        super(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PayMentEntity.ResultBean bean=data.get(position);
        if(bean!=null){
            // The order number is prefixed with "单号:" and the date is shown as given.
            holder.tv_orderid.setText("单号:"+bean.getOrderNo());
            holder.tv_creatdate.setText(bean.getCreate_date());
            // Type "1" shows the full money in both the list amount and tv_money, coloured
            // solid_green. It hides the two fee views with INVISIBLE, so they still take up their
            // space in the row.
            if(bean.getOperation_type().equals("1")){
                holder.tv_listtime.setText(MoneyUtils.formatMoney(bean.getMoney()));
                holder.tv_listtime.setTextColor(holder.itemView.getResources().getColor(R.color.solid_green));
                holder.iv_operation_type.setBackgroundResource(R.mipmap.zhangdanmingxi_icon_blue);
                holder.tv_whitch_operation_type.setText("垫付运费");
                holder.tv_whitch_operation_type.setTextColor(holder.itemView.getResources().getColor(R.color.solid_green));
                holder.tv_repayment.setText("垫付运费(元)");
                holder.tv_money.setText(MoneyUtils.formatMoney(bean.getMoney()));
                holder.tv_lateorsermoney.setVisibility(View.INVISIBLE);
                holder.tv_latefee.setVisibility(View.INVISIBLE);
            }else if(bean.getOperation_type().equals("3")){
                // Type "3" shows money minus lateorsermoney in the list amount. For example, money
                // 100 and lateorsermoney 5 give 95, while tv_money keeps the full 100 and the fee
                // appears as -5 below.
                holder.tv_listtime.setText(MoneyUtils.formatMoney(bean.getMoney()-bean.getLateorsermoney()));
                holder.tv_listtime.setTextColor(holder.itemView.getResources().getColor(R.color.text_blue4));
                holder.iv_operation_type.setBackgroundResource(R.mipmap.zhangdanmingxi_icon_green);
                holder.tv_whitch_operation_type.setText("提现");
                holder.tv_whitch_operation_type.setTextColor(holder.itemView.getResources().getColor(R.color.text_blue4));
                holder.tv_repayment.setText("订单金额(元)");
                // Both fee views are made visible again, because a reused holder may have had them
                // hidden by a type "1" row.
                holder.tv_lateorsermoney.setVisibility(View.VISIBLE);
                holder.tv_latefee.setVisibility(View.VISIBLE);
                holder.tv_money.setText(MoneyUtils.formatMoney(bean.getMoney()));
                // A zero fee is shown without the minus sign, so it does not read as a negative
                // zero; any other fee gets a "-" prefix before its formatted value.
                if (bean.getLateorsermoney()==0){
                    holder.tv_lateorsermoney.setText(MoneyUtils.formatMoney(bean.getLateorsermoney()));
                }else {
                    holder.tv_lateorsermoney.setText("-"+MoneyUtils.formatMoney(bean.getLateorsermoney()));
                }
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        /*操作类型图标*/
        @BindView(R.id.iv_operation_type)
        ImageView iv_operation_type;
        /*具体哪个操作类型*/
        @BindView(R.id.tv_whitch_operation_type)
        TextView tv_whitch_operation_type;
        /*列表金额或时间*/
        @BindView(R.id.tv_listtime)
        TextView tv_listtime;
        /*具体哪个操作类型金额*/
        @BindView(R.id.tv_money)
        TextView tv_money;
        /*订单金额或滞纳金*/
        @BindView(R.id.tv_lateorsermoney)
        TextView tv_lateorsermoney;
        /*清偿金额或订单金额*/
        @BindView(R.id.tv_repayment)
        TextView tv_repayment;
        /*欠款滞纳金或空*/
        @BindView(R.id.tv_latefee)
        TextView tv_latefee;
        /*订单号*/
        @BindView(R.id.tv_orderid)
        TextView tv_orderid;
        /*时间*/
        @BindView(R.id.tv_creatdate)
        TextView tv_creatdate;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
