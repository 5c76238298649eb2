/*
 * Shows a bundled HTML agreement in a WebView, chosen by the "state" extra that initView reads.
 * Only "3" is handled: it titles the page and loads the payment-protocol asset, and any other
 * value leaves the WebView blank.
 */
package com.belvavan.owner.owner.pay;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;

import java.io.InputStream;

public class ClauseActivity extends MainActivity {

    private Context context;
    private String state;
    @BindView(R.id.clause_title)
    TitleView clauseTitle;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    private InputStream assetStream;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clause);
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.clause_title);
        String state = getIntent().getStringExtra("state");
        loadClause(state);

    }
    private void loadClause(String state) {
        switch (state) {
            case "3":
                clauseTitle.setTitle("支付协议");
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to an outside browser.
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl("file:///android_asset/PaymentProtocal.html");
                break;

        }
    }

    @Override
    protected void onPresenterReady() {

    }

}
