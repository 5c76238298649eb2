/*
 * Owner certification chooser: the user picks individual, sole proprietor or company, and each
 * choice stores the owner kind under the "nature" preference and opens the matching form.
 * Individuals go to PersonActivity, and the other two share CompanyActivity, which receives the
 * kind as "ownerType" plus a "title" extra. The back icon in the action bar finishes the activity.
 */
package com.belvavan.owner.view.loginregister.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 车主身份认证
 */
@ContentView(R.layout.activity_attestation)
public class AttestationActivity extends MainActivity  {

    private Context context;
    private String  name;
    private String pwd;
    @ViewInject(R.id.title_attestation)
    private ActionBar title_attestation;
    @ViewInject(R.id.tv_individual)
    private TextView tv_individual;
    @ViewInject(R.id.tv_person)
    private TextView tv_person;
    @ViewInject(R.id.tv_share)
    private TextView tv_share;

    /**
     * A fresh Intent is built on each click, so extras from one choice never carry over into
     * another.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context =this;
        // init uses the injected action bar, so injection must come first.
        x.view().inject(this);
        init();
    }

    private void init() {
        title_attestation.setTxt_back("车主认证");
        title_attestation.setLl_vertical(0);
        title_attestation.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Event({R.id.tv_person,R.id.tv_individual,R.id.tv_share})
    private void onClick(View v){
        switch (v.getId()){
            case R.id.tv_person://个人
                // The preference is written before the form opens, so it is already set when
                // PersonActivity starts.
                SpUtils.setNature(context,"nature", "个人用户");
                intent = new Intent(this,PersonActivity.class);
                intent.putExtra("ownerType", "个人用户");
                startActivity(intent);
                break;
            case R.id.tv_individual://个体户
                SpUtils.setNature(context, "nature", "个体用户");
                // Both business kinds share CompanyActivity; ownerType and title are what tell
                // them apart.
                intent = new Intent(this, CompanyActivity.class);
                intent.putExtra("ownerType", "个体用户");
                intent.putExtra("title", "个体户");
                startActivity(intent);
                break;
            case R.id.tv_share://企业
                SpUtils.setNature(context, "nature", "公司用户");
                intent = new Intent(this, CompanyActivity.class);
                intent.putExtra("ownerType", "公司用户");
                intent.putExtra("title", "公司用户");
                startActivity(intent);
                break;
        }
    }
}
