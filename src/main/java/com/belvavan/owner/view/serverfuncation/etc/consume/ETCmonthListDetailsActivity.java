/*
 * Displays one month's ETC consumption records in a pull-to-refresh list, under a title bar whose
 * back button closes the screen. In onCreate, xUtils injects the views from the annotated layout,
 * and init then sets the title and the back action. init also attaches an
 * ETCmonthListDetailsAdapter built over historInfolist. The screen is opened from the month list
 * with the month under the "etcid" extra.
 */
package com.belvavan.owner.view.serverfuncation.etc.consume;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.ETCmonthListDetailsAdapter;
import com.belvavan.owner.entity.HistoryInfo;
import com.belvavan.owner.view.controls.ActionBar;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_etcmonth_list_details)
public class ETCmonthListDetailsActivity extends MainActivity {
    @ViewInject(R.id.title_etcmonth_list_details)
    private ActionBar title_etcmonth_list_details;
    @ViewInject(R.id.list_etcmonth_list_details)
    private PullToRefreshListView list_etcmonth_list_details;
    @ViewInject(R.id.tv_month)
    private TextView tv_month;
    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    private Context context;
    private List<HistoryInfo.ResultBean> historInfolist, itemhistorInfolist;
    private ETCmonthListDetailsAdapter etCmonthListDetailsAdapter;
    private int pullType = 304;
    private int pageCount = 10;
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, which uses the injected title bar and list.
        x.view().inject(this);
        context = this;
        init();
    }

    private void init() {
        title_etcmonth_list_details.setTxt_title("消费明细");
        // The back arrow closes this screen and returns to the month list.
        title_etcmonth_list_details.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etCmonthListDetailsAdapter = new ETCmonthListDetailsAdapter(context, historInfolist);
        list_etcmonth_list_details.setAdapter(etCmonthListDetailsAdapter);
    }
}
