/*
 * Fills a list of yellow-pages entries into rows of item_yellowpages and reports taps on a row to
 * a single registered listener. onCreateViewHolder inflates a row and binds its views through
 * ButterKnife. onBindViewHolder then reads the DataBean at the row's position from the data list
 * held by BaseListAdapter and sets texts and visibility. Both destination lists are joined into
 * single lines, and three tag views are shown or hidden according to substrings of the goods type.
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

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.YellowPagesListEntity;

import java.util.List;

public class YellowPagesAdapter extends BaseListAdapter<YellowPagesListEntity.ResultBean.DataBean, YellowPagesAdapter.ViewHolder> {


    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    OnItemClickListener onItemClickListener;

    public YellowPagesAdapter(List datas) {
        super(datas);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it, since the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_yellowpages, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.yellowCompanyName.setText(data.get(position).getFirm());
        holder.yellowTime.setText(data.get(position).getPublishTime());
        holder.yellowStartAddress.setText(data.get(position).getOrigin().getCity());
        // getIsTop and getGoodsType are used without null checks, so each entry needs non-null
        // values for both. An isTop of "0" shows the yellowZhiding image. Any other value hides it
        // with INVISIBLE, which keeps its space in the row.
        if (data.get(position).getIsTop().equals("0")) {

            holder.yellowZhiding.setVisibility(View.VISIBLE);

        } else {
            holder.yellowZhiding.setVisibility(View.INVISIBLE);
        }

        String importantDestination = "";
        // Joins the city names with "、" and no leading separator: cities A, B, C give "A、B、C", and
        // an empty list leaves the text empty.
        for (int i = 0; i < data.get(position).getImportantDestination().size(); i++) {
            if (i == 0) {
                importantDestination += data.get(position).getImportantDestination().get(i).getCity();
            } else {
                importantDestination += "、" + data.get(position).getImportantDestination().get(i).getCity();
            }
        }
        holder.importantDestination.setText(importantDestination);

        // Same join for the unimportant destinations; its result is set further down, after the
        // tag views.
        String unimportantDestination = "";
        for (int i = 0; i < data.get(position).getUnimportantDestination().size(); i++) {
            if (i == 0) {
                unimportantDestination += data.get(position).getUnimportantDestination().get(i).getCity();
            } else {
                unimportantDestination += "、" + data.get(position).getUnimportantDestination().get(i).getCity();
            }
        }
        String desired_transportation = data.get(position).getGoodsType();
        // Each of the three checks looks for its own fixed id inside the goods type string, so one
        // entry can show any combination of the zhuanXian, zhengche and lingdan views. An absent
        // id uses GONE, so the remaining views close the gap.
        if (desired_transportation.indexOf("2fb6df11df354378acce500e9be5174c") != -1) {
            holder.zhuanXian.setVisibility(View.VISIBLE);
        } else {
            holder.zhuanXian.setVisibility(View.GONE);
        }
        if (desired_transportation.indexOf("69741cbfab7a46538499bb66db8b07c3") != -1) {
            holder.zhengche.setVisibility(View.VISIBLE);
        } else {
            holder.zhengche.setVisibility(View.GONE);
        }
        if (desired_transportation.indexOf("c3a37c7315434970bc6ac4418f4899ac") != -1) {
            holder.lingdan.setVisibility(View.VISIBLE);
        } else {
            holder.lingdan.setVisibility(View.GONE);
        }

        holder.unimportantDestination.setText(unimportantDestination);

        // A new listener is set on every bind, replacing the one from the view's previous
        // position. It reads data with the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {

                    onItemClickListener.onItemClick(data.get(position));
                }
            }
        });
    }


    /**
     * Only one listener is kept: a later call replaces the earlier one, and null turns clicks off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(YellowPagesListEntity.ResultBean.DataBean data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.yellow_company_name)
        TextView yellowCompanyName;
        @BindView(R.id.yellow_time)
        TextView yellowTime;
        @BindView(R.id.yellow_zhiding)
        ImageView yellowZhiding;
        @BindView(R.id.yellow_start_address)
        TextView yellowStartAddress;
        @BindView(R.id.zhuanxian)
        TextView zhuanXian;
        @BindView(R.id.zhengche)
        TextView zhengche;
        @BindView(R.id.lingdan)
        TextView lingdan;
        @BindView(R.id.importantDestination)
        TextView importantDestination;
        @BindView(R.id.unimportantDestination)
        TextView unimportantDestination;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated ViewHolder_ViewBinding, so every id
            // must exist in the row layout.
            ButterKnife.bind(this, view);
        }
    }

}
