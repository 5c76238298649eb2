/*
 * Shows the insurances on offer in a two-line list and opens the insurance form for a tapped item,
 * passing that item's code and name. The title's right action opens the owner's policies. The
 * activity makes its request itself instead of through a presenter, so createPresenter returns
 * null and onPresenterReady does nothing. The list fetched in loadGuarantees is kept in
 * guarantees, which the tap handler reads by position, so the rows must stay in that list's order.
 */
package com.belvavan.owner.owner.home.service.guarantee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.Guarantee;
import com.belvavan.owner.owner.home.service.guarantee.edit.InsureActivity;
import com.belvavan.owner.owner.home.service.guarantee.mypolicy.MyPolicyActivity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货运保险: the insurances the owner can buy (a tap opens the form of one) and the way to the
 * owner's policies.
 */
public class GuaranteeActivity extends MainActivity {
    ListView guaranteeList;
    /**
     * Starts empty and is replaced as a whole by each successful load. The adapter rows are built
     * from it in the same order.
     */
    private List<Guarantee.ResultBean> guarantees = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView finds its views in this layout by id, so it can only work after this call.
        setContentView(R.layout.guarantee_ac);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.guarantee_title);
        titleView.setTitle("货运保险");
        titleView.setRightText("我的保单");
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                startActivity(new Intent(GuaranteeActivity.this, MyPolicyActivity.class));
            }
        });
        guaranteeList = (ListView) findViewById(R.id.guarantee_lv);
        guaranteeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GuaranteeActivity.this, InsureActivity.class);
                // position indexes guarantees directly. This holds because the adapter has one row
                // per entry, in the same order.
                intent.putExtra("code", guarantees.get(position).getCode());
                intent.putExtra("name", guarantees.get(position).getName());
                startActivity(intent);
            }
        });
        // The list is fetched during view setup, after the click handler is in place.
        loadGuarantees();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {
    }

    private void loadGuarantees() {
        showLoading();
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/insurance/guarantees")
                .param("ownerid", UserUtils.getUserId(this)).param("token", UserUtils.getToken(this))
                .build().execute(new CheckedCallback<Guarantee>(new HttpCallback<Guarantee>() {
            @Override
            public void onSuccess(Guarantee result, int code) {
                hideLoading();
                guarantees = result.getResult();
                List<Map<String, String>> rows = new ArrayList<>();
                // result.getResult() must not be null here. An empty list leaves the ListView with
                // no rows.
                for (Guarantee.ResultBean guarantee : guarantees) {
                    Map<String, String> row = new HashMap<>();
                    row.put("name", guarantee.getName());
                    row.put("synopsis", guarantee.getSynopsis());
                    rows.add(row);
                }
                // simple_list_item_2 has two text views. The key and id arrays map "name" to text1
                // and "synopsis" to text2, so each row shows the name above the synopsis.
                guaranteeList.setAdapter(new SimpleAdapter(GuaranteeActivity.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"name", "synopsis"}, new int[]{android.R.id.text1, android.R.id.text2}));
            }

            @Override
            public void onFailure(String message, int code) {
                // On failure, guarantees keeps its previous content, so taps still match whatever
                // list is shown.
                hideLoading();
                showToast(message);
            }
        }) {
        });
    }
}
