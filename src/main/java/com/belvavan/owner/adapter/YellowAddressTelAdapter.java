/*
 * Lets the user edit a list of phone strings in place: one EditText per item, with an add icon on
 * the last row and a delete icon on the others. A touch or a focus gain stores the row in index.
 * The focus listener attaches the shared TelsTextWatcher when a box gains focus and removes it
 * when focus is lost. The watcher writes the trimmed text back into telList at index. getView
 * clears focus and asks for it again on row index, so the box being edited keeps focus after
 * notifyDataSetChanged rebuilds the rows.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvavan.owner.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YellowAddressTelAdapter extends BaseAdapter {
    Context context;
    private List<String> telList;
    /**
     * The row being edited; -1 before any touch or focus.
     */
    private int index = -1;

    /**
     * Shared by all rows and created on the first focus change.
     */
    private TelsTextWatcher watcher;

    public YellowAddressTelAdapter(Context context,List<String> telList){
        this.context = context;
        this.telList = telList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return telList != null ? telList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return telList != null ? telList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.yellow_page_address_tel_item,null);
            holder = new ViewHolder();
            x.view().inject(holder,view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.telET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false keeps the EditText's own touch handling, so it still gains focus
                // and the focus listener runs.
                index = i;
                return false;
            }
        });

        holder.telET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if ( watcher == null){
                    watcher = new TelsTextWatcher();
                }
                // Because the watcher is attached only on focus, setText on unfocused rows during
                // binding never writes into the list; the focused row only writes its own
                // unchanged value back.
                if (hasFocus){
                    index = i;
                    ((EditText) view).addTextChangedListener(watcher);
                } else {
                    ((EditText) view).removeTextChangedListener(watcher);
                }
            }
        });

        // Clearing focus and then asking for it on row index puts focus back on the box being
        // edited after a rebuild.
        holder.telET.clearFocus();
        if (index != -1 && index == i){
            // 此处为得到焦点时的处理内容
            holder.telET.requestFocus();
        }

        if (!TextUtils.isEmpty(telList.get(i))){
            holder.telET.setText(telList.get(i));
        } else {
            holder.telET.setText("");
        }
        holder.telET.setSelection(holder.telET.getText().length());
        if (i == getCount() - 1){
            holder.addIV.setImageResource(R.mipmap.tianjia_huangye);
        } else {
            holder.addIV.setImageResource(R.mipmap.shanchu_huangye);
        }
        holder.addIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last row's icon adds a blank phone; any other row's icon removes that row's
                // phone, and the later phones move up one slot.
                if (i == getCount() - 1){
                    telList.add("");
                } else {
                    telList.remove(i);
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }

    private class ViewHolder{
        @ViewInject(R.id.yellow_address_tel_item_et)
        EditText telET;

        @ViewInject(R.id.yellow_address_tel_item_iv)
        ImageView addIV;
    }

    /** 文字变化事件   */
    private class TelsTextWatcher implements TextWatcher {
        private int mPosition;
        /** 更新 position 值   */
        public void updatePosition(int position) {
            mPosition = position;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Relies on index holding the focused row, which the focus listener sets when focus
            // arrives.
            telList.set(index, s.toString().trim());
        }
    };
}
