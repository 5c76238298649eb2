/*
 * Presents four tappable rows in a centered dialog and passes the tapped row to a YellowListener.
 * Unlike the bottom sheets, everything is set up in the constructor: init inflates dialog_yellow,
 * wires the rows to onClick and sizes the window. The views therefore exist before show is called,
 * and onCreate adds nothing.
 */
package com.belvavan.owner.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.belvavan.owner.R;

public class YellowopagesDialong extends Dialog implements View.OnClickListener{
    Context context;
    private LinearLayout ll_stick;
    private LinearLayout ll_publish;
    private LinearLayout ll_refresh;
    private LinearLayout ll_service;

    private YellowListener yellowListener;
    public YellowopagesDialong(Context context) {

        super(context, R.style.CertificationDialog);
        init(context);
    }
    /**
     * Needed before any row is tapped, since onClick dereferences the listener without a check.
     */
    public  void setYellowListener(YellowListener yellowListener){
        this.yellowListener=yellowListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_yellow, null);
        setContentView(inflate);
        ll_stick = (LinearLayout) findViewById(R.id.ll_stick);
        ll_stick.setOnClickListener(this);
        ll_publish = (LinearLayout) findViewById(R.id.ll_publish);
        ll_publish.setOnClickListener(this);
        ll_service = (LinearLayout) findViewById(R.id.ll_service);
        ll_service.setOnClickListener(this);
        ll_refresh = (LinearLayout) findViewById(R.id.ll_refresh);
        ll_refresh.setOnClickListener(this);

        // These attributes are set before the first show, so the window opens centered at this
        // size rather than being resized afterwards.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 屏幕宽度（像素）
        layoutParams.gravity = Gravity.CENTER;
        // The width is 70% of the display width, truncated by the int cast: 1080 px gives 756, and
        // 1079 px gives 755 (from 755.3).
        layoutParams.width = (int) (d.widthPixels * 0.7);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void show() {
        super.show();

    }


    @Override
    public void onClick(View view) {
        // Each row calls its listener method and then dismisses. There is no cancel row, so other
        // ways of closing reach no callback.
        switch (view.getId()) {
            case R.id.ll_publish:
                yellowListener.ll_publish();
                dismiss();
                break;
            case R.id.ll_stick:
                yellowListener.ll_stick();
                dismiss();
                break;
            case R.id.ll_refresh:
                yellowListener.ll_refresh();
                dismiss();
                break;
            case R.id.ll_service:
                yellowListener.ll_service();
                dismiss();
                break;
        }
    }

}
