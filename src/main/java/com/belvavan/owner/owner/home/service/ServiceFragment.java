/*
 * Shows the service tab and turns taps on its entry rows into navigation. onCreateView sets the
 * layout id before the base class inflates, then binds the annotated fields and the click handler
 * to the inflated view, keeping the Unbinder that onDestroyView releases. Every tap goes through
 * one handler, which first requires a logged-in user and then picks a screen by the tapped view's
 * id.
 */
package com.belvavan.owner.owner.home.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.base.MainFragment;
import com.belvavan.owner.owner.home.mine.MineNavigator;
import com.belvavan.owner.owner.home.service.car.CarMallActivity;
import com.belvavan.owner.owner.home.service.guarantee.GuaranteeActivity;
import com.belvavan.owner.owner.home.service.yellowpages.YellowPagesActivity;
import com.belvavan.owner.owner.utils.UserUtils;

/**
 * 服务
 */
public class ServiceFragment extends MainFragment {
    /**
     * Holds the binding made in onCreateView. onDestroyView calls unbind on it, so it must be set
     * by then.
     */
    Unbinder unbinder3;
    @BindView(R.id.linear_serverfuncation_baoxian)
    LinearLayout linearServerfuncationBaoxian;
    @BindView(R.id.linear_yellow_pages)
    LinearLayout linearYellowPages;
    @BindView(R.id.linear_fuwu_etc)
    LinearLayout linear_FuWu_Etc;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    public void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(view, inflater, container, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setLayoutId(R.layout.service_fm);
        // Inflation uses the layout id set just above, so setLayoutId has to come first.
        View fragment = super.onCreateView(inflater, container, savedInstanceState);
        // Binds fields and clicks to this inflated view and keeps the returned Unbinder for
        // onDestroyView.
        unbinder3 = ButterKnife.bind(this, fragment);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound rows and removes their click listeners. A second call throws
        // IllegalStateException from the binding's own check.
        unbinder3.unbind();
    }

    @OnClick({R.id.linear_yellow_pages, R.id.linear_serverfuncation_baoxian, R.id.linear_fuwu_etc, R.id.linear_car_shopping})
    public void onViewClicked(View view) {
        // This runs before the login check, so it happens on every tap, whether or not the user is
        // logged in.
        MineNavigator.init(getContext());
        // A logged-out user gets a toast and no screen opens, whichever row was tapped.
        if (!UserUtils.isLoggedIn(getContext())) {
            Toast.makeText(getContext(), "请先登录账号", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.linear_yellow_pages:
                Intent intent_yellow = new Intent(getActivity(), YellowPagesActivity.class);
                startActivity(intent_yellow);
                break;
            case R.id.linear_serverfuncation_baoxian:
                Intent intent_baoxian = new Intent(getActivity(), GuaranteeActivity.class);
                startActivity(intent_baoxian);
                break;
            // This row opens no screen and only shows a toast.
            case R.id.linear_fuwu_etc:
                showToast("敬请期待");
                break;
            // The car-shopping row has no bound field; it is reached only through its click.
            case R.id.linear_car_shopping:
                startActivity(new Intent(getActivity(), CarMallActivity.class));
                break;

        }
    }
}
