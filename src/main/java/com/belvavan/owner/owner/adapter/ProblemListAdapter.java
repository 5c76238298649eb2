/*
 * Shows a list of problem names and reports the tapped name to a single listener. The constructor
 * keeps the caller's list by reference. Each bind fills the row from the string at its position
 * and attaches a click handler to the row container. Rows whose string is null or empty get no
 * handler.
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

import com.zhy.autolayout.utils.AutoUtils;
import com.belvavan.owner.R;

import java.util.List;

public class ProblemListAdapter extends RecyclerView.Adapter<ProblemListAdapter.ViewHolder> {
    private List<String> data;

    OnProblemClickListener listener;


    public ProblemListAdapter(List<String> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.item_problem_list;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // TextUtils.isEmpty treats null and "" alike, so both produce a blank row that cannot be
        // clicked.
        if (!TextUtils.isEmpty(data.get(position))) {
            holder.tv_problemname.setText(data.get(position));
            holder.re_problem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read again at click time using the position captured at bind, so
                    // the listener gets whatever string now sits at that index. With no listener
                    // set, the tap does nothing.
                    if (listener != null) {
                        listener.onProblemClick(data.get(position));
                    }

                }
            });
        } else {
            holder.tv_problemname.setText("");
            // Clearing the handler matters for recycled holders, which would otherwise still
            // report the name of the row they showed before.
            holder.re_problem.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    public  void setOnProblemClickListener(OnProblemClickListener l){
        this.listener=l;
    }

    public interface OnProblemClickListener {
        void onProblemClick(String problem);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_problemname)
        TextView tv_problemname;
        @BindView(R.id.re_problem)
        RelativeLayout re_problem;

        public ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }
    }
}
