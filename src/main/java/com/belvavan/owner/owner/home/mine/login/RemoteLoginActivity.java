/*
 * Blocking screen that sends the user back to login after clearing stored session data. Outside
 * touches and the back key do not dismiss it, so the only way on is a tap on ll or remote_btn.
 * Either tap runs clearLoginInfo and then starts LoginActivity in a new, cleared task.
 */
package com.belvavan.owner.owner.home.mine.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.owner.utils.SettingKeys;
import com.belvavan.owner.owner.utils.UserUtils;

public class RemoteLoginActivity extends Activity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.remote_btn)
    Button remoteBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_login);
        ButterKnife.bind(this);
        // Keeps touches outside the window from finishing the activity when it is shown as a
        // floating window.
        setFinishOnTouchOutside(false);
    }

    @OnClick({R.id.ll, R.id.remote_btn})
    public void onViewClicked(View view) {
        // Both cases do the same thing, so a tap on either view logs out in the same way.
        switch (view.getId()) {
            case R.id.ll:
                clearLoginInfo();
                startActivity(new Intent(this, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
            case R.id.remote_btn:
                clearLoginInfo();
                startActivity(new Intent(this, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning without calling super for the back key keeps Activity's default back
                // handling from running.
                return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 清除登录信息
     */
    public void clearLoginInfo() {
        //临时存储账号
        String tempPhone = UserUtils.getPhone(this);
        //保留设置状态
        boolean hasFingerprint = UserUtils.getBoolean(this, SettingKeys.KEYS[0]);
        // The phone and the flags at KEYS[0] and KEYS[1] are all read before UserUtils.clear runs;
        // reading them afterwards would return cleared values.
        boolean hasGesture = UserUtils.getBoolean(this, SettingKeys.KEYS[1]);
        //清除个人信息
        UserUtils.clear(this);
        //写入登录的临时账号
        UserUtils.savePhone(this, tempPhone);
        //存入设置状态
        UserUtils.putBoolean(this, SettingKeys.KEYS[0], hasFingerprint);
        // These values are written back after the clear, and the logged-out flag is then set last.
        UserUtils.putBoolean(this, SettingKeys.KEYS[1], hasGesture);
        //标识位
        UserUtils.setLoggedIn(this, false);
    }
}
