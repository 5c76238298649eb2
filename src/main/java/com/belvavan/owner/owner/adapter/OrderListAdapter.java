/*
 * Fills order rows in a list. Each row shows the order number, date, start and up to two end
 * places, price, pay type, cargo, extras and vehicle, followed by action buttons chosen by the
 * order's numeric state. Row data comes from the inherited data list. Taps go out through two
 * optional listeners: one for the whole row, which passes the order id, and one for the four
 * buttons, which passes the whole order. The button listener is attached only while binding, so
 * set it before rows are bound.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.OrderListEntity;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.StartEndView;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderListEntity.ResultBean, OrderListAdapter.ViewHolder> {
    OrderClickListener oidListener;//点击订单信息监听
    OrderActionListener actionListener;//订单状态改变，按钮点击监听

    public OrderListAdapter(List<OrderListEntity.ResultBean> list) {
        super(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // data is inherited from BaseListAdapter, and position must lie within it.
        final OrderListEntity.ResultBean order = data.get(position);
        holder.orderNumTV.setText(order.getOrderNo());//订单号
        holder.createTimeTV.setText(order.getCreate_date());//开单日期
        holder.addressSEV.setStart(order.getStartLocal());//装货地
        // An empty or missing stop string clears both end slots instead of splitting.
        if (!TextUtils.isEmpty(order.getStoplocal())) {
            // Stop places are separated by semicolons. "A;B" fills both end slots. "A" and "A;B;C"
            // fill only the first slot and clear the second, because only a length of exactly 2
            // sets end2.
            String[] temp = order.getStoplocal().split(";");
            holder.addressSEV.setEnd1(temp[0]);
            if (temp.length == 2) {
                holder.addressSEV.setEnd2(temp[1]);
            } else {
                holder.addressSEV.setEnd2("");
            }
        } else {
            holder.addressSEV.setEnd1("");
            holder.addressSEV.setEnd2("");
        }
        // A bidding value of "0" shows the money field, and any other value shows the price field.
        // Both are formatted by StringUtils.formatMoney and prefixed with the yuan sign.
        if(order.getBidding().equals("0")){
            holder.moneyTV.setText(StringUtils.concat(new String[]{"￥", StringUtils.formatMoney(order.getMoney())}));
        }else{
            holder.moneyTV.setText(StringUtils.concat(new String[]{"￥", StringUtils.formatMoney(order.getPrice())}));
        }
        // The pay type code is looked up in AppConstants.payTypeNames, and the demand code is
        // looked up the same way in demandNames below.
        holder.paytypeTV.setText(AppConstants.payTypeNames.get(order.getPaytype()));

        holder.loadtimeTV.setText(order.getLoadtime());
        // The cargo line reads name/weight吨/demand, with a cube segment in 方 inserted only when a
        // cargo cube is given, e.g. name/10吨/5方/demand.
        if (TextUtils.isEmpty(order.getCargocube())) {
            holder.goodsInfoTV.setText(StringUtils.concat(order.getCargoname(), "/", order.getLoading(), "吨/", AppConstants.demandNames.get(order.getDemand())));
        } else {
            holder.goodsInfoTV.setText(StringUtils.concat(order.getCargoname(), "/", order.getLoading(), "吨/", order.getCargocube(), "方/", AppConstants.demandNames.get(order.getDemand())));
        }

        // Each extra is appended with a leading "/". For example, insurance plus deposit gives
        // "/保险/保障金", and the substring from index 1 below drops the first slash, leaving "保险/保障金".
        String orthterText = "";
        if (order.getIfinsurance().equals("1")) {//是否要保险
            orthterText = StringUtils.concat(new String[]{"", "/", "保险"});
        }
        if (order.getIfticnet().equals("1")) {//是否要发票
            orthterText = StringUtils.concat(new String[]{orthterText, "/", "发票"});
        }
        if (order.getDeposit().equals("1")) {//是否要保证金
            orthterText = StringUtils.concat(new String[]{orthterText, "/", "保障金"});
        }
        // When no extra applies, the string stays empty and is shown as such.
        if (!TextUtils.isEmpty(orthterText)) {
            orthterText = StringUtils.substring(orthterText, 1, (orthterText.length()));
        }
        holder.ortherTV.setText(orthterText);

        holder.carInfoTV.setText(StringUtils.concat(order.getCarnumber(), "/", order.getCar_type(), "/", order.getCarlength()));


        // Holders are reused, so all buttons are hidden and the blue one is re-enabled first.
        // Without this, a recycled row would keep the buttons of the order it showed before.
        holder.resetButtons();
        // The state arrives as a string and is parsed by Integer.valueOf, so a non-numeric state
        // throws NumberFormatException. States not listed, such as 8, fall to default and leave
        // every button hidden.
        switch (Integer.valueOf(order.getState())) {
            case 2:
                //待配车，只允许撤单
                holder.bigWhiteTV.setVisibility(View.VISIBLE);
                holder.bigWhiteTV.setText("撤单详情");
                break;
            case 3:
                //已配车，只允许查看详情
                holder.bigWhiteTV.setVisibility(View.VISIBLE);
                holder.bigWhiteTV.setText("货主申请撤单，点击查看详情");
                break;
            case 4:
                //已撤单
                holder.smallWhiteLeftTV.setVisibility(View.GONE);
                holder.smallWhiteRightTV.setVisibility(View.VISIBLE);
                holder.smallWhiteRightTV.setText("撤单详情");
                holder.smallWhiteLeftTV.setText("去评论");
                break;
            case 5:
                //货主开始装货 按钮 待装货
                holder.bigBlueTV.setVisibility(View.VISIBLE);
                // A disabled view delivers no clicks, so onBigBlueClick cannot fire for state 5;
                // resetButtons re-enables the button on the next bind.
                holder.bigBlueTV.setEnabled(false);
                holder.bigBlueTV.setText("等待货主装货...");
                break;
            case 6:
                //司机可以开始装货
                holder.bigBlueTV.setVisibility(View.VISIBLE);
                holder.bigBlueTV.setText("开始装车");
                break;
            case 7:
                //司机开始卸货
                holder.bigBlueTV.setVisibility(View.VISIBLE);
                holder.bigBlueTV.setText("卸  货");
                break;
            case 9:
                //待结账
                if (order.getPaytype().equals("0")) {
                    holder.bigBlueTV.setVisibility(View.VISIBLE);
                    holder.bigBlueTV.setEnabled(true);
                    holder.bigBlueTV.setText("运单费用结算中...");
                }
                break;
            // States 10 and 12 share the 去评价 button through fall-through, and states 11 and 13
            // below share the right small button the same way.
            case 10:
                //可以去评论
            case 12:
                //司机可以去评论
                holder.bigBlueTV.setVisibility(View.VISIBLE);
                holder.bigBlueTV.setText("去评价");
                break;
            case 11:
                //货主已评价
            case 13:
                //司机已评价
                holder.smallWhiteRightTV.setVisibility(View.VISIBLE);
                holder.smallWhiteRightTV.setText("我的评价");
                break;
            case 14:
                //不良记录
                holder.bigBlueTV.setVisibility(View.VISIBLE);
                holder.bigBlueTV.setEnabled(true);
                holder.bigBlueTV.setText("重要警告");
                break;
            default:

                break;
        }
        //进入详情界面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oidListener != null) {
                    oidListener.onOrderClick(order.getOid());
                }
            }
        });

        // actionListener is checked at bind time. If it is set later, it reaches a row only when
        // that row is bound again.
        if (actionListener != null) {
            holder.bigBlueTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onBigBlueClick(order);
                }
            });
            holder.bigWhiteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onBigWhiteClick(order);
                }
            });
            holder.smallWhiteLeftTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onSmallLeftClick(order);
                }
            });
            holder.smallWhiteRightTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onSmallRightClick(order);
                }
            });
        }

    }


    public void setOidListener(OrderClickListener listener) {
        this.oidListener = listener;
    }

    public void setActionListener(OrderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Receives the oid of the tapped order row.
     */
    public interface OrderClickListener {
        public void onOrderClick(String oid);
    }

    /**
     * Has one callback per action button, and each receives the order bound to that row. What the
     * tap means depends on the order's state, which chose the button's text above.
     */
    public interface OrderActionListener {
        /**
         * 大蓝色按钮点击
         */
        public void onBigBlueClick(OrderListEntity.ResultBean order);

        /**
         * 大白色框
         */
        public void onBigWhiteClick(OrderListEntity.ResultBean order);

        /**
         * 小白色框右
         */
        public void onSmallRightClick(OrderListEntity.ResultBean order);

        /**
         * 小白色框左
         */
        public void onSmallLeftClick(OrderListEntity.ResultBean order);
    }


    /**
     * The fields are package-visible so the binding class in this package can assign them, and
     * they are null again after unbind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_item_tv_num)
        TextView orderNumTV;
        @BindView(R.id.order_item_tv_time)
        TextView createTimeTV;
        @BindView(R.id.order_item_sev_address)
        StartEndView addressSEV;
        @BindView(R.id.order_item_tv_money)
        TextView moneyTV;
        @BindView(R.id.order_item_tv_paytype)
        TextView paytypeTV;
        @BindView(R.id.order_item_loadtime)
        TextView loadtimeTV;
        @BindView(R.id.order_item_tv_orther)
        TextView ortherTV;
        @BindView(R.id.order_item_goods_info)
        TextView goodsInfoTV;
        @BindView(R.id.order_item_car_info)
        TextView carInfoTV;

        @BindView(R.id.order_item_tv_big_blue)
        TextView bigBlueTV;
        @BindView(R.id.order_item_tv_big_white)
        TextView bigWhiteTV;
        @BindView(R.id.order_item_rl_btns)
        RelativeLayout btnsRL;
        @BindView(R.id.order_item_tv_small_white_right)
        TextView smallWhiteRightTV;
        @BindView(R.id.order_item_tv_small_white_left)
        TextView smallWhiteLeftTV;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * 全部按钮隐藏
         */
        public void resetButtons() {
            bigBlueTV.setVisibility(View.GONE);
            bigWhiteTV.setVisibility(View.GONE);
            smallWhiteRightTV.setVisibility(View.GONE);
            smallWhiteLeftTV.setVisibility(View.GONE);
            // This also undoes the setEnabled(false) that state 5 applies, so a reused holder does
            // not carry over a disabled blue button.
            bigBlueTV.setEnabled(true);
        }

    }
}
