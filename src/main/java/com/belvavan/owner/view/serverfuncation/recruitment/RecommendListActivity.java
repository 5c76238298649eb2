/*
 * Shows a pull-to-refresh list of recommended drivers for the recruitment named by the "id" intent
 * extra. onCreate builds the presenter, adapter and list, wires the pull listeners, then requests
 * data with getIds. Results come back through sendEntity, which merges them into recrutementlist
 * according to pullType, then toggles the empty-state image and ends the refresh animation.
 * pullType starts at 0x130 for the first load; pull-down sets 0x132 and resets pageNo to 1, and
 * pull-up sets 0x131 and advances pageNo.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.RecommendListAdapter;
import com.belvavan.owner.entity.RecommendListInfo;
import com.belvavan.owner.presenter.serverfuncation.recruitment.RecommendListActivityPresenter;
import com.belvavan.owner.view.controls.ActionBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_recommend)
public class RecommendListActivity extends MainActivity implements RecommendListActivityAble {

    @ViewInject(R.id.list_pull_recommend)
    private PullToRefreshListView list_pull_recommend;
    @ViewInject(R.id.iv_recommend)
    private ImageView iv_recommend;
    @ViewInject(R.id.title_actionbar)
    private ActionBar title_actionbar;
    private Context context;

    //前往后台请求推荐列表的接口
    private RecommendListActivityPresenter recommendListActivityPresenter;
    //推荐集合
    private List<RecommendListInfo.ResultBean> recrutementlist;
    //推荐详情集合
    private List<RecommendListInfo.ResultBean> itemrecrutementlist;
    /**
     * Recruitment ID from the "id" extra; it stays null if the extra is missing or empty and is
     * still passed to getIds.
     */
    private String id;
    private RecommendListAdapter recommendListAdapter;
    //每页条数
    private int pageCount = 5;
    //当前页数
    private int pageNo = 1;
    //加载方式
    private int pullType = 0x130;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        // init must run before getIds because it creates the presenter, and setListNear configures
        // the list before any result can arrive.
        init();
        setListNear();
        if(!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            id = getIntent().getStringExtra("id");
        }
        recommendListActivityPresenter.getIds(id);
    }

    private void init() {
        title_actionbar.setTxt_title("推荐司机");
        title_actionbar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recommendListActivityPresenter = new RecommendListActivityPresenter(this,context);
        recrutementlist = new ArrayList<>();
        itemrecrutementlist = new ArrayList<>();
        //绑定适配器
        recommendListAdapter = new RecommendListAdapter(context, recrutementlist);
        list_pull_recommend.setAdapter(recommendListAdapter);

    }


    /**
     * 加载刷新
     */
    private void setListNear() {
        //加载数据
        list_pull_recommend.setMode(PullToRefreshBase.Mode.BOTH);
        // Both listeners only set pullType and pageNo, then repeat the same getIds(id) request;
        // the response is handled in sendEntity.
        list_pull_recommend.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 0x132;
                pageNo = 1;
                recommendListActivityPresenter.getIds(id);
            }

            //上拉
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                pullType = 0x131;
                pageNo = pageNo + 1;
                recommendListActivityPresenter.getIds(id);

            }
        });
    }
    /**
     * The loading, toast and navigation callbacks are no-ops on this screen.
     */
    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }

    @Override
    public void showToast(String login) {

    }

    @Override
    public void startIntent() {

    }

    @Override
    public void sendEntity(RecommendListInfo titileInfo) {

        list_pull_recommend.setVisibility(View.VISIBLE);
        // itemrecrutementlist is pointed at the result list of this response rather than filled
        // with a copy.
        itemrecrutementlist = titileInfo.getResult();
        switch (pullType) {
            //首次加载
            case 0x130:
                // First load appends to the list, which is still empty at that point.
                recrutementlist.addAll(itemrecrutementlist);
                break;
            //上拉
            case 0x131:
                itemrecrutementlist.clear();
                recrutementlist.addAll(itemrecrutementlist);
                break;
            //下拉
            case 0x132:
                // Pull-down discards everything shown and replaces it with the returned page.
                recrutementlist.clear();
                recrutementlist.addAll(itemrecrutementlist);
                break;

        }
        // The placeholder image appears only when the merged list is empty, for example after a
        // first load that returns zero results.
        if (recrutementlist.size() <= 0) {
            //无数据时的页面
            iv_recommend.setVisibility(View.VISIBLE);
        } else {
            iv_recommend.setVisibility(View.GONE);
        }
        //刷新列表
        recommendListAdapter.notifyDataSetChanged();
        //数据更新完成
        list_pull_recommend.onRefreshComplete();
    }
}
