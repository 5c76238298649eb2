/*
 * Shows the paged goods list on the home screen, together with a filter bar and a back-to-top
 * button. GoodsListPresenter, built with the host activity, does the loading, paging and
 * filtering. The fragment gives it the list and filter views and passes on refresh, load-more and
 * filter events. Scrolling shows the filter bar once the first item has gone past and shows the
 * top button from the sixth item on. Opening details or the invitation screen needs a logged-in
 * user; otherwise a dialog leads to WelcomeActivity.
 */
package com.belvavan.owner.owner.home.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.WelcomeActivity;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.base.MainFragment;
import com.belvavan.owner.owner.entity.GoodsListEntity;
import com.belvavan.owner.owner.home.goods.details.GoodsDetailsActivity;
import com.belvavan.owner.owner.home.mine.MineNavigator;
import com.belvavan.owner.owner.home.mine.invitation.InvitationActivity;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.RecyclerViewUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.CarResourceFilterView;
import com.belvavan.owner.owner.view.ConfirmDialog;
import com.belvavan.owner.owner.view.LoginDialog;
import com.belvavan.owner.owner.view.XRecyclerView;

public class GoodsListFragment extends MainFragment implements GoodsListView {
    @BindView(R.id.car_resource_fm_filter)
    CarResourceFilterView filterView;
    @BindView(R.id.car_resource_fm_list)
    XRecyclerView carSourceListXRV;
    @BindView(R.id.car_resource_fm_no_data)
    LinearLayout noDataLL;
    @BindView(R.id.btn1)
    Button button;
    @BindView(R.id.text333)
    TextView textView;
    @BindView(R.id.goods_resource_iv_top)
    ImageView topIV;
    /**
     * The details screen is started through the host activity with this code, so Android delivers
     * its result to the activity's onActivityResult. This fragment's own onActivityResult sees it
     * only if the activity passes it along.
     */
    public static final int detailsRequestCode = 140;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    //***返回一个界面视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is recorded before the superclass's onCreateView runs, so it is available
        // when the view is created.
        setLayoutId(R.layout.car_resource_list_fm);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected GoodsListPresenter newPresenter() {
        // Needs getActivity(), so the fragment must already be attached when createPresenter is
        // called.
        return new GoodsListPresenter(getActivity());
    }

