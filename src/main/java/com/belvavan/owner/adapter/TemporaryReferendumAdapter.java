/*
 * Binds a list of TemporaryInfo.ResultBean records to rows of the temporaryadapter layout for a
 * ListView. Each row shows time, content, amount and applicant name, a title chosen by the
 * record's category code, and an audit icon chosen by its state code. getView inflates a row once,
 * stores an injected ViewHolder in the row's tag, and reads that holder back when the ListView
 * recycles the row. The adapter keeps the caller's list reference, so changes the caller makes to
 * that list appear after notifyDataSetChanged.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.TemporaryInfo;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TemporaryReferendumAdapter extends BaseAdapter{
    private Context context;
    private List<TemporaryInfo.ResultBean> list;
    /**
     * Holds the holder of the row being bound; it is reassigned on every getView call, so it only
     * means something inside that call.
     */
    private ViewHolder viewHolder;

    public  TemporaryReferendumAdapter(Context context, List<TemporaryInfo.ResultBean> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the record if the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and injected only once; a recycled row gets its holder back from
        // the tag instead of looking up its views again.
        if(convertView==null){
            convertView=View.inflate(context, R.layout.temporaryadapter,null);
            viewHolder=new ViewHolder();
            // xUtils fills each @ViewInject field of the holder with the view of the matching id
            // inside convertView.
            x.view().inject(viewHolder,convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

        // Time, content and name are blanked first, so a recycled row never keeps the previous
        // record's text when the new record's field is empty.
        viewHolder.tv_time.setText("");
        viewHolder.tv_info.setText("");
        viewHolder.tv_name.setText("");
        if(!TextUtils.isEmpty(list.get(position).getTime())){
            viewHolder.tv_time.setText(list.get(position).getTime());
        }

        if(!TextUtils.isEmpty(list.get(position).getBegcontent())){
            viewHolder.tv_info.setText(list.get(position).getBegcontent());
        }

        if(!TextUtils.isEmpty(list.get(position).getMoney()+"元")){
            // The amount is shown with a fixed suffix in parentheses; a money value of 12 becomes
            // 12 followed by that suffix.
            viewHolder.tv_money.setText(list.get(position).getMoney()+"(元)");
        }

        if(!TextUtils.isEmpty(list.get(position).getName())){
            viewHolder.tv_name.setText(list.get(position).getName());
        }

        if(!TextUtils.isEmpty(list.get(position).getCategory())){
            if(!TextUtils.isEmpty(list.get(position).getCategory())){
                String category=list.get(position).getCategory();
                // Category codes 0 to 3 each map to their own fixed title; any other non-empty
                // code, for example 7, gets the last, catch-all title.
                if(category.equals("0")){
                    viewHolder.tv_titel.setText("维修请示");
                }else if(category.equals("1")){
                    viewHolder.tv_titel.setText("加油请示");
                }else if(category.equals("2")){
                    viewHolder.tv_titel.setText("罚款请示");
                }else if(category.equals("3")){
                    viewHolder.tv_titel.setText("事故处理请示");
                }else{
                    viewHolder.tv_titel.setText("其他请示");
                }
            }

        }


        // Resource id 0 clears the background, so a recycled row drops its old icon before the
        // state is checked.
        viewHolder.iv_audit.setBackgroundResource(0);
        if(!TextUtils.isEmpty(list.get(position).getState())){
            // States "0", "1" and "2" each select their own icon as the background. Any other
            // value leaves the background cleared.
            if(list.get(position).getState().equals("0")){
                viewHolder.iv_audit.setBackgroundResource(R.mipmap.icon_linshishixiang_weishenhe);
            }else if(list.get(position).getState().equals("1")){
                viewHolder.iv_audit.setBackgroundResource(R.mipmap.icon_linshishixiang_tongyi);
            }else if(list.get(position).getState().equals("2")){
                viewHolder.iv_audit.setBackgroundResource(R.mipmap.icon_linshishixiang_butongyi);
            }
        }

        return convertView;
    }

    private class ViewHolder{
        @ViewInject(R.id.tv_time)
        private TextView tv_time;//时间

        @ViewInject(R.id.iv_audit)
        private ImageView iv_audit;//是否通过图片

        @ViewInject(R.id.tv_name)
        private TextView tv_name;//申请人

        @ViewInject(R.id.tv_money)
        private TextView tv_money;//钱

        @ViewInject(R.id.tv_info)
        private TextView tv_info;//内容
        @ViewInject(R.id.tv_titel)
        private TextView tv_titel;//类型

    }
}
