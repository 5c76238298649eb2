/*
 * Full-screen notice that sends the user back to login, where either the button or the layout tap
 * starts the login screen in a fresh task. Outside touches and the back key are kept from closing
 * it, so going to login is its only way out.
 */
package com.belvavan.owner.view.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.view.loginregister.login.LoginActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_remote_login)
public class RemoteLoginActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Keeps the window open when the user touches outside it.
        this.setFinishOnTouchOutside(false);
        remote_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // NEW_TASK with CLEAR_TASK drops every screen in the current task, so back from
                // login cannot return here.
                Intent intent = new Intent(RemoteLoginActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // The whole layout does the same as the button.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RemoteLoginActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    @ViewInject(R.id.ll)
    private LinearLayout ll;

    @ViewInject(R.id.remote_btn)
    private Button remote_btn;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed on to the superclass, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //不执行父类点击事件
            return false;
        }
        return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
    }
}
