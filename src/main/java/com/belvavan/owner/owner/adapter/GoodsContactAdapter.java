/*
 * Draws a list of addresses for a ListView-style widget. The first entry gets its own icon and
 * name label, and later entries share another. The mode value changes the layout: an extra
 * trailing row to add or delete an address, hidden name and phone on later rows, or a phone
 * button. The addresses list is the same object the caller passed in, and replaceFirst, replaceAt,
 * addAddress and the trailing row change it in place, each followed by notifyDataSetChanged. Row
 * taps, removal of the last address and phone taps go to OnContactActionListener.
 */
package com.belvavan.owner.owner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.entity.LoadAndUnloadAddressEntity;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.LineView;

import java.util.List;

public class GoodsContactAdapter extends BaseAdapter {

    List<LoadAndUnloadAddressEntity.ResultBean.DataBean> addresses;
    Context context;
    /**
     * Set only by the constructor in this class.
     */
    int mode = 0;//1时末尾多一项添加/删除，2时非首项隐藏姓名电话，3时显示电话按钮

    public GoodsContactAdapter(Context context,
                               List<LoadAndUnloadAddressEntity.ResultBean.DataBean> addresses, int mode) {
        this.context = context;
        this.addresses = addresses;
        this.mode = mode;
    }

    public void replaceFirst(LoadAndUnloadAddressEntity.ResultBean.DataBean addresse){
        // Index 0 must exist; on an empty list set throws IndexOutOfBoundsException.
        addresses.set(0, addresse);
        notifyDataSetChanged();
    }

    public void replaceAt(int index, LoadAndUnloadAddressEntity.ResultBean.DataBean addresse){
        // index must lie in 0..size-1, because set replaces and cannot grow the list.
        addresses.set(index, addresse);
        notifyDataSetChanged();
    }

