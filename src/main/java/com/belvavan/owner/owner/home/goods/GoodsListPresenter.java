/*
 * Keeps the current filters in fields, and each filter change goes back to page 1 through refresh,
 * so a new filter starts the list over. load sends all five filters on every request, an empty
 * string meaning no filter. A single GoodsListAdapter is created on the first reply and reused,
 * page 1 clearing its rows and later pages appending, with pageNum moving only after success.
 * Position 0 of the adapter is the header, so every goods row sits one position after its index in
 * goods.
 */
package com.belvavan.owner.owner.home.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.GoodsListEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.StartEndView;

import java.util.ArrayList;
import java.util.List;

/**
 * 找货: the goods no car carries yet, newest first, a page at a time, filtered by where they start
 * and end (an area of any level), the transport type and the car types and lengths they need. The
 * list starts with a header: the invitation banner and the filter tabs, which open the filter bar
 * that stands over the list.
 */
public class GoodsListPresenter extends BasePresenter<GoodsListView> {
    private static final String GOODS_URL = ApiConstants.BASE_URL + "/goods/czgoods";
    private static final int PAGE_SIZE = 10;

    private final Context context;
    private GoodsListAdapter adapter;
    /**
     * The last page loaded; loadMore asks for the one after it.
     */
    private int pageNum = 1;
    /**
     * Each filter starts empty, meaning none, and never becomes null: the setters map null to ""
     * and ids() always returns a string.
     */
    private String startId = "", endId = "", demand = "", carTypeIds = "", carLengthIds = "";

    public GoodsListPresenter(Context context) {
        this.context = context;
    }

    public void refresh() {
        load(1);
    }

    public void loadMore() {
        load(pageNum + 1);
    }

    /**
     * The car types and lengths the goods need, as comma-joined ids ("" or "不限" ids for any);
     * the names are only shown by the filter bar.
     */
    public void applyFilter(String typeIds, String lengthIds, String typeNames, String lengthNames) {
        // ids() trims each id and drops empty ones, so " 3, ,5" becomes "3,5".
        carTypeIds = ids(typeIds);
        carLengthIds = ids(lengthIds);
        refresh();
    }

    /**
     * 整车 "0", 零担 "1", 不限 "".
     */
    public void selectTransport(String code, String name) {
        // A null or "" code both clear the transport filter.
        demand = code == null ? "" : code;
        refresh();
    }

    public void selectStart(String areaId, String areaName) {
        // Only the area id is sent; areaName plays no part in the request.
        startId = areaId == null ? "" : areaId;
        refresh();
    }

    public void selectEnd(String areaId, String areaName) {
        endId = areaId == null ? "" : areaId;
        refresh();
    }

