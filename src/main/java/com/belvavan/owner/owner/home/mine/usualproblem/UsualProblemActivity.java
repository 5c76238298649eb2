/*
 * Shows the FAQ categories as a vertical list and opens a detail screen for the one chosen.
 * initView sets up the title bar, whose right icon dials a fixed number through PhoneUtils, and
 * fills problemTitles with hard-coded category titles. Only after that does it build the adapter
 * from that list. Tapping a row strips the ordinal prefix from its title and passes the rest as
 * the "problemname" extra, which UsualProblemDetailActivity matches to pick its answers.
 */
package com.belvavan.owner.owner.home.mine.usualproblem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.adapter.ProblemListAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题界面
 */

public class UsualProblemActivity extends MainActivity implements ProblemView{

    @BindView(R.id.title_usualproblem)
    TitleView titleUsualproblem;
    @BindView(R.id.itemproblem)
    RecyclerView itemproblem;
    private List<String> problemTitles;
    private ProblemListAdapter problemAdapter;

    protected UsualProblemPresenter createPresenter() {
        return new UsualProblemPresenter();
    }

    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usual_problem);
    }

    @Override
    protected void initView() {
        // Looks up the title view by the same id that the binding class injects into
        // titleUsualproblem, and keeps it in the inherited titleView field.
        titleView = (TitleView) findViewById(R.id.title_usualproblem);
        titleView.setTitle("常见问题");
        titleView.setRight(0);
        titleView.setRightImage(R.mipmap.renzheng_kefu);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {

            @Override
            public void onRightClick(View v) {
                PhoneUtils.callPhone(currentActivity, "4000000000");
            }
        });
        // Must run before the adapter is built, because the adapter is constructed with
        // problemTitles and would otherwise receive null.
        loadProblemTitles();
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        itemproblem.setLayoutManager(manager);
        problemAdapter=new ProblemListAdapter(problemTitles);
        itemproblem.setAdapter(problemAdapter);
        problemAdapter.setOnProblemClickListener(new ProblemListAdapter.OnProblemClickListener() {
            @Override
            public void onProblemClick(String problem) {
                // Keeps the text after the first "、". For "六、发布货源问题", indexOf returns 1, so the
                // substring starts at 2 and yields "发布货源问题". A title without "、" gives indexOf -1,
                // so it starts at 0 and is kept whole.
                String problemName=problem.substring(problem.indexOf("、")+1, problem.length());
                Intent intent=new Intent(UsualProblemActivity.this,UsualProblemDetailActivity.class);
                intent.putExtra("problemname",problemName);
                startActivity(intent);
            }
        });
    }



    private void loadProblemTitles() {
        problemTitles=new ArrayList<>();
        problemTitles.add("一、账号问题");
        problemTitles.add("二、找货问题");
        problemTitles.add("三、承运问题");
        problemTitles.add("四、钱包问题");
        problemTitles.add("五、垫付问题");
        problemTitles.add("六、发布货源问题");
    }
}
