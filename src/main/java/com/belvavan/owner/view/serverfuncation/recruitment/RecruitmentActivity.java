/*
 * Shows a two-page screen of the company's own recruitment posts and a driver talent pool, each a
 * pull-to-refresh list fed by its own adapter. The activity hands itself to four presenters and
 * asks them for pages by number. Replies come back through sendRecruitmentEntity,
 * sendJobInfoEntity or sendEntityError, which merge each page into the adapter's list according to
 * pullType. The pull listeners set pullType and the page counters before every request, and
 * onRestart resets them. Row taps open preview or detail screens, and send copies one record into
 * fields before asking for its preview.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.RecrutimentAdapter;
import com.belvavan.owner.adapter.TalentsAdapter;
import com.belvavan.owner.entity.HistoryInfo;
import com.belvavan.owner.entity.TalentsListInfo;
import com.belvavan.owner.presenter.recruitment.AgainPreviewActivityPresenter;
import com.belvavan.owner.presenter.serverfuncation.recruitment.HistoryPresenter;
import com.belvavan.owner.presenter.serverfuncation.recruitment.RecruitmentInfoPresenter;
import com.belvavan.owner.presenter.serverfuncation.recruitment.TalentsPresenter;
import com.belvavan.owner.utils.CheckAuthStateUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.ControlsToast;
import com.belvavan.owner.view.controls.ActionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 招聘首页
 *
 */

@ContentView(R.layout.activity_recruitment)
public class RecruitmentActivity extends MainActivity implements RecruitmentActivityAble ,PreviewActivityAble{

    @ViewInject(R.id.title_actionbarr)
    private ActionBar title_actionbarr;
    @ViewInject(R.id.mTabLayout)
    private TabLayout mTabLayout;
    @ViewInject(R.id.vp_FindFragment_pager)
    private ViewPager vp_FindFragment_pager;
    /**
     * Read by MyPagerAdapter.getPageTitle, so it must hold one title per entry of mViewList, and
     * it does: two titles for two views.
     */
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private LayoutInflater mInflater;
    private List<View> mViewList = new ArrayList<>();//页卡视图集合
    private View view1, view2, view3;

    private ListView listView;
    private PullToRefreshListView list_pull_recreitment;
    private ImageView iv_fragment_recrutiment;
    private RecruitmentInfoPresenter recruitmentInfoPresenter;
    private HistoryPresenter historyPresenter;
    private TalentsPresenter talentsPresenter;
    private AgainPreviewActivityPresenter againPreviewActivityPresenter;
    /**
     * This is the list instance handed to recrutimentAdapter, so it is only cleared and refilled
     * in place and never reassigned; replacing it would leave the adapter showing a stale list.
     */
    private List<HistoryInfo.ResultBean> recrutimentlist ;
    /**
     * Holds only the most recent page from the presenter, and is reassigned to each reply's result
     * list before that page is merged into recrutimentlist.
     */
    private List<HistoryInfo.ResultBean> itemrecrutimentlist ;
    /**
     * This is the list instance handed to talentsAdapter and, like recrutimentlist, is only
     * changed in place.
     */
    private List<TalentsListInfo.ResultBean> talentslist ;
    private List<TalentsListInfo.ResultBean> itemtalentslist ;
    private RecrutimentAdapter recrutimentAdapter;
    private TalentsAdapter talentsAdapter;
    private Button btn_recruciment_publish;
    private Context context;
    private String companyID;
    /**
     * Personal id read from SpUtils in init; it stays null when the stored value is empty, and it
     * is what the recruitment list requests are keyed on.
     */
    private String id;
    private String vehicle;//车身
    private String salary;//薪资
    private String start;//工作地点
    private String number;//需求人数
    private String years;//工作年限
    private String welfare;//福利待遇
    private String type;//驾驶证类型
    private String address;//地址
    private String recruitingId;
    private String require;
    private String nature;
    private String introduction;
    private String insideReccommend;
    private String webRecruiting;

