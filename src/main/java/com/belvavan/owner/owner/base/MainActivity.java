/*
 * Base activity for app screens that binds views with ButterKnife and reports each visible period
 * to Bugtags and Umeng analytics. onResume and onPause pair up page start and end under the same
 * name, and both reset the app icon badge.
 */
package com.belvavan.owner.owner.base;

import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.bugtags.library.Bugtags;
import com.umeng.analytics.MobclickAgent;
import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.basemvp.BaseViewActivity;
import com.belvavan.owner.owner.constants.AppConstants;

import me.leolin.shortcutbadger.ShortcutBadger;

public abstract class MainActivity<P extends BasePresenter> extends BaseViewActivity<P> implements MainView {
    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
        // The page name is the title bar's title when there is one, otherwise the class name.
        // onPause picks the name the same way, so start and end match.
        if (titleView != null) {
            MobclickAgent.onPageStart(titleView.getTitle());
        } else {
            MobclickAgent.onPageStart(getLocalClassName());
        }
        MobclickAgent.onResume(this);
        // Opening or leaving any screen clears the stored badge count and the icon badge together,
        // keeping the two in step.
        AppConstants.badgeCount = 0;
        ShortcutBadger.removeCount(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
        if (titleView != null) {
            MobclickAgent.onPageEnd(titleView.getTitle());
        } else {
            MobclickAgent.onPageEnd(getLocalClassName());
        }
        MobclickAgent.onPause(this);
        AppConstants.badgeCount = 0;
        ShortcutBadger.removeCount(getApplicationContext());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches go to Bugtags first so it can record user steps, then on to normal dispatch,
        // whose result is returned.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void setTitleBarBackground() {
        ensureStatusBarView(R.drawable.shape_gradient_bg_title, false, null);
    }
}
