/*
 * Base fragment that inflates the layout given to setLayoutId and hands the root to initView
 * during onCreateView. It calls initData once the host activity is created, and keeps a lazily
 * created loading dialog that onDestroy dismisses.
 */
package com.belvavan.owner.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvavan.owner.base.view.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    /**
     * Must be set through setLayoutId before the view is created; the default is 0.
     */
    int layoutId;
    protected LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters have no container to apply to.
        View rootView = inflater.inflate(layoutId, null);
        initView(rootView, inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    public abstract void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
    }


    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }


    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
