/*
 * Shows goods listings in a RecyclerView, one goods_info_item row per GoodsInfoEntity.ResultBean
 * in the inherited data list. onCreateViewHolder inflates a row and builds a ViewHolder that binds
 * its views and sets up a read-only star bar. onBindViewHolder casts the holder and hands it to
 * bindViewHolder, which reads the bean at that position and fills in route, load time, cargo text,
 * name, freight, status label, pay type, phone visibility and rating. Taps on the phone icon, the
 * row body or the quote view are sent to PhoneUtils or to the listeners stored through the two
 * setters.
 */
package com.belvavan.owner.owner.adapter;

import android.content.Context;
import android.graphics.Color;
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

import com.willy.ratingbar.ScaleRatingBar;
import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.GoodsInfoEntity;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.AutoCardView;
import com.belvavan.owner.owner.view.LoadingView;
import com.belvavan.owner.owner.view.StartEndView;

import java.util.List;

/**
 * Every holder passed to onBindViewHolder is cast to the inner ViewHolder, so this adapter must
 * create all of its holders through inflateViewHolder.
 */
public class GoodsInfoAdapter extends BaseListAdapter<GoodsInfoEntity.ResultBean, RecyclerView.ViewHolder> {
    /**
     * Kept only so the phone click can pass it to PhoneUtils.callPhone.
     */
    private Context context;
    LoadingView loadingView;
    /**
     * Null until setOnItemClickListener is called; row taps are ignored while it is null.
     */
    OnItemClickListener itemClickListener;
    /**
     * Null until setOnBaojiaClickListener is called; quote taps are ignored while it is null.
     */
    OnBaojiaClickListener baojiaClickListener;
    public GoodsInfoAdapter(Context context, List<GoodsInfoEntity.ResultBean> list) {
        super(list);
        this.context = context;
    }

