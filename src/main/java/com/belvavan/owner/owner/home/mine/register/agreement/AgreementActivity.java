/*
 * Shows the user agreement. initView sets the title and fills the content text with the raw
 * agreement resource, read whole and decoded as GBK. No presenter is created.
 */
package com.belvavan.owner.owner.home.mine.register.agreement;

import android.os.Bundle;
import android.widget.TextView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 用户协议, as a new account agrees to it.
 */
public class AgreementActivity extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.agreement_title);
        titleView.setTitle("用户协议");
        ((TextView) findViewById(R.id.agreement_tv_content)).setText(readAgreement());
    }

    /**
     * The agreement's text (res/raw, GBK).
     */
    private String readAgreement() {
        // try-with-resources closes the raw stream on both return paths.
        try (InputStream in = getResources().openRawResource(R.raw.yonghuxieyi)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read gives -1 at the end of the stream, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            // The bytes are gathered first and decoded once, so a GBK character split across two
            // reads still decodes whole.
            return out.toString("GBK");
        } catch (IOException e) {
            // A read error leaves the agreement text empty instead of ending the screen.
            return "";
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }
}
