/*
 * Shows a searchable list of companies fetched through AuthApi and returns the one the user taps
 * to the calling screen. initView puts in an empty CompanyAdapter, hooks the search box to it and
 * starts the load. A successful, non-empty response replaces that adapter with one holding the
 * data. An empty response or a failure shows the background image instead of the list. A tap on a
 * row reaches returnSelectedCompany through itemSelectListener, which puts the name and id into
 * the result Intent and closes the screen.
 */
package com.belvavan.owner.owner.home.mine.auth.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.List;

import butterknife.BindView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.adapter.CompanyAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.CompanyEntity;
import com.belvavan.owner.owner.home.mine.auth.AuthApi;
import com.belvavan.owner.owner.utils.InputFilterUtils;
import com.belvavan.owner.owner.view.sortlistview.SortListView;

public class CompanyActivity extends MainActivity {
    // 返回所选公司名称
    public static final String KEY_COMPANY_NAME = "company_name";
    // 返回所选公司id
    public static final String KEY_COMPANY_ID = "company_id";

    /**
     * Filled in by CompanyActivity_ViewBinding, which fails if any of these three ids is missing
     * from the layout or has another view type.
     */
    @BindView(R.id.company_et_input)
    EditText inputET;
    @BindView(R.id.company_slv_list)
    SortListView listSLV;
    @BindView(R.id.company_iv_bg)
    ImageView bgIV;

    /**
     * Starts as an empty adapter and is replaced once the list loads. The TextWatcher reads this
     * field on every change, so filtering always goes to whichever adapter is current.
     */
    CompanyAdapter adapter;
    /**
     * Kept as a field so the same listener can be attached to the adapter created after loading.
     */
    CompanyAdapter.OnItemSelectListener itemSelectListener = new CompanyAdapter.OnItemSelectListener() {
        @Override
        public void onItemSelect(CompanyEntity.ResultBean bean) {
            // 回写
            returnSelectedCompany(bean);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_company_ac);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so onPresenterReady has nothing to do.
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.company_title);
        titleView.setTitle("所属公司");
        // Gives the field a value before any data arrives, so typing in the box before the
        // response calls filter on this adapter rather than on null.
        adapter = new CompanyAdapter(this, null);
        inputET.setFilters(InputFilterUtils.getInputFilters());
        // 监听输入变化
        inputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on each keystroke with the whole current text, not just the changed
                // part.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs only once per initView. The list is not reloaded afterwards.
        loadCompanies();
    }

    private void loadCompanies() {
        showLoading();
        AuthApi api = new AuthApi();
        api.getCompanyList(new HttpCallback<CompanyEntity>() {
            @Override
            public void onSuccess(CompanyEntity entity, int errorCode) {
                hideLoading();
                // 判断是否有数据
                List<CompanyEntity.ResultBean> results = entity.getResult();
                // A null list and an empty list both fall through to the empty-state branch.
                if (results != null && results.size() > 0) {
                    // 加载布局
                    adapter = new CompanyAdapter(CompanyActivity.this, entity.getResult());
                    // The listener is set before the adapter goes into the list view, so rows are
                    // selectable as soon as they appear.
                    adapter.setOnItemSelectListener(itemSelectListener);
                    listSLV.setAdapter(adapter);
                    bgIV.setVisibility(View.GONE);
                    listSLV.setVisibility(View.VISIBLE);
                } else {
                    // 显示提示界面
                    bgIV.setVisibility(View.VISIBLE);
                    listSLV.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                // A failure looks the same as an empty result: the image is shown and the list is
                // hidden. The error message is not displayed.
                hideLoading();
                // 显示提示界面
                bgIV.setVisibility(View.VISIBLE);
                listSLV.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The caller reads the result through KEY_COMPANY_NAME and KEY_COMPANY_ID. The Intent is sent
     * with RESULT_OK, and the activity finishes right away.
     */
    private void returnSelectedCompany(CompanyEntity.ResultBean bean) {
        String companyName = bean.getCompanyname();
        String companyId = bean.getId();
        Intent intent = new Intent();
        intent.putExtra(KEY_COMPANY_NAME, companyName);
        intent.putExtra(KEY_COMPANY_ID, companyId);
        setResult(RESULT_OK, intent);
        finish();
    }
}
