/*
 * Shows message-center entries in item_messagecenter rows. Each row has a time, the message text,
 * a sender name, a head image loaded from the server, and a category label and title chosen by the
 * entry's operation type. Rows are recycled through a ViewHolder stored in the view's tag. New
 * rows are inflated and their holder fields are filled by xUtils injection.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.MessageCenter;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MessageCenterAdapter extends BaseAdapter{
    private List<MessageCenter.ResultBean> list;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Holder of the row that the current getView call is filling, replaced on each call.
     */
    private ViewHolder viewHolder;

    public MessageCenterAdapter(Context context, List<MessageCenter.ResultBean>list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Uses the position as the id, so ids follow list order.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_messagecenter, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder,convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
           }
        // Time, message and name are each written only when their value is non-empty.
        if(!TextUtils.isEmpty(list.get(position).getTime())) {
            viewHolder.txt_messagecenter_time.setText(list.get(position).getTime());
        }
        if(!TextUtils.isEmpty(list.get(position).getNews())) {
            viewHolder.txt_messagecenter_message.setText(list.get(position).getNews());
        }
        if(!TextUtils.isEmpty(list.get(position).getName())) {
            viewHolder.txt_messagecenter_name.setText(list.get(position).getName());
        }
        // The head path is appended to ApiUrl.BASE_API_URL and xUtils loads that image into the
        // head view. This runs for every row, whatever the operation type and even when the path
        // is empty.
        x.image().bind(viewHolder.img_messagecenter_head, ApiUrl.BASE_API_URL+list.get(position).getHead());
        // Operation types 1 to 5 each set their own label in the namecolor view and their own
        // title. Types 1, 2, 3 and 5 put def_head_kf behind the head image. Any other type, or an
        // empty one, changes neither the texts nor the background.
        if(!TextUtils.isEmpty(list.get(position).getOperationType())) {
            if (list.get(position).getOperationType().equals("1")) {
                viewHolder.txt_messagecenter_namecolor.setText("消息提醒");
                viewHolder.txt_messagecenter_title.setText("平台推送");
                viewHolder.img_messagecenter_head.setBackgroundResource(R.mipmap.def_head_kf);
            } else if (list.get(position).getOperationType().equals("2")) {
                viewHolder.txt_messagecenter_namecolor.setText("ETC催缴");
                viewHolder.txt_messagecenter_title.setText("还款提醒");
                viewHolder.img_messagecenter_head.setBackgroundResource(R.mipmap.def_head_kf);
            } else if (list.get(position).getOperationType().equals("3")) {
                viewHolder.txt_messagecenter_namecolor.setText("司机招聘");
                viewHolder.txt_messagecenter_title.setText("内部招聘");
                viewHolder.img_messagecenter_head.setBackgroundResource(R.mipmap.def_head_kf);
            } else if (list.get(position).getOperationType().equals("4")) {
                // Type 4 clears the head view's background, as the layout has none.
                viewHolder.txt_messagecenter_namecolor.setText("撤单提醒");
                viewHolder.txt_messagecenter_title.setText("货主撤单");
                viewHolder.img_messagecenter_head.setBackgroundResource(0);
            }else if (list.get(position).getOperationType().equals("5")) {
                viewHolder.txt_messagecenter_namecolor.setText("改派车辆");
                viewHolder.txt_messagecenter_title.setText("改派车辆");
                viewHolder.img_messagecenter_head.setBackgroundResource(R.mipmap.def_head_kf);
            }
        }
            return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.img_messagecenter_head)
        private ImageView img_messagecenter_head;
        @ViewInject(R.id.txt_messagecenter_title)
        private TextView txt_messagecenter_title;
        @ViewInject(R.id.txt_messagecenter_message)
        private TextView txt_messagecenter_message;
        @ViewInject(R.id.txt_messagecenter_name)
        private TextView txt_messagecenter_name;
        @ViewInject(R.id.txt_messagecenter_namecolor)
        private TextView txt_messagecenter_namecolor;
        @ViewInject(R.id.txt_messagecenter_time)
        private TextView txt_messagecenter_time;
        @ViewInject(R.id.txt_messagecenter_color)
        private TextView txt_messagecenter_color;
        @ViewInject(R.id.txt_messagecenter_remove)
        private TextView txt_messagecenter_remove;
    }

}
