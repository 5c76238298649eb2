/*
 * Shows a web page in a WebView under a title bar, both taken from the launching Intent: the
 * "name" extra sets the title and the "webview" extra is the address to load. The screen runs
 * without a presenter, and the back key walks back through the page history before leaving the
 * screen.
 */
package com.belvavan.owner.owner.home.service.guarantee.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.web.SecureWebViewClient;

public class ShenmingxinxiActivity extends MainActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenmingxinxi);
        // Fills the webview field that initView and onKeyDown use.
        ButterKnife.bind(this);

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, and onPresenterReady below is empty to match.
        return null;
    }


    @Override
    protected void onPresenterReady() {
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_shenmingxinxi_bar);
        // A missing or empty name leaves the title bar's existing text in place.
        if (!TextUtils.isEmpty( getIntent().getStringExtra("name"))) {
            titleView.setTitle( getIntent().getStringExtra("name"));
        }
        if (!TextUtils.isEmpty( getIntent().getStringExtra("webview")) ) {
            // This is a substring test, so any address containing https anywhere picks
            // SecureWebViewClient. Every other address gets a client that loads each followed link
            // in this same WebView.
            if ( getIntent().getStringExtra("webview").contains("https")) {
                webview.setWebViewClient(new SecureWebViewClient(){

                });

            } else {
                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
            }
            // Nothing is loaded when the extra is missing or empty.
            webview.loadUrl( getIntent().getStringExtra("webview"));
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history; only when there is none left does the default
        // handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
