/*
 * Lists the insurance content items of one product. onCreate injects the views, then init sets up
 * the title bar and fills the list. The items come from the "type" extra, which
 * GuaranteeDetailActivity fills with the product's content list, and a GuaranteeTypeAdapter shows
 * them.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.GuaranteeTypeAdapter;
import com.belvavan.owner.entity.Guarantee;
import com.belvavan.owner.view.controls.ActionBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 保险种类
 */
@ContentView(R.layout.activity_guaranteetype)
public class GuaranteeTypeActivity extends MainActivity{
    @ViewInject(R.id.title_guaranteetype_bar)
    private ActionBar title_guaranteetype_bar;
    @ViewInject(R.id.list_guaranteetype_all)
    private ListView list_guaranteetype_all;

    private Context context;
    private GuaranteeTypeAdapter guaranteeTypeAdapter;
    private List<Guarantee.ResultBean.InsuranceContentBean> insuranceContentList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Views must be injected before init, because init uses the title bar and the list view.
        x.view().inject(this);
        init();
    }

    private void init() {
        title_guaranteetype_bar.setTxt_back("保险详情");
        title_guaranteetype_bar.setLl_vertical(View.VISIBLE);
        title_guaranteetype_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starting from an empty list means the adapter still gets a non-null list when no "type"
        // extra is present, and the screen shows no rows.
        insuranceContentList = new ArrayList<>();
        if(getIntent()!=null&&getIntent().getSerializableExtra("type")!=null){
            // The extra is cast back to the list type it was put in as; here the received list
            // replaces the empty one.
            insuranceContentList = (List<Guarantee.ResultBean.InsuranceContentBean>) getIntent().getSerializableExtra("type");
        }
        guaranteeTypeAdapter = new GuaranteeTypeAdapter(context,insuranceContentList);
        list_guaranteetype_all.setAdapter(guaranteeTypeAdapter);
    }
}
