/*
 * Base fragment that binds its views with ButterKnife when the view is created, releases them when
 * the view is destroyed, and reports its visible period to Umeng.
 */
package com.belvavan.owner.owner.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.basemvp.BaseViewFragment;

public abstract class MainFragment<P extends BasePresenter> extends BaseViewFragment<P> {

    Unbinder unbinder;

    @Override
    public void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The unbinder is kept so onDestroyView can release these same bindings. initView must run
        // before onDestroyView, or unbinder is still null.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment tag names the page when it is set; otherwise the host activity's class name
        // is used, the same choice onPause makes.
        if (!TextUtils.isEmpty(getTag())) {
            MobclickAgent.onPageStart(getTag());
        } else {
            MobclickAgent.onPageStart(getActivity().getLocalClassName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(getTag())) {
            MobclickAgent.onPageEnd(getTag());
        } else {
            MobclickAgent.onPageEnd(getActivity().getLocalClassName());
        }
    }
}
