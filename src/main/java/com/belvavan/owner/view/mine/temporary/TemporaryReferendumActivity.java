/*
 * Lists the temporary items for the stored personalid, one page at a time, with pull-down refresh
 * and pull-up paging. TemporaryPresenter is built with this activity as its view. Each page
 * request sends pageNo, and the presenter answers through sendEntity or sendEntityError and the
 * loading-dialog callbacks. pullType records which kind of request is in flight, so sendEntity
 * knows whether to append the page or replace the rows. Tapping a row opens MyApprovalActivity
 * with that row's bean. Coming back triggers onRestart, which reloads from page 0.
 */
package com.belvavan.owner.view.mine.temporary;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.TemporaryReferendumAdapter;
import com.belvavan.owner.entity.TemporaryInfo;
import com.belvavan.owner.presenter.Approval.TemporaryPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.ControlsToast;
import com.belvavan.owner.view.controls.ActionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_temporary_referendum)
public class TemporaryReferendumActivity extends MainActivity implements TemporaryReferendumActivityAble {

    @ViewInject(R.id.title_temporary)
    private ActionBar title_temporary;
    @ViewInject(R.id.list_temporary)
    private PullToRefreshListView list_temporary;
    @ViewInject(R.id.rel_my_temporary)
    private RelativeLayout rel_my_temporary;

    private Context context;
    private TemporaryReferendumAdapter temporaryReferendumAdapter;
    /**
     * The adapter holds this same list object, so sendEntity changes it in place and must not
     * reassign it.
     */
    private List<TemporaryInfo.ResultBean> temporaryInfoList;
    private TemporaryPresenter temporaryPresenter;
    /**
     * Set to the stored personalid when it is non-empty; each request still reads the id from
     * SpUtils again.
     */
    private String id;

    private int pageCount = 5;
    /**
     * pageNo starts at 0 for the first load. A pull-down resets it to 0, and each pull-up adds 1.
     */
    private int pageNo = 0;
    /**
     * 304 is the first load and 305 a pull-up, and both append the page. 306 is a pull-down or a
     * restart, which replaces the rows. sendEntity switches on this value, and sendEntityError
     * checks it for 305.
     */
    private int pullType = 304;
    /**
     * Holds the last page received; sendEntity points it at the new result before merging.
     */
    private List<TemporaryInfo.ResultBean> itemtemporaryInfoList;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        init();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the first page in replace mode, so the old rows are swapped out only when
        // the new page arrives and paging continues from there.
        pullType = 306;
        pageNo = 0;
        temporaryPresenter.getIds(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo));
    }

    private void init() {
        // The dialog is created once and cannot be cancelled, so it stays up until
        // hideLoadingCircle dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title_temporary.setTxt_title("临时事项");
        title_temporary.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!TextUtils.isEmpty(SpUtils.getID(context, "personalid"))) {
            id = SpUtils.getID(context, "personalid");
        }
        temporaryPresenter = new TemporaryPresenter(this);
        temporaryInfoList = new ArrayList<>();
        itemtemporaryInfoList = new ArrayList<>();
        temporaryReferendumAdapter = new TemporaryReferendumAdapter(context, temporaryInfoList);
        list_temporary.setAdapter(temporaryReferendumAdapter);
        // The first load runs with pullType 304 and pageNo 0, so the first page is appended to the
        // empty list.
        temporaryPresenter.getIds(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo));
        setListen();
    }

    private void setListen() {
        // BOTH turns on pull-down and pull-up, which call the two methods below.
        list_temporary.setMode(PullToRefreshBase.Mode.BOTH);
        list_temporary.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                pullType = 306;
                itemtemporaryInfoList.clear();
                pageNo = 0;
                temporaryPresenter.getIds(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo));
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                itemtemporaryInfoList.clear();
                pageNo += 1;
                temporaryPresenter.getIds(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo));
            }
        });
        list_temporary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TemporaryReferendumActivity.this, MyApprovalActivity.class);
                // The click position is one higher than the index in temporaryInfoList, so
                // position 1 opens element 0.
                intent.putExtra("temporaryInfoList", (Serializable) temporaryInfoList.get(position - 1));
                startActivity(intent);
            }
        });
    }


    @Override
    public void setRefresh() {

    }

    @Override
    public void showToast(String content) {
        ControlsToast.show(context, content);
    }

    @Override
    public void sendEntity(TemporaryInfo temporaryInfo) {
        itemtemporaryInfoList = temporaryInfo.getResult();

        // For example, a pull-up for page 2 adds its rows after pages 0 and 1, while a pull-down
        // clears them all and keeps only the new page 0.
        switch (pullType) {
            case 304:
                temporaryInfoList.addAll(itemtemporaryInfoList);
                break;
            case 305://上拉
                temporaryInfoList.addAll(itemtemporaryInfoList);

                break;
            case 306://下拉
                temporaryInfoList.clear();
                temporaryInfoList.addAll(itemtemporaryInfoList);
                break;

        }
        // The empty-state layout shows only when no rows are left after merging.
        if (temporaryInfoList.size() > 0) {
            rel_my_temporary.setVisibility(View.GONE);
        } else {
            rel_my_temporary.setVisibility(View.VISIBLE);
        }

        // The pull indicator stays active until onRefreshComplete is called, so both the success
        // and error paths call it.
        list_temporary.onRefreshComplete();
        temporaryReferendumAdapter.notifyDataSetChanged();


    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void sendEntityError() {
        // A failed pull-up undoes its page step so the next pull-up asks for the same page again:
        // pageNo 2 becomes 3 on the pull and falls back to 2.
        if (pullType == 305 && pageNo > 0) {
            pageNo -= 1;
        }
        list_temporary.onRefreshComplete();
        temporaryReferendumAdapter.notifyDataSetChanged();
    }
}
