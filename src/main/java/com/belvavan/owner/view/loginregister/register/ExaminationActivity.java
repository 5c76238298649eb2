/*
 * Shows the under-review notice with a title bar whose back button closes the screen.
 */
package com.belvavan.owner.view.loginregister.register;

import android.os.Bundle;
import android.view.View;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 审核中: tells the owner that the certification was submitted and is being reviewed.
 */
@ContentView(R.layout.activity_examination)
public class ExaminationActivity extends MainActivity {
    @ViewInject(R.id.title_examination)
    private ActionBar title_examination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout from @ContentView and fills the @ViewInject field, so it must run before
        // the title bar is used.
        x.view().inject(this);
        title_examination.setTxt_title("审核中");
        title_examination.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
