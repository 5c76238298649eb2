/*
 * Builds a numeric keypad from a GridView over a 12-key list and reports each tap to a single
 * OnKeyClickListener as a position and key string. Keys "1" to "9" sit at positions 0 to 8 and "0"
 * at 10, while positions 9 and 11 hold empty strings. Position 9 is always disabled and position
 * 11 shows the backspace icon, so an empty key reaching the listener comes from 11.
 * setKeyboardClickAble flips one adapter flag and makes the grid rebind, so each key view takes
 * the new enabled state in its next getView.
 */
package com.belvavan.owner.view.controls.walletpay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.owner.R;

public class KeyboardView extends LinearLayout {

    GridView keyboardGV;
    KeyboardAdapter adapter;

    public KeyboardView(Context context) {
        super(context);
        initView(context);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates keyboard_layout directly into this view, so password_keyboard_gv is found among
        // its own children.
        LayoutInflater.from(context).inflate(R.layout.keyboard_layout,this);
        keyboardGV = (GridView)findViewById(R.id.password_keyboard_gv);
        adapter = new KeyboardAdapter(context);
        keyboardGV.setAdapter(adapter);
    }

    public void setKeyboardClickAble(boolean clickAble){
        adapter.setClickAble(clickAble);
    }

    private class KeyboardAdapter extends BaseAdapter {
        Context context;
        /**
         * Order matters: positions 9 and 11 both hold "", and getView tells them apart only by
         * position.
         */
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};
        boolean clickAble = true;

        public KeyboardAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return keys.length;
        }

        @Override
        public Object getItem(int position) {
            return keys[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setClickAble(boolean clickAble){
            this.clickAble = clickAble;
            // Forces the grid to call getView again, which is where clickAble is applied to each
            // key view.
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            final String key = keys[position];
            if (key != null) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.keyboard_item, null);
                    holder = new ViewHolder();
                    holder.keyIV = (ImageView) convertView.findViewById(R.id.keyboard_item_iv_key);
                    holder.keyTV = (TextView) convertView.findViewById(R.id.keyboard_item_tv_key);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.keyTV.setText(key);
            }

            // The enabled state is set on every bind because a recycled view keeps whatever state
            // it had for its previous position.
            convertView.setEnabled(clickAble);
            holder.keyTV.setEnabled(clickAble);

            // This runs after the clickAble step, so key 9 stays disabled even while the keypad is
            // enabled.
            if(position == 9){          //禁用位置9的按钮
                convertView.setEnabled(false);
                holder.keyTV.setEnabled(false);
            }

            if(position == 11){         //在位置11显示退格标志
                holder.keyIV.setVisibility(VISIBLE);
            }else{
                // A recycled view may previously have been position 11, so the icon is hidden
                // explicitly everywhere else.
                holder.keyIV.setVisibility(GONE);
            }

            // A new listener is attached on each bind so a recycled view reports its current
            // position and key; nothing is sent while no listener is registered.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onKeyClickListener != null){
                        onKeyClickListener.onKeyClick(position, key);
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView keyIV;
            TextView keyTV;
        }
    }

    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener){
        this.onKeyClickListener = onKeyClickListener;
    }
    /**
     * Holds a single listener; a later setOnKeyClickListener call replaces the earlier one.
     */
    OnKeyClickListener onKeyClickListener;

    public interface OnKeyClickListener{            //暴露的键盘点击监听接口
        void onKeyClick(int position, String key);
    }
}
