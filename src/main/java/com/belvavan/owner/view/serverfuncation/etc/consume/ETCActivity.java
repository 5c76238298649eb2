/*
 * Fetches and pages three lists of ETC card companies, one per tab, and opens a month list for a
 * tapped entry. onCreate reads the stored company id, builds the three tab views and their
 * adapters, and sends a first-page request for categories "1", "2" and "3" through three
 * presenters. Each presenter answers through one ETCActivityAble callback, which replaces or
 * extends the tab's shown list according to that tab's pull mode. Pull-down reloads page 1,
 * pull-up asks for the next page, and a failed request steps the current tab's page number back.
 */
package com.belvavan.owner.view.serverfuncation.etc.consume;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.CreditCardAdapter;
import com.belvavan.owner.adapter.WuzhangqiAdapter;
import com.belvavan.owner.adapter.YouzhangqiAdapter;
import com.belvavan.owner.entity.WuzhangqiInfo;
import com.belvavan.owner.presenter.serverfuncation.etc.WuzhangqiPresenter;
import com.belvavan.owner.presenter.serverfuncation.etc.XinyongkaPresenter;
import com.belvavan.owner.presenter.serverfuncation.etc.YouzhangqiPresenter;
import com.belvavan.owner.utils.SpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Three-tab list of ETC card companies. Each tab is a PullToRefreshListView inside a page of
 * MyPagerAdapter. Each tab keeps its own merge mode and page number; pullType and pageNo belong to
 * the first tab.
 */
@ContentView(R.layout.activity_etc)
public class ETCActivity extends MainActivity implements ETCActivityAble {
    @ViewInject(R.id.img_back)
    private ImageView img_back;
    @ViewInject(R.id.mTabLayout)
    private TabLayout mTabLayout;
    @ViewInject(R.id.vp_FindFragment_pager)
    private ViewPager vp_FindFragment_pager;
    private Context context;
    private List<String> mTitleList = new ArrayList<>();
    private List<View> mViewList = new ArrayList<View>();
    private LayoutInflater mInflater;
    private View view1, view2, view3;
    private PullToRefreshListView list_wuzhangqi, list_youzhangqi, list_prepayment;
    /**
     * Pull modes: 304 is the first load, 305 a pull-up and 306 a pull-down. The send*Entity
     * callbacks append on 305 and replace the shown list on 304 and 306.
     */
    private int pullType = 304;
    /**
     * Page size sent with every request of all three tabs.
     */
    private int pageCount = 10;
    private int pageNo = 1;
    private int pullTypeYou = 304;
    private int pageNoYou = 1;
    private int pullTypeXin = 304;
    private int pageNoXin = 1;
    private WuzhangqiAdapter wuzhangqiAdapter;
    private YouzhangqiAdapter youzhangqiAdapter;
    private WuzhangqiPresenter wuzhangqiPresenter;
    private YouzhangqiPresenter youzhangqiPresenter;
    private XinyongkaPresenter xinyongkaPresenter;
    private CreditCardAdapter creditCardAdapter;
    private ProgressDialog progressDialog = null;
    /**
     * For the first tab, wuzhangqiInfoitem backs the adapter and wuzhangqiInfoList holds the
     * latest page. For the other two tabs the roles are swapped, so youzhangqiInfoList and
     * xinyongkaInfoList are the shown lists.
     */
    private List<WuzhangqiInfo.ResultBean> wuzhangqiInfoList;
    private List<WuzhangqiInfo.ResultBean> wuzhangqiInfoitem;
    private List<WuzhangqiInfo.ResultBean> youzhangqiInfoList;
    private List<WuzhangqiInfo.ResultBean> youzhangqiInfoitem;
    private List<WuzhangqiInfo.ResultBean> xinyongkaInfoList;
    private List<WuzhangqiInfo.ResultBean> xinyongkaInfoitem;

    @ViewInject(R.id.tv_repayment)
    private TextView tv_repayment;
    @ViewInject(R.id.iv_number)
    private ImageView iv_number;
    @ViewInject(R.id.tv_demand)
    private TextView tv_demand;

