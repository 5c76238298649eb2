/*
 * Lets the user enter a freight quote for one goods item, submits it, and returns RESULT_OK to the
 * caller on success. initView sets the title and attaches a MoneyTextWatcher built with 100000.0
 * to the input. The sure button calls submitFreight, which rejects empty text, reads goodsId from
 * the launching intent and calls FreightModel.updateFreight, with a loading indicator shown until
 * either callback runs.
 */
package com.belvavan.owner.owner.home.goods.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.utils.MoneyTextWatcher;

public class EditFreightActivity extends MainActivity {
    @BindView(R.id.edit_freight_et_freight)
    EditText freightET;
    @BindView(R.id.edit_freight_btn_sure)
    Button sureBTN;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.goods_edit_freight_ac);
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.edit_freight_title);
        titleView.setTitle("运费报价");
        freightET.addTextChangedListener(new MoneyTextWatcher(100000.0) {
        });
    }

    @OnClick(R.id.edit_freight_btn_sure)
    public void onViewClicked() {
        submitFreight();
    }

    private void submitFreight() {
        // The text is sent exactly as typed; the only check here is for emptiness.
        String freight = freightET.getText().toString();
        if (TextUtils.isEmpty(freight)) {
            showToast("请输入运费");
        } else {
            // goodsId comes from the intent extra, so the caller must put it there before starting
            // this screen.
            String goodsId = getIntent().getStringExtra("goodsId");
            showLoading();
            new FreightModel().updateFreight(goodsId, freight, new HttpCallback<BaseEntity>() {
                // On success the screen finishes through finishWithResult; on failure it only
                // hides the loading indicator and stays open, so the user can submit again.
                @Override
                public void onSuccess(BaseEntity baseEntity, int code) {
                    hideLoading();
                    showToast("修改成功");
                    finishWithResult();
                }

                @Override
                public void onFailure(String msg, int code) {
                    hideLoading();
                }
            });
        }
    }

    /**
     * Callers that started this screen for a result get RESULT_OK with no data intent, and only
     * after a successful update.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }
}
