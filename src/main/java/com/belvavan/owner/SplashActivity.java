/*
 * Shows a splash screen that, three seconds after setup, moves on to the home screen or the
 * welcome screen, logging in again first when a saved token exists. On creation it quietly fetches
 * the share image and share link. A tap on the share button cancels the pending jump, fetches
 * again with a loading dialog and opens the share screen for a result. The jump is posted again
 * when the share screen returns or the fetch fails, and is removed in onDestroy. The handler, the
 * runnable field and the isShare flag are the state these paths share.
 */
package com.belvavan.owner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.LoginEntity;
import com.belvavan.owner.owner.entity.WebEntity;
import com.belvavan.owner.owner.home.HomeActivity;
import com.belvavan.owner.owner.home.mine.login.LoginModel;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.utils.DeviceUtils;
import com.belvavan.owner.owner.utils.LoginSessionUtils;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.ShareDialog;

/**
 * 欢迎界面
 */
public class SplashActivity extends MainActivity {

    /**
     * How long the splash waits before it moves on.
     */
    private static final long JUMP_DELAY = 3000L;

    @BindView(R.id.splash_btn_fenxiang)
    Button splashBtnFenxiang;
    /**
     * Created on the thread that builds the activity, so the posted jump runs on that thread's
     * looper, the main thread.
     */
    Handler handler = new Handler();
    /**
     * removeCallbacks only removes the runnable stored here, so any replacement must be assigned
     * before a later removal.
     */
    Runnable delayedJumpRunnable;

    private static final int REQUEST_SHARE = 1;
    /**
     * Set by the first share tap and not reset in this class, so every later fetch also shows
     * loading and opens the share screen.
     */
    private boolean isShare = false;
    /**
     * Empty until a fetch succeeds; openShareDialog passes whatever it holds.
     */
    private String imageUrl="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fetchSplashInfo();
    }

    @Override
    protected void initView() {
        // A non-empty saved token takes priority over the logged-in check: it goes through
        // autoLogin, which finishes this screen from its own callbacks.
        delayedJumpRunnable = new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(UserUtils.getToken(getApplicationContext()))) {
                    autoLogin();
                } else {
                    if (UserUtils.isLoggedIn(currentActivity)) {
                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    } else {
                        startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                    }
                    finish();
                }
            }
        };
        // The runnable is kept in a field so a share click can cancel it.
        handler.postDelayed(delayedJumpRunnable, JUMP_DELAY);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Removes a jump still pending so it cannot start an activity and finish after this one is
        // destroyed.
        handler.removeCallbacks(delayedJumpRunnable);
        super.onDestroy();
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void setTitleBarBackground() {
        applyStatusBar(false, "#ffffff");
    }

    private void autoLogin() {
        // The saved phone and token are sent with the push registration ID, the IMEI and MAC
        // joined by a comma, and the app version. Either outcome finishes this screen: success
        // after saving the session, failure after clearing it.
        new LoginModel().login(UserUtils.getPhone(this), "", UserUtils.getToken(this), JPushInterface.getRegistrationID(this), DeviceUtils.getImei() + "," + DeviceUtils.getMac(), DeviceUtils.getAppVersion(this), "0", new HttpCallback<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity entity, int code) {
                LoginSessionUtils.saveLogin(SplashActivity.this, UserUtils.getPhone(SplashActivity.this), entity);
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();

            }

            @Override
            public void onFailure(String message, int code) {
                LoginSessionUtils.clear(SplashActivity.this);
                startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                finish();
            }
        });
    }


    @OnClick(R.id.splash_btn_fenxiang)
    public void onViewClicked() {
        // Cancels the pending jump so the splash stays while sharing. A jump is posted again when
        // the share screen returns or the share data cannot be loaded.
        handler.removeCallbacks(delayedJumpRunnable);
        isShare = true;
        fetchSplashInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any share result starts the three-second jump again.
        if (requestCode == REQUEST_SHARE) {
            // On RESULT_OK a fresh runnable with the same routing replaces the field; any other
            // result reposts the current one.
            if (resultCode == RESULT_OK) {
                delayedJumpRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(UserUtils.getToken(getApplicationContext()))) {
                            autoLogin();
                        } else {
                            if (UserUtils.isLoggedIn(currentActivity)) {
                                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                            } else {
                                startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                            }
                            finish();
                        }
                    }
                };
                handler.postDelayed(delayedJumpRunnable, JUMP_DELAY);
            } else {
                handler.postDelayed(delayedJumpRunnable, JUMP_DELAY);
            }
        }
    }

    /**
     * Opened for a result under REQUEST_SHARE so that onActivityResult can restart the jump; the
     * link comes from AppConstants.shareUrl, which fetchSplashInfo writes.
     */
    private void openShareDialog() {
        Intent intent = new Intent(currentActivity, ShareDialog.class);
        intent.putExtra("shareUrlTile", "示例货运车主版");
        intent.putExtra("shareUrl", AppConstants.shareUrl);
        intent.putExtra("imageUrl",imageUrl);
        intent.putExtra("shareUrlDes", StringUtils.concat(new String[]{"享一手海量货源，解决回程车、空驶将不复存在！"}));
        startActivityForResult(intent, REQUEST_SHARE);
        overridePendingTransition(R.anim.entry, 0);
    }


    /**
     * Success stores the image URL and overwrites the shared AppConstants.shareUrl before the
     * share screen reads it. If the fetch fails during a share, the jump is posted again so the
     * splash does not stay open.
     */
    public void fetchSplashInfo() {
        if (isShare) {
            showLoading();
        }
        new LoginModel().fetchInfo(new HttpCallback<WebEntity>() {
            @Override
            public void onSuccess(WebEntity entity, int code) {
                imageUrl=entity.getResult().getImageUrl();
                AppConstants.shareUrl=entity.getResult().getActivityUrl();
                if (isShare) {
                    openShareDialog();
                }
                hideLoading();
            }

            @Override
            public void onFailure(String message, int code) {
                if (isShare) {
                    handler.postDelayed(delayedJumpRunnable, JUMP_DELAY);
                }
                hideLoading();
            }
        });
    }

}