    /**
     * Stays null when no company id is stored, and is passed as is to every request.
     */
    private String companyid;//公司的id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {

        // Not cancelable by back press or outside touch, so once shown only hideLoadingCircle
        // removes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!TextUtils.isEmpty(SpUtils.getCompanyId(context, "companyId"))) {
            companyid = SpUtils.getCompanyId(context, "companyId");
        }
        mInflater = LayoutInflater.from(this);
        view1 = mInflater.inflate(R.layout.fragment_wuzhangqi, null);
        view2 = mInflater.inflate(R.layout.fragment_youzhangqi, null);
        view3 = mInflater.inflate(R.layout.fragment_xinyongka, null);
        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);
        mTitleList.add("无账期记账卡");
        mTitleList.add("有账期记账卡");
        mTitleList.add("绑定信用卡");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(2)));
        wuzhangqiPresenter = new WuzhangqiPresenter(context, this);
        youzhangqiPresenter = new YouzhangqiPresenter(context, this);
        xinyongkaPresenter = new XinyongkaPresenter(context, this);
        // First page of each tab. pageNo is 1 here, so the second and third tabs also start at
        // page 1, matching their own counters.
        wuzhangqiPresenter.getIds(companyid, "1", "", String.valueOf(pageCount), String.valueOf(pageNo));
        youzhangqiPresenter.getIds(companyid, "2", "", String.valueOf(pageCount), String.valueOf(pageNo));
        xinyongkaPresenter.getIds(companyid, "3", "", String.valueOf(pageCount), String.valueOf(pageNo));

        //给列表赋值
        MyPagerAdapter mAdapter = new MyPagerAdapter(mViewList);
        wuzhangqiInfoitem = new ArrayList<>();
        wuzhangqiInfoList = new ArrayList<>();
        youzhangqiInfoList = new ArrayList<>();
        youzhangqiInfoitem = new ArrayList<>();
        xinyongkaInfoList = new ArrayList<>();
        xinyongkaInfoitem = new ArrayList<>();
        // Each adapter holds its tab's shown list, which the callbacks only clear and fill in
        // place, so the adapter keeps seeing the same list object.
        wuzhangqiAdapter = new WuzhangqiAdapter(context, wuzhangqiInfoitem, this);
        youzhangqiAdapter = new YouzhangqiAdapter(context, youzhangqiInfoList, this);
        creditCardAdapter = new CreditCardAdapter(context, xinyongkaInfoList);
        vp_FindFragment_pager.setAdapter(mAdapter);
        // Tab titles are also read from MyPagerAdapter.getPageTitle, which returns the same
        // mTitleList entries as the tabs added above.
        mTabLayout.setupWithViewPager(vp_FindFragment_pager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);

        // The list views live in the inflated pages, so they are looked up on view1 to view3
        // rather than on the activity.
        list_wuzhangqi = (PullToRefreshListView) view1.findViewById(R.id.list_wuzhangqi);
        list_youzhangqi = (PullToRefreshListView) view2.findViewById(R.id.list_youzhangqi);
        list_prepayment = (PullToRefreshListView) view3.findViewById(R.id.list_prepayment);
        list_prepayment.setAdapter(creditCardAdapter);
        list_wuzhangqi.setAdapter(wuzhangqiAdapter);
        list_youzhangqi.setAdapter(youzhangqiAdapter);
        // setRefresh calls these again; setting a listener replaces the previous one.
        setListenprepayment();
        setListenwuzhangqi();
        setListenyouzhangqi();
    }

    @Event(value = {R.id.img_back,R.id.tv_repayment,R.id.iv_number},type = View.OnClickListener.class)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_number://点击搜索
                Intent intent = new Intent(context, SeekActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_repayment:
                Intent repaymentIntent = new Intent(context, RefundActivity.class);
                startActivity(repaymentIntent);
                // The repayment button replaces this screen with RefundActivity instead of
                // stacking on top of it.
                finish();
                break;
        }
    }

    /**
     * Serves the three pre-inflated views in order. Each view is its own key, so isViewFromObject
     * is an identity check. destroyItem only detaches the view, which stays in mViewList and keeps
     * its list state for the next instantiateItem.
     */
    class MyPagerAdapter extends PagerAdapter {
        private List<View> mViewList;

        public MyPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }


    private void setListenprepayment() {

        // BOTH enables both pull-down and pull-up on the list.
        list_prepayment.setMode(PullToRefreshBase.Mode.BOTH);
        list_prepayment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down: reset to page 1 and mark the answer as a replacement. Clearing
                // xinyongkaInfoitem touches only the latest-page list; the shown list changes when
                // the answer arrives.
                pullTypeXin = 306;
                xinyongkaInfoitem.clear();
                pageNoXin = 1;
                xinyongkaPresenter.getIds(companyid, "3", "", String.valueOf(pageCount), String.valueOf(pageNoXin));

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullTypeXin = 305;
                xinyongkaInfoitem.clear();
                // Pull-up: advance the page so that the answer is appended. Example: after the
                // first load pageNoXin is 1, so this requests page 2 with pageCount 10;
                // sendEntityError undoes the step if that request fails.
                pageNoXin++;
                xinyongkaPresenter.getIds(companyid, "3", "", String.valueOf(pageCount), String.valueOf(pageNoXin));

            }
        });
        list_prepayment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ETCActivity.this, ETCmonthListActivity.class);
                // position counts the pull-to-refresh header row, so the first data row is at
                // position 1 and maps to index 0 of the shown list.
                intent.putExtra("infolist", (Serializable) xinyongkaInfoList.get(position - 1));
                startActivity(intent);

            }
        });

    }

    private void setListenwuzhangqi() {

        list_wuzhangqi.setMode(PullToRefreshBase.Mode.BOTH);
        list_wuzhangqi.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 306;
                // Here wuzhangqiInfoList is the latest-page list, not the one the adapter shows.
                wuzhangqiInfoList.clear();
                pageNo = 1;
                wuzhangqiPresenter.getIds(companyid, "1", "", String.valueOf(pageCount), String.valueOf(pageNo));

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                wuzhangqiInfoList.clear();
                pageNo++;
                wuzhangqiPresenter.getIds(companyid, "1", "", String.valueOf(pageCount), String.valueOf(pageNo));

            }
        });
        list_wuzhangqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ETCActivity.this, ETCmonthListActivity.class);
                // Reads wuzhangqiInfoitem, the first tab's shown list, with the same header offset
                // of one.
                intent.putExtra("infolist", (Serializable) wuzhangqiInfoitem.get(position - 1));
                startActivity(intent);

            }
        });
    }

    private void setListenyouzhangqi() {
        list_youzhangqi.setMode(PullToRefreshBase.Mode.BOTH);
        list_youzhangqi.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullTypeYou = 306;
                youzhangqiInfoitem.clear();
                pageNoYou = 1;
                youzhangqiPresenter.getIds(companyid, "2", "", String.valueOf(pageCount), String.valueOf(pageNoYou));

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullTypeYou = 305;
                youzhangqiInfoitem.clear();
                pageNoYou++;
                youzhangqiPresenter.getIds(companyid, "2", "", String.valueOf(pageCount), String.valueOf(pageNoYou));

            }
        });
        list_youzhangqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ETCActivity.this, ETCmonthListActivity.class);
                // Reads youzhangqiInfoList, which is this tab's shown list.
                intent.putExtra("infolist", (Serializable) youzhangqiInfoList.get(position - 1));
                startActivity(intent);

            }
        });


    }

    @Override
    public void showToast(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {

        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {

        // The isShowing check makes repeated hide calls harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * setUpdate, startActivity(String) and setVoiture have empty bodies in this activity.
     */
    @Override
    public void setUpdate() {

    }

    @Override
    public void sendWuzhangqiEntity(WuzhangqiInfo infolist) {
        // The new page replaces the latest-page list, then the shown list wuzhangqiInfoitem is
        // rebuilt or extended. Example with pageCount 10: after the first load it holds 10
        // entries; a pull-up (305) returning 10 more makes 20; a pull-down (306) brings it back to
        // 10.
        wuzhangqiInfoList = infolist.getResult();
        switch (pullType) {
            case 304:
                wuzhangqiInfoitem.clear();
                wuzhangqiInfoitem.addAll(wuzhangqiInfoList);
                break;
            case 305:
                wuzhangqiInfoitem.addAll(wuzhangqiInfoList);
                break;
            case 306:
                wuzhangqiInfoitem.clear();
                wuzhangqiInfoitem.addAll(wuzhangqiInfoList);
                break;
        }
        wuzhangqiAdapter.notifyDataSetChanged();
        // Stops the pull indicator whether or not the request came from a pull.
        list_wuzhangqi.onRefreshComplete();

    }

    @Override
    public void sendYouzhangqiEntity(WuzhangqiInfo infolist) {
        // Same merge as the first tab, with youzhangqiInfoitem as the latest page and
        // youzhangqiInfoList as the shown list.
        youzhangqiInfoitem = infolist.getResult();
        switch (pullTypeYou) {
            case 304:
                youzhangqiInfoList.clear();
                youzhangqiInfoList.addAll(youzhangqiInfoitem);
                break;
            case 305:
                youzhangqiInfoList.addAll(youzhangqiInfoitem);
                break;
            case 306:
                youzhangqiInfoList.clear();
                youzhangqiInfoList.addAll(youzhangqiInfoitem);
                break;
        }
        youzhangqiAdapter.notifyDataSetChanged();
        list_youzhangqi.onRefreshComplete();

    }

    @Override
    public void sendXinyongkaEntity(WuzhangqiInfo infolist) {
        // Same merge for the third tab; creditCardAdapter shows xinyongkaInfoList.
        xinyongkaInfoitem = infolist.getResult();
        switch (pullTypeXin) {
            case 304:
                xinyongkaInfoList.clear();
                xinyongkaInfoList.addAll(xinyongkaInfoitem);
                break;
            case 305:
                xinyongkaInfoList.addAll(xinyongkaInfoitem);
                break;
            case 306:
                xinyongkaInfoList.clear();
                xinyongkaInfoList.addAll(xinyongkaInfoitem);
                break;
        }
        creditCardAdapter.notifyDataSetChanged();
        list_prepayment.onRefreshComplete();

    }

    @Override
    public void startActivity(String id) {

    }

    /**
     * The error does not say which tab failed, so all three adapters are notified and all pull
     * indicators are stopped. Only the tab on screen can have been pulled up, so only its page
     * number is stepped back after a failed pull-up.
     */
    @Override
    public void sendEntityError() {
        int tab = vp_FindFragment_pager.getCurrentItem();
        // Example: on the first tab a pull-up moved pageNo from 2 to 3. If that request fails,
        // pageNo returns to 2, so the next pull-up asks for page 3 again. The pageNo > 1 check
        // keeps it from going below 1.
        if (tab == 0 && pullType == 305 && pageNo > 1) {
            --pageNo;
        } else if (tab == 1 && pullTypeYou == 305 && pageNoYou > 1) {
            --pageNoYou;
        } else if (tab == 2 && pullTypeXin == 305 && pageNoXin > 1) {
            --pageNoXin;
        }
        // Notifying and stopping all three lists also clears the indicator of whichever tab
        // started the request.
        wuzhangqiAdapter.notifyDataSetChanged();
        youzhangqiAdapter.notifyDataSetChanged();
        creditCardAdapter.notifyDataSetChanged();
        list_wuzhangqi.onRefreshComplete();
        list_youzhangqi.onRefreshComplete();
        list_prepayment.onRefreshComplete();

    }

    @Override
    public void setVoiture(int id) {

    }

    @Override
    public void setRefresh() {
        // Re-registers all three lists' listeners, replacing the ones set in init; page counters
        // and pull modes are left as they are.
        setListenprepayment();
        setListenwuzhangqi();
        setListenyouzhangqi();
    }

}
