/*
 * Shows a list of reviews, one row per JudgeEntity.ResultBean, with the reviewer or an anonymous
 * label, date, remark, star rating with its number, avatar and a grid of scoring points. The
 * ViewHolder sets up the rating bar and inner grid once when created. onBindViewHolder then fills
 * them from the item at each position, splitting the scoring points on commas into a new
 * JudgeIneerAdapter for the three-column grid.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.autolayout.utils.AutoUtils;
import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.JudgeEntity;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.utils.ItemOffsetDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class JudgeAdapter extends BaseListAdapter<JudgeEntity.ResultBean, JudgeAdapter.ViewHolder> {
    /**
     * Holds the inner adapter made for the row bound most recently; each bind that has scoring
     * points replaces it.
     */
    private JudgeIneerAdapter innerAdapter;

    public JudgeAdapter(List<JudgeEntity.ResultBean> items) {
        super(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_judgerecycle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JudgeEntity.ResultBean data = this.data.get(position);
        // Type "0" shows the reviewer's name, while type "1" shows the anonymous-review label
        // instead.
        if (data.getType().equals("0")) {
            holder.tvJudgename.setText(data.getHname());
        } else if (data.getType().equals("1")) {
            holder.tvJudgename.setText("匿名评价");
        }
        holder.tvCreatdate.setText(data.getCreate_date());
        if (!TextUtils.isEmpty(data.getRemarks())) {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(data.getRemarks());
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }
        //设置数字,星级的表现形式
        holder.simpleRatingBar.setRating((float) data.getScore());
        // One score feeds both the stars and the number, so a score of 4.5 fills four and a half
        // stars beside its numeric text.
        holder.tvJudgenumber.setText(String.valueOf(data.getScore()));
        if (!TextUtils.isEmpty(data.getScoringpoints())) {
            holder.innerRecycle.setVisibility(View.VISIBLE);
            // split drops trailing empty pieces, so "A,B," gives two grid cells while "A,,B" gives
            // three with an empty middle one.
            String[] judgeArr = data.getScoringpoints().split(",");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < judgeArr.length; i++) {
                list.add(judgeArr[i]);
            }
            innerAdapter = new JudgeIneerAdapter(list);
            holder.innerRecycle.setAdapter(innerAdapter);
        } else {
            holder.innerRecycle.setVisibility(View.GONE);
            // Clearing the adapter keeps a recycled holder from still showing the points of the
            // row it showed before.
            holder.innerRecycle.setAdapter(null);
        }
        // This check must run after both branches above: with no remarks and no points it
        // overrides the GONE set on tvContent and shows the text saying the user wrote no review.
        if (TextUtils.isEmpty(data.getRemarks()) && TextUtils.isEmpty(data.getScoringpoints())) {
            holder.innerRecycle.setVisibility(View.GONE);
            holder.innerRecycle.setAdapter(null);
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText("此用户没有填写评价");
        }

        // A null photo gets the default avatar as background, while a non-empty photo is loaded
        // into the avatar through ImageLoader.
        if (TextUtils.isEmpty(data.getPhoto()) && (data.getPhoto() == null || !data.getPhoto().equals(holder.ivJudgeicon.getTag()))) {
            holder.ivJudgeicon.setBackgroundResource(R.mipmap.xiaoxizhongxin_huozhutouxiang);

        } else {
            ImageLoader.loadImage(holder.itemView.getContext(), data.getPhoto(), holder.ivJudgeicon);
        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_judgeicon)
        CircleImageView ivJudgeicon;
        @BindView(R.id.tv_judgename)
        TextView tvJudgename;
        @BindView(R.id.tv_creatdate)
        TextView tvCreatdate;
        @BindView(R.id.inner_recycle)
        RecyclerView innerRecycle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.simpleRatingBar)
        ScaleRatingBar simpleRatingBar;
        @BindView(R.id.tv_judgenumber)
        TextView tvJudgenumber;


        /**
         * ButterKnife.bind must run before the setup below, since the rating bar and grid fields
         * stay null until it fills them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
            simpleRatingBar.setStepSize((float) 0.1);
            simpleRatingBar.setStarPadding(5);
            // The bar only displays: touches are ignored, there are five stars, and the 0.1 step
            // lets a score such as 3.7 fill part of a star.
            simpleRatingBar.setTouchable(false);
            simpleRatingBar.setNumStars(5);
            simpleRatingBar.setEmptyDrawableRes(R.mipmap.wode_kongxing);
            simpleRatingBar.setFilledDrawableRes(R.mipmap.wode_xingxing);
            simpleRatingBar.setClearRatingEnabled(false);
            innerRecycle.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            // The decoration is added here, once per holder, because adding it on each bind would
            // stack offsets on recycled rows.
            innerRecycle.addItemDecoration(new ItemOffsetDecoration(itemView.getContext(), R.dimen.item_offset));
            innerRecycle.setAdapter(innerAdapter);
        }
    }
}