    @Override
    protected void onPresenterReady() {
        ((GoodsListPresenter) presenter).refresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Filter choices go through filterListener, which reorders the arguments for the
        // presenter.
        filterView.setOnCarResourceSelectedListener(filterListener);
        carSourceListXRV.setVerticalLinearLayout();
        carSourceListXRV.setNoBg(R.mipmap.xunzhaohuozyuan_tedian);
        carSourceListXRV.setOnRefreshLoadListener(refreshListener);
        // setOnScrollListener keeps a single listener and replaces any set earlier, so a later
        // call would remove this visibility logic.
        carSourceListXRV.getRecyclerView().getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = carSourceListXRV.getRecyclerView().getRecyclerView().getLayoutManager();
                // 根据滚动位置显示筛选栏和回到顶部按钮
                if(layoutManager instanceof LinearLayoutManager){
                    // Example: first visible item 0 hides both views; items 1 to 4 show the filter
                    // bar only; 5 or above shows both. Other layout managers leave both views
                    // unchanged.
                    int index = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if(index >= 1){
                        filterView.setVisibility(View.VISIBLE);
                    }else{
                        filterView.setVisibility(View.GONE);
                    }
                    if(index>4){
                        topIV.setVisibility(View.VISIBLE);
                    }else{
                        topIV.setVisibility(View.GONE);
                    }
                }
                // Runs on every scroll event, whatever the layout manager.
                RecyclerViewUtils.handleScroll(carSourceListXRV.getRecyclerView().getRecyclerView());
            }
        });
    }

    @OnClick(R.id.goods_resource_iv_top)
    public void onViewClicked() {
        // Scrolls to position 0; the scroll listener then hides the top button and the filter bar.
        RecyclerViewUtils.scrollToPosition(carSourceListXRV.getRecyclerView().getRecyclerView(),0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public XRecyclerView getListView() {
        return carSourceListXRV;
    }

    @Override
    public CarResourceFilterView getFilterView() {
        return filterView;
    }

    @Override
    public void onGoodsItemClick(GoodsListEntity.ResultBean good) {
        // A logged-out user gets a prompt that leads to WelcomeActivity instead of the details
        // screen.
        if(!UserUtils.isLoggedIn(getActivity())) {
            showLoginPrompt();
        }else{
            Intent intent = new Intent(getActivity(),GoodsDetailsActivity.class);
            // The goods id is sent as the listing's cid, with flag 0.
            intent.putExtra("goodsId",good.getCid());
            intent.putExtra("flag",0);
            getActivity().startActivityForResult(intent,detailsRequestCode);
        }
    }

    @Override
    public void callPhone(String phone) {
        PhoneUtils.callPhone(getContext(),phone);
    }

    @Override
    public void setNoData() {
        carSourceListXRV.setNo();
    }

    @Override
    public void setHasData() {
        carSourceListXRV.setYes();
    }

    @Override
    public void openInvitation() {
        if (UserUtils.isLoggedIn(getActivity())) {
            Intent intent = new Intent(getActivity(), InvitationActivity.class);
            // An empty source is recorded before navigation, and navigateTo is given -1 instead of
            // a request code constant.
            new MineNavigator().recordSource("");
            new MineNavigator().navigateTo(getActivity(), intent, -1);
        } else {
            // A logged-out user gets a LoginDialog whose confirm opens WelcomeActivity, not the
            // ConfirmDialog used by showLoginPrompt.
            LoginDialog loginDialog=new LoginDialog(getActivity(), new LoginDialog.LoginDialogCallback() {
                @Override
                public void onConfirm() {
                    Intent loginIntent = new Intent(getActivity(), WelcomeActivity.class);
                    startActivity(loginIntent);
                }
            });
            loginDialog.show();
        }
    }

    private void showLoginPrompt() {
        // Built with setCancelable(false), and its only listener opens WelcomeActivity.
        new ConfirmDialog(getActivity())
                .setTitle("提示")
                .setMessage("请登录后查看")
                .setCancelable(false)
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes from the first page after any successful return, whatever the request code.
        if(resultCode == Activity.RESULT_OK){
            ((GoodsListPresenter) presenter).refresh();
        }
    }

    /**
     * Pull-to-refresh reloads from the start, and reaching the end asks the presenter for the next
     * page.
     */
    XRecyclerView.RefreshLoadListener refreshListener = new XRecyclerView.RefreshLoadListener() {
        @Override
        public void onRefresh() {
            ((GoodsListPresenter) presenter).refresh();
        }

        @Override
        public void onLoadMore() {
            ((GoodsListPresenter) presenter).loadMore();
        }
    };
    /**
     * The presenter's parameter order differs from the callbacks: codes come before display names,
     * and the region value comes before the city name.
     */
    CarResourceFilterView.CarResourceSelectedListener filterListener = new CarResourceFilterView.CarResourceSelectedListener() {
        @Override
        public void onFilterConfirmed(String typeName, String lengthName, String typeCode, String lengthId) {
            ((GoodsListPresenter) presenter).applyFilter(typeCode, lengthId, typeName, lengthName);
        }

        @Override
        public void onTransSelected(String typeName, String typeCode) {
            ((GoodsListPresenter) presenter).selectTransport(typeCode, typeName);
        }

        @Override
        public void onStartSelected(String start, String xzqs) {
            ((GoodsListPresenter) presenter).selectStart(xzqs, start);
        }

        @Override
        public void onEndSelected(String end, String xzqs) {
            ((GoodsListPresenter) presenter).selectEnd(xzqs, end);
        }
    };

}
