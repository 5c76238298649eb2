/*
 * Shows the service-features page as a fragment whose layout and views xUtils injects, and sends
 * taps on its entries to the matching activities. Most entries start their activity at once. The
 * ETC entry instead hands its intent to MyWalletPresenter, which gets this fragment as its
 * MyWalletActivityAble view. Of that interface, only showNoIdCardDialog has a body here: it
 * prompts the user to upload an identity card. The context used for intents comes from the
 * constructor or, failing that, from the host activity.
 */
package com.belvavan.owner.view.serverfuncation;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.MyWallet;
import com.belvavan.owner.presenter.mine.MyWalletPresenter;
import com.belvavan.owner.view.CallBackCoastAble;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.MyDialog;
import com.belvavan.owner.view.loginregister.CardActivity;
import com.belvavan.owner.view.mine.MyWalletActivityAble;
import com.belvavan.owner.view.serverfuncation.etc.consume.RefundActivity;
import com.belvavan.owner.view.serverfuncation.evaluate.EvaluateListActivity;
import com.belvavan.owner.view.serverfuncation.guarantee.GuaranteeActivity;
import com.belvavan.owner.view.serverfuncation.recruitment.RecruitmentActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.YellowPagesActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_serverfuncation)
public class ServerFuncationFragment extends Fragment implements MyWalletActivityAble{
    @ViewInject(R.id.linear_serverfuncation_baoxian)
    private LinearLayout linear_serverfuncation_baoxian;
    @ViewInject(R.id.linear_yellow_pages)
    private LinearLayout linear_yellow_pages;
    @ViewInject(R.id.title_fuwu_bar)
    private ActionBar title_fuwu_bar;
    @ViewInject(R.id.ll_etc)
    private LinearLayout ll_fulvyuanzhu;
    @ViewInject(R.id.ll_diyadaikuan)
    private LinearLayout ll_diyadaikuan;
    @ViewInject(R.id.ll_zhaopinsiji)
    private LinearLayout ll_zhaopinsiji;
    @ViewInject(R.id.ll_mychedui)
    private LinearLayout ll_mychedui;
    @ViewInject(R.id.myyouku)
    private LinearLayout myyouku;
    /**
     * Created in init with this fragment as its view; used only by the ETC tap.
     */
    private MyWalletPresenter myWalletPresenter;
    /**
     * Non-null from onActivityCreated on; with the no-arg constructor it is left to init to fill
     * from getActivity().
     */
    private Context context;
    private CallBackCoastAble callBackCoastAble;
    public ServerFuncationFragment() {
    }
    /**
     * callBackCoastAble is set only by this constructor. When the system recreates the fragment
     * it uses the no-arg constructor, so callBackCoastAble stays null and init takes context from
     * the activity.
     */
    @SuppressLint("ValidFragment")
    public ServerFuncationFragment(Context context, CallBackCoastAble callBackCoastAble) {
        this.callBackCoastAble = callBackCoastAble;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the layout named in @ContentView and fills every @ViewInject field and the
        // @Event handler, so those fields stay null until this has run.
        return x.view().inject(this,inflater,container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init needs both the injected views and an attached activity, which is why it waits until
        // here rather than running in onCreateView.
        init();
    }

    private void init() {
        if (context == null) {
            context = getActivity();
        }
        myWalletPresenter = new MyWalletPresenter(this);
        title_fuwu_bar.setTxt_title("服务功能");
    }

    /**
     * xUtils registers this private method as the click listener of each listed id during
     * injection.
     */
    @Event(value = {R.id.ll_mychedui, R.id.ll_zhaopinsiji, R.id.linear_serverfuncation_baoxian,
            R.id.linear_yellow_pages, R.id.ll_etc, R.id.ll_diyadaikuan, R.id.myyouku},
            type = View.OnClickListener.class)
    private void onClick(View v){
        switch (v.getId()) {//选择要开启服务的图标
            case R.id.ll_mychedui://我的车队
                Intent intent = new Intent(context, EvaluateListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_zhaopinsiji:
                Intent intents = new Intent(context, RecruitmentActivity.class);
                startActivity(intents);
                break;
            case R.id.ll_etc://ETC消费
                Intent intentt = new Intent(context, RefundActivity.class);
                // Unlike the other entries, the intent is not started here; the presenter receives
                // it together with the context and decides what follows.
                myWalletPresenter.queryIdentityCard(context, intentt);
                break;
            case R.id.linear_serverfuncation_baoxian://车险保险
                Intent baoIntent = new Intent(context, GuaranteeActivity.class);
                startActivity(baoIntent);
                break;
            case R.id.linear_yellow_pages:
                Intent yellowIntent = new Intent(context, YellowPagesActivity.class);
                startActivity(yellowIntent);
                break;
        }
    }

    /**
     * The wallet callbacks from here to sendError have empty bodies, so any such results the
     * presenter reports are ignored by this fragment.
     */
    @Override
    public void setEnabledFalse() {

    }

    @Override
    public void setEnabledTrue() {

    }

    @Override
    public void sendBankTrue() {

    }

    @Override
    public void sendBankFalse() {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }

    @Override
    public void sendEntity(Object obj) {

    }

    @Override
    public void sendMoney(MyWallet myWallet) {

    }

    @Override
    public void sendError() {

    }

    @Override
    public void showNoIdCardDialog() {
        // Built with the fragment's context; confirming opens CardActivity, started from
        // getActivity() rather than from context.
        new MyDialog(context).setAButton(false).setTitle("提示").setInfo("为了保证您的支付信息安全，需要您上传身份证信息\n").setSureText("去上传")
                .setOnSureTVClickListener(new MyDialog.OnSureTVClickListener() {
                    @Override
                    public void onSureClick() {
                        startActivity(new Intent(getActivity(), CardActivity.class));
                    }
                }).show();
    }
}
