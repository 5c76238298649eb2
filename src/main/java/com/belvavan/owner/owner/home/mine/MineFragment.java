/*
 * Shows the owner's profile page and a menu of account screens. The profile part has a name, a
 * phone number, a verification icon, a score and an unread-message badge. When the user is logged
 * in, each onResume and each updateLoginState call starts a chain of three requests, where each
 * success starts the next: verification status, then profile, then message count. A failure, an
 * empty status or an incomplete profile reply stops the chain and leaves the remaining views as
 * they were. The status and the photo URL live in shared AppConstants fields that the later steps
 * read. An optional MineCallback is told the message count and the photo URL. Most menu items need
 * a login; when logged out they show a dialog that leads to WelcomeActivity.
 */
package com.belvavan.owner.owner.home.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jauker.widget.BadgeView;
import com.willy.ratingbar.ScaleRatingBar;
import com.belvavan.owner.R;
import com.belvavan.owner.WelcomeActivity;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.base.MainFragment;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.AuthStateEntity;
import com.belvavan.owner.owner.entity.UserInfoEntity;
import com.belvavan.owner.owner.entity.messagelookup;
import com.belvavan.owner.owner.home.mine.auth.AuthActivity;
import com.belvavan.owner.owner.home.mine.auth.AuthApi;
import com.belvavan.owner.owner.home.mine.invitation.InvitationActivity;
import com.belvavan.owner.owner.home.mine.judge.JudgeActivity;
import com.belvavan.owner.owner.home.mine.message.MessageActivity;
import com.belvavan.owner.owner.home.mine.mineinformation.MyInformationActivity;
import com.belvavan.owner.owner.home.mine.payment.PayMentWalletActivity;
import com.belvavan.owner.owner.home.mine.setting.SettingActivity;
import com.belvavan.owner.owner.home.mine.usualproblem.UsualProblemActivity;
import com.belvavan.owner.owner.home.mine.wallet.MyWalletActivity;
import com.belvavan.owner.owner.utils.ImageLoader;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.LoginDialog;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends MainFragment {

    @BindView(R.id.iv_icon)
    CircleImageView iv_icon;
    @BindView(R.id.iv_ifrenzheng)
    ImageView iv_ifrenzheng;
    @BindView(R.id.simpleRatingBar)
    ScaleRatingBar simpleRatingBar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_messgae)
    ImageView iv_messgae;
    @BindView(R.id.re_ratingbar)
    RelativeLayout re_ratingbar;
    @BindView(R.id.fr_messagecenter)
    RelativeLayout iv_messagecenter;
    @BindView(R.id.btn_unlogin)
    Button btn_unlogin;
    @BindView(R.id.btn_message)
    Button btn_message;


    /**
     * Request code that onActivityResult matches to close the host after a login.
     */
    public final static int REQUEST_LOGIN = 1234;

    /**
     * Created in initData and attached to btn_message; requestMessageCount writes to it, so
     * initData must have run before the chain reaches that step.
     */
    private BadgeView badgeView;

    /**
     * Optional listener; every use checks for null, so the fragment works without one.
     */
    MineCallback callback;

    /**
     * Lets the host mirror the count and the head photo elsewhere; both methods are called from
     * network callbacks, after this fragment's own views are updated.
     */
    public interface MineCallback {
        void onMessageCountChanged(int newCount);
        void onHeadPhotoChanged(String url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is set before delegating, so it is in place when super.onCreateView runs.
        setLayoutId(R.layout.five_fm);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Null means no presenter; the data here comes from direct HTTP calls instead.
        return null;
    }

    @Override
    public void initData(Bundle bundle) {
        // The badge sits on the top-left corner of btn_message with small white text; only
        // requestMessageCount sets its count.
        badgeView = new BadgeView(getActivity());
        badgeView.setTargetView(btn_message);
        badgeView.setBadgeGravity(Gravity.TOP|Gravity.LEFT);
        badgeView.setTextSize(7f);
        badgeView.setTextColor(0xffffffff);

        // The bar is display-only: five stars and steps of 0.1, so a score of 4.3 shows a partly
        // filled fifth star, with touch and clearing turned off.
        simpleRatingBar.setNumStars(5);
        simpleRatingBar.setStarPadding(5);
        simpleRatingBar.setStepSize(0.1f);
        simpleRatingBar.setTouchable(false);
        simpleRatingBar.setClearRatingEnabled(false);
        simpleRatingBar.setFilledDrawableRes(R.mipmap.wode_xingxing);
        simpleRatingBar.setEmptyDrawableRes(R.mipmap.wode_kongxing);

    }

    @Override
    protected void onPresenterReady() {

    }

    public void updateLoginState() {
        // The logged-in branch starts the refresh chain and shows the text views; their text
        // arrives later from requestUserInfo.
        if (UserUtils.isLoggedIn(getActivity())) {
            //刷新页面
            refreshAuthState();
            tv_name.setVisibility(View.VISIBLE);
            iv_ifrenzheng.setVisibility(View.VISIBLE);
            tv_phone.setVisibility(View.VISIBLE);
            btn_unlogin.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(AppConstants.headPhotoUrl)) {
                // A cached photo URL is shown at once, without waiting for the profile reply.
                ImageLoader.loadImage(getActivity(), AppConstants.headPhotoUrl, iv_icon);
            }
            // The rating row is hidden here in both branches; only requestUserInfo shows it, and
            // only when the status is "1".
            re_ratingbar.setVisibility(View.GONE);
        }else{
            re_ratingbar.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            iv_ifrenzheng.setVisibility(View.GONE);
            tv_phone.setVisibility(View.GONE);
            // The drawable is cleared so that the placeholder background set next shows instead of
            // the last user's photo.
            iv_icon.setImageDrawable(null);
            iv_icon.setBackgroundResource(R.mipmap.wode_touxiang_dis);
            btn_unlogin.setVisibility(View.VISIBLE);
        }
    }

    private void refreshAuthState() {
        requestAuthState();
    }

    private void requestAuthState() {
        AuthApi authApi = new AuthApi();
        authApi.getAuthState(UserUtils.getUserId(getActivity()),"0", new HttpCallback<AuthStateEntity>() {

            @Override
            public void onSuccess(AuthStateEntity successResult, int code) {
                // Only a non-empty status is stored and continues the chain. An empty status or a
                // failure stops here, so the profile and the count are not fetched and
                // AppConstants.authStatus keeps its previous value.
                if (!TextUtils.isEmpty(successResult.getResult().getStatus())) {
                    AppConstants.authStatus = successResult.getResult().getStatus();
                    // This is the only call to requestUserInfo, so that method always runs with
                    // authStatus just set non-empty, and its equals call never meets null.
                    requestUserInfo();
                }
            }

            @Override
            public void onFailure(String failureMessage, int code) {

            }
        });
    }


    /**
     * The count arrives through onSuccess, which is the only reply handled here. Failures leave the
     * badge as it was.
     */
    private void requestMessageCount() {
        HttpClient.getInstance()
                .url(ApiConstants.BASE_URL + "/mine/czmine/messageLookup")
                .addParam("ownerid", UserUtils.getUserId(getActivity()))
                .build()
                .execute(new HttpCallback<messagelookup>() {
                    @Override
                    public void onSuccess(messagelookup result, int code) {
                        // A null result sets the badge to 0 without notifying the callback.
                        if (result.getResult()!=null) {
                            // Counts of zero or less show as 0; for example -1 becomes 0 on the
                            // badge, yet the callback still receives the raw -1.
                            if (result.getResult().getCount() > 0) {
                                badgeView.setBadgeCount(result.getResult().getCount());
                            } else {
                                badgeView.setBadgeCount(0);
                            }
                            if (callback != null) {
                                callback.onMessageCountChanged(result.getResult().getCount());
                            }
                        } else {
                            badgeView.setBadgeCount(0);
                        }
                    }


                    @Override
                    public void onFailure(String failureMessage, int code) {

                    }
                });
    }

    /**
     * The profile arrives through onSuccess. A reply without result or data is ignored.
     */
    private void requestUserInfo() {
        HttpClient.getInstance()
                .url(ApiConstants.BASE_URL + "/mine/userCzMessage")
                .addParam("ownerid", UserUtils.getUserId(getActivity()))
                .addParam("token",  UserUtils.getToken(getActivity()))
                .build()
                .execute(new HttpCallback<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity result, int code) {
                        // Any missing layer of the reply ends the chain here: no view changes and
                        // no message-count request.
                        if (result == null || result.getResult() == null
                                || result.getResult().getData() == null) {
                            return;
                        }
                        // An empty name shows a fixed placeholder text and leaves
                        // AppConstants.userName unchanged.
                        if (!TextUtils.isEmpty(result.getResult().getData().getName())) {
                            tv_name.setText(result.getResult().getData().getName());
                            AppConstants.userName=result.getResult().getData().getName();
                        } else {
                            tv_name.setText("游客");
                        }
                        if(!TextUtils.isEmpty(result.getResult().getData().getPhone())) {
                            tv_phone.setText(result.getResult().getData().getPhone());
                        } else {
                            // An empty phone falls back to the number that UserUtils holds for
                            // this user.
                            tv_phone.setText(UserUtils.getPhone(getActivity()));
                        }
                        // Status "1" shows the verified icon and the score stars. Any other value
                        // shows the other icon and hides the stars, but tv_code below still shows
                        // the score.
                        if (AppConstants.authStatus.equals("1")) {
                            iv_ifrenzheng.setBackgroundResource(R.mipmap.wode_yirenzheng);
                            re_ratingbar.setVisibility(View.VISIBLE);
                            simpleRatingBar.setRating(result.getResult().getData().getScore()); //显示评分
                        }else{
                            iv_ifrenzheng.setBackgroundResource(R.mipmap.wode_weirenzheng);
                            re_ratingbar.setVisibility(View.GONE);
                        }
                        // One decimal, rounded, in the device's default locale; a score of 4.56
                        // shows as "4.6".
                        tv_code.setText(String.format("%.1f", result.getResult().getData().getScore()));
                        // The server photo is used only when no URL is cached. Once one is cached,
                        // later replies never replace it here, though the callback below still
                        // receives the new value, which may be empty.
                        if (TextUtils.isEmpty(AppConstants.headPhotoUrl)) {
                            if(!TextUtils.isEmpty(result.getResult().getData().getHeadphoto())) {
                                AppConstants.headPhotoUrl = result.getResult().getData().getHeadphoto();
                                ImageLoader.loadImage(getActivity(), result.getResult().getData().getHeadphoto(), iv_icon);
                            } else {
                                // With no cached or server photo, a default placeholder background
                                // is shown.
                                iv_icon.setBackgroundResource(R.mipmap.wode_touxiang_nor);
                            }
                        }
                        if (callback != null) {
                            callback.onHeadPhotoChanged(result.getResult().getData().getHeadphoto());
                        }
                        // The message count is fetched last, only after the profile reply was
                        // complete.
                        requestMessageCount();
                    }

                    @Override
                    public void onFailure(String failureMessage, int code) {

                    }
                });
    }

    /**
     * Replaces any earlier callback; passing null stops notifications, because every use checks
     * for null.
     */
    public void setCallback(MineCallback callback) {
        this.callback = callback;
    }

    @OnClick({R.id.iv_icon, R.id.re_auth, R.id.re_messagecenter,R.id.re_usualproblem
            ,R.id.re_setting,R.id.re_mywallet,R.id.re_payment,
            R.id.re_invitation,R.id.btn_message,R.id.btn_unlogin,R.id.re_mypayfreight,R.id.re_cantact})
    public void ondrawlayoutViewClicked(View view) {
        Intent intent;
        // Each case that needs a login checks it itself; btn_unlogin and re_cantact run without a
        // check.
        switch (view.getId()) {
            case R.id.iv_icon:
                if(UserUtils.isLoggedIn(getActivity())){
                    intent = new Intent(getActivity(), MyInformationActivity.class);
                    new MineNavigator().recordSource("");
                    new MineNavigator().navigateTo(getActivity(), intent, -1);
                } else {
                    // When logged out, an avatar tap shows a toast instead of the login dialog
                    // used by the other items.
                    showToast("请登录后查看");
                }
                break;
            case R.id.btn_unlogin:

                Intent intent2 = new Intent(getActivity(), WelcomeActivity.class);
                // Started for a result with REQUEST_LOGIN so that onActivityResult can finish the
                // host after a successful login.
                startActivityForResult(intent2, REQUEST_LOGIN);
                break;
            case R.id.re_auth:
                 if(UserUtils.isLoggedIn(getActivity())){
                    //认证
                     MineNavigator navigator = new MineNavigator();
                     navigator.recordSource("MineFragment");
                     Intent authIntent = new Intent(this.getActivity(), AuthActivity.class);
                     navigator.navigateTo(this.getActivity(), authIntent, -1);
                } else {
                     // The dialog opens WelcomeActivity with a plain startActivity, so no result
                     // comes back and the host stays open after this login.
                     new LoginDialog(getActivity(), new LoginDialog.LoginDialogCallback() {
                         @Override
                         public void onConfirm() {
                             startActivity(new Intent(getActivity(), WelcomeActivity.class));
                         }
                     }).show();
                }
                break;
            case R.id.re_messagecenter:
                if(UserUtils.isLoggedIn(getActivity())){
                    //消息中心
                    intent = new Intent(getActivity(), MessageActivity.class);
                    // onActivityResult ignores request code 110; on return, the fragment's
                    // onResume runs the refresh again.
                    startActivityForResult(intent,110);
                } else {
                    new LoginDialog(getActivity(), new LoginDialog.LoginDialogCallback() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(getActivity(), WelcomeActivity.class));
                        }
                    }).show();
                }
                break;
            case R.id.re_mywallet:
                if(UserUtils.isLoggedIn(getActivity())){
                    //我的钱包
                    intent = new Intent(getActivity(), MyWalletActivity.class);
                    new MineNavigator().recordSource("");
                    new MineNavigator().navigateTo(getActivity(), intent, -1);
                } else {
                    new LoginDialog(getActivity(), new LoginDialog.LoginDialogCallback() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(getActivity(), WelcomeActivity.class));
                        }
                    }).show();
                }
                break;
            case R.id.re_mypayfreight:
                if(UserUtils.isLoggedIn(getActivity())){
                    //我的运费
                    intent = new Intent(getActivity(), PayMentWalletActivity.class);

                    new MineNavigator().recordSource("");
                    new MineNavigator().navigateTo(getActivity(), intent, -1);
                } else {
                    new LoginDialog(getActivity(), new LoginDialog.LoginDialogCallback() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(getActivity(), WelcomeActivity.class));
                        }
                    }).show();
                }
                break;
            case R.id.re_invitation:
                if(UserUtils.isLoggedIn(getActivity())){
                    //邀请好友
                    intent = new Intent(getActivity(), InvitationActivity.class);
                    new MineNavigator().recordSource("");
                    new MineNavigator().navigateTo(getActivity(), intent, -1);
                } else {
                    new LoginDialog(getActivity(), new LoginDialog.LoginDialogCallback() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(getActivity(), WelcomeActivity.class));
                        }
                    }).show();
                }
                break;
            case R.id.re_payment:
                if(UserUtils.isLoggedIn(getActivity())){
                    //我评价过的物流商
                    intent = new Intent(getActivity(), JudgeActivity.class);
                    new MineNavigator().recordSource("");
                    new MineNavigator().navigateTo(getActivity(), intent, -1);
                } else {
                    new LoginDialog(getActivity(), new LoginDialog.LoginDialogCallback() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(getActivity(), WelcomeActivity.class));
                        }
                    }).show();
                }
                break;
            case R.id.re_usualproblem:
                if(UserUtils.isLoggedIn(getActivity())){
                    //常见问题
                    intent = new Intent(getActivity(), UsualProblemActivity.class);
                    startActivityForResult(intent,110);
                } else {
                    new LoginDialog(getActivity(), new LoginDialog.LoginDialogCallback() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(getActivity(), WelcomeActivity.class));
                        }
                    }).show();
                }
                break;
            case R.id.re_setting:
                if(UserUtils.isLoggedIn(getActivity())){
                    //设置
                    intent = new Intent(getActivity(), SettingActivity.class);
                    startActivityForResult(intent,110);
                } else {
                    new LoginDialog(getActivity(), new LoginDialog.LoginDialogCallback() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(getActivity(), WelcomeActivity.class));
                        }
                    }).show();
                }
                break;
            case R.id.re_cantact:
                // Dials a fixed number, whether or not the user is logged in.
                PhoneUtils.callPhone(getActivity(),"4000000000");
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume updates the profile and the badge after the user returns from
        // any screen opened from here.
        if(UserUtils.isLoggedIn(getActivity())) {
            //进入页面时刷新界面
            refreshAuthState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The host closes only after a login started from btn_unlogin succeeds.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOGIN) {
            // Both codes must match, so cancelled logins and results for code 110 leave the host
            // open.
            getActivity().finish();
        }
    }
}
