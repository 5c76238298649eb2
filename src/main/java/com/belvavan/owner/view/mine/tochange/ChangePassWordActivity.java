/*
 * A screen with two choices for resetting the login password. One tappable text opens
 * RememberPWDActivity, and the other opens ForgetFirstActivity with a string extra. The back arrow
 * on the title bar closes the screen. xUtils sets the layout from @ContentView, binds the
 * @ViewInject fields and routes clicks to the @Event method.
 */
package com.belvavan.owner.view.mine.tochange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.loginregister.forget.ForgetFirstActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_changepassword)
public class ChangePassWordActivity extends MainActivity {
    private Context context;
    @ViewInject(R.id.title_changepassword_bar)
    private ActionBar title_changepassword_bar;
    @ViewInject(R.id.txt_changepassword_remember)
    private TextView txt_changepassword_remember;
    @ViewInject(R.id.txt_changepassword_forget)
    private TextView txt_changepassword_forget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // Injection has to come before init(), because init() uses title_changepassword_bar, which
        // stays null until the view is injected.
        x.view().inject(this);
        init();
    }
    private void init()
    {
        title_changepassword_bar.setTxt_title("重置登录密码");
        title_changepassword_bar.setImg_back(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

    }

    /**
     * xUtils binds the clicks of both listed ids to this private method. The switch then separates
     * them by view id.
     */
    @Event({R.id.txt_changepassword_remember,R.id.txt_changepassword_forget})
    private void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.txt_changepassword_remember:
                Intent rememberIntent=new Intent();
                rememberIntent.setClass(context,RememberPWDActivity.class);
                startActivity(rememberIntent);
                break;
            case R.id.txt_changepassword_forget:
                Intent forgetIntent=new Intent();
                forgetIntent.setClass(context,ForgetFirstActivity.class);
                // The flag is the string "true", not a boolean, so the receiving activity has to
                // read it as a string extra.
                forgetIntent.putExtra("out","true");
                startActivity(forgetIntent);
                break;
        }
    }
}
