/*
 * Base for the order-list tabs: it loads orders lazily, pages through them and refreshes after
 * user actions. Subclasses implement fetchData, which lazyLoad calls only after the view exists
 * and the tab is shown; the two flags viewCreated and userVisible track these conditions.
 * loadOrders requests one page and either fills or extends the adapter. refreshData restarts at
 * page 1, and loadMore moves pageNum forward. Item clicks, confirmed button actions and RESULT_OK
 * returns all end in refreshData, which also calls the optional RefreshCallback.
 */
package com.belvavan.owner.owner.home.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.adapter.OrderListAdapter;
import com.belvavan.owner.owner.base.MainFragment;
import com.belvavan.owner.owner.entity.OrderListEntity;
import com.belvavan.owner.owner.home.order.details.OrderDetailsActivity;
import com.belvavan.owner.owner.utils.ConfirmHelper;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.XRecyclerView;

public abstract class BaseOrderFragment extends MainFragment {
    @BindView(R.id.order_list_xrv)
    protected XRecyclerView orderListXRV;
    ConfirmHelper<OrderActivity> dataHelper;//操作助手
    /**
     * Request code for the order details screen. onActivityResult refreshes on RESULT_OK whatever
     * the code.
     */
    private final int detailRequestCode = 165;
    private final int payRequestCode = 169;
    private final int evaluateRequestCode = 174;
    private final int complainRequestCode = 175;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.order_list_fm);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderListXRV.setVerticalLinearLayout();// 设置为列表布局
        orderListXRV.setNoBg(R.mipmap.kongye_dingdan);
        orderAdapter = new OrderListAdapter(null);
        orderListXRV.setAdapter(orderAdapter);
        orderListXRV.setLoadAble(true);
        orderListXRV.setRefreshAble(true);
        orderListXRV.setOnRefreshLoadListener(refreshListener);
        orderAdapter.setOidListener(itemClickListener);
        orderAdapter.setActionListener(buttonListener);
        // Precondition: the host activity must be an OrderActivity, or this cast throws
        // ClassCastException.
        dataHelper = new ConfirmHelper<>((OrderActivity)getActivity());
    }

    /**
     * The fetch fires only once both flags are true, whichever of onViewCreated or
     * setUserVisibleHint(true) comes last.
     */
    boolean viewCreated = false;//判断view有没有创建
    boolean userVisible = false;//判断fm界面是否可见

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//界面可见
            userVisible = true;
            lazyLoad();
        } else {//界面不可见
            userVisible = false;
        }
    }

    /**
     * 懒加载机制
     */
    private void lazyLoad() {
        if (viewCreated && userVisible && orderListXRV != null) {
            fetchData();
            // Each time a tab loads, it becomes the host's result listener and replaces the
            // previous tab.
            if (getActivity() instanceof OrderActivity)
                ((OrderActivity) getActivity()).setResultListener(activityResultListener);
            // Resetting the flag means a later onViewCreated alone fetches nothing; the tab must
            // be shown again through setUserVisibleHint(true).
            userVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        // Passes the last status used by loadOrders to HttpClient.cancel as the view is torn down.
        HttpClient.getInstance().cancel(orderType);//销毁界面取消请求
        super.onDestroyView();
    }

    protected OrderListAdapter orderAdapter;//订单列表适配器
    protected int pageSize = 10;//加载页大小
    protected int pageNum = 1;//加载的页码
    /**
     * Empty until the first loadOrders call; refreshData and loadMore reuse the last value.
     */
    protected String orderType = "";//订单状态查询条件

    protected abstract void fetchData();//界面可见时请求数据

    /**
     * 获取我的订单
     */
    protected void loadOrders(String type) {
        orderType = type;
        final OrderApi orderApi = new OrderApiImpl();
        showLoading();
        // Keeps the page this request asks for, because pageNum may change before the reply
        // arrives. Example: loadMore asks for page 3, then a refresh resets pageNum to 1. The page
        // 3 reply then sees 3 != 1, and the success path ignores it.
        final int requestPage = pageNum;
        orderApi.getOrderList(UserUtils.getUserId(getContext()), orderType, pageSize, pageNum, new HttpCallback<OrderListEntity>() {
            @Override
            public void onSuccess(OrderListEntity data, int code) {
                hideLoading();
                // The view may be unbound before the reply arrives. Unbinding nulls this field,
                // and the check skips all UI work. Replies for a page no longer current are skipped.
                if (orderListXRV != null && requestPage == pageNum) {
                    if (data.getResult() != null && data.getResult().size() > 0) {
                        // Page 1 replaces the adapter's contents and turns load-more back on;
                        // later pages append. Example: page 1 returns 10 orders and goes to
                        // setData, then page 2 returns 4 and goes to addData.
                        if (pageNum == 1) {
                            orderListXRV.setYes();
                            orderListXRV.setLoadAble(true);
                            orderAdapter.setData(data.getResult());
                        } else {

                            orderAdapter.addData(data.getResult());
                        }
                    } else {
                        // An empty page 1 shows the empty state. An empty later page turns
                        // load-more off, since nothing remains.
                        if (pageNum == 1) {
                            orderAdapter.setData(null);
                            orderListXRV.setNo();
                        } else {
                            orderListXRV.setLoadAble(false);
                        }
                    }
                    orderListXRV.stopRefresh();
                }
            }

            @Override
            public void onFailure(String error, int code) {
                hideLoading();
                if (orderListXRV != null) {
                    // A failure on page 1 empties the list and shows the empty state. A failure
                    // on a later page keeps the list and steps the page number back.
                    if (requestPage == 1) {
                        orderAdapter.setData(null);
                        orderListXRV.setNo();
                    } else if (requestPage == pageNum) {
                        // Example: loadMore moved pageNum to 3 and page 3 fails. pageNum goes back
                        // to 2, so the next loadMore asks for page 3 again.
                        pageNum--;
                    }
                    orderListXRV.stopRefresh();
                }
            }
        });
    }

    public interface RefreshCallback{
        void onRefresh();
    }

    RefreshCallback callback;
    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    XRecyclerView.RefreshLoadListener refreshListener = new XRecyclerView.RefreshLoadListener() {
        @Override
        public void onRefresh() {
            refreshData();
        }

        @Override
        public void onLoadMore() {
            loadMore();
        }
    };

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Resets to the first page before loading. The callback lets the host, such as
        // OrderActivity, reload its tab counts.
        pageNum = 1;
        loadOrders(orderType);//获取我的订单
        if (callback!=null)callback.onRefresh();
    }

    /**
     * 加载更多数据
     */
    public void loadMore(){
        // Moves forward before the request; onFailure steps back if this page fails.
        pageNum++;
        loadOrders(orderType);//获取我的订单
    }

    OrderListAdapter.OrderClickListener itemClickListener = new OrderListAdapter.OrderClickListener() {
        @Override
        public void onOrderClick(String orderId) {
            Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra("orderId", orderId);
            startActivityForResult(intent, detailRequestCode);
        }
    };

    OrderListAdapter.OrderActionListener buttonListener = new OrderListAdapter.OrderActionListener() {
        @Override
        public void onBigBlueClick(OrderListEntity.ResultBean result) {
            // Both big buttons and the small right button pass the order to ConfirmHelper;
            // operateCallback reloads from page 1 once the action is confirmed.
            dataHelper.operate(result, operateCallback);
        }

        @Override
        public void onBigWhiteClick(OrderListEntity.ResultBean result) {
            dataHelper.operate(result, operateCallback);
        }

        @Override
        public void onSmallLeftClick(OrderListEntity.ResultBean result) {

        }

        @Override
        public void onSmallRightClick(OrderListEntity.ResultBean result) {
            dataHelper.operate(result, operateCallback);
        }
    };

    ConfirmHelper.ConfirmCallback operateCallback = new ConfirmHelper.ConfirmCallback() {
        @Override
        public void onConfirmed() {
            refreshData();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers requests started by this fragment itself, such as the details screen.
        if (resultCode == Activity.RESULT_OK){
            refreshData();
        }
    }

    /**
     * Registered on the host in lazyLoad. OrderActivity calls it for RESULT_OK results, and it
     * reloads from page 1 whatever the request code.
     */
    protected OrderActivity.ResultCallback activityResultListener = new OrderActivity.ResultCallback() {
        @Override
        public void onResult(int requestCode, int resultCode) {
            refreshData();
        }
    };
}
