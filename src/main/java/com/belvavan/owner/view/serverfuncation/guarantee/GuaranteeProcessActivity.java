/*
 * Shows the static insurance process screen. onCreate injects the views first, then init sets the
 * title text and makes the back image finish the activity.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 保险流程
 */
@ContentView(R.layout.activity_guaranteeprocess)
public class GuaranteeProcessActivity extends MainActivity{

    @ViewInject(R.id.title_guarantee_process_bar)
    private ActionBar title_guarantee_process_bar;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       context = this;
       // Injection must come before init, or title_guarantee_process_bar would still be null when
       // init uses it.
       x.view().inject(this);
       init();
    }

    private void init() {
       title_guarantee_process_bar.setTxt_title("保险流程");
       title_guarantee_process_bar.setImg_back(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });
    }
}
