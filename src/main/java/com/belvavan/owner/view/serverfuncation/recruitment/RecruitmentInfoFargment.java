/*
 * Sets up a fragment holding a pull-to-refresh list: onCreateView injects the layout and views
 * with xUtils, then onActivityCreated creates the two record lists, sets the adapter and installs
 * the pull handlers. The pull handlers update only pullType and pageNo.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.RecruitmentListAdapter;
import com.belvavan.owner.entity.RecruitmentInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_recrutiment)
public class RecruitmentInfoFargment extends Fragment {
    @ViewInject(R.id.list_pull_recreitment)
    private PullToRefreshListView list_pull_recreitment;
    /**
     * Set only by the one-argument constructor; null when the fragment is created through the
     * no-argument one.
     */
    private Context context;
    private RecruitmentListAdapter postAdapter;
    private List<RecruitmentInfo.ResultBean> recrutementlist;//招聘列表
    private List<RecruitmentInfo.ResultBean> itemrecrutementlist;
    private int pageCount = 5;
    private int pageNo = 1;
    private int pullType = 304;

    /**
     * The framework recreates fragments through a public no-argument constructor.
     */
    public RecruitmentInfoFargment() {
    }

    /**
     * Suppresses the lint warning about fragments with non-default constructors.
     */
    @SuppressLint("ValidFragment")
    public RecruitmentInfoFargment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates the ContentView layout, binds the annotated fields and returns the root view.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        setListNear();
    }

    private void init() {
        recrutementlist = new ArrayList<>();
        itemrecrutementlist = new ArrayList<>();
        list_pull_recreitment.setAdapter(postAdapter);
    }

    /**
     * 设置上拉下啦效果
     */
    private void setListNear() {
        // Allows both pulling down and pulling up.
        list_pull_recreitment.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_recreitment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull down marks a refresh and goes back to page 1.
                pullType = 306;
                pageNo = 1;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                // Pull up marks a load-more and moves to the next page.
                pageNo = pageNo + 1;

            }

        });
        list_pull_recreitment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

}
