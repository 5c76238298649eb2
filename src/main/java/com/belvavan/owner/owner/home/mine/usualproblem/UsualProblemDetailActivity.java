/*
 * Displays the questions and answers for one FAQ category, chosen from the intent extras. initView
 * sets the title from "problemname" and copies an optional "problemfrom" extra.
 * loadProblemEntities then builds a hard-coded list of UsualProblemEntity question/answer pairs,
 * which the RecyclerView adapter shows vertically. The names it expects are the category titles
 * from UsualProblemActivity with their ordinal prefix removed.
 */
package com.belvavan.owner.owner.home.mine.usualproblem;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.adapter.ProblemDetailAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.UsualProblemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题详细介绍
 */

public class UsualProblemDetailActivity extends MainActivity {

    @BindView(R.id.usualproblem_detail)
    RecyclerView usualproblem_detail;
    private List<UsualProblemEntity> problemEntities;
    private ProblemDetailAdapter detailAdapter;
    /**
     * Stays an empty string unless a non-empty "problemfrom" extra arrives, so the equals calls in
     * loadProblemEntities never run on null.
     */
    private String problemFrom="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usual_problem_detail);
    }

    @Override
    protected void initView() {
        titleView= (TitleView) findViewById(R.id.usualproblemdetail_title);
        titleView.setTitle(getIntent().getStringExtra("problemname"));
        // Must happen before loadProblemEntities, because the wallet and advance-payment branches
        // read problemFrom.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("problemfrom"))){
            problemFrom=getIntent().getStringExtra("problemfrom");
        }
        loadProblemEntities();
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        usualproblem_detail.setLayoutManager(manager);
        detailAdapter=new ProblemDetailAdapter(problemEntities);
        usualproblem_detail.setAdapter(detailAdapter);
        detailAdapter.setOnProblemDetailListener(new ProblemDetailAdapter.OnProblemDetailListener() {
            @Override
            public void onUpdate() {

            }
        });
    }

    /**
     * Checks its branches top to bottom and takes at most one, so a matching problemname wins over
     * problemFrom. For example, name "账号问题" with problemfrom "我的钱包" still yields the four account
     * entries. A name that matches nothing, with no matching problemFrom, leaves the list empty.
     * Each check calls equals directly on the "problemname" extra, so that extra must be present
     * or a NullPointerException is thrown.
     */
    private void loadProblemEntities() {
        problemEntities=new ArrayList<>();
        if (getIntent().getStringExtra("problemname").equals("账号问题")){
            UsualProblemEntity entity=new UsualProblemEntity("证件提交无反应或提示提交失败？","很抱歉，可能由于您使用的设备较旧，系统内存不足导致提交失败。请更换手机后继续尝试，给您带来的不便，敬请谅解！");
            UsualProblemEntity entity1=new UsualProblemEntity("为什么一定要上传证照？","您好，为了保障交易双方安全，平台采用100%实名认证，每一个用户只有经过客服的实名认证方可使用。");
            UsualProblemEntity entity2=new UsualProblemEntity("注册后忘记密码怎么办？","您好，您可以通过平台点击忘记密码，发送验证码，重设密码，成功后就可以登录使用了。");
            UsualProblemEntity entity3=new UsualProblemEntity("同一个账号能更换手机登录吗？","您好，可以的，同一个账号可随时更换手机登录。");
            problemEntities.add(entity);
            problemEntities.add(entity1);
            problemEntities.add(entity2);
            problemEntities.add(entity3);

        }else if (getIntent().getStringExtra("problemname").equals("找货问题")){
            UsualProblemEntity entity=new UsualProblemEntity("已经注册成功，为什么不能报价接单？","您好，注册成功后需要提交相关证件认证，客服审核后才能报价接单。请及时完成认证。");
            UsualProblemEntity entity1=new UsualProblemEntity("如何才能快速找到合适的货源？","您好，您可以完善常跑路线、车辆信息，平台根据相关信息，主动推送符合条件的货源，也可以主动检索适合自己承运的货源。");
            problemEntities.add(entity);
            problemEntities.add(entity1);
        }else if (getIntent().getStringExtra("problemname").equals("承运问题")){
            UsualProblemEntity entity=new UsualProblemEntity("无法收到短信验证码怎么办？","您好，可以联系发货人或收货人索要短信验证码（15分钟之内有效），也可以联系客服确认完成交易。");
            UsualProblemEntity entity1=new UsualProblemEntity("货主中途取消怎么办？","您好，请先和货主电话沟通，协商解决。也可以通过客服协助解决。");
            problemEntities.add(entity);
            problemEntities.add(entity1);
        }else if (getIntent().getStringExtra("problemname").equals("钱包问题")||problemFrom.equals("我的钱包")){
            UsualProblemEntity entity=new UsualProblemEntity("忘记支付密码怎么办？","您好，进入钱包，选择忘记密码--获取手机号验证码输入后点击下一步--输入新的支付密码即可修改完成。");
            UsualProblemEntity entity1=new UsualProblemEntity("钱包提现收取手续费吗？","您好，平台提现只会代收取支付机构所需的手续费用，平台本身不会额外收取任何其他费用。");
            UsualProblemEntity entity2=new UsualProblemEntity("绑定的银行卡必须要本人办理吗？","您好，绑定的银行卡必须为本人办理的银行卡。");
            problemEntities.add(entity);
            problemEntities.add(entity1);
            problemEntities.add(entity2);
        }else if (getIntent().getStringExtra("problemname").equals("垫付问题")||problemFrom.equals("垫付钱包")){
            // The answer is one concatenated string, with \n and \t laying out the four numbered
            // withdrawal tiers on separate lines.
            UsualProblemEntity entity=new UsualProblemEntity("垫付运费提现周期和提现收取的服务费是什么？","您好，垫付运费提现周期和提现服务费说明如下（运单/笔）：\n" +
                    "(1)\t运单完成当日至7日内提款（提现），收取3%服务费。\n" +
                    "(2)\t8日至15日内提款（提现），收取2%服务费。 \n" +
                    "(3)\t16日至30日内提款（提现），收取1%服务费。 \n" +
                    "(4)\t31日后提款（提现），不收服务费。");
            UsualProblemEntity entity1=new UsualProblemEntity("我的垫付运费钱包余额可以在平台上用于其他消费吗？","您好，我的垫付运费钱包余额只能提现到您的银行卡。");
            problemEntities.add(entity);
            problemEntities.add(entity1);
        }else if (getIntent().getStringExtra("problemname").equals("发布货源问题")){
            UsualProblemEntity entity=new UsualProblemEntity("发布货源后没有响应怎么办？","可以重新发布货源信息，也可以联系客服享受专属服务，免费的哟。");
            UsualProblemEntity entity1=new UsualProblemEntity("司机违约怎么办？","在发布货源时选择保障金，如果司机违约相同金额的保障金会转到您的账户里。");
            problemEntities.add(entity);
            problemEntities.add(entity1);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }
}
