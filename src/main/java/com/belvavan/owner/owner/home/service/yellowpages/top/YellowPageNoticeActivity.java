/*
 * Shows the top-placement agreement screen. onCreate sets the layout and binds the WebView field,
 * and initView then fills the title view and loads a bundled HTML file into the WebView.
 */
package com.belvavan.owner.owner.home.service.yellowpages.top;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;

//黄页置顶协议
public class YellowPageNoticeActivity extends MainActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, because the screen only displays static content.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_page_notice);
        // Binding must come after setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.yellow_notice_title);
        titleView.setTitle("");

        webView.loadUrl("file:///android_asset/topProtocal.html");
    }

    @Override
    protected void onPresenterReady() {

    }
}
