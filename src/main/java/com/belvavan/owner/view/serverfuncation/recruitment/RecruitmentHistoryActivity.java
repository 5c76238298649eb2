/*
 * Shows a company's recruiting history in a pull-to-refresh list and opens a preview of any
 * record. Requests go through HistoryPresenter.getIds with the company id from SpUtils and the
 * page number as text. pullType and pageNo are set before each request, and sendHistoryEntity
 * reads pullType to decide whether the returned page replaces or extends historInfolist, the list
 * the adapter draws. sendEntityError rolls back a failed load-more. send copies one record's
 * fields into this activity and asks AgainPreviewActivityPresenter for a preview when the record
 * has a recruiting id.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.HistoryAdapter;
import com.belvavan.owner.entity.HistoryInfo;
import com.belvavan.owner.entity.TalentsListInfo;
import com.belvavan.owner.presenter.recruitment.AgainPreviewActivityPresenter;
import com.belvavan.owner.presenter.serverfuncation.recruitment.HistoryPresenter;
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
 * Implements both view interfaces so HistoryPresenter and AgainPreviewActivityPresenter, each
 * built with this activity, can call back into it; the callbacks with empty bodies do nothing
 * here.
 */
@ContentView(R.layout.activity_recruitment_history)
public class RecruitmentHistoryActivity extends MainActivity implements RecruitmentActivityAble, PreviewActivityAble {
    @ViewInject(R.id.title_recruitment_history)
    private ActionBar title_recruitment_history;
    @ViewInject(R.id.list_pull_historyy)
    private PullToRefreshListView list_pull_historyy;
    @ViewInject(R.id.iv_fragment_history)
    private ImageView iv_fragment_history;
    private Context context;
    private HistoryAdapter historyAdapter;
    /**
     * Handed to HistoryAdapter in init and only changed in place with clear and addAll, never
     * reassigned, so the adapter and this activity share the same list.
     */
    private List<HistoryInfo.ResultBean> historInfolist; //招聘历史
    /**
     * Replaced by the result list of each reply before it is merged into historInfolist.
     */
    private List<HistoryInfo.ResultBean> itemhistorInfolist;//当前页数据
    /**
     * 304 first load, 305 load next page, 306 pull-down refresh; set before a request and read
     * when the reply arrives.
     */
    private int pullType = 304;
    /**
     * Sent as text with each request; after two pulls up it is 3, and a failed pull up sets it
     * back to 2.
     */
    private int pageNo = 1;
    //公司ID
    private String companyID;
    private AgainPreviewActivityPresenter againPreviewActivityPresenter;

