/*
 * Lists the resumes sent for one recruiting post, whose id arrives as the intent extra "id". Every
 * request is RecruitmentListActivityPresenter.getIds with that id, and sendEntity replaces
 * recrutementlist with the reply for every pullType, so pullType and pageNo do not change what is
 * shown. Tapping a row opens RecruitmentListDetailsActivity with that resume and the recruiting
 * id, and returning to this screen reloads the list.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.RecruitmentListAdapter;
import com.belvavan.owner.entity.RecruitmentListInfo;
import com.belvavan.owner.presenter.serverfuncation.recruitment.RecruitmentListActivityPresenter;
import com.belvavan.owner.view.controls.ActionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
 * 投递简历列表
 */
@ContentView(R.layout.fragment_jobinfo)
public class RecruitmentListActivity extends MainActivity implements RecruitmentListActivityAble {
    @ViewInject(R.id.title_actionbar)
    private ActionBar title_actionbar;
    @ViewInject(R.id.list_pull_jobinfo)
    private PullToRefreshListView list_pull_jobinfo;
    private Context context;
    private RecruitmentListAdapter recruitmentListAdapter;
    private List<RecruitmentListInfo.ResultBean> recrutementlist;//招聘列表
    private List<RecruitmentListInfo.ResultBean> itemrecrutementlist;
    private RecruitmentListActivityPresenter recruitmentListActivityPresenter;
    private int pageCount = 5;//加载数据条数
    /**
     * Changed only by the pull handlers.
     */
    private int pageNo = 1;//页录数
    /**
     * Stays null when the extra is missing or empty, and is still passed to getIds and to the
     * details screen.
     */
    private String recruitingID;

    /**
     * 304 first load, 305 pull up, 306 pull down.
     */
    private int pullType = 304;//刷新类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before init, which uses the injected action bar and list.
        x.view().inject(this);
        context = this;
        init();
        setListNear();
    }

    private void init() {
        title_actionbar.setTxt_title("应聘简历");
        title_actionbar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recruitmentListActivityPresenter=new RecruitmentListActivityPresenter(this,context);
        //招聘ID
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
        recruitingID =getIntent().getStringExtra("id");
        }
        // First load; pullType is still 304 here.
        recruitmentListActivityPresenter.getIds(recruitingID);
        recrutementlist = new ArrayList<>();
        itemrecrutementlist = new ArrayList<>();
        recruitmentListAdapter =new RecruitmentListAdapter(context,recrutementlist);
        // The adapter holds recrutementlist, which sendEntity changes only in place.
        list_pull_jobinfo.setAdapter(recruitmentListAdapter);
    }

    /**
     * 设置上拉下啦效果
     */
    private void setListNear() {
        // Allows both pulling down and pulling up.
        list_pull_jobinfo.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_jobinfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 306;
                pageNo = 1;
                // getIds takes only the recruiting id and not pageNo, so every reply is the whole
                // list.
                recruitmentListActivityPresenter.getIds(recruitingID);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                // pageNo grows on each pull up, but the request is the same one pull down sends.
                pageNo = pageNo + 1;
                recruitmentListActivityPresenter.getIds(recruitingID);
            }

        });
        list_pull_jobinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecruitmentListActivity.this, RecruitmentListDetailsActivity.class);
                // The pull-to-refresh list puts a header row ahead of the records, so position 1
                // is index 0; the resume must be Serializable or the cast throws.
                intent.putExtra("recruitmentList", (Serializable) recrutementlist.get(position - 1));
                intent.putExtra("recruitingID",recruitingID);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The reply replaces the list, whatever the last pull was.
        pullType = 304;
        recruitmentListActivityPresenter.getIds(recruitingID);
    }

    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }

    /**
     * Messages passed here are not shown.
     */
    @Override
    public void showToast(String text) {

    }

    @Override
    public void startIntent() {

    }

    @Override
    public void sendEntity(RecruitmentListInfo recruitmentListInfo) {
        // The list is made visible on each reply.
        list_pull_jobinfo.setVisibility(View.VISIBLE);
        itemrecrutementlist = recruitmentListInfo.getResult();
        // All three cases clear the list and add the reply; any other pullType leaves the list
        // unchanged.
        switch (pullType) {
            case 304://初始化
                recrutementlist.clear();
                recrutementlist.addAll(itemrecrutementlist);
                break;
            case 305://添加
                // The reply holds every resume of the post, as there are no pages to ask for.
                recrutementlist.clear();
                recrutementlist.addAll(itemrecrutementlist);
                break;
            case 306://刷新
                recrutementlist.clear();
                recrutementlist.addAll(itemrecrutementlist);
                break;
        }
        recruitmentListAdapter.notifyDataSetChanged();
        // Ends the pull indicator once the list has been redrawn.
        list_pull_jobinfo.onRefreshComplete();
    }
}
