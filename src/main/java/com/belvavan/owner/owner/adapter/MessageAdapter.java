/*
 * Shows message-center entries, each row with a type label, title, content, time, a detail link
 * and a read-status indicator. onBindViewHolder fills the row from the item at its position. It
 * also wires the detail link to the listener set through setOnItemClickListener, which receives
 * that row's message.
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
import com.belvavan.owner.owner.entity.MessageCenter;

import java.util.List;

public class MessageAdapter extends BaseListAdapter<MessageCenter.ResultBean, MessageAdapter.ViewHolder> {
    /**
     * Null until setOnItemClickListener runs; it is read at click time, so a listener set after
     * binding still receives clicks.
     */
    OnItemClickListener listener;

    public MessageAdapter(List<MessageCenter.ResultBean> items) {
        super(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MessageCenter.ResultBean message = data.get(position);
        // A null entry leaves the row's views untouched.
        if (message != null) {
            holder.tv_time.setText(message.getCreate_date());
            holder.tv_content.setText(message.getContent());
            holder.tv_title.setText(message.getTitle());
            // Types "1", "2" and "3" map to the platform, repayment and order labels; other values
            // leave the label empty.
            holder.tv_type.setText("");
            if (!TextUtils.isEmpty(message.getMessage_type())) {
                if (message.getMessage_type().equals("1")) {
                    holder.tv_type.setText("平台消息");
                }else if (message.getMessage_type().equals("2")){
                    holder.tv_type.setText("还款提醒");
                }else if (message.getMessage_type().equals("3")){
                    holder.tv_type.setText("订单通知");
                }
            }
            // The handler captures the final message this holder was bound to; rebinding the
            // holder installs a new handler for the new item.
            holder.tv_see_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks made before any listener is set are ignored.
                    if (listener != null) {
                        listener.onItemClick(message);
                    }
                }
            });
            // Status "0" shows the indicator and "1" hides it with INVISIBLE, which keeps its
            // space so the row does not shift.
            if (message.getMessage_status().equals("0")) {
                holder.iv_messagestatus.setVisibility(View.VISIBLE);
            } else if (message.getMessage_status().equals("1")) {
                holder.iv_messagestatus.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_see_detail)
        TextView tv_see_detail;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_messagestatus)
        ImageView iv_messagestatus;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MessageCenter.ResultBean bean);
    }

    /**
     * Replaces any earlier listener, and passing null turns click delivery off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