    public void addAddress(LoadAndUnloadAddressEntity.ResultBean.DataBean addresse) {
        // Appends after the last address, so in mode 1 the trailing row moves down by one.
        addresses.add(addresse);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mode == 1) {
            // Example: two addresses in mode 1 give three rows, the third being the add/delete
            // row; a null list gives zero rows.
            return addresses != null ? addresses.size() + 1 : 0;
        } else {
            return addresses != null ? addresses.size() : 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // Only positions below addresses.size() map to an address.
        return addresses != null ? addresses.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated with a null parent, so the root's layout params are not resolved against
            // the list.
            view = LayoutInflater.from(context).inflate(R.layout.contact_list_item, null);
            holder = new ViewHolder(view);
            // The holder rides on the view's tag, so a recycled view skips the id lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // In mode 1 the position equal to size is the extra row; in other modes getCount never
        // reaches it.
        if (i == addresses.size()) {//添加控件
            holder.addLL.setVisibility(View.VISIBLE);
            holder.contentFM.setVisibility(View.GONE);
            // Example: with two addresses the row offers add once the second address has an adrid;
            // with three it offers delete.
            if (addresses.size() == 2) {
                if (TextUtils.isEmpty(addresses.get(1).getAdrid())) {//adrid为空，代表没有编辑信息，则不显示增加
                    holder.addLL.setVisibility(View.GONE);
                } else {//第二项位置可以增加第三项

                    holder.addIV.setBackgroundResource(R.mipmap.zhuanxian_tianjiaxin);
                    holder.addLL.setVisibility(View.VISIBLE);
                    holder.addTV.setText("增加新地址");
                    holder.addLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // After the add the size is 3, so the next draw turns this trailing
                            // row into the delete action.
                            addresses.add(new LoadAndUnloadAddressEntity.ResultBean.DataBean("点击添加卸货地址", "", ""));
                            notifyDataSetChanged();
                        }
                    });
                }
            } else if (addresses.size() == 3) {//第三项只能删除自己
                holder.addIV.setBackgroundResource(R.mipmap.zhuanxian_shanchu);
                holder.addLL.setVisibility(View.VISIBLE);
                holder.addTV.setText("删除地址");
                holder.addLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the last address, leaving two. The redraw then offers add again
                        // if the second address has an adrid, and the listener is told afterwards.
                        addresses.remove(addresses.size() - 1);
                        notifyDataSetChanged();
                        if (actionListener != null) {
                            actionListener.onLastItemRemoved();
                        }
                    }
                });
            }
        } else {
            holder.addLL.setVisibility(View.GONE);
            holder.contentFM.setVisibility(View.VISIBLE);
            final LoadAndUnloadAddressEntity.ResultBean.DataBean addresse =
                    addresses.get(i);
            // Resets line2V's colours before the per-position branches, because the i == 2 branch
            // does not touch them on a recycled view.
            holder.line2V.setColor(Color.parseColor("#53dfa4"), Color.parseColor("#44cadb"));
            if (i != 0 && mode == 2) {//不是第一项且mode为2时隐藏姓名电话
                holder.namePhoneRL.setVisibility(View.GONE);
            } else {
                holder.namePhoneRL.setVisibility(View.VISIBLE);
            }
            // Row 0 hides the upper connector and shows the lower one; later rows choose their
            // connectors below from their position and the list size.
            if (i == 0) {
                holder.iconIV.setBackgroundResource(R.mipmap.fabubianji_dizhi_zhuang);
                holder.nameTV.setText(StringUtils.concat("发货人：", addresse.getName()));
                holder.line1V.setVisibility(View.INVISIBLE);
                holder.line2V.setVisibility(View.VISIBLE);
                holder.line2V.setColor(Color.parseColor("#53dfa4"), Color.parseColor("#44cadb"));
            } else {
                holder.iconIV.setBackgroundResource(R.mipmap.fabubianji_dizhi_xie);
                holder.nameTV.setText(StringUtils.concat("收货人：", addresse.getName()));
                // Example: with three addresses, row 1 links both up and down; with two it is the
                // last row, so only its upper connector shows.
                if (i == 1 && addresses.size() == 3) {
                    holder.line1V.setVisibility(View.VISIBLE);
                    holder.line2V.setVisibility(View.VISIBLE);
                    holder.line1V.setColor(Color.parseColor("#40c4e9"), Color.parseColor("#42c6e5"));
                    holder.line2V.setColor(Color.parseColor("#42c6e5"), Color.parseColor("#42c6e5"));
                } else if (i == 1 && addresses.size() == 2) {
                    holder.line1V.setVisibility(View.VISIBLE);
                    holder.line2V.setVisibility(View.INVISIBLE);
                    holder.line1V.setColor(Color.parseColor("#40c4e9"), Color.parseColor("#42c6e5"));
                    holder.line2V.setColor(Color.parseColor("#53dfa4"), Color.parseColor("#44cadb"));
                } else if (i == 2) {
                    holder.line1V.setVisibility(View.VISIBLE);
                    holder.line2V.setVisibility(View.INVISIBLE);
                    holder.line1V.setColor(Color.parseColor("#42c6e5"), Color.parseColor("#42c6e5"));
                }
            }

            // The listener gets the raw phone value, not the formatted text shown in phoneTV.
            if (mode == 3) {
                holder.phoneTV.setVisibility(View.GONE);
                holder.phoneIV.setVisibility(View.VISIBLE);
                holder.phoneIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onPhoneClicked(addresse.getPhone());
                        }
                    }
                });
            }
            // An empty adrid blanks both phone and address, so a recycled row shows nothing from
            // an earlier bind.
            if (!TextUtils.isEmpty(addresse.getAdrid())) {
                holder.phoneTV.setText(PhoneUtils.formatPhone(addresse.getPhone()));
                // With a province set, the text is province, city, district and detail. Without one, only
                // the stored address is shown.
                if (addresse.getPro() != null) {
                    String pro = addresse.getPro().getAreaName();
                    // city is read whenever a province is set, so such addresses must also carry a
                    // city.
                    String city = addresse.getCity().getAreaName();
                    String country = "";
                    // A missing district becomes an empty string, so the concatenation leaves that
                    // part out.
                    if (addresse.getCountry() != null) {
                        country = addresse.getCountry().getAreaName();
                    }
                    String detail = addresse.getAddress();
                    holder.addressTV.setText(StringUtils.concat(pro, city, country, detail));
                } else {
                    holder.addressTV.setText(addresse.getAddress());
                }
            } else {
                holder.phoneTV.setText("");
                holder.addressTV.setText("");
            }

            // The delete frame is hidden for every address row; deleting happens only through the
            // trailing row.
            holder.deleteFM.setVisibility(View.GONE);

            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        // i is the position captured at bind time; row 0 and every other row call
                        // separate listener methods with the same item.
                        if (i == 0) {
                            actionListener.onFirstItemClicked(i, addresse);
                        } else {
                            actionListener.onOtherItemClicked(i, addresse);
                        }
                    }
                }
            });
        }

        return view;
    }

    /**
     * A plain holder with no RecyclerView base; the constructor binds its fields straight from the
     * row view.
     */
    static class ViewHolder {
        @BindView(R.id.contact_item_iv_line1)
        LineView line1V;
        @BindView(R.id.contact_item_iv_icon)
        ImageView iconIV;
        @BindView(R.id.contact_item_iv_line2)
        LineView line2V;
        @BindView(R.id.contact_list_item_icon)
        RelativeLayout iconRL;
        @BindView(R.id.contact_item_tv_name)
        TextView nameTV;
        @BindView(R.id.contact_item_tv_phone)
        TextView phoneTV;
        @BindView(R.id.contact_item_tv_address)
        TextView addressTV;
        @BindView(R.id.contact_list_ll_item)
        LinearLayout itemLL;
        @BindView(R.id.contact_list_fm_delete)
        FrameLayout deleteFM;
        @BindView(R.id.contact_item_ll_add)
        LinearLayout addLL;
        @BindView(R.id.contact_item_fm_content)
        FrameLayout contentFM;
        @BindView(R.id.contact_item_tv_add)
        TextView addTV;
        @BindView(R.id.contact_item_iv_add)
        ImageView addIV;
        @BindView(R.id.contact_item_iv_phone)
        ImageView phoneIV;
        @BindView(R.id.contact_item_fl_phone)
        FrameLayout phoneFL;
        @BindView(R.id.contact_item_rl_name_phone)
        RelativeLayout namePhoneRL;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks from getView: row taps split into the first row and the rest, removal of the third
     * address, and phone button taps in mode 3.
     */
    public interface OnContactActionListener {
        void onFirstItemClicked(int position, LoadAndUnloadAddressEntity.ResultBean.DataBean addresse);

        void onOtherItemClicked(int position, LoadAndUnloadAddressEntity.ResultBean.DataBean addresse);

        void onLastItemRemoved();

        void onPhoneClicked(String phone);
    }

    /**
     * Null until set; each callback checks for null, so rows still draw without a listener.
     */
    OnContactActionListener actionListener;

    public void setActionListener(OnContactActionListener actionListener) {
        this.actionListener = actionListener;
    }

}
