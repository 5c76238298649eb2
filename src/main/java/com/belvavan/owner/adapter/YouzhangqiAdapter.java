/*
 * Binds a list of ETC payment records to rows showing the plate number, payment amount and ETC
 * card number. Rows are inflated once and reused through a holder stored as the view's tag and
 * filled by xUtils injection. Each text is written only when the record's value is non-empty; a
 * null or empty value leaves the view's current text unchanged.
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
import com.belvavan.owner.entity.WuzhangqiInfo;
import com.belvavan.owner.view.serverfuncation.etc.consume.ETCActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YouzhangqiAdapter extends BaseAdapter {

	private ETCActivityAble etcActivityAble;
	private int positionPu = -1;
	private int i = 0;
	/**
	 * Shared across calls and reassigned on every getView, so it refers only to the holder of the
	 * row bound last.
	 */
	private ViewHolder viewHolder;
	private Context context;
	private List<WuzhangqiInfo.ResultBean> list;

	/**
	 * The list is held by reference, not copied, and getCount and getView read it directly.
	 */
	public YouzhangqiAdapter(Context context, List<WuzhangqiInfo.ResultBean> list, ETCActivityAble etcActivityAble) {
		this.context = context;
		this.etcActivityAble = etcActivityAble;
		this. list = list;
	}

	public void setTrue(int position) {
		this.positionPu = position;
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

	/**
	 * A new view gets its holder fields injected once from the layout; a recycled view gets its
	 * holder back from the tag.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.prepaymentadapter, null);
			viewHolder = new ViewHolder();
			x.view().inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		//车牌号
		if(!TextUtils.isEmpty(list.get(position).getPlateNo())) {
			viewHolder.tv_license_number.setText(list.get(position).getPlateNo());
		}

		//支付状态
		if(!TextUtils.isEmpty(list.get(position).getState())) {
			if (list.get(position).getState().equals("0")) {
			}
		}
		//支付金额
		if(!TextUtils.isEmpty(list.get(position).getAmount())) {
			viewHolder.tv_money.setText(list.get(position).getAmount());
		}
		//etc卡号
		if(!TextUtils.isEmpty(list.get(position).getCardNo())) {
			viewHolder.tv_number.setText(list.get(position).getCardNo());
		}


		return convertView;
	}

	private class ViewHolder {
		@ViewInject(R.id.iv_state)
		private ImageView iv_state;//支付状态
		@ViewInject(R.id.tv_money)
		private TextView tv_money;//支付金额
		@ViewInject(R.id.tv_number)
		private TextView tv_number;//etc卡号
		@ViewInject(R.id.tv_detail)
		private TextView tv_detail;//详情
		@ViewInject(R.id.tv_license_number)
		private  TextView tv_license_number;//车牌号
	}
}
