/*
 * A numeric keypad view that inflates its layout into itself and fills the grid from an inner
 * adapter with twelve keys, in the order digits 1 to 9, a blank, 0 and a delete key. Each tap
 * reports the key's grid position and label to the one listener stored by setOnKeyClickListener,
 * and nothing is reported while no listener is set. setKeyboardClickAble passes a flag to the
 * adapter and makes it rebind its cells, which is where every key's enabled state is applied.
 */
package com.belvavan.owner.owner.pay.walletpay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavan.owner.R;

public class KeyboardView extends LinearLayout {

    GridView keyboardGrid;
    KeyAdapter adapter;
    /**
     * Read when a key is tapped rather than when cells are bound, so a listener set after the grid
     * has rendered still gets taps.
     */
    OnKeyClickListener keyClickListener;

    public KeyboardView(Context context) {
        super(context);
        initView(context);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated children to this LinearLayout, which is
        // why findViewById on the next line can find the grid.
        LayoutInflater.from(context).inflate(R.layout.keyboard_layout, this);
        keyboardGrid = (GridView) findViewById(R.id.password_keyboard_gv);
        adapter = new KeyAdapter(context);
        keyboardGrid.setAdapter(adapter);
    }

    public void setKeyboardClickAble(boolean clickAble) {
        adapter.setClickable(clickAble);
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        keyClickListener = listener;
    }

    private class KeyAdapter extends BaseAdapter {

        /**
         * The array index is the grid position. Index 9 and index 11 both have an empty label, so
         * a listener can tell the delete key from the blank key only by position 11.
         */
        String[] keys = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};
        boolean clickable = true;
        Context context;

        public KeyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return keys.length;
        }

        @Override
        public Object getItem(int i) {
            return keys[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public void setClickable(boolean clickable) {
            this.clickable = clickable;
            // This makes the grid call getView again for the visible cells, and getView is where
            // the new flag is applied.
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            final String key = keys[position];


            if (key != null) {
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.keyboard_item, null);
                    holder = new ViewHolder();
                    holder.keyImage = (ImageView) view.findViewById(R.id.keyboard_item_iv_key);
                    holder.keyText = (TextView) view.findViewById(R.id.keyboard_item_tv_key);
                    holder.keyLayout = (RelativeLayout) view.findViewById(R.id.key_Re);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                holder.keyText.setText(key);
            }
            // The flag is applied on every bind, including recycled cells, so a reused cell takes
            // the current state; position 9 then overrides it to disabled whatever the flag is.
            view.setEnabled(clickable);
            holder.keyText.setEnabled(clickable);

            //禁用第10位按钮
            if (position == 9) {
                view.setEnabled(false);
                holder.keyText.setEnabled(false);
            }
            //设置第12位按钮显示为删除
            if (position == 11) {
                holder.keyImage.setVisibility(View.VISIBLE);
                holder.keyLayout.setBackgroundResource(R.drawable.selector_key_del);
            } else {
                // Reset on every other position because cells are recycled, so a cell that showed
                // the delete image does not keep it.
                holder.keyImage.setVisibility(View.GONE);
            }

            // A fresh listener is set on each bind so the captured position and key match the slot
            // the cell now fills.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (keyClickListener != null) {
                        keyClickListener.onKeyClick(position, key);
                    }
                }
            });
            return view;
        }

        private class ViewHolder {
            TextView keyText;
            ImageView keyImage;
            RelativeLayout keyLayout;
        }
    }

    /**
     * The position is the grid index from 0 to 11; both 9 and 11 arrive with an empty key string.
     */
    public interface OnKeyClickListener {
        void onKeyClick(int position, String key);
    }
}
