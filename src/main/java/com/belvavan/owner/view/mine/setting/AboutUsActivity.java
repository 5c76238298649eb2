/*
 * Builds the about screen: it shows the installed version name, asks AboutUsPresenter for the
 * latest release, and lets the user dial a support number, open a QR code dialog or start a
 * download of a newer build. The presenter reports back through the AboutUsActivityAble overrides
 * at the bottom, and setUpdate stores the server version in webVersion and updateEntity, which the
 * update row's click handler reads later. Two hidden tap sequences share the times counter: five
 * quick taps on the icon call ApiUrl.setApiUrl, and five on the company label toggle the Bugtags
 * invocation event.
 */
package com.belvavan.owner.view.mine.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bugtags.library.Bugtags;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.UpdateEntity;
import com.belvavan.owner.presenter.mine.AboutUsPresenter;
import com.belvavan.owner.utils.NumberUtils;
import com.belvavan.owner.utils.UpdateUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.AppleDialog;
import com.belvavan.owner.view.controls.QrCodeDialog;
import com.belvavan.owner.view.mine.AboutUsActivityAble;
import com.belvavan.owner.view.mine.mineinformation.DownloadService;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *
 * Desc 关于我们 Activity
 */
@ContentView(R.layout.activity_aboutus)
public class AboutUsActivity extends MainActivity implements AboutUsActivityAble {
    @ViewInject(R.id.title_aboutus)
    private ActionBar title_aboutus;// 标题
    @ViewInject(R.id.linear_aboutus_kfphone)
    private LinearLayout linear_aboutus_kfphone;// 客服电话
    @ViewInject(R.id.linear_aboutus_thepublic)
    private LinearLayout linear_aboutus_thepublic;// 公众号
    @ViewInject(R.id.txt_aboutus_kfphone)
    private TextView txt_aboutus_kfphone;// 客服电话号码
    @ViewInject(R.id.linear_aboutus_update)
    private LinearLayout linear_aboutus_update;// 检查版本更新
    @ViewInject(R.id.txt_aboutus_version)
    private TextView txt_aboutus_version;// 版本号
    @ViewInject(R.id.txt_aboutus_noversion)
    private TextView txt_aboutus_noversion;// 没版本
    @ViewInject(R.id.txt_aboutus_update)
    private TextView txt_aboutus_update;// 有版本
    private Context context;
    private String versionName;// app本地版本名
    private AboutUsPresenter aboutUsPresenter;
    private ProgressDialog progressDialog = null;
    /**
     * Stays 0.0 until setUpdate runs, so before the server answers, every version check treats the
     * app as current.
     */
    double webVersion;// 网络版本号
    double version;// 本地版本号
    /**
     * Shared by both hidden tap sequences; a five-second Timer started on the first tap resets it
     * to 0 from the timer's own thread.
     */
    int times = 0;// 彩蛋需要点击次数
    private UpdateEntity updateEntity;// 更新实体类
    private QrCodeDialog qrCodeDialog;// 二维码弹弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        x.view().inject(this);
        init();
    }

    private void init() {

        // The dialog is non-cancelable, so neither a back press nor an outside touch can dismiss
        // it; only hideLoadingCircle closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        version = UpdateUtils.getVersionCode(context);
        // The presenter gets this activity as its AboutUsActivityAble view, whose overrides below
        // handle loading, toasts and update results.
        aboutUsPresenter = new AboutUsPresenter(this);
        // 标题部分
        title_aboutus.setTxt_title("关于我们");
        title_aboutus.setImg_back(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 版本号
        versionName = UpdateUtils.getVersionName(context);
        txt_aboutus_version.setText("当前版本号: " + versionName);

        // The dialog is built once and reused by every tap on the thepublic row; the update
        // request that follows starts last, after all views are set up.
        qrCodeDialog = new QrCodeDialog(context);
        // 版本更新
        aboutUsPresenter.getUpdate(context);
    }

    @Event({R.id.linear_aboutus_kfphone, R.id.linear_aboutus_thepublic,
            R.id.linear_aboutus_update, R.id.about_us_iv_icon,
            R.id.about_us_tv_company})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_aboutus_kfphone:
                getPhonePost("4000000000");
                break;
            case R.id.linear_aboutus_thepublic:
                qrCodeDialog.show();
                break;
            case R.id.linear_aboutus_update:
                // Example: with version 3.0 and no server reply yet, webVersion is 0.0, so the
                // toast branch runs; this branch is reached only after setUpdate has raised
                // webVersion, so updateEntity is non-null here.
                if (version < webVersion) {
                    // 版本更新
                    AppleDialog.Builder builder = new AppleDialog.Builder(context);
                    builder.setTitle("版本更新");
                    builder.setMessage(updateEntity.getResult().getMessage());
                    builder.setLeftButton("确定",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // DownloadService gets the app URL from the server response
                                    // under the extra key url, and the dialog is dismissed right
                                    // after the service is started.
                                    startService(new Intent(context, DownloadService.class)
                                            .putExtra("url", updateEntity.getResult().getAppurl()));
                                    dialog.dismiss();

                                }
                            });
                    builder.setRightButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    showToast("已是最新");
                }
                break;
            case R.id.about_us_iv_icon:
                // Tap timeline: taps at 0 s through 4 s raise times from 1 to 5, and the fifth tap
                // calls setApiUrl and toasts BASE_API_URL; once 5 s have passed since the first
                // tap, the timer zeroes times and counting starts over. Taps past five do nothing
                // more until that reset.
                if (times == 0) {
                    times++;
                    Timer tIp = new Timer();
                    tIp.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            times = 0;
                        }
                    }, 5000);
                } else {
                    times++;
                    if (times == 5) {
                        // 切换接口地址并提示
                        ApiUrl.setApiUrl();
                        Toast.makeText(this, ApiUrl.BASE_API_URL,
                                Toast.LENGTH_LONG).show();
                        break;
                    }
                }
                break;
            case R.id.about_us_tv_company:
                // Counts the same way as the icon and shares times with it, so taps on the icon
                // and on the company label add up toward the same five.
                if (times == 0) {
                    times++;
                    Timer tExit = new Timer();
                    tExit.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            times = 0;
                        }
                    }, 5000);
                } else {
                    times++;
                }
                if (times == 5) {
                    // Only the values 0 and 2 are toggled; any other invocation event is left
                    // unchanged.
                    if (Bugtags.currentInvocationEvent() == 0)//默认删除状态
                        Bugtags.setInvocationEvent(2);//重置成气泡形态
                    else if (Bugtags.currentInvocationEvent() == 2)
                        Bugtags.setInvocationEvent(0);
                    break;
                }
                break;
        }
    }

    /**
     * 打电话
     *
     * @param p
     */
    private void getPhonePost(String p) {
        Intent in = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + p));
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);

    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // The isShowing check stops it from dismissing a dialog that was never shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setUpdate(UpdateEntity update) {
        // Example: with version 3.0, if stringToDouble returns 3.5, the no-update label is hidden
        // and the update label reads 3.5.
        webVersion = NumberUtils.stringToDouble(update.getResult()
                .getVersionName());
        updateEntity = update;
        // When the server version is not newer, both labels keep the state set in the layout.
        if (version < webVersion) {// 不一样
            txt_aboutus_noversion.setVisibility(View.GONE);
            txt_aboutus_update.setText(webVersion + "");
            txt_aboutus_update.setVisibility(View.VISIBLE);
        }
    }

}
