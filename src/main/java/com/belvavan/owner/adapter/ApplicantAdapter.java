/*
 * Lists applicants as rows with a name, an incomplete-data marker and a checkbox. Selection state
 * lives in the caller's isSelectList, which must be supplied through setIsSelect before the list
 * is drawn. Each checkbox change is reported to the ApplicantActivityAble with the row index.
 * getNotAll tells the caller whether any rendered row lacked a name, phone or identity.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.Applicant;
import com.belvavan.owner.view.serverfuncation.guarantee.ApplicantActivityAble;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 审核司机
 */

public class ApplicantAdapter extends BaseAdapter {
    private ApplicantActivityAble applicantActivityAble;
    private List<Applicant.ResultBean> list;
    private ViewHolder viewHolder;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Set to true the first time a row missing its name, phone or identity is drawn. Nothing here
     * sets it back to false, so it covers every row rendered so far.
     */
    private boolean notAll = false;
    /**
     * Indexed like list. It must be set and hold at least getCount entries before getView runs, or
     * getView fails.
     */
    private ArrayList<Boolean> isSelectList;

    public ApplicantAdapter(Context context, List<Applicant.ResultBean> list, ApplicantActivityAble applicantActivityAble) {
        this.applicantActivityAble = applicantActivityAble;
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setIsSelect(ArrayList isSelectList) {
        this.isSelectList = isSelectList;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int positions=position;
        // A fresh row is inflated on every call and convertView is ignored, so no listener from an
        // earlier row can still be attached.
        convertView = mInflater.inflate(R.layout.item_applicant, null);
        viewHolder = new ViewHolder();
        x.view().inject(viewHolder, convertView);
        /*
        司机名字
         */
        viewHolder.txt_applicant_name.setText(list.get(position).getName());

        if(TextUtils.isEmpty(list.get(position).getName())||TextUtils.isEmpty(list.get(position).getPhone())||TextUtils.isEmpty(list.get(position).getIdentity())){
            viewHolder.txt_applicant_not.setVisibility(View.VISIBLE);
            notAll=true;
        }else{
            viewHolder.txt_applicant_not.setVisibility(View.INVISIBLE);
        }

        // The stored state is applied before the listener is attached, so restoring it does not
        // call isSelect back.
        viewHolder.cb_applicant_driver_item.setChecked(isSelectList.get(positions));
        viewHolder.cb_applicant_driver_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                applicantActivityAble.isSelect(positions, isChecked);
            }
        });
        return convertView;

    }

    private class ViewHolder {
        @ViewInject(R.id.txt_applicant_name)
        private TextView txt_applicant_name;
        @ViewInject(R.id.txt_applicant_not)
        private TextView txt_applicant_not;
        @ViewInject(R.id.cb_applicant_driver_item)
        private CheckBox cb_applicant_driver_item;
    }
    public boolean getNotAll() {
        return notAll;
    }
}
