/*
 * Collects a six-digit payment password and checks it with the server. Each keypad tap goes to
 * InputBoxView, either as a digit or, for the empty key, as a backspace. Once six characters are
 * in, their MD5 hash is sent with the stored personal id, the boxes are cleared and the keypad is
 * locked until the request ends. A matching password closes the activity with RESULT_OK, while
 * other outcomes leave it open with a hint or a toast.
 */
package com.belvavan.owner.view.controls.walletpay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvavan.owner.R;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.utils.EncryptionUtils;
import com.belvavan.owner.utils.HttpUtils;
import com.belvavan.owner.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class WalletPayActivity extends Activity {

    InputBoxView inputBox;
    KeyboardView keyboard;
    TextView hintTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walletpay_activity);
        init();
    }

    private void init() {
        inputBox = (InputBoxView) findViewById(R.id.locked_password_ibv_inputbox);
        keyboard = (KeyboardView) findViewById(R.id.locked_password_kv_keyboard);
        hintTV = (TextView) findViewById(R.id.locked_password_tv_hint);
        hintTV.setText("请输入密码");

        keyboard.setOnKeyClickListener(new KeyboardView.OnKeyClickListener() {
            @Override
            public void onKeyClick(int position, String key) {
                // The empty key is the backspace position of KeyboardView; every other key is
                // appended as typed.
                if (key.equals("")) {
                    inputBox.backSpace();
                } else {
                    inputBox.input(key);
                }

                // Six matches the box count InputBoxView builds by default. The password is read
                // before clear() empties it.
                if (inputBox.getIndex() == 6) {
                    String tPassword = inputBox.getPassword();
                    judgePaypwd(WalletPayActivity.this, SpUtils.getID(WalletPayActivity.this, "personalid"), EncryptionUtils.MD5(tPassword));
                    inputBox.clear();
                    // Locking the keypad stops further taps from starting a second entry while the
                    // check is in flight.
                    keyboard.setKeyboardClickAble(false);
                }
            }
        });
    }

    private void judgePaypwd(Context context, String personalid, String oldpwd) {
        // The personal id goes into the path, and the hashed password travels as the payPWD
        // parameter.
        String  url = ApiUrl.BASE_API_URL_V1 + "/mine/paysecret/verification/" + personalid;
        Map<String,String> map = new HashMap<>();
        map.put("payPWD",oldpwd);
        HttpUtils.sendGet(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String o) {               // 成功获取数据
                SendNoResult sendNoResult = new Gson().fromJson(o, SendNoResult.class);
                // After a wrong password the boxes are already empty, so the user can type a fresh
                // entry once the keypad is unlocked below.
                if(sendNoResult.getStatus().equals("4")){           //密码错误
                    hintTV.setText("密码错误");
                }else if(sendNoResult.getStatus().equals("5")) {     //密码正确
                    setResult(RESULT_OK);
                    finish();
                }else{
                    Toast.makeText(WalletPayActivity.this,"未知错误",Toast.LENGTH_SHORT).show();
                }
                keyboard.setKeyboardClickAble(true);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(WalletPayActivity.this,"网络不给力，请检查网络设置",Toast.LENGTH_SHORT).show();
                keyboard.setKeyboardClickAble(true);
            }

            @Override
            public void onCancelled(CancelledException e) {
                keyboard.setKeyboardClickAble(true);
            }

            @Override
            public void onFinished() {
                // The keypad is unlocked here as well as in the other callbacks, so it is enabled
                // again whichever way the request ends.
                keyboard.setKeyboardClickAble(true);
            }
        });
    }
}
