/*
 * Lists common problems as an accordion in which at most one answer is open. Each bind sets the
 * question and answer text, then shows or hides the answer and swaps between the two arrow images
 * according to expandedPosition. Tapping a question area toggles that index and refreshes every
 * row. The list passed to the constructor is kept by reference, so getItemCount follows its
 * current size.
 */
package com.belvavan.owner.owner.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;
import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.UsualProblemEntity;

import java.util.List;

public class ProblemDetailAdapter extends RecyclerView.Adapter<ProblemDetailAdapter.ViewHolder> {
    private List<UsualProblemEntity> data;
    OnProblemDetailListener listener;

    /**
     * Position of the open answer, or -1 when all are collapsed; because only one value is stored,
     * opening one row closes any other.
     */
    private int expandedPosition = -1;

    public ProblemDetailAdapter(List<UsualProblemEntity> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.item_problem_detail;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The size check keeps an empty list from reaching data.get; with zero items getItemCount
        // returns 0, so no rows are bound anyway.
        if (data.size() > 0) {
            holder.tvProblemdetailProblem.setText(data.get(position).getProblem());
            holder.tvProblemdetailAnswer.setText(data.get(position).getAnswer());

            // Both branches set all three views because recycled holders keep their last
            // visibility; a holder that showed row 1 open would otherwise still show the answer
            // when rebound for row 6.
            if (expandedPosition == position) {
                holder.re_problemdetail_answer.setVisibility(View.VISIBLE);
                holder.ivProblemdetailProblem.setVisibility(View.GONE);
                holder.ivProblemdetailProblemdown.setVisibility(View.VISIBLE);
            } else {
                holder.re_problemdetail_answer.setVisibility(View.GONE);
                holder.ivProblemdetailProblem.setVisibility(View.VISIBLE);
                holder.ivProblemdetailProblemdown.setVisibility(View.GONE);
            }
            holder.reProblem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the open row closes it (2 becomes -1). Tapping another row moves the
                    // opening there (2 becomes 5), and the full refresh collapses the previous
                    // row.
                    if (position == expandedPosition) {
                        expandedPosition = -1;
                    } else {
                        expandedPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnProblemDetailListener(OnProblemDetailListener l) {
        this.listener = l;
    }

    public interface OnProblemDetailListener {
        void onUpdate();

    }

    /**
     * Declared as an inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_problemdetail_problem)
        TextView tvProblemdetailProblem;
        @BindView(R.id.iv_problemdetail_problem)
        ImageView ivProblemdetailProblem;
        @BindView(R.id.iv_problemdetail_problemdown)
        ImageView ivProblemdetailProblemdown;
        @BindView(R.id.re_problem)
        RelativeLayout reProblem;
        @BindView(R.id.tv_problemdetail_answer)
        TextView tvProblemdetailAnswer;
        @BindView(R.id.re_problemdetail_answer)
        RelativeLayout re_problemdetail_answer;

        /**
         * AutoLayout scaling is applied to the inflated row before the views are bound.
         */
        public ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }
    }
}
