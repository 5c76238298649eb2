/*
 * Hosts the main five-tab screen: tab-bar clicks and extras on an incoming intent both go through
 * setTabFrg, which hides every fragment already created and then adds or shows the chosen one in a
 * single transaction. Each fragment is built on first use and kept in a field, so later switches
 * only show it and usually refresh it. Every tab switch, every restart and the no-argument
 * sendCoast ask MenuPresenter for counts. The nine-argument sendCoast turns counts into two red
 * dots. A version check starts at creation, and setUpdate compares its UpdateEntity with the
 * installed version and may offer a download.
 */
package com.belvavan.owner.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.UpdateEntity;
import com.belvavan.owner.presenter.MenuPresenter;
import com.belvavan.owner.presenter.UpdatePresenter;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.UpdateUtils;
import com.belvavan.owner.view.controls.AppleDialog;
import com.belvavan.owner.view.forgoods.ForGoodsFragment;
import com.belvavan.owner.view.mine.mineinformation.DownloadService;
import com.belvavan.owner.view.mine.mineinformation.MyPageFragment;
import com.belvavan.owner.view.mine.myorder.MyOrderFragment;
import com.belvavan.owner.view.publishtruck.PublishTruckListFragment;
import com.belvavan.owner.view.serverfuncation.ServerFuncationFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * xUtils sets activity_menu as the content view from this annotation when onCreate runs the
 * injection.
 */
