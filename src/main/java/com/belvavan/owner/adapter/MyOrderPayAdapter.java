/*
 * Shows a fixed menu of payment methods as list rows and marks one row as selected. The
 * constructor fixes the row count from the source flag: three rows ("微信支付", "支付宝", "银联支付"), or
 * four rows with "我的钱包" first and the other three shifted down by one. getView reuses rows through
 * a ViewHolder whose fields xUtils injects, setResource fills the icon and texts for each index,
 * and the selected icon goes to the row whose index equals the stored position. A caller changes
 * the selection with setPostition, and the list shows it only once the rows are redrawn.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.view.mine.MyOrderPayActivityAble;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述：我的订单选择支付方式Adapter
 */

public class MyOrderPayAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private MyOrderPayActivityAble myOrderPayActivityAble;
    private MyOrderPayAdapter.ViewHolder viewHolder;
    // true 时不显示"我的钱包"，只有三种支付方式
    private boolean source;
    /**
     * Index of the selected row, not the row being drawn; it starts at 0, so the first row shows
     * as selected until setPostition is called.
     */
    private int position = 0;
    /**
     * Row count, fixed once in the constructor; it also bounds every index that setResource
     * receives, so its default branches are never reached through getCount.
     */
    int number;

    public MyOrderPayAdapter(Context context, MyOrderPayActivityAble myOrderPayActivityAble, boolean source) {
        this.context = context;
        this.myOrderPayActivityAble = myOrderPayActivityAble;
        mInflater = LayoutInflater.from(context);
        this.source = source;
        // With source true the wallet row is left out, so 3 rows; otherwise 4 rows with the wallet
        // at index 0.
        if (source){
            number = 3;
        }else{
            number = 4;
        }
    }
    /**
     * Only stores the index and does not redraw anything; the selected icon moves on the next
     * getView pass over the rows.
     */
    public void setPostition(int position) {
        this.position = position;
    }
    @Override
    public int getCount() {
        return number;
    }

    /**
     * Rows carry no data object, so callers must work from the index; the same holds for
     * getItemId, which is always 0.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row: inflate it, bind the holder and keep it in the tag
        // so recycled rows skip the injection.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_myorder_pay, null);
            viewHolder = new MyOrderPayAdapter.ViewHolder();
            // xUtils fills each @ViewInject field of the holder with the view found by its id in
            // convertView.
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyOrderPayAdapter.ViewHolder) convertView.getTag();
        }
        // Texts and icon come first; the select icon is set after on every call, because a
        // recycled row still carries the icon of the row it showed before.
        setResource(position, viewHolder);
        // this.position is the stored selection; the bare position is the parameter, the row being
        // drawn.
        if (this.position == position) {
            viewHolder.txt_myorderpay_select.setBackgroundResource(R.mipmap.icon_selectgoods_true);
        } else {
            viewHolder.txt_myorderpay_select.setBackgroundResource(R.mipmap.icon_selectgoods_false);
        }

        return convertView;
    }

    /**
     * Maps a row index to a payment method, and the mapping depends on source: with source false,
     * index 1 is "微信支付"; with source true, index 1 is "支付宝". Every case sets the visibility of the
     * recommend label, so a recycled wallet row does not pass its visible label on to another
     * method.
     */
    private void setResource(int position, ViewHolder viewHolder) {
        if (source) {
            switch (position) {
                case 0:
                    viewHolder.img_myorderpay_method.setBackgroundResource(R.mipmap.icon_pay_wechat);
                    viewHolder.txt_myorderpay_method.setText("微信支付");
                    viewHolder.txt_myorderpay_paper.setText("亿万用户的选择,更快更安全");
                    viewHolder.txt_myorderpay_tuijian.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.img_myorderpay_method.setBackgroundResource(R.mipmap.icon_pay_treasure);
                    viewHolder.txt_myorderpay_method.setText("支付宝");
                    viewHolder.txt_myorderpay_paper.setText("数亿用户都在用,安全可托付");
                    viewHolder.txt_myorderpay_tuijian.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.img_myorderpay_method.setBackgroundResource(R.mipmap.icon_pay_union);
                    viewHolder.txt_myorderpay_method.setText("银联支付");
                    viewHolder.txt_myorderpay_paper.setText("支持所有用户");
                    viewHolder.txt_myorderpay_tuijian.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // Only the wallet row at index 0 shows the recommend label.
            switch (position) {
                case 0:
                    viewHolder.img_myorderpay_method.setBackgroundResource(R.mipmap.icon_pay_mywallet);
                    viewHolder.txt_myorderpay_method.setText("我的钱包");
                    viewHolder.txt_myorderpay_paper.setText("方便,快捷");
                    viewHolder.txt_myorderpay_tuijian.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    viewHolder.img_myorderpay_method.setBackgroundResource(R.mipmap.icon_pay_wechat);
                    viewHolder.txt_myorderpay_method.setText("微信支付");
                    viewHolder.txt_myorderpay_paper.setText("亿万用户的选择,更快更安全");
                    viewHolder.txt_myorderpay_tuijian.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.img_myorderpay_method.setBackgroundResource(R.mipmap.icon_pay_treasure);
                    viewHolder.txt_myorderpay_method.setText("支付宝");
                    viewHolder.txt_myorderpay_paper.setText("数亿用户都在用,安全可托付");
                    viewHolder.txt_myorderpay_tuijian.setVisibility(View.GONE);
                    break;
                case 3:
                    viewHolder.img_myorderpay_method.setBackgroundResource(R.mipmap.icon_pay_union);
                    viewHolder.txt_myorderpay_method.setText("银联支付");
                    viewHolder.txt_myorderpay_paper.setText("支持所有用户");
                    viewHolder.txt_myorderpay_tuijian.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Views of one row, found by id through xUtils injection in getView.
     */
    private class ViewHolder {
        // 支付方式图标
        @ViewInject(R.id.img_myorderpay_method)
        private ImageView img_myorderpay_method;
        @ViewInject(R.id.txt_myorderpay_method)
        private TextView txt_myorderpay_method;
        @ViewInject(R.id.txt_myorderpay_paper)
        private TextView txt_myorderpay_paper;
        @ViewInject(R.id.txt_myorderpay_tuijian)
        private TextView txt_myorderpay_tuijian;
        @ViewInject(R.id.txt_myorderpay_select)
        private TextView txt_myorderpay_select;
    }

}
