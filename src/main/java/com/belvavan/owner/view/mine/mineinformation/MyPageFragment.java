/*
 * The "my page" tab shows the user's name and phone, a message count and badge dots, and a menu
 * where each row opens a screen. MyPagePresenter does the loading: init asks it for name and phone
 * by the stored "personalid". The presenter answers through setName, setPhone, the show and hide
 * badge methods, setIssj, headPro and sendEntity, and sendEntity saves the VIP number, phone and
 * name into SpUtils. Every screen opened with startActivityForResult uses CHANGE_ALL, and any
 * return refetches the header and calls sendCoast on the host callback. Exit asks for
 * confirmation, then logs out through the presenter; on success the stored contact data and token
 * are cleared and the app goes back to login.
 */
package com.belvavan.owner.view.mine.mineinformation;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.R;
import com.belvavan.owner.entity.MyPageInfo;
import com.belvavan.owner.presenter.mine.MyPagePresenter;
import com.belvavan.owner.utils.CheckAuthStateUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.CallBackCoastAble;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.AppleDialog;
import com.belvavan.owner.view.controls.CertificationDialog;
import com.belvavan.owner.view.controls.CertificationDialogListener;
import com.belvavan.owner.view.loginregister.login.LoginActivity;
import com.belvavan.owner.view.mine.MyDutyListActivity;
import com.belvavan.owner.view.mine.MyPageFragmentAble;
import com.belvavan.owner.view.mine.myfeedback.FeedBackActivity;
import com.belvavan.owner.view.mine.myorder.MyOrderActivity;
import com.belvavan.owner.view.mine.mytask.MyTaskListActivity;
import com.belvavan.owner.view.mine.mywallet.MyWalletActivity;
import com.belvavan.owner.view.mine.setting.SettingActivity;
import com.belvavan.owner.view.mine.temporary.TemporaryReferendumActivity;
import com.belvavan.owner.view.mine.tochange.ChangePassWordActivity;
import com.belvavan.owner.view.mine.tochange.ChangePhoneFirstActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_mypage)
public class MyPageFragment extends Fragment implements MyPageFragmentAble {
    @ViewInject(R.id.linear_my_information)
    private LinearLayout linear_my_information;
    @ViewInject(R.id.txt_head_name)
    private TextView txt_head_name;
    @ViewInject(R.id.txt_head_phone)
    private TextView txt_head_phone;
    @ViewInject(R.id.rel_customer_service)
    private RelativeLayout rel_customer_service;
    @ViewInject(R.id.linear_mine_myorder) //我的订单
    private LinearLayout linear_mine_myorder;
    @ViewInject(R.id.linear_mine_certification) //实名认证
    private LinearLayout linear_mine_certification;
    @ViewInject(R.id.linear_mine_single) //被指派任务
    private LinearLayout linear_mine_single;
    @ViewInject(R.id.linear_mine_myduty) //我的值班
    private LinearLayout linear_mine_myduty;
    @ViewInject(R.id.linear_mine_approval) //我的临时派单
    private LinearLayout linear_mine_approval;
    @ViewInject(R.id.linear_mine_wallet) //我的钱包
    private LinearLayout linear_mine_wallet;
    @ViewInject(R.id.linear_mine_changephone)//更改手机号码
    private LinearLayout linear_mine_changephone;
    @ViewInject(R.id.linear_mine_changepassword) //更改密码
    private LinearLayout linear_mine_changepassword;
    @ViewInject(R.id.linear_mine_feedback) //意见反馈
    private LinearLayout linear_mine_feedback;
    @ViewInject(R.id.linear_mine_exit)
    private LinearLayout linear_mine_exit; //退出登录

    @ViewInject(R.id.img_mine_news)
    private ImageView img_mine_news; //消息
    @ViewInject(R.id.txt_mine_newsnumber)
    private TextView txt_mine_newsnumber;
    @ViewInject(R.id.img_mine_setting)
    private ImageView img_mine_setting; //设置界面
    @ViewInject(R.id.img_point_mytask)
    private ImageView img_point_mytask;
    @ViewInject(R.id.img_point_myduty)
    private ImageView img_point_myduty;
    @ViewInject(R.id.img_head_portrait)
    private ImageView img_head_portrait;//头像
    @ViewInject(R.id.img_point_linshi)
    private ImageView img_point_linshi;
    private MyPagePresenter myPagePresenter;
    @ViewInject(R.id.img_item_new_point)
    private ImageView img_item_new_point;
    private ProgressDialog progressDialog = null;
    private CallBackCoastAble callBackCoastAble;
    private CertificationDialog certificationDialog;
    private Context context;