    /**
     * Adds no behaviour of its own and hands the list straight to BaseListAdapter.
     */
    @Override
    public void setData(List<GoodsInfoEntity.ResultBean> list) {

       super.setData(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns the inner ViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder,position);
    }
    /**
     * viewType is not read, so every row uses the same layout. Passing false as the last argument
     * lets the RecyclerView attach the view itself.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_info_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * position is declared final so the click listeners below can capture it, and each listener
     * reads the bean at that index when it is clicked.
     */
    public void bindViewHolder(final ViewHolder holder, final int position) {
        if (!TextUtils.isEmpty(data.get(position).getStartLocal())) {
            holder.goodsinfoItemSevAddress.setStart(data.get(position).getStartLocal());
        }
        if (!TextUtils.isEmpty(data.get(position).getStoplocal())) {
            // up to two destinations, separated by ';'
            String[] end = data.get(position).getStoplocal().split(";");
            // With no ';' in the text, split returns the whole string as end[0].
            holder.goodsinfoItemSevAddress.setEnd1(end[0]);
            // "A;B" gives end1 A and end2 B. Both "A" and "A;B;C" fall to the else branch and
            // clear end2, so only exactly two parts fill the second stop.
            if (end.length == 2) {
                holder.goodsinfoItemSevAddress.setEnd2(end[1]);
            } else {
                holder.goodsinfoItemSevAddress.setEnd2("");
            }
        }

        if (!TextUtils.isEmpty(data.get(position).getLoadtime())) {
            holder.goodsinfoItemTvTime.setText(data.get(position).getLoadtime());
        }
        if (!TextUtils.isEmpty(data.get(position).getCargoname())) {
            // weight and cubeLoading stay null when their source is empty, and are passed to
            // StringUtils.concat that way. A loading of "20" becomes "/20吨", and a cube of "3"
            // becomes "/3方".
            String weight=null;
            if (!TextUtils.isEmpty(data.get(position).getLoading())) {
                weight= "/"+data.get(position).getLoading()+"吨";
            }
            String cubeLoading = null;
            if (!TextUtils.isEmpty(data.get(position).getCargocube())) {
                cubeLoading= "/"+data.get(position).getCargocube()+"方";
            }
            holder.goodsinfoItemTvInfo.setText(StringUtils.concat(data.get(position).getCargoname(),weight,cubeLoading));
        }
        if (!TextUtils.isEmpty(data.get(position).getName())) {
            holder.goodsinfoItemName.setText(data.get(position).getName());
        }
        // Hidden at the start of every bind, and shown again only in the bidding branch below.
        holder.goodsinfoItemBaojia.setVisibility(View.GONE);
        if(data.get(position).getState().equals("2")){
            // State "2" shows money, except that a money of "0" falls back to price. For example,
            // money "0" with price "150" shows ￥ plus the formatted 150.
            if(data.get(position).getMoney().equals("0")){
                holder.goodsinfoItemTvFreight.setText(String.valueOf("￥"+StringUtils.formatMoney(data.get(position).getPrice())));
            }else {
                holder.goodsinfoItemTvFreight.setText(String.valueOf("￥"+StringUtils.formatMoney(data.get(position).getMoney())));
            }
        }else if(!TextUtils.isEmpty(data.get(position).getBidding())){
            // Bidding "1" marks a bid row: the label replaces the amount, and the quote view shows
            // the price. The quote view is hidden on every other row.
            if (data.get(position).getBidding().equals("1")) {
                holder.goodsinfoItemTvFreight.setText("竞价");
                holder.goodsinfoItemBaojia.setVisibility(View.VISIBLE);
                holder.goodsinfoItemBaojia.setText("报价："+"￥"+StringUtils.formatMoney(data.get(position).getPrice()));
            }else {
                holder.goodsinfoItemTvFreight.setText(String.valueOf("￥"+StringUtils.formatMoney(data.get(position).getMoney())));
            }
        }
        // The first matching case sets the label: state "1" first, then any non-empty orderstate,
        // then agreetype "0". An agreetype other than "0", or none of the cases, leaves the label
        // empty.
        if (data.get(position).getState().equals("1")) {
            holder.goodsinfoItemTvAgo.setText("待货主确认");
            holder.goodsinfoItemTvAgo.setTextColor(Color.parseColor("#499efb"));
        }else if(!TextUtils.isEmpty(data.get(position).getOrderstate())){
            holder.goodsinfoItemTvAgo.setText("已被抢走");
            holder.goodsinfoItemTvAgo.setTextColor(Color.parseColor("#ff6c3f"));
        }else if(!TextUtils.isEmpty(data.get(position).getAgreetype())) {
            if (data.get(position).getAgreetype().equals("0")) {
                holder.goodsinfoItemTvAgo.setText("未同意");
                holder.goodsinfoItemTvAgo.setTextColor(Color.parseColor("#ff6c3f"));
            }else {
                holder.goodsinfoItemTvAgo.setText("");
            }
        }else {
            holder.goodsinfoItemTvAgo.setText("");
        }
        // Only the codes "0", "1" and "2" set a label, and an empty or other code leaves the text
        // unchanged.
        if (!TextUtils.isEmpty(data.get(position).getPaytype())) {
            if (data.get(position).getPaytype().equals("0")) {
                holder.goodsinfoItemTvType.setText("垫付运费");
            }else if(data.get(position).getPaytype().equals("1")){
                holder.goodsinfoItemTvType.setText("线上支付");
            }else if(data.get(position).getPaytype().equals("2")){
                holder.goodsinfoItemTvType.setText("线下支付");
            }
        }
        // An ifopen of "0" shows the call icon, while any other non-empty value hides it.
        if (!TextUtils.isEmpty(data.get(position).getIfopen())) {
            if (data.get(position).getIfopen().equals("0")) {
                holder.goodsinfoItemPhone.setVisibility(View.VISIBLE);
            }else {
                holder.goodsinfoItemPhone.setVisibility(View.GONE);
            }
        }
        holder.goodsinfoItemPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials with the Context given to the constructor and the phone value of the bean
                // at the captured position.
                PhoneUtils.callPhone(context,data.get(position).getPhone());
            }
        });
        // Clicks go to goodinfoLl rather than itemView, so only that area of the row reports a row
        // tap.
        holder.goodinfoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(data.get(position));
                }
            }
        });
        holder.goodsinfoItemBaojia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(baojiaClickListener!=null){
                    baojiaClickListener.onBaojiaClick(data.get(position));
                }
            }
        });
        // The same score feeds both views. The bar is set to a 0.1 step in the holder, so a score
        // of 4.3 fills 4.3 stars and shows "4.3".
        holder.simpleRatingBar.setRating(data.get(position).getScore());
        holder.goodsinfoItemFen.setText(String.valueOf(data.get(position).getScore()));


    }
    @Override
    public int getItemCount() {
        // Counts the inherited data list directly.
        return data.size();
    }
    /**
     * Its fields are package-visible so the binding class can assign them and bindViewHolder can
     * read them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goodsinfo_item_iv_image)
        ImageView goodsinfoItemIvImage;
        @BindView(R.id.goodsinfo_item_sev_address)
        StartEndView goodsinfoItemSevAddress;
        @BindView(R.id.goodsinfo_item_tv_freight)
        TextView goodsinfoItemTvFreight;
        @BindView(R.id.goodsinfo_item_tv_type)
        TextView goodsinfoItemTvType;
        @BindView(R.id.goodsinfo_item_tv_state)
        TextView goodsinfoItemTvState;
        @BindView(R.id.goodsinfo_item_tv_time)
        TextView goodsinfoItemTvTime;
        @BindView(R.id.goodsinfo_item_tv_info)
        TextView goodsinfoItemTvInfo;

        @BindView(R.id.goodsinfo_item_tv_ago)
        TextView goodsinfoItemTvAgo;

        @BindView(R.id.goodsinfo_item_ll_info)
        LinearLayout goodsinfoItemLlInfo;
        @BindView(R.id.goodsinfo_item_name)
        TextView goodsinfoItemName;
        @BindView(R.id.simpleRatingBar)
        ScaleRatingBar simpleRatingBar;
        @BindView(R.id.goodsinfo_item_fen)
        TextView goodsinfoItemFen;
        @BindView(R.id.goodsinfo_item_phone)
        ImageView goodsinfoItemPhone;
        @BindView(R.id.goodsinfo_item_cv_content)
        AutoCardView goodsinfoItemCvContent;
        @BindView(R.id.goodinfo_ll)
        LinearLayout goodinfoLl;
        @BindView(R.id.goodsinfo_item_baojia)
        TextView goodsinfoItemBaojia;

        /**
         * ButterKnife.bind must run first, because simpleRatingBar is null until it does. The bar
         * is then made display-only: five stars, 0.1 steps, not touchable and not clearable.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            simpleRatingBar.setStepSize(0.1f);
            simpleRatingBar.setStarPadding(5);
            simpleRatingBar.setTouchable(false);
            simpleRatingBar.setNumStars(5);//设置总的星星个数
            simpleRatingBar.setEmptyDrawableRes(R.mipmap.wode_kongxing);//未选中的图片
            simpleRatingBar.setFilledDrawableRes(R.mipmap.wode_xingxing);//已选中的图片
            simpleRatingBar.setClearRatingEnabled(false);

        }
    }
    /**
     * Receives the whole bean of the tapped row, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(GoodsInfoEntity.ResultBean bean);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
    /**
     * Fired only from the quote view, which is visible on bidding rows alone.
     */
    public interface OnBaojiaClickListener {
        void onBaojiaClick(GoodsInfoEntity.ResultBean bean);
    }
    public void setOnBaojiaClickListener(OnBaojiaClickListener listener) {
        baojiaClickListener = listener;
    }

}