    private static String ids(String ids) {
        List<String> kept = new ArrayList<>();
        // A null input becomes "", whose split gives one empty element that the check below drops,
        // so the result is "".
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (!TextUtils.isEmpty(id.trim())) {
                kept.add(id.trim());
            }
        }
        // Joining an empty list gives "", the same value as no filter.
        return TextUtils.join(",", kept);
    }

    private void load(final int page) {
        HttpClient.get().url(GOODS_URL + "/getGoodsList")
                .param("pageNum", String.valueOf(page)).param("pageSize", String.valueOf(PAGE_SIZE))
                .param("startcode", startId).param("stopcode", endId).param("demand", demand)
                .param("cartype", carTypeIds).param("carlength", carLengthIds)
                .build().execute(new CheckedCallback<GoodsListEntity>(new HttpCallback<GoodsListEntity>() {
            @Override
            public void onSuccess(GoodsListEntity result, int code) {
                if (!isViewAttached()) {
                    return;
                }
                getView().getListView().stopRefresh();
                // The adapter is built on the first successful reply and kept from then on, so it
                // is set on the list only once.
                if (adapter == null) {
                    adapter = new GoodsListAdapter();
                    getView().getListView().setAdapter(adapter);
                }
                if (page == 1) {
                    // Page 1 clears the rows before adding, so a refresh or filter change replaces
                    // the list instead of extending it.
                    adapter.goods.clear();
                    if (result.getResult().isEmpty()) {
                        getView().setNoData();
                    } else {
                        getView().setHasData();
                    }
                } else if (result.getResult().isEmpty()) {
                    // An empty later page leaves the rows as they are, since adding an empty list
                    // changes nothing, and pageNum still moves on.
                    getView().showToast("没有更多货源了");
                }
                adapter.goods.addAll(result.getResult());
                adapter.notifyDataSetChanged();
                pageNum = page;
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().getListView().stopRefresh();
                    getView().showToast(message);
                }
            }
        }) {
        });
    }

    /**
     * The header, then one row per goods entry.
     */
    private class GoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * HEADER is returned only for position 0; every other position is a goods row.
         */
        private static final int HEADER = 0, GOODS = 1;
        final List<GoodsListEntity.ResultBean> goods = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? HEADER : GOODS;
        }

        @Override
        public int getItemCount() {
            // One more than goods for the header, so an empty list still shows the banner and the
            // filter tabs.
            return goods.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == HEADER) {
                View header = inflater.inflate(R.layout.goods_list_header, parent, false);
                header.findViewById(R.id.goods_list_header_iv_invite).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isViewAttached()) {
                            getView().openInvitation();
                        }
                    }
                });
                // The order of this array fixes the index passed to toggleFilter: start 0, end 1,
                // car 2, transport 3; reordering it changes which filter a tab opens.
                int[] tabs = {R.id.goods_list_header_tv_start, R.id.goods_list_header_tv_end,
                        R.id.goods_list_header_tv_car, R.id.goods_list_header_tv_trans};
                for (int i = 0; i < tabs.length; i++) {
                    // Copied into a final local so each listener keeps its own index.
                    final int position = i;
                    header.findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isViewAttached()) {
                                // The filter bar is made visible first, then toggleFilter gets the
                                // tab's index.
                                getView().getFilterView().setVisibility(View.VISIBLE);
                                getView().getFilterView().toggleFilter(position);
                            }
                        }
                    });
                }
                // The header needs no holder fields, so an empty anonymous subclass wraps it,
                // RecyclerView.ViewHolder being abstract.
                return new RecyclerView.ViewHolder(header) {
                };
            }
            return new GoodsHolder(inflater.inflate(R.layout.goods_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The header has nothing to bind, its listeners having been set when it was created.
            if (!(viewHolder instanceof GoodsHolder)) {
                return;
            }
            GoodsHolder holder = (GoodsHolder) viewHolder;
            // position - 1 skips the header: list position 1 shows goods.get(0).
            final GoodsListEntity.ResultBean good = goods.get(position - 1);
            holder.address.setStart(good.getStartLocal());
            // Only two stops are shown: "A;B;C" shows A and B, and an empty value becomes a single
            // empty stop so stops[0] always exists.
            String[] stops = TextUtils.isEmpty(good.getStoplocal()) ? new String[]{""} : good.getStoplocal().split(";");
            holder.address.setEnd1(stops[0]);
            holder.address.setEnd2(stops.length > 1 ? stops[1] : "");
            holder.time.setText(good.getLoadtime());
            // Weight and volume are passed as null when empty, so only the parts present are built
            // with their "/" and unit; the demand code becomes its name through
            // AppConstants.demandNames.
            holder.info.setText(StringUtils.concat(good.getCargoname(),
                    TextUtils.isEmpty(good.getLoading()) ? null : StringUtils.concat("/", good.getLoading(), "吨"),
                    TextUtils.isEmpty(good.getCargocube()) ? null : StringUtils.concat("/", good.getCargocube(), "方"),
                    "/", AppConstants.demandNames.get(good.getDemand())));
            // A bidding value of "1" shows 竞价 instead of a price; any other value, null included,
            // shows ￥ and the formatted money.
            holder.money.setText("1".equals(good.getBidding()) ? "竞价"
                    : StringUtils.concat("￥", StringUtils.formatMoney(good.getMoney())));
            holder.payType.setText(AppConstants.payTypeNames.get(good.getPaytype()));
            holder.look.setText(StringUtils.concat("已查看", good.getLooknum(), "次,", good.getOrdernum(), "人抢单"));
            // The phone button shows only when ifopen is "0"; otherwise it is GONE and takes no
            // space.
            holder.phone.setVisibility("0".equals(good.getIfopen()) ? View.VISIBLE : View.GONE);
            // Listeners are set on every bind, replacing those a recycled holder carried, so a
            // click acts on the goods now shown.
            holder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isViewAttached()) {
                        getView().callPhone(good.getPhone());
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isViewAttached()) {
                        getView().onGoodsItemClick(good);
                    }
                }
            });
        }
    }

    /**
     * Finds each view once per holder so that binding does no lookups.
     */
    private static class GoodsHolder extends RecyclerView.ViewHolder {
        final StartEndView address;
        final TextView time, info, money, payType, look;
        final ImageView phone;

        GoodsHolder(View view) {
            super(view);
            address = (StartEndView) view.findViewById(R.id.goods_list_item_sev_address);
            time = (TextView) view.findViewById(R.id.goods_list_item_tv_time);
            info = (TextView) view.findViewById(R.id.goods_list_item_tv_info);
            money = (TextView) view.findViewById(R.id.goods_list_item_tv_money);
            payType = (TextView) view.findViewById(R.id.goods_list_item_tv_pay_type);
            look = (TextView) view.findViewById(R.id.goods_list_item_tv_look);
            phone = (ImageView) view.findViewById(R.id.goods_list_item_iv_phone);
        }
    }
}
