/*
 * Fills the rows of a RecyclerView that lists account bill entries. onCreateViewHolder inflates
 * one row layout per holder. onBindViewHolder reads the entry at the position from the inherited
 * data list, writes its two time fields, then maps the entry's operation type code to an icon, a
 * label, a colour and a signed amount. Codes for money coming in get a '+' prefix and codes for
 * money going out get a '-'. For codes 5, 6 and 7, the sign and icon come from a second field of
 * the entry rather than from the code alone. ButterKnife fills the holder fields through the
 * generated binding class.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.BillDetail;
import com.belvavan.owner.owner.utils.StringUtils;

import java.util.List;

/**
 * The items go to the BaseListAdapter constructor, and rows are read back through the inherited
 * data field.
 */
public class BillDetailAdapter extends BaseListAdapter<BillDetail.ResultBean.DataBean, BillDetailAdapter.ViewHolder> {
    public BillDetailAdapter(List<BillDetail.ResultBean.DataBean> items) {
        super(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the row's layout params be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_billdetail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry skips every write below, so the holder's views keep what they had.
        BillDetail.ResultBean.DataBean dataBean = data.get(position);
        if (dataBean!=null){
            // Date and time are written before the type checks, so they show for every non-null
            // entry whatever its code.
            holder.date.setText(dataBean.getOperationTime());
            holder.time.setText(dataBean.getOpetime());
            // Holders are reused for other positions, so the previous entry's icon, label and
            // amount are wiped here. setBackgroundResource(0) removes the background image.
            holder.iv.setBackgroundResource(0);
            holder.type.setText("");
            holder.money.setText("");
            // Icon, label and amount are cleared first. With a null or empty type code, nothing
            // further is set. Codes that match no branch below, such as "11", also set nothing further.
            if (!TextUtils.isEmpty(dataBean.getOperationType())){
                    String type=dataBean.getOperationType();
                    // Code 1 is a top-up: orange label and a '+' amount.
                    if (type.equals("1")){//充值
                        holder.iv.setBackgroundResource(R.mipmap.zhangdanmingxi_chong);
                        holder.type.setText("充值");
                        holder.type.setTextColor(holder.itemView.getResources().getColor(R.color.text_orange1));
                        if (!TextUtils.isEmpty(String.valueOf(dataBean.getBalance()))){
                            // Incoming money gets a "+" prefix here. The balance goes to
                            // formatMoney as text.
                            holder.money.setText("+"+StringUtils.formatMoney(String.valueOf(dataBean.getBalance())));
                            holder.money.setTextColor(holder.itemView.getResources().getColor(R.color.text_orange1));
                        }

                    }else if (type.equals("2")||type.equals("9")||type.equals("10")){//提现／／提现处理中／／提现手续费
                        // Codes 2, 9 and 10 share the withdrawal icon, the blue colour and the '-'
                        // sign. Only the label differs, and the checks below pick it.
                        holder.iv.setBackgroundResource(R.mipmap.zhangdanmingxi_ti);
                        holder.type.setTextColor(holder.itemView.getResources().getColor(R.color.bg_blue));
                        if (!TextUtils.isEmpty(String.valueOf(dataBean.getBalance()))){
                            holder.money.setText("-"+StringUtils.formatMoney(String.valueOf(dataBean.getBalance())));
                            holder.money.setTextColor(holder.itemView.getResources().getColor(R.color.bg_blue));
                        }
                        // For example, code "9" fails the first test and takes the second label.
                        // The outer test guarantees that one of the three matches.
                        if (type.equals("2")){
                            holder.type.setText("提现成功");
                        }else if (type.equals("9")){
                            holder.type.setText("提现处理中");
                        }else if (type.equals("10")){
                            holder.type.setText("提现手续费");
                        }
                    }else if (type.equals("5")){//转账
                        // Code 5 is a transfer, and its direction comes from getTransferway. "0"
                        // is outgoing: the counterpart's name follows the fixed prefix and the
                        // amount gets '-'. "1" is incoming: the name comes first and the amount
                        // gets '+'. Any other value keeps the icon and colours but leaves the
                        // label and amount blank from the clearing step.
                        holder.iv.setBackgroundResource(R.mipmap.zhangdanmingxi_zhuan);
                        holder.type.setTextColor(holder.itemView.getResources().getColor(R.color.text_zhuanzhang));
                        holder.money.setTextColor(holder.itemView.getResources().getColor(R.color.text_zhuanzhang));
                        if (dataBean.getTransferway().equals("0")){
                            // With name "A", the label reads "转出到A".
                            holder.type.setText("转出到"+dataBean.getName());
                            holder.money.setText("-"+StringUtils.formatMoney(String.valueOf(dataBean.getBalance())));
                        }else if (dataBean.getTransferway().equals("1")){
                            holder.type.setText(dataBean.getName()+"转入");
                            holder.money.setText("+"+StringUtils.formatMoney(String.valueOf(dataBean.getBalance())));
                        }
                    }else if (type.equals("4")){//运费
                        // Code 4 is freight income with a '+' amount. The label appends the order
                        // number to the fixed text, so order "123" reads "运费  单号:123" with both
                        // spaces kept.
                        holder.iv.setBackgroundResource(R.mipmap.zhangdanmingxi_ru);
                        if (!TextUtils.isEmpty(String.valueOf(dataBean.getBalance()))){
                            holder.money.setText("+"+StringUtils.formatMoney(String.valueOf(dataBean.getBalance())));
                            holder.money.setTextColor(holder.itemView.getResources().getColor(R.color.text_zhuanzhang));
                        }
                        holder.type.setTextColor(holder.itemView.getResources().getColor(R.color.text_zhuanzhang));
                        holder.type.setText("运费  单号:"+dataBean.getOrder_No());
                    }else if (type.equals("3")||type.equals("8")){//消费,精品专线
                        // Codes 3 and 8 are spending entries. They share the outgoing icon, the
                        // green colour and a '-' amount, and the code picks the label.
                        holder.iv.setBackgroundResource(R.mipmap.zhangdanmingxi_chu);
                        if (!TextUtils.isEmpty(String.valueOf(dataBean.getBalance()))){
                            holder.money.setText("-"+StringUtils.formatMoney(String.valueOf(dataBean.getBalance())));
                            holder.money.setTextColor(holder.itemView.getResources().getColor(R.color.text_green));
                        }
                        holder.type.setTextColor(holder.itemView.getResources().getColor(R.color.text_green));
                        if (type.equals("3")){
                            holder.type.setText("消费");
                        }else if (type.equals("8")){
                            holder.type.setText("精品专线");
                        }
                    }else if (type.equals("6")){//保障金
                        // For code 6, the direction comes from getCzortkway. "0" is a payment with
                        // the outgoing icon, green colour and '-'. "1" uses the tui icon and
                        // colour with '+'. Any other value leaves the icon, label and amount
                        // blank.
                        if (dataBean.getCzortkway().equals("0")){
                            holder.type.setText("保障金");
                            holder.iv.setBackgroundResource(R.mipmap.zhangdanmingxi_chu);
                            holder.type.setTextColor(holder.itemView.getResources().getColor(R.color.text_green));
                            holder.money.setText("-"+StringUtils.formatMoney(String.valueOf(dataBean.getBalance())));
                            holder.money.setTextColor(holder.itemView.getResources().getColor(R.color.text_green));
                        }else if (dataBean.getCzortkway().equals("1")){
                            holder.type.setText("保障金");
                            holder.iv.setBackgroundResource(R.mipmap.zhangdanmingxi_tui);
                            holder.type.setTextColor(holder.itemView.getResources().getColor(R.color.text_tui));
                            holder.money.setText("+"+StringUtils.formatMoney(String.valueOf(dataBean.getBalance())));
                            holder.money.setTextColor(holder.itemView.getResources().getColor(R.color.text_tui));
                        }
                    }else if (type.equals("7")){//支付保险
                        // Code 7 follows the same two-way rule as code 6 and differs only in its
                        // label.
                        if (dataBean.getCzortkway().equals("0")){
                            holder.type.setText("支付保险");
                            holder.iv.setBackgroundResource(R.mipmap.zhangdanmingxi_chu);
                            holder.type.setTextColor(holder.itemView.getResources().getColor(R.color.text_green));
                            holder.money.setText("-"+StringUtils.formatMoney(String.valueOf(dataBean.getBalance())));
                            holder.money.setTextColor(holder.itemView.getResources().getColor(R.color.text_green));
                        }else if (dataBean.getCzortkway().equals("1")){
                            holder.type.setText("支付保险");
                            holder.iv.setBackgroundResource(R.mipmap.zhangdanmingxi_tui);
                            holder.type.setTextColor(holder.itemView.getResources().getColor(R.color.text_tui));
                            holder.money.setText("+"+StringUtils.formatMoney(String.valueOf(dataBean.getBalance())));
                            holder.money.setTextColor(holder.itemView.getResources().getColor(R.color.text_tui));
                        }
                    }else if (type.equals("12")){//奖励
                        // Code 12 is a reward: red label and a '+' amount.
                        holder.iv.setBackgroundResource(R.mipmap.zhangdanmingxi_jiang);
                        holder.type.setText("奖励金");
                        holder.type.setTextColor(holder.itemView.getResources().getColor(R.color.text_red_4));
                        if (!TextUtils.isEmpty(String.valueOf(dataBean.getBalance()))){
                            holder.money.setText("+"+StringUtils.formatMoney(String.valueOf(dataBean.getBalance())));
                            holder.money.setTextColor(holder.itemView.getResources().getColor(R.color.text_red_4));
                        }
                    }

            }
        }

    }

    /**
     * Holds one row's views. The generated ViewBinding class assigns the package-private fields
     * when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_billdetail_date)
        TextView date;
        @BindView(R.id.txt_billdetail_time)
        TextView time;
        @BindView(R.id.img_billdetail_type)
        ImageView iv;
        @BindView(R.id.txt_billdetail_type)
        TextView type;
        @BindView(R.id.txt_billdetail_trademoney)
        TextView money;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
