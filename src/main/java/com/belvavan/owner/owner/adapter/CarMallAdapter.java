/*
 * Backs a BaseAdapter list of cars for sale. getView reuses rows through the holder kept in the
 * view's tag and loads the small picture. It builds the name line from the car's own fields plus
 * optional values in its res map. It then writes the price and the price drop, each passed through
 * StringUtils.formatMoney with a yuan suffix, with a down arrow leading the drop.
 */
package com.belvavan.owner.owner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.CarMallDataEntity;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.utils.StringUtils;

import java.util.List;

public class CarMallAdapter extends BaseAdapter {
    Context context;
    List<CarMallDataEntity.ResultBean.CarDetailBean> items;

    public CarMallAdapter(Context context, List<CarMallDataEntity.ResultBean.CarDetailBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null root, layout attributes on the row's root element are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.car_mall_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarMallDataEntity.ResultBean.CarDetailBean item = items.get(position);
        // Every bind reloads the picture, because the row may have shown another car.
        ImageLoader.loadImage(context, StringUtils.getImageUrl(item.getLittle_picture_url()), holder.iv);
        // The name is set only when the res map is present, and cleared otherwise.
        if (item.getRes()!=null){
            // An optional res value adds nothing when missing or empty. maxpower and carlength get
            // a space on each side.
            String maxPower="";
            if (!TextUtils.isEmpty(item.getRes().get("maxpower"))){
                maxPower=" "+item.getRes().get("maxpower")+" ";
            }
            String cardRive="";
            if (!TextUtils.isEmpty(item.getRes().get("cardrive"))){
                cardRive=item.getRes().get("cardrive");
            }
            String carLength="";
            if (!TextUtils.isEmpty(item.getRes().get("carlength"))){
                carLength=" "+item.getRes().get("carlength")+" ";
            }
            // noticemodel is wrapped in parentheses. An empty value adds nothing.
            String noticeModel="";
            if (!TextUtils.isEmpty(item.getRes().get("noticemodel"))){
                noticeModel="("+item.getRes().get("noticemodel")+")";
            }
            // The parts run in this order: car name, a space, model, level, power, drive, length,
            // introduction, notice model. For example, maxpower "P", cardrive "D" and carlength
            // "L" give " P D L " between the level and the introduction.
            String dataStr=StringUtils.concat(item.getCarname(), " ", item.getCar_model(),
                    item.getLevels(),
                    maxPower,
                    cardRive,
                    carLength,
                    item.getIntroduce(),
                    noticeModel);

            holder.nameTV.setText(dataStr);
        } else {
            holder.nameTV.setText("");
        }


        // Both amounts are written on every bind, whether or not there is a res map.
        holder.downTV.setText(StringUtils.concat("↓",
                StringUtils.formatMoney(item.getFloat_price()), "元"));
        holder.priceTV.setText(StringUtils.concat(
                StringUtils.formatMoney(item.getPrice()), "元"));

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.car_mall_item_iv)
        ImageView iv;
        @BindView(R.id.car_mall_item_tv_name)
        TextView nameTV;
        @BindView(R.id.car_mall_item_tv_price)
        TextView priceTV;
        @BindView(R.id.car_mall_item_tv_down)
        TextView downTV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