    /**
     * Reset to null on each send call, so a record without an id cannot reuse the previous
     * record's id; the other fields below keep their old value when the new record's field is
     * empty.
     */
    private  String recruitingId;
    private  String vehicle;//车辆类型
    private  String salary;//薪资待遇
    private  String start;//工作地点
    private  String number;//招聘人数
    private  String years;//工作年限
    private  String welfare;//福利待遇
    private  String type;//证件要求
    private  String address;//公司地址
    private  String require;//岗位要求
    private  String nature;//公司性质
    private  String introduction;//公司介绍
    private  String insideReccommend;//内部推荐
    private  String webRecruiting;//招聘网站
    private  HistoryPresenter historyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before init, which uses the injected action bar and list.
        x.view().inject(this);
        context = this;
        init();
        setHistoryListNear();
    }

    private void init() {
        againPreviewActivityPresenter = new AgainPreviewActivityPresenter(this,context);
        title_recruitment_history.setTxt_title("招聘历史");
        title_recruitment_history.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //公司id
        if (!TextUtils.isEmpty(SpUtils.getCompanyId(context, "companyId"))) {
            companyID = SpUtils.getCompanyId(context, "companyId");
        }
        //获取招聘历史
        historyPresenter = new HistoryPresenter(this, context);
        historInfolist = new ArrayList<>();
        itemhistorInfolist = new ArrayList<>();
        historyAdapter = new HistoryAdapter(context, historInfolist,this);
        list_pull_historyy.setAdapter(historyAdapter);
        // First request for page 1; pullType is still 304, so the reply replaces the list.
        historyPresenter.getIds(companyID, pageNo + "");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the first page, replacing the list as on the first load.
        pullType = 304;
        pageNo = 1;
        historInfolist.clear();
        historyPresenter.getIds(companyID, pageNo + "");
    }

    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }

    @Override
    public void showToast(String text) {
        ControlsToast.show(context, text);
    }

    @Override
    public void refresh() {
        historInfolist.clear();
        historyPresenter.getIds(companyID, pageNo + "");
    }

    @Override
    public void startIntent() {

    }

    @Override
    public void sendRecruitmentEntity(HistoryInfo historyinfo) {

    }

    @Override
    public void sendJobInfoEntity(TalentsListInfo talentsListInfo) {

    }

    @Override
    public void sendHistoryEntity(HistoryInfo historyInfo) {
        itemhistorInfolist = historyInfo.getResult();
        // 304 and 306 replace the list with the reply, 305 appends it; any other value leaves the
        // list as it was.
        switch (pullType) {
            case 304://初始化
                historInfolist.clear();
                historInfolist.addAll(itemhistorInfolist);
                break;
            case 305://加载
                historInfolist.addAll(itemhistorInfolist);
                break;
            case 306://刷新
                historInfolist.clear();
                historInfolist.addAll(itemhistorInfolist);
                break;
        }
        // The empty-state image is shown only when the merged list has no records.
        if (historInfolist.size() <= 0) {
            iv_fragment_history.setVisibility(View.VISIBLE);
        } else {
            iv_fragment_history.setVisibility(View.GONE);
        }
        historyAdapter.notifyDataSetChanged();
        // Ends the pull indicator; sendEntityError does the same so a failed request does not
        // leave it spinning.
        list_pull_historyy.onRefreshComplete();
    }

    @Override
    public void sendEntityError() {
        // Only a failed load-more is rolled back, and the guard keeps pageNo at 1 or more; with
        // pageNo 3 it becomes 2, so the next pull up asks for 3 again.
        if (pullType == 305 && pageNo > 1) {
            pageNo = pageNo - 1;
        }
        list_pull_historyy.onRefreshComplete();
    }

    @Override
    public void setVoiture(int position) {

    }

    @Override
    public void setPosition(int position) {
        historyAdapter.setTrue(position);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void startIntent(String id) {

    }

    @Override
    public void startActivity(String id) {

    }

    @Override
    public void send(HistoryInfo.ResultBean historInfolist) {
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getTrunkType())) {
            vehicle = historInfolist.getRecruitingInformation().getTrunkType();
        }
        recruitingId = null;
        if (!TextUtils.isEmpty(historInfolist.getRecruitingID())) {
            recruitingId=historInfolist.getRecruitingID();
        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getSalary())) {
            salary = historInfolist.getRecruitingInformation().getSalary();
        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWorkingSpace())) {
            start = historInfolist.getRecruitingInformation().getWorkingSpace();
        }
        // The count is turned into text before the check, so the check passes for any value.
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getRecruitingNumbers()+"")) {
            number = historInfolist.getRecruitingInformation().getRecruitingNumbers()+"";
        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getExperience())) {
            years = historInfolist.getRecruitingInformation().getExperience();
        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWelfare())) {
            welfare = historInfolist.getRecruitingInformation().getWelfare();
        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getLicense())) {
            type = historInfolist.getRecruitingInformation().getLicense();
        }
        if (!TextUtils.isEmpty(historInfolist.getCompanyInformation().getCompanyAddress())) {
            address = historInfolist.getCompanyInformation().getCompanyAddress();
        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getRequirement())) {
            require = historInfolist.getRecruitingInformation().getRequirement();
        }
        if (!TextUtils.isEmpty(historInfolist.getCompanyInformation().getKind())) {
            nature = historInfolist.getCompanyInformation().getKind();
        }
        if (!TextUtils.isEmpty(historInfolist.getCompanyInformation().getIntroduction())) {
            introduction = historInfolist.getCompanyInformation().getIntroduction();
        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getInsideReccommend())) {
            insideReccommend = historInfolist.getRecruitingInformation().getInsideReccommend();
        }
        if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWebRecruiting())) {
            webRecruiting = historInfolist.getRecruitingInformation().getWebRecruiting();
        }
        // The preview is requested only when this record has a recruiting id.
        if (!TextUtils.isEmpty(recruitingId)) {
            againPreviewActivityPresenter.getPreviews(recruitingId);
        }

    }

    /**
     * listview 上拉下拉
     */
    private void setHistoryListNear() {
        itemhistorInfolist.clear();
        // BOTH enables pull down to refresh and pull up to load more.
        list_pull_historyy.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_historyy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull down starts again at page 1 and marks a refresh, so the reply replaces the
                // list.
                pullType = 306;
                pageNo = 1;
                historyPresenter.getIds(companyID, pageNo + "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                // The page is advanced before the request; sendEntityError undoes this if the
                // request fails.
                pageNo = pageNo + 1;
                historyPresenter.getIds(companyID, pageNo + "");
            }
        });
        list_pull_historyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecruitmentHistoryActivity.this, PreviewActivity.class);
                intent.putExtra("type","1");
                // The pull-to-refresh list puts a header row ahead of the records, so position 1
                // is index 0; the record must be Serializable or the cast throws.
                intent.putExtra("historInfolist", (Serializable) historInfolist.get(position - 1));
                startActivity(intent);
            }
        });
    }
}