@ContentView(R.layout.activity_menu)
public class MenuActivity extends MainActivity implements MenuActivityAble, UpdateAble,CallBackCoastAble {
    /**
     * Same object as this; kept so anonymous listeners and presenter calls can pass a Context.
     */
    private   Context context;
    /**
     * Framework android.app manager; every tab fragment is added to the container
     * fragment_home_tab through it.
     */
    private FragmentManager fragmentManager;
    private ForGoodsFragment forGoodsFragment;
    public static Activity activity;
    private PublishTruckListFragment publishTruckListFragment;
    private MyOrderFragment myOrderFragment;
    private ServerFuncationFragment serverFuncationFragment;
    private MyPageFragment myPageFragment;//我的
    @ViewInject(R.id.img_home_forgoods)
    private ImageView img_home_forgoods;              //寻找货
    @ViewInject(R.id.img_home_publishtruck)
    private ImageView img_home_publishtruck;          //发布车辆
    @ViewInject(R.id.img_home_myorder)
    private ImageView img_home_myorder;               //我的订单
    @ViewInject(R.id.img_home_serverfuncation)
    private ImageView img_home_serverfuncation;      //服务功能
    @ViewInject(R.id.img_home_my)
    private ImageView img_home_my;                    //我的
    @ViewInject(R.id.donghua)
    private TextView donghua;                       //发布成功插入车辆
    /**
     * Built in init with this activity as its view; every badge-count request in this class goes
     * through it.
     */
    private MenuPresenter menuPresenter;              //网络请求方法
    @ViewInject(R.id.img_neworder_point)
    private TextView img_neworder_point;            //订单红点
    @ViewInject(R.id.img_new_point)
    private ImageView img_new_point;                  //服务功能
    @ViewInject(R.id.linear_menu_background)
    private FrameLayout linear_menu_background;         //点击的背景变换
    @ViewInject(R.id.tab_home_forgoods)
    private LinearLayout tab_home_forgoods;             //寻找货源按钮
    @ViewInject(R.id.tab_home_publishtruck)
    private LinearLayout tab_home_publishtruck;        //发布车辆按钮
    @ViewInject(R.id.tab_home_myorder)
    private FrameLayout tab_home_myorder;             //我的订单按钮
    @ViewInject(R.id.tab_home_myorder_donghua)
    private FrameLayout tab_home_myorder_donghua;             //我的订单动画按钮
    @ViewInject(R.id.tab_home_serverfuncation)
    private LinearLayout tab_home_serverfuncation;  //服务功能按钮
    @ViewInject(R.id.tab_home_my)
    private FrameLayout tab_home_my;                     //我的按钮
    private Animation animation;                    //动画
    private UpdatePresenter updatePresenter;             //检查版本更新
    /**
     * Index of the tab most recently chosen by setTabFrg, 0 to 4.
     */
    private int clickType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        this.context = this;
        activity = this;
        // Injection must run before init, because init reaches clearSelection and the injected tab
        // views; it also binds the @Event click handler.
        x.view().inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Clear the static only if it still points here, so destroying an older instance does not
        // wipe the reference a newer instance set in its onCreate.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this activity refreshes only the three list tabs that already exist; the
        // service and profile tabs are left as they are.
        if (forGoodsFragment!=null) {
            forGoodsFragment.setUpdate();
        }
        if (publishTruckListFragment!=null) {
            publishTruckListFragment.setUpdate();
        }
        if (myOrderFragment!=null) {
            myOrderFragment.setUpdate();
        }
        // Badge counts are re-requested for the stored personal id on every restart.
        menuPresenter.getCoast(context, SpUtils.getID(context, "personalid"));
    }

    /*初始化*/
    private void init() {

        fragmentManager = getFragmentManager();                              //获取FragmentManager对象
        menuPresenter   = new MenuPresenter(this);                           //未接单和我的提示订单红点请求
        updatePresenter = new UpdatePresenter(this);                         //检查版本更新
        // The version check runs once per creation, not on restart.
        updatePresenter.getUpdate(context);
        setTabFrg(0);                                                        //默认选中第0个fragment


    }
    /*设置fragment*/
    private void setTabFrg(int i) {
        // Icons are reset first so that the case below can highlight exactly one; any i outside 0
        // to 4 falls to default, which leaves every tab hidden and no icon highlighted, yet the
        // transaction still commits.
        clearSelection();                                                    //清空
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFrag(fragmentTransaction);                                       //隐藏所有fragment
        // Each case re-requests badge counts and sets the bar background, then adds its fragment
        // on first use or shows the held one and refreshes it; for example, a second tap on tab 2
        // shows the existing MyOrderFragment and calls its setUpdate.
        switch (i) {
            case 0:
                clickType = 0;
                menuPresenter.getCoast(context, SpUtils.getID(context, "personalid"));
                linear_menu_background.setBackgroundResource(R.color.AllBackColor);
                if (forGoodsFragment == null) {
                    forGoodsFragment = new ForGoodsFragment(this,context,this);
                    fragmentTransaction.add(R.id.fragment_home_tab, forGoodsFragment);  //如果为空，则创建一个并添加到界面上
                } else {
                    fragmentTransaction.show(forGoodsFragment);                    //如果不为空，则直接将它显示出来
                    forGoodsFragment.setUpdate();
                }
                img_home_forgoods.setBackgroundResource(R.mipmap.seg_xunzhaohuoyuan_hl);
                break;
            case 1:
                clickType = 1;
                menuPresenter.getCoast(context, SpUtils.getID(context, "personalid"));
                linear_menu_background.setBackgroundResource(R.color.AllBackColor);
                if (publishTruckListFragment == null) {
                    publishTruckListFragment = new PublishTruckListFragment(context,this,this);
                    fragmentTransaction.add(R.id.fragment_home_tab, publishTruckListFragment);  //如果为空，则创建一个并添加到界面上
                } else {
                    fragmentTransaction.show(publishTruckListFragment);                    //如果不为空，则直接将它显示出来
                    publishTruckListFragment.setUpdate();
                }
                img_home_publishtruck.setBackgroundResource(R.mipmap.seg_fabucheliang_hl);
                break;
            case 2:
                clickType = 2;
                menuPresenter.getCoast(context, SpUtils.getID(context, "personalid"));
                linear_menu_background.setBackgroundResource(R.color.AllBackColor);
                if (myOrderFragment == null) {
                    myOrderFragment = new MyOrderFragment(context,this);
                    fragmentTransaction.add(R.id.fragment_home_tab, myOrderFragment);  //如果为空，则创建一个并添加到界面上
                } else {
                    fragmentTransaction.show(myOrderFragment);                    //如果不为空，则直接将它显示出来
                    myOrderFragment.setUpdate();
                }
                img_home_myorder.setBackgroundResource(R.mipmap.seg_myorder_hl);
                break;
            case 3:
                clickType = 3;
                menuPresenter.getCoast(context, SpUtils.getID(context, "personalid"));
                linear_menu_background.setBackgroundResource(R.color.AllBackColor);
                if (serverFuncationFragment == null) {
                    serverFuncationFragment = new ServerFuncationFragment(context,this);
                    fragmentTransaction.add(R.id.fragment_home_tab, serverFuncationFragment);  //如果为空，则创建一个并添加到界面上
                } else {
                    // Unlike the other four tabs, the service fragment is only shown again, with
                    // no setUpdate call.
                    fragmentTransaction.show(serverFuncationFragment);                    //如果不为空，则直接将它显示出来
                }
                img_home_serverfuncation.setBackgroundResource(R.mipmap.seg_fuwugongneng_hl);
                break;
            case 4:
                clickType = 4;
                menuPresenter.getCoast(context, SpUtils.getID(context, "personalid"));
                // The profile tab alone uses TabGBackMyColor behind the content; the other four
                // use AllBackColor.
                linear_menu_background.setBackgroundResource(R.color.TabGBackMyColor);
                if (myPageFragment == null) {
                    myPageFragment = new MyPageFragment(context,this);
                    fragmentTransaction.add(R.id.fragment_home_tab, myPageFragment);  //如果为空，则创建一个并添加到界面上
                } else {
                    fragmentTransaction.show(myPageFragment);                    //如果不为空，则直接将它显示出来
                    myPageFragment.setUpdate();
                }
                img_home_my.setBackgroundResource(R.mipmap.seg_my_hl);
                break;
            default:
                break;
        }
        // A single commit carries the hides and the add or show, so the switch is applied as one
        // unit on the main thread, later rather than at once.
        fragmentTransaction.commit();             //提交

    }

    /*隐藏fragment界面*/
    private void hideFrag(FragmentTransaction fragmentTransaction) {
        // A null field has never been added, so it is skipped; hiding instead of removing keeps
        // each fragment's state for its next show.
        if (forGoodsFragment!=null) {
            fragmentTransaction.hide(forGoodsFragment);
        }
        if (publishTruckListFragment != null) {
            fragmentTransaction.hide(publishTruckListFragment);
        }
        if (myOrderFragment != null) {
            fragmentTransaction.hide(myOrderFragment);
        }
        if (serverFuncationFragment != null) {
            fragmentTransaction.hide(serverFuncationFragment);
        }
        if (myPageFragment != null) {
            fragmentTransaction.hide(myPageFragment);
        }
    }
    /*初始化图片状态*/
    private void clearSelection() {
        img_home_forgoods.setBackgroundResource(R.mipmap.seg_xunzhaohuoyuan_nor);
        img_home_publishtruck.setBackgroundResource(R.mipmap.seg_fabucheliang_nor);
        img_home_myorder.setBackgroundResource(R.mipmap.seg_myorder_nor);
        img_home_serverfuncation.setBackgroundResource(R.mipmap.seg_fuwugongneng_nor);
        img_home_my.setBackgroundResource(R.mipmap.seg_my_nor);
    }
    /*动画*/
    @SuppressLint("NewApi")
    public void animation() {
        // Loaded again on every call; each call plays applaud_animation once on the donghua view.
        animation=AnimationUtils.loadAnimation(this, R.anim.applaud_animation);
        donghuad();

    }
    /**
     * The view stays visible for a fixed 1000 ms whatever the animation length; a Handler built
     * with no Looper posts to the calling thread's looper.
     */
    private void donghuad() {
        donghua.setVisibility(View.VISIBLE);
        donghua.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                donghua.setVisibility(View.GONE);
            }
        },1000);
    }
    /*界面切换事件*/
    @Event({R.id.tab_home_forgoods,R.id.tab_home_publishtruck,R.id.tab_home_myorder,R.id.tab_home_serverfuncation,R.id.tab_home_my})
    private void onClick(View v){
        // Each tab view id bound by @Event maps to its index, from 0 for goods to 4 for the
        // profile tab.
        switch (v.getId()){
            case R.id.tab_home_forgoods:
                setTabFrg(0);
                break;
            case R.id.tab_home_publishtruck:
                setTabFrg(1);
                break;
            case R.id.tab_home_myorder:
                setTabFrg(2);
                break;
            case R.id.tab_home_serverfuncation:
                setTabFrg(3);
                break;
            case R.id.tab_home_my:
                setTabFrg(4);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extras are tested in order and the first match wins; TextUtils.isEmpty guards a
        // missing state before equals. Publish states go to tab 1 and the confirm and select
        // states go to tab 0, each refreshing that list first. SelectGoodsActivity and
        // ConFirmCarActivity also play the insert animation.
        if (!TextUtils.isEmpty(intent.getStringExtra("state"))&&intent.getStringExtra("state").equals("PublishTruckActivity")) {
            if (publishTruckListFragment != null) {
                publishTruckListFragment.setUpdate();
            }
            setTabFrg(1);
        }else if (!TextUtils.isEmpty(intent.getStringExtra("state"))&&intent.getStringExtra("state").equals("SelectGoodsActivity")) {
            if (publishTruckListFragment != null) {
                publishTruckListFragment.setUpdate();
            }
            animation();
            setTabFrg(1);
        }else if (!TextUtils.isEmpty(intent.getStringExtra("state"))&&intent.getStringExtra("state").equals("ConFirmCarActivity")) {
            if (forGoodsFragment != null) {
                forGoodsFragment.setUpdate();
            }
            animation();
            setTabFrg(0);
        }else if (!TextUtils.isEmpty(intent.getStringExtra("state"))&&intent.getStringExtra("state").equals("PublishTruckDetailActivity")) {
            if (publishTruckListFragment != null) {
                publishTruckListFragment.setUpdate();
            }
            setTabFrg(1);
        }else if (!TextUtils.isEmpty(intent.getStringExtra("state"))&&intent.getStringExtra("state").equals("SelectActivity")) {
            if (forGoodsFragment != null) {
                forGoodsFragment.setUpdate();
            }
            setTabFrg(0);
        }else if (!TextUtils.isEmpty(intent.getStringExtra("state"))&&intent.getStringExtra("state").equals("tosendactivity")) {
            // Both order states open tab 2 with no refresh here; setTabFrg refreshes an existing
            // order fragment itself.
            setTabFrg(2);
        }else if (!TextUtils.isEmpty(intent.getStringExtra("state"))&&intent.getStringExtra("state").equals("RevocationOrderActivity")) {
            setTabFrg(2);
        }else if (intent.getStringExtra("pay")!=null) {
            setTabFrg(2);
            // The order tab may be new; its views exist only once the add has run.
            fragmentManager.executePendingTransactions();
            if (intent.getStringExtra("pay")!=null) {

                // Maps pay to an order sub-tab: "0" gives 3, "revocations" gives 1, and
                // "revocation" or any other value gives 0.
                if (intent.getStringExtra("pay").equals("0")) {
                    myOrderFragment.setTabTitle(3);
                }else if (intent.getStringExtra("pay").equals("revocation")){
                    myOrderFragment.setTabTitle(0);
                }else if (intent.getStringExtra("pay").equals("revocations")){
                    myOrderFragment.setTabTitle(1);
                }else {
                    myOrderFragment.setTabTitle(0);
                }

            }
        }else if (!TextUtils.isEmpty(intent.getStringExtra("state"))&&intent.getStringExtra("state").equals("AuthenticationActivity")){
            setTabFrg(4);                               //跳转到个人界面
        } else{
            // An intent with no known state and no pay extra, including one with no extras at all,
            // lands on tab 0.
            setTabFrg(0);                           //寻找货物界面
        }
        // Runs after the tab switch above: every created fragment is removed, then tab 4 is built
        // fresh; for example, state PublishTruckActivity with settingP "true" ends on a new
        // profile fragment.
        if (intent.getStringExtra("settingP")!=null&&intent.getStringExtra("settingP").equals("true")) {
            FragmentTransaction removeTransaction = fragmentManager.beginTransaction();
            if (forGoodsFragment != null) {
                removeTransaction.remove(forGoodsFragment);
            }
            if (publishTruckListFragment != null) {
                removeTransaction.remove(publishTruckListFragment);
            }
            if (myOrderFragment != null) {
                removeTransaction.remove(myOrderFragment);
            }
            if (serverFuncationFragment != null) {
                removeTransaction.remove(serverFuncationFragment);
            }
            if (myPageFragment != null) {
                removeTransaction.remove(myPageFragment);
            }
            removeTransaction.commit();
            // With the fields null, hideFrag skips them and setTabFrg constructs a new fragment
            // when that tab is next chosen.
            forGoodsFragment=null;
            publishTruckListFragment=null;
            myOrderFragment=null;
            serverFuncationFragment=null;
            myPageFragment=null;
            setTabFrg(4);
        }
    }

    //更新订单和服务功能的红点
    @Override
    public void sendCoast(int confirmingCount, int transportingCount, int loadingCount, int revokedCount, int recievedCount, int temporaryCount, int distributeCount, int messageCount, int jobNum) {
        // The order dot uses confirming plus loading, so 0 and 2 give 2 and the dot shows; the
        // service dot sums the temporary, distribute, message and job counts.
        int all = confirmingCount + loadingCount;
        int allPoint = temporaryCount + distributeCount + messageCount + jobNum;
        if (all > 0) {
            img_neworder_point.setVisibility(View.VISIBLE);
        } else {
            // GONE here but INVISIBLE for the service dot, so only the service dot keeps its
            // layout space while hidden.
            img_neworder_point.setVisibility(View.GONE);
        }
        if (allPoint > 0) {
            img_new_point.setVisibility(View.VISIBLE);
        } else {
            img_new_point.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void sendError() {
    }

    @Override      //设置版本
    public void setUpdate(final UpdateEntity update) {
        // The installed version code is compared as a number with the server versionName parsed to
        // double; code 12 and name "13" give 12 < 13.0, so a dialog appears, and an equal or
        // higher code shows nothing.
        int version = UpdateUtils.getVersionCode(context);//获取版本

        double wevVersion = NumberUtils.stringToDouble(update.getResult().getVersionName());
        final String url = update.getResult().getAppurl();
        String  state=update.getResult().getState();//判断是否强制升级
        if (version < wevVersion) {
            // With state "1" the right button only dismisses the dialog; with any other state it
            // finishes this activity, so the user can only download or leave.
            if (state.equals("1")){
                new AppleDialog.Builder(context)
                    .setTitle("版本更新")
                        .setMessage(update.getResult().getMessage())
                        .setLeftButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The download starts only when storage read permission is already
                                // granted; otherwise a toast appears and the dialog stays open,
                                // because dismiss is skipped.
                                if (ContextCompat.checkSelfPermission(MenuActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                                    Toast.makeText(context,"请开启存储权限",Toast.LENGTH_LONG).show();
                                }else {
                                    // url is final so that the anonymous listener can capture it;
                                    // DownloadService receives it as the "url" extra.
                                    startService(new Intent(context, DownloadService.class).putExtra("url", url));
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setRightButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
            else {
                // Same title, message and download action as the branch above; only the right
                // button differs.
                new AppleDialog.Builder(context)
                        .setTitle("版本更新")
                        .setMessage(update.getResult().getMessage())
                        .setLeftButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (ContextCompat.checkSelfPermission(MenuActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                                    Toast.makeText(context,"请开启存储权限",Toast.LENGTH_LONG).show();
                                }else {
                                    startService(new Intent(context, DownloadService.class).putExtra("url", url));
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setRightButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .create().show();
            }

        }
    }

    @Override
    public void setError() {

    }

    @Override
    public void sendCoast() {
        // Takes no counts itself; it re-requests them for the stored personal id, the same request
        // a tab switch sends.
        menuPresenter.getCoast(context, SpUtils.getID(context, "personalid"));
    }

}