    private int pageCount = 5;
    private int pageNo =1;
    /**
     * 304 replaces a list on first load, 305 appends a page on pull-up, 306 replaces a list on
     * pull-down. pullType is shared by both tabs, so a pull on either tab sets the merge mode for
     * whichever response arrives next. pageNo pages the recruitment tab, talentsPageNo the talents tab.
     */
    private int pullType = 304 ;
    /**
     * Example: pageNo can sit at 3 after two pull-ups on the first tab while talentsPageNo is
     * still 1.
     */
    private int talentsPageNo = 1;

    private ImageView iv_fragment_history;
    private ImageView iv_fragment_talets;

    private TextView tv_title;
    private ProgressDialog progressDialog = null;
    private PullToRefreshListView list_pull_historyy;

    private PullToRefreshListView list_pull_talents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection has to run before init, because init dereferences the injected action bar, tab
        // layout and pager.
        x.view().inject(this);
        init();
        // Both list setups must come after init, which is where list_pull_recreitment and
        // list_pull_talents are looked up from the inflated pages.
        setListNear();
        setTalentsListNear();
    }
    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // companyID and id are assigned only when the stored value is non-empty, so otherwise they
        // keep their null default.
        if (!TextUtils.isEmpty(SpUtils.getCompanyId(context, "companyId"))){
            companyID = SpUtils.getCompanyId(context, "companyId");
        }
        if (!TextUtils.isEmpty(SpUtils.getID(context, "personalid"))){
            id = SpUtils.getID(context, "personalid");
        }

        // Every presenter receives this activity as its view, so their replies arrive through the
        // callbacks below.
        recruitmentInfoPresenter = new RecruitmentInfoPresenter(this, context);
        historyPresenter = new HistoryPresenter(this, context);
        talentsPresenter = new TalentsPresenter(this, context);
        againPreviewActivityPresenter = new AgainPreviewActivityPresenter(this, context);

        title_actionbarr.setImg_revocation(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,RecruitmentHistoryActivity.class));
            }
        });
        title_actionbarr.setTxt_title("招聘司机");
        title_actionbarr.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //启动XML解析工具
        mInflater = LayoutInflater.from(this);
        //将要分页显示的View装入数组中
        view1 = mInflater.inflate(R.layout.fragment_recrutiment, null);
        view2 = mInflater.inflate(R.layout.fragment_talents, null);
        view3 = mInflater.inflate(R.layout.fragment_history, null);
        // Only view1 and view2 become pager pages, so position 0 is the recruitment list and
        // position 1 the talent pool; sendEntityError relies on this order.
        mViewList.add(view1);
        mViewList.add(view2);
        //添加页卡标题
        mTitleList.add("我的招聘信息");
        mTitleList.add("司机人才库");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //为TabLayout添加tab名称
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));
        //创建适配器
        MyPagerAdapter mAdapter = new MyPagerAdapter(mViewList);

        //给ViewPager设置适配器
        vp_FindFragment_pager.setAdapter(mAdapter);
        // 将TabLayout和ViewPager关联起来
        mTabLayout.setupWithViewPager(vp_FindFragment_pager);
        //根据适配器设置tab
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        //控件初始化
        iv_fragment_recrutiment = (ImageView) view1.findViewById(R.id.iv_fragment_recrutiment);
        // The list widgets and empty-state images live inside the inflated pages, so they are
        // found on view1 and view2 rather than on the activity layout.
        list_pull_recreitment = (PullToRefreshListView)view1.findViewById(R.id.list_pull_recreitment);
        iv_fragment_talets = (ImageView) view2.findViewById(R.id.iv_fragment_talets);
        list_pull_talents = (PullToRefreshListView)view2.findViewById(R.id.list_pull_talents);
        tv_title = (TextView)view2.findViewById(R.id.tv_title);
        //发布
        btn_recruciment_publish = (Button)view1.findViewById(R.id.btn_recruciment_publish);

        //集合初始化
        recrutimentlist = new ArrayList<>();
        itemrecrutimentlist = new ArrayList<>();
        //人才库
        talentslist = new ArrayList<>();
        itemtalentslist = new ArrayList<>();

        //适配器初始化
        recrutimentAdapter = new RecrutimentAdapter(context, recrutimentlist, RecruitmentActivity.this);
        talentsAdapter = new TalentsAdapter(context, talentslist, RecruitmentActivity.this);

        list_pull_recreitment.setAdapter(recrutimentAdapter);
        // The header row is added to the inner ListView before setAdapter, which older Android
        // releases require. It also shifts tap positions on this list, as handled in
        // setTalentsListNear.
        listView = list_pull_talents.getRefreshableView();
        View viewI = LayoutInflater.from(context).inflate(R.layout.item_title,null);
        listView.addHeaderView(viewI);
        listView.setAdapter(talentsAdapter);



        // First load: pullType is still 304, so each reply replaces its list, for page 1 of each
        // tab.
        recruitmentInfoPresenter.getIdss(id, String.valueOf(pageNo));
        talentsPresenter.getPageNo(""+ talentsPageNo);

        // For owners stored as a personal user the publish button is hidden, so only other owner
        // types can open PostMessageActivity from here.
        if (SpUtils.getOwnerType(context).equals("个人用户")){
            btn_recruciment_publish.setVisibility(View.GONE);
        }

       btn_recruciment_publish.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(RecruitmentActivity.this,PostMessageActivity.class);
               // The publish screen is opened through CheckAuthStateUtils with the built intent
               // rather than through startActivity directly.
               CheckAuthStateUtils.checkAuthState(RecruitmentActivity.this,intent,-1);
           }
       });
    }

    @Override
    public void showToast(String text) {
        ControlsToast.show(context, text);
    }

    @Override
    public void startIntent() {

    }

    @Override
    protected void onRestart() {
        // Paging restarts from page 1 and the shown lists are replaced by the refetched pages.
        super.onRestart();

        //重新获取列表数据
        pullType = 304;
        pageNo = 1;
        talentsPageNo = 1;
        // The item lists are cleared, but the adapters' lists stay until the 304 replies replace
        // them, so the old rows remain visible while loading.
        itemrecrutimentlist.clear();
        itemtalentslist.clear();
        recruitmentInfoPresenter.getIdss(id, String.valueOf(pageNo));
        talentsPresenter.getPageNo(""+ talentsPageNo);
        // Besides the two tab lists, a history page for companyID is requested with the reset
        // pageNo.
        historyPresenter.getIds(companyID, ""+ pageNo);

    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog !=null){

            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // Dismisses only when the dialog is actually showing, so repeated hide calls do nothing.
        if (progressDialog !=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void sendRecruitmentEntity(HistoryInfo historyinfo) {
        //重新获取 招聘列表
        itemrecrutimentlist = historyinfo.getResult();
        // Example: with 10 rows shown, a 305 reply of 5 rows gives 15, while a 304 or 306 reply of
        // 5 rows leaves exactly those 5. Any other pullType value leaves the list unchanged.
        switch (pullType){
            case 304://初始化
                recrutimentlist.clear();
                recrutimentlist.addAll(itemrecrutimentlist);
                break;
            case 305://上拉刷新
                 recrutimentlist.addAll(itemrecrutimentlist);
                break;
            case 306://下拉刷新
                recrutimentlist.clear();
                recrutimentlist.addAll(itemrecrutimentlist);
                break;
        }
        // The empty-state image shows only when the merged list has no rows, and it is checked
        // after merging so an appended page hides it.
        if (recrutimentlist.size() <=0){
            iv_fragment_recrutiment.setVisibility(View.VISIBLE);
        }else {
            iv_fragment_recrutiment.setVisibility(View.GONE);
        }

        recrutimentAdapter.notifyDataSetChanged();
        // Ends the refresh animation started by either pull gesture; without it the header or
        // footer would keep spinning.
        list_pull_recreitment.onRefreshComplete();

    }

    @Override
    public void sendJobInfoEntity(TalentsListInfo talentsListInfo) {
        itemtalentslist = talentsListInfo.getResult();
        // pullType is shared with the recruitment tab, so this reply merges by whichever mode the
        // last pull on either tab set.
        switch (pullType){
            case 304://初始化
                talentslist.clear();
                talentslist.addAll(itemtalentslist);
                break;
            case 305://上拉刷新
                talentslist.addAll(itemtalentslist);
                break;
            case 306://下拉刷新
                talentslist.clear();
                talentslist.addAll(itemtalentslist);
                break;
        }
        if (talentslist.size() <=0){
            iv_fragment_talets.setVisibility(View.VISIBLE);
        }else {
            iv_fragment_talets.setVisibility(View.GONE);
        }
        talentsAdapter.notifyDataSetChanged();
        list_pull_talents.onRefreshComplete();
    }

    @Override
    public void sendHistoryEntity(HistoryInfo historyinfo) {


    }

    //获取数据失败
    @Override
    public void sendEntityError() {
        // On a failed pull-up, the counter of the tab currently shown is stepped back, and never
        // below 1, so the next pull-up asks for the same page again. Example: pageNo went 2 to 3,
        // the request fails, pageNo returns to 2, and the next pull-up requests 3 again.
        if (pullType == 305) {
            if (vp_FindFragment_pager.getCurrentItem() == 0) {
                if (pageNo > 1) pageNo--;
            } else if (talentsPageNo > 1) {
                talentsPageNo--;
            }
        }
        // On failure both tabs are redrawn and both refresh animations ended, because the failing
        // request is not identified here.
        if (recrutimentlist.size() <=0){
            iv_fragment_recrutiment.setVisibility(View.VISIBLE);
        }else {
            iv_fragment_recrutiment.setVisibility(View.GONE);
        }

        if (talentslist.size() <=0){
            iv_fragment_talets.setVisibility(View.VISIBLE);
        }else {
            iv_fragment_talets.setVisibility(View.GONE);
        }

        talentsAdapter.notifyDataSetChanged();
        recrutimentAdapter.notifyDataSetChanged();

        list_pull_recreitment.onRefreshComplete();
        list_pull_talents.onRefreshComplete();
    }
    //置灰放大
    @Override
    public void setVoiture(int position) {
        // The adapter marks the row at this position, and notifyDataSetChanged makes the list
        // redraw so the mark shows.
        recrutimentAdapter.setTrue(position);
        recrutimentAdapter.notifyDataSetChanged();

    }

    //获取位置
    @Override
    public void setPosition(int position) {


    }

    @Override
    public void startIntent(String id) {
        //我的招聘信息列表

        Intent intent = new Intent(this,RecruitmentListActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    @Override
    public void startActivity(String id) {
        Intent intent = new Intent(this,RecommendListActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);

    }


    @Override
    public void refresh() {
        // Both shown lists are emptied before refetching, and the current page numbers are kept.
        // pullType is not touched, so the replies merge by the last mode set; after a pull-up that
        // appends to the now-empty list.
        recrutimentlist.clear();
        talentslist.clear();

        recruitmentInfoPresenter.getIdss(id, String.valueOf(pageNo));
        talentsPresenter.getPageNo(""+ talentsPageNo);
        historyPresenter.getIds(companyID, ""+ pageNo);


    }

    @Override
    public void send(HistoryInfo.ResultBean historInfolist) {

        // Each field is overwritten only when the record's value is non-empty, so an empty value
        // keeps whatever an earlier record left in that field.
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getTrunkType())){

            vehicle = historInfolist.getRecruitingInformation().getTrunkType();
        }
        // recruitingId alone is reset to null first, so a record without an id cannot reuse the id
        // of a previously sent record.
        recruitingId = null;
        if (!TextUtils.isEmpty(historInfolist.getRecruitingID())){
            recruitingId = historInfolist.getRecruitingID();
        }

        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getSalary())){
            salary = historInfolist.getRecruitingInformation().getSalary();

        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWorkingSpace())){
            start = historInfolist.getRecruitingInformation().getWorkingSpace();

        }
        // The recruiting number is turned into text by concatenation before the emptiness check
        // and before it is stored in number.
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getRecruitingNumbers()+"")){
            number = historInfolist.getRecruitingInformation().getRecruitingNumbers()+"";

        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getExperience())){
            years = historInfolist.getRecruitingInformation().getExperience();

        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWelfare())){
            welfare = historInfolist.getRecruitingInformation().getWelfare();

        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getLicense())){
            type = historInfolist.getRecruitingInformation().getLicense();

        }
        if (!TextUtils.isEmpty(historInfolist.getCompanyInformation().getCompanyAddress())){
            address = historInfolist.getCompanyInformation().getCompanyAddress();

        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getRequirement())){
            require = historInfolist.getRecruitingInformation().getRequirement();

        }
        if (!TextUtils.isEmpty(historInfolist.getCompanyInformation().getKind())){
            nature = historInfolist.getCompanyInformation().getKind();

        }
        if (!TextUtils.isEmpty(historInfolist.getCompanyInformation().getIntroduction())){
            introduction = historInfolist.getCompanyInformation().getIntroduction();

        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getInsideReccommend())){
            insideReccommend = historInfolist.getRecruitingInformation().getInsideReccommend();

        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWebRecruiting())){
            webRecruiting = historInfolist.getRecruitingInformation().getWebRecruiting();
        }
        // The preview is requested only when this record has a recruiting id.
        if(!TextUtils.isEmpty(recruitingId)){
            againPreviewActivityPresenter.getPreviews(recruitingId);
        }
    }

    /**
     * 初次获取刷新
     */
    public void setUpdate(){
        // Creates a fresh presenter and requests the current pageNo; pullType is not changed, so
        // the reply merges by the last mode set.
        recruitmentInfoPresenter = new RecruitmentInfoPresenter(this,context);
        recruitmentInfoPresenter.getIdss(id,String.valueOf(pageNo));
    }


    /**
     * 我的招聘信息的上拉下拉刷新
     */
    private void setListNear() {
        // Clears the latest-page list only; the list shown by the adapter is not affected.
        itemrecrutimentlist.clear();
        // 下拉刷新 & 上拉加载更多.
        list_pull_recreitment.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_recreitment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-down restarts this tab at page 1 and marks the reply as a replacement
                // (306).
                pullType = 306;
                pageNo =1;
                recruitmentInfoPresenter.getIdss(id,String.valueOf(pageNo));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-up advances to the next page and marks the reply as an append (305);
                // sendEntityError steps pageNo back if the request fails.
                pullType = 305;
                pageNo++;
                recruitmentInfoPresenter.getIdss(id,String.valueOf(pageNo));

            }
        });

        list_pull_recreitment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(RecruitmentActivity.this, PreviewActivity.class);
                intent.putExtra("type", "3");
                // The tap position is read one row later than the list index, so position 1 opens
                // element 0. The record goes to PreviewActivity with type "3".
                intent.putExtra("historInfolist", (Serializable) recrutimentlist.get(position - 1));
                startActivity(intent);
            }
        });
    }

    /**
     * 人才库的上拉下拉刷新
     */
    private void setTalentsListNear() {
        // 下拉刷新 & 上拉加载更多.
        list_pull_talents.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_talents.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Only talentsPageNo is reset here; pageNo for the recruitment tab keeps its
                // value.
                pullType = 306;
                talentsPageNo =1;
                talentsPresenter.getPageNo(""+ talentsPageNo);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                pullType = 305;
                talentsPageNo++;
                talentsPresenter.getPageNo(""+ talentsPageNo);

            }
        });

        list_pull_talents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecruitmentActivity.this,RecruitmentListDetailsActivity.class);
                // Positions are offset by two, one of them the item_title header added in init, so
                // position 2 opens element 0. The detail screen is reached through
                // CheckAuthStateUtils with type "1".
                intent.putExtra("talentslist",(Serializable)talentslist.get(position - 2));
                intent.putExtra("type","1");
                CheckAuthStateUtils.checkAuthState(RecruitmentActivity.this,intent, -1);
            }
        });

    }


    /**
     * Serves the prebuilt page views by position instead of creating them. The same view object is
     * added and removed each time and is kept in the list between uses.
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
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }

        /**
         * 创建条目
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        /**
         * 销毁条目
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        //此方法用来显示tab上的名字
        @Override
        public CharSequence getPageTitle(int position) {

            // Titles come from the outer activity's mTitleList, indexed by the same positions as
            // mViewList.
            return mTitleList.get(position);
        }
    }

}
