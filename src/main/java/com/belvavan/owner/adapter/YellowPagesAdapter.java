/*
 * Binds listing entries to rows showing the firm, publish time, origin city, a pinned marker, two
 * joined destination lists and up to three goods-type tags. Rows are inflated once and reused
 * through a holder stored as the view's tag and filled by xUtils injection. On each bind, getView
 * reads the entry at the position straight from the list, builds both destination strings and sets
 * every view, so a recycled row keeps nothing from its previous entry.
 */
package com.belvavan.owner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.YellowPages;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YellowPagesAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * This empty list is replaced by the constructor argument, which is held without copying.
	 */
	private List<YellowPages.ResultBean.DataBean> list = new ArrayList<>();
	/**
	 * Refers to the holder of the most recently bound row, because getView reassigns it on every
	 * call.
	 */
	private ViewHolder viewHolder;
	private Context context;

	public YellowPagesAdapter(Context context, List<YellowPages.ResultBean.DataBean> list) {
		this.list = list;
		this.context = context;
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

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_yellowpages, null);
			viewHolder = new ViewHolder();
			x.view().inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.yellow_company_name.setText(list.get(position).getFirm());//公司名


		viewHolder.yellow_time.setText(list.get(position).getPublishTime());//时间
		viewHolder.yellow_start_address.setText(list.get(position).getOrigin().getCity());
		//判断是否置顶
		if(list.get(position).getIsTop().equals("0")){//0置顶   1不置顶
			viewHolder.yellow_zhiding.setVisibility(View.VISIBLE);
		}else{
			viewHolder.yellow_zhiding.setVisibility(View.GONE);
		}

		// Joins the cities with "、" and no leading separator, so cities A, B and C give "A、B、C";
		// an empty list leaves the text empty.
		String importantDestination = "";
		for(int i =0;i <  list.get(position).getImportantDestination().size(); i++){//city重要目的地
			if(i==0){
				importantDestination = importantDestination + list.get(position).getImportantDestination().get(i).getCity();
			}else{
				importantDestination = importantDestination + "、" + list.get(position).getImportantDestination().get(i).getCity();
			}
		}
		viewHolder.importantDestination.setText(importantDestination);
		String unimportantDestination = "";
		// Built the same way as the important list, but set on its view only after the tag checks
		// below.
		for(int i =0;i <  list.get(position).getUnimportantDestination().size(); i++){//city次要目的地
			if(i==0){
				unimportantDestination = unimportantDestination + list.get(position).getUnimportantDestination().get(i).getCity();
			}else{
				unimportantDestination = unimportantDestination + "、" + list.get(position).getUnimportantDestination().get(i).getCity();
			}
		}
		// Each of the three identifiers below is searched for as a substring of goodsType and
		// toggles only its own tag, so one entry can show any mix of the three tags, or none.
		String goodsType = list.get(position).getGoodsType();
		if(goodsType.indexOf("2fb6df11df354378acce500e9be5174c") != -1){//专线
			viewHolder.zhuanxian.setVisibility(View.VISIBLE);
		}else{
			viewHolder.zhuanxian.setVisibility(View.GONE);
		}
		if(goodsType.indexOf("69741cbfab7a46538499bb66db8b07c3") != -1) {//整车
			viewHolder.zhengche.setVisibility(View.VISIBLE);
		}else{
			viewHolder.zhengche.setVisibility(View.GONE);
		}
		if(goodsType.indexOf("c3a37c7315434970bc6ac4418f4899ac") != -1) {//零担
			viewHolder.lingdan.setVisibility(View.VISIBLE);
		}else{
			viewHolder.lingdan.setVisibility(View.GONE);
		}
		viewHolder.unimportantDestination.setText(unimportantDestination);
		return convertView;
	}

	private class ViewHolder {
		@ViewInject(R.id.unimportantDestination)
		private TextView unimportantDestination;
		@ViewInject(R.id.importantDestination)
		private TextView importantDestination;
		@ViewInject(R.id.yellow_zhiding)
		private ImageView yellow_zhiding;
		@ViewInject(R.id.zhuanxian)
		private TextView zhuanxian;
		@ViewInject(R.id.zhengche)
		private TextView zhengche;
		@ViewInject(R.id.lingdan)
		private TextView lingdan;
		@ViewInject(R.id.yellow_start_address)
		private TextView yellow_start_address;
		@ViewInject(R.id.yellow_company_name)
		private TextView yellow_company_name;
		@ViewInject(R.id.yellow_time)
		private TextView yellow_time;
	}
}
