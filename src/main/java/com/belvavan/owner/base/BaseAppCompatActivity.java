/*
 * Base activity that sets up a portrait, title-less window with the keyboard hidden. It records
 * itself as the current activity and on a shared ActivityStack, and caches the screen size in
 * static fields. Subclasses get their setup through setContentView(int), which hides the action
 * bar, applies the status-bar hook, then calls bindViews and initView in that order. It also
 * provides status-bar helpers that keep a single status bar view, and a lazily created loading
 * dialog that onDestroy dismisses.
 */
package com.belvavan.owner.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zhy.autolayout.AutoLayoutActivity;
import com.belvavan.owner.base.view.LoadingDialog;
import com.belvavan.owner.base.view.TitleView;

public abstract class BaseAppCompatActivity extends AutoLayoutActivity {
    /**
     * Both values are rewritten from the default display on every onCreate.
     */
    public static int screenWidth;//屏幕的宽
    public static int screenHeight;//屏幕的高
    /**
     * Set only in onCreate, so it holds the most recently created activity; onDestroy does not
     * reset it.
     */
    protected static BaseAppCompatActivity currentActivity;

    protected TitleView titleView;//标题
    protected View statusBarView;
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        // Must come before any content view is set, so it runs here ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //取消标题栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        ActivityStack.getInstance().push(this);
        setSoftInputModeAdjust();
        initScreenSize();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
        setActionBarShown(false);
        setTitleBarBackground();
        bindViews();
        // bindViews runs first so that the fields initView uses are already bound.
        initView();
    }

    /**
     * 绑定控件
     */
    protected abstract void bindViews();

    /**
     * 初始化View
     */
    protected abstract void initView();

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before the activity goes; the activity is popped from
        // the stack after super.onDestroy.
        hideLoading();
        super.onDestroy();
        ActivityStack.getInstance().pop(this);
    }

    private void initScreenSize() {
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }


    protected void setActionBarShown(boolean shown) {
        ActionBar actionBar = getSupportActionBar();
        // When there is no support action bar, both branches are skipped.
        if (actionBar != null && !shown) {
            actionBar.hide();
        } else if (actionBar != null && shown) {
            actionBar.show();
        }
    }

    /**
     * 返回当前的activity
     *
     * @return 返回当前的activity
     */
    public static BaseAppCompatActivity getCurrentActivity() {
        return currentActivity;
    }


    protected void setTitleBarBackground() {
        applyDefaultStatusBar();
    }

    /**
     * 设置沉浸式状态栏颜色（默认颜色为透明）
     */
    protected void applyDefaultStatusBar() {
        if (statusBarView == null) {
            statusBarView = StatusBarUtils.createStatusBarView(this, 0, false, "#00000000");
        }

    }

    /**
     * 设置沉浸式状态栏颜色
     */
    protected void ensureStatusBarView(int resId, boolean colorDark, String textcolor) {
        // Only the first call's resId and colours take effect; later calls keep the existing view.
        if (statusBarView == null) {
            statusBarView = StatusBarUtils.createStatusBarView(this, resId, colorDark, textcolor);
        }
    }


    /**
     * 重新设置沉浸式标题栏颜色
     */
    protected void applyStatusBar(boolean colorDark, String textcolor) {
        StatusBarUtils.setStatusBar(this, colorDark, textcolor);

    }

    /**
     * 刷新沉浸式标题栏颜色
     */
    protected void refreshStatusBarView() {
        // Does nothing until a status bar view exists; the view returned by refresh replaces the
        // stored one.
        if (statusBarView != null) {
            statusBarView = StatusBarUtils.refresh(this, statusBarView);
        }
    }

    /**
     * 设置标题栏标题
     *
     * @param title 标题内容
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleView != null)
            titleView.setTitle(title.toString());
    }

    /**
     * 始终隐藏软键盘
     */
    protected void setSoftInputModeAdjust() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    protected void showLoading() {
        // One dialog per activity, created on first use and reused after that.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }


    protected void hideLoading() {
        // Does nothing if showLoading was never called.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