    /**
     * Android recreates fragments through this no-argument constructor, which leaves context and
     * callBackCoastAble null until init fills them from the host activity.
     */
    public MyPageFragment() {
    }

    /**
     * Values passed here are lost when the system recreates the fragment; that case is covered by
     * init's fallbacks.
     */
    @SuppressLint("ValidFragment")
    public MyPageFragment(Context context, CallBackCoastAble callBackCoastAble) {
        this.callBackCoastAble = callBackCoastAble;
        this.context = context;
    }

    /**
     * Lets the host refresh the header; it needs init to have run first, because myPagePresenter
     * is created there.
     */
    public void setUpdate() {
        String id = SpUtils.getID(context, "personalid");
        myPagePresenter.getNameOrPhone(SpUtils.getID(context, "personalid"),context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout named in @ContentView and binds the annotated fields and the
        // click handler in one step.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs in onActivityCreated so getActivity() is non-null for the fallbacks and the views
        // are already injected.
        init();
    }

    private void init() {
        if (context == null) {
            context = getActivity();
        }
        // Falls back to the host activity only when no callback came through the constructor and
        // the host implements CallBackCoastAble.
        if (callBackCoastAble == null && getActivity() instanceof CallBackCoastAble) {
            callBackCoastAble = (CallBackCoastAble) getActivity();
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        myPagePresenter = new MyPagePresenter(this);
        myPagePresenter.getNameOrPhone(SpUtils.getID(context, "personalid"),context);
        // One Intent is reused by the click branches, which change only its target class before
        // each start.
        intent = new Intent();
    }

    private Intent intent;
    /**
     * Request code for every screen started from here; onActivityResult does not check it and
     * refreshes on any return.
     */
    private static final int CHANGE_ALL = 152;

    @Event({R.id.linear_my_information, R.id.img_mine_news, R.id.img_mine_setting,
            R.id.linear_mine_certification, R.id.linear_mine_single,
            R.id.linear_mine_myduty, R.id.linear_mine_approval, R.id.linear_mine_wallet, R.id.linear_mine_changephone,
            R.id.linear_mine_changepassword, R.id.linear_mine_feedback, R.id.linear_mine_exit,
            R.id.rel_customer_service, R.id.linear_mine_myorder
    })
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_my_information:
                intent.setClass(context, MyInformationActivity.class);
                startActivityForResult(intent, CHANGE_ALL);
                break;
            case R.id.rel_customer_service:
                // Opens the phone dialer with the fixed service number.
                getPhonePost("4000000000");
                break;
            case R.id.linear_mine_myorder:
                intent.setClass(context, MyOrderActivity.class);
                startActivityForResult(intent, CHANGE_ALL);
                break;
            case R.id.img_mine_news:
                intent.setClass(context, MessageCenterActivity.class);
                startActivityForResult(intent, CHANGE_ALL);
                break;
            case R.id.img_mine_setting:
                intent.setClass(context, SettingActivity.class);
                startActivityForResult(intent, CHANGE_ALL);
                break;
            case R.id.linear_mine_certification:
                // Real-name certification goes through the presenter, which can answer by calling
                // showDialog.
                myPagePresenter.checkAuthState();
                break;
            case R.id.linear_mine_single:
                intent.setClass(context, MyTaskListActivity.class);
                startActivityForResult(intent, CHANGE_ALL);
                break;
            case R.id.linear_mine_myduty:
                intent.setClass(context, MyDutyListActivity.class);
                startActivityForResult(intent, CHANGE_ALL);
                break;
            case R.id.linear_mine_approval:
                intent.setClass(context, TemporaryReferendumActivity.class);
                startActivityForResult(intent, CHANGE_ALL);
                break;
            case R.id.linear_mine_wallet:
                intent.setClass(context, MyWalletActivity.class);
                // Opening the wallet is handed to CheckAuthStateUtils, with the host activity, the
                // shared intent and CHANGE_ALL.
                CheckAuthStateUtils.checkAuthState(getActivity(), intent, CHANGE_ALL);
                break;
            case R.id.linear_mine_changephone:
                intent.setClass(context, ChangePhoneFirstActivity.class);
                startActivityForResult(intent, CHANGE_ALL);
                break;
            case R.id.linear_mine_changepassword:
                intent.setClass(context, ChangePassWordActivity.class);
                startActivityForResult(intent, CHANGE_ALL);
                break;
            case R.id.linear_mine_feedback:
                intent.setClass(context, FeedBackActivity.class);
                startActivityForResult(intent, CHANGE_ALL);
                break;
            case R.id.linear_mine_exit:
                setExitDialog();
                break;
        }
    }

