/*
 * Renders account transaction rows: date, time, a type label and icon, a signed amount and the
 * balance after the transaction. getView reuses row views through a tagged ViewHolder. It picks
 * the colour, icon, sign and label from the row's money source code. Amounts pass through
 * NumberUtils.getMoneyTypeCasts before display.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.BillDetail;
import com.belvavan.owner.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 账单明细
 */

public class BillDetailAdapter extends BaseAdapter {

    /**
     * Always overwritten by the constructor argument. The caller's list is held directly, so
     * changes to it show once the list is redrawn.
     */
    private List<BillDetail.ResultBean> list = new ArrayList<>();
    private ViewHolder viewHolder;
    private LayoutInflater mInflater;
    private Context context;

    public BillDetailAdapter(Context context, List<BillDetail.ResultBean> list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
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
        // Views are inflated only when there is no row to recycle. The holder is stored as the
        // tag, so later calls skip the injection lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_billdetail, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //日期
        if(!TextUtils.isEmpty(list.get(position).getDate())){
            viewHolder.txt_billdetail_date.setText(list.get(position).getDate());

        } else {
            // Null or empty dates and times clear their field, since a recycled row would
            // otherwise keep the previous row's text.
            viewHolder.txt_billdetail_date.setText("");
        }
        //时间
        if(!TextUtils.isEmpty(list.get(position).getTime())){
            viewHolder.txt_billdetail_time.setText(list.get(position).getTime());
        } else {
            viewHolder.txt_billdetail_time.setText("");
        }

        // Type text, amount and icon are cleared first because the row may be recycled. A money
        // source that is empty or matches none of the branches below then shows no label, amount
        // or icon.
        viewHolder.txt_billdetail_type.setText("");
        viewHolder.txt_billdetail_trademoney.setText("");
        viewHolder.img_billdetail_type.setBackgroundResource(0);
        if(!TextUtils.isEmpty(list.get(position).getMoneySource())){
            // The code is compared as an exact string, so a value such as "01" matches no branch.
            String type = list.get(position).getMoneySource();
            //充值
            if (type.equals("1")) {
                // Source "1" is a top-up: top-up colour, recharge icon, and a plus sign in front
                // of the formatted amount.
                viewHolder.txt_billdetail_type.setTextColor(context.getResources().getColor(R.color.TopUpColor));
                viewHolder.txt_billdetail_trademoney.setTextColor(context.getResources().getColor(R.color.TopUpColor));
                viewHolder.img_billdetail_type.setBackgroundResource(R.mipmap.def_billdetail_chongzhi);
                viewHolder.txt_billdetail_type.setText("充值");
                if(!TextUtils.isEmpty(""+list.get(position).getTradeMoney())){

                    viewHolder.txt_billdetail_trademoney.setText("+"+ NumberUtils.getMoneyTypeCasts(list.get(position).getTradeMoney()));
                }

                //提现
            } else if (type.equals("2")) {
                // Source "2" is a withdrawal and shows a minus sign.
                viewHolder.txt_billdetail_type.setTextColor(context.getResources().getColor(R.color.WithdrawColor));
                viewHolder.txt_billdetail_trademoney.setTextColor(context.getResources().getColor(R.color.WithdrawColor));
                viewHolder.img_billdetail_type.setBackgroundResource(R.mipmap.def_billdetail_tixian);
                viewHolder.txt_billdetail_type.setText("提现");
                if(!TextUtils.isEmpty(""+list.get(position).getTradeMoney())){
                    viewHolder.txt_billdetail_trademoney.setText("-"+ NumberUtils.getMoneyTypeCasts(list.get(position).getTradeMoney()));
                }

             //支出
            } else if (type.equals("3")||type.equals("4")||type.equals("5")||type.equals("7")||type.equals("9")) {
                // Sources 3, 4, 5, 7 and 9 share the expense colour, icon and minus sign; only the
                // label differs. For example, "7" falls through to the final else and reads 支付运费,
                // as do "5" and "9".
                viewHolder.txt_billdetail_type.setTextColor(context.getResources().getColor(R.color.ComeColor));
                viewHolder.txt_billdetail_trademoney.setTextColor(context.getResources().getColor(R.color.ComeColor));
                viewHolder.img_billdetail_type.setBackgroundResource(R.mipmap.def_billdetail_chu);
                if(!TextUtils.isEmpty(""+list.get(position).getTradeMoney())){
                    viewHolder.txt_billdetail_trademoney.setText("-"+ NumberUtils.getMoneyTypeCasts(list.get(position).getTradeMoney()));
                }
                if (type.equals("3")) {
                    viewHolder.txt_billdetail_type.setText("消费");
                } else if (type.equals("4")) {
                    viewHolder.txt_billdetail_type.setText("司机互助");
                } else {
                    viewHolder.txt_billdetail_type.setText("支付运费");
                }

                //收入
            } else if (type.equals("6")||type.equals("8")) {
                // Sources 6 and 8 are both income, labelled 运费 with a plus sign.
                viewHolder.txt_billdetail_type.setTextColor(context.getResources().getColor(R.color.EnterColor));
                viewHolder.txt_billdetail_trademoney.setTextColor(context.getResources().getColor(R.color.EnterColor));
                viewHolder.img_billdetail_type.setBackgroundResource(R.mipmap.def_billdetail_ru);
                viewHolder.txt_billdetail_type.setText("运费");
                if(!TextUtils.isEmpty(""+list.get(position).getTradeMoney())){
                    viewHolder.txt_billdetail_trademoney.setText("+"+ NumberUtils.getMoneyTypeCasts(list.get(position).getTradeMoney()));
                }

            }
        }
        //当前余额
        if(!TextUtils.isEmpty(""+list.get(position).getBalance())){

            // The balance is formatted the same way as the amount but carries no sign.
            viewHolder.txt_billdetail_balance.setText(NumberUtils.getMoneyTypeCasts(list.get(position).getBalance()));
        }
        return convertView;

    }

    /**
     * Holds the row's views after xUtils injection, so a recycled row needs no lookups.
     */
    private class ViewHolder {
        @ViewInject(R.id.txt_billdetail_date)//日期
        private TextView txt_billdetail_date;
        @ViewInject(R.id.txt_billdetail_time)//时间
        private TextView txt_billdetail_time;
        @ViewInject(R.id.txt_billdetail_type)//进出账类型
        private TextView txt_billdetail_type;
        @ViewInject(R.id.txt_billdetail_balance)//当前余额
        private TextView txt_billdetail_balance;
        @ViewInject(R.id.img_billdetail_type)//类型图片
        private ImageView img_billdetail_type;
        @ViewInject(R.id.txt_billdetail_trademoney)//该条记录消费金额
        private TextView txt_billdetail_trademoney;
    }
}
