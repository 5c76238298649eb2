/*
 * Fills the rows of a RecyclerView of cars for sale and reports taps on a row. onBindViewHolder
 * reads the car at the position from the inherited data list and builds its name line from its own
 * fields and optional res values. It writes the price and price drop through
 * StringUtils.formatMoney, loads the small picture and attaches a click listener. The listener
 * passes the tapped car to the ItemClickListener set through setOnItemClickListener, and does
 * nothing while none is set.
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
import com.belvavan.owner.owner.entity.CarMallListEntity;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.utils.StringUtils;

import java.util.List;

public class CarMallListAdapter extends BaseListAdapter<CarMallListEntity.ResultBean.CarDataBean, CarMallListAdapter.ViewHolder> {
    /**
     * Null until setOnItemClickListener is called. It is read at tap time, so a listener set after
     * binding still receives later taps.
     */
    CarMallListAdapter.ItemClickListener itemClickListener;

    public CarMallListAdapter(List<CarMallListEntity.ResultBean.CarDataBean> items) {
        super(items);
    }

    @Override
    public CarMallListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item, parent, false);

        return new CarMallListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CarMallListAdapter.ViewHolder holder, final int position) {
        CarMallListEntity.ResultBean.CarDataBean carDataBean = data.get(position);
        // Without a res map, the name line falls back to the bare car name instead of being
        // cleared.
        if (carDataBean.getRes() != null) {
            String maxPower = "";
            if (!TextUtils.isEmpty(carDataBean.getRes().get("maxpower"))) {
                maxPower = " " + carDataBean.getRes().get("maxpower") + " ";
            }
            String cardRive = "";
            if (!TextUtils.isEmpty(carDataBean.getRes().get("cardrive"))) {
                cardRive = carDataBean.getRes().get("cardrive");
            }
            String carLength = "";
            if (!TextUtils.isEmpty(carDataBean.getRes().get("carlength"))) {
                carLength = " " + carDataBean.getRes().get("carlength") + " ";

            }
            // noticemodel is wrapped in parentheses. An empty value adds nothing.
            String noticeModel = "";
            if (!TextUtils.isEmpty(carDataBean.getRes().get("noticemodel"))) {
                noticeModel = "(" + carDataBean.getRes().get("noticemodel") + ")";
            }
            // The order matches CarMallAdapter: name, space, model, level, power, drive, length,
            // introduction, notice model. With only carlength "L" set, the middle reads " L ".
            String dataStr = StringUtils.concat(carDataBean.getCarname(), " ", carDataBean.getCar_model(),
                    carDataBean.getLevels(),
                    maxPower,
                    cardRive,
                    carLength,
                    carDataBean.getIntroduce(),
                    noticeModel);
            holder.nameTV.setText(dataStr);
        }else {
            holder.nameTV.setText(carDataBean.getCarname());
        }
        holder.priceTV.setText(StringUtils.concat(
                StringUtils.formatMoney(carDataBean.getPrice()), "元"));

        holder.downTV.setText(StringUtils.concat("↓",
                StringUtils.formatMoney(carDataBean.getFloat_price()), "元"));

        // StringUtils.getImageUrl derives the picture URL from the item's small picture path
        // before it is loaded into the reused view.
        ImageLoader.loadImage(holder.itemView.getContext(), StringUtils.getImageUrl(carDataBean.getLittle_picture_url()), holder.iv);

        // A new listener is set on each bind. At tap time it looks the entry up in data again,
        // using the position captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onItemClick(data.get(position));
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.car_list_item_iv)
        ImageView iv;
        @BindView(R.id.car_list_item_tv_name)
        TextView nameTV;
        @BindView(R.id.car_list_item_tv_price)
        TextView priceTV;
        @BindView(R.id.car_list_item_tv_down)
        TextView downTV;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(CarMallListAdapter.ItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    /**
     * Callback for row taps. It receives the car entry of the tapped row.
     */
    public interface ItemClickListener{
        public void onItemClick(CarMallListEntity.ResultBean.CarDataBean carDataBean);
    }
}