    /**
     * Any returning screen may have changed the phone, name or portrait, so the header is
     * refetched; sendCoast then lets the host update as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        myPagePresenter.getNameOrPhone(SpUtils.getID(context, "personalid"),context);
        if (callBackCoastAble != null) {
            callBackCoastAble.sendCoast();
        }
    }

    /**
     * 打电话
     *
     * @param str
     */
    private void getPhonePost(String str) {
        // ACTION_DIAL only fills in the number and lets the user place the call, so no call
        // permission is needed. FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + str));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void setExitDialog() {
        AppleDialog.Builder builder = new AppleDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确定要退出吗？");
        // The left button confirms. The dialog is left open here, and the outcome arrives later
        // through logOutSuccess or logOutFail.
        builder.setLeftButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                myPagePresenter.logOut(context,SpUtils.getID(context,"personalid"));
            }
        });
        builder.setRightButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }



    @Override
    public void setName(String name) {
        txt_head_name.setText(name);
    }

    @Override
    public void setPhone(String phone) {
        txt_head_phone.setText(phone);
    }
    /**
     * Keeps the last profile received from the presenter.
     */
    private MyPageInfo myPageInfo;
    @Override
    public void sendEntity(Object object) {
        myPageInfo = (MyPageInfo) object;
        saveOrUpdateInforMation(myPageInfo);

    }


    private void saveOrUpdateInforMation(MyPageInfo myPageInfo) {
        // getVipNum and getTeleNum must be non-null, because trim is called on them; the name is
        // stored untrimmed.
        SpUtils.putVipNum(context, "vipnum", myPageInfo.getResult().getVipNum().trim());
        SpUtils.putTelNum(context, "telnum", myPageInfo.getResult().getTeleNum().trim());
        SpUtils.putName(context, "personalname", myPageInfo.getResult().getName());
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null)
            progressDialog.show();
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public ImageView headPro() {
        return img_head_portrait;
    }

    @Override
    public void setMessageNumber(int number) {
        txt_mine_newsnumber.setVisibility(View.VISIBLE);
        // number + "" turns the count into text. setText(int) would instead treat the value as a
        // string resource id.
        txt_mine_newsnumber.setText(number + "");
    }

    @Override
    public void setIssj(String num) {
        // Only the value "0" reveals the duty row; any other value leaves its visibility
        // unchanged. A null num would throw here.
        if (num.equals("0")) {
            linear_mine_myduty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDialog(String title, String info, boolean noToDo, CertificationDialogListener certificationDialogListener) {
        // A new dialog is built on each call, with the listener supplied by the presenter handling
        // the buttons.
        certificationDialog = new CertificationDialog(getActivity(), certificationDialogListener, title, info, noToDo);
        certificationDialog.show();
    }

    @Override
    public void hideMessageNumber() {
        txt_mine_newsnumber.setVisibility(View.GONE);
    }

    @Override
    public void showTaskPoint() {
        img_point_mytask.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTaskPoint() {
        img_point_mytask.setVisibility(View.GONE);
    }

    @Override
    public void showJobPoint() {
        img_point_myduty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideJobPoint() {
        img_point_myduty.setVisibility(View.GONE);
    }

    @Override
    public void showLinShiPoint() {
        img_point_linshi.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLinShiPoint() {
        img_point_linshi.setVisibility(View.GONE);
    }

    @Override
    public void logOutSuccess() {
        // Stored contact data and the token are cleared before LoginActivity starts. The static
        // MenuActivity.activity is then finished, so Back does not return to the signed-in
        // screens.
        SpUtils.clearLinkmanphoneOrName();
        SpUtils.setToken(context,"token","");
        intent.setClass(context, LoginActivity.class);
        startActivity(intent);
        MenuActivity.activity.finish();
    }

    @Override
    public void logOutFail() {

    }

    public void checkAuthState() {
        String state = SpUtils.getState(context);
        if (!TextUtils.isEmpty(state)) {
            switch (state) {
                default:
                    break;
            }
        }
    }
}
