/*
 * Lists the scoring points of one review as text cells, one cell per string in the list given to
 * the constructor. The list is kept by reference, and getItemCount reads its size on each call.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;
import com.belvavan.owner.R;

import java.util.List;

public class JudgeIneerAdapter extends RecyclerView.Adapter<JudgeIneerAdapter.ViewHolder> {
    private List<String> points;

    public JudgeIneerAdapter(List<String> points) {
        this.points = points;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_judge_innerrecycle, parent, false);
        return new ViewHolder(view);    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Empty entries show no text, such as the middle part of "A,,B".
        if (!TextUtils.isEmpty(points.get(position))) {
            holder.tv_point.setText(points.get(position));
        } else {
            // Setting empty text clears whatever a recycled cell showed for its previous point.
            holder.tv_point.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_point)
        TextView tv_point;

        public ViewHolder(View itemView) {
            super(itemView);
            // autoSize rescales the row's layout sizes before the text view is bound.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this,itemView);        }
    }
}
