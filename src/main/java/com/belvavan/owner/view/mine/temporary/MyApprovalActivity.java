/*
 * Shows one temporary item handed over in the "temporaryInfoList" intent extra and lets the user
 * approve or reject it. init copies the item's fields into the views, turns the category code into
 * a title, and splits the '|'-separated image paths into full URLs for a tappable grid. The
 * approve and reject buttons appear only while the item's state is "0". Each button sends the
 * stored personalid, the item's begid and a decision code to MyApprovalActivityPresenter. That
 * presenter is built with this activity as its MyApprovalActivityAble, so it can show a toast or
 * close the screen through startIntent.
 */
package com.belvavan.owner.view.mine.temporary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.NoScrollGridAdapter;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.TemporaryInfo;
import com.belvavan.owner.presenter.Approval.MyApprovalActivityPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.ControlsToast;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.owner.view.ScrollGridView;
import com.belvavan.owner.view.controls.photolook.ImagePagerActivity;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_myapproval)
public class MyApprovalActivity extends MainActivity implements MyApprovalActivityAble {

    @ViewInject(R.id.title_myapproval_bar)
    private ActionBar title_myapproval_bar;
    @ViewInject(R.id.txt_qingshi)
    private TextView txt_qingshi;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_money)
    private TextView tv_money;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    @ViewInject(R.id.nsgv_myapproval)
    private ScrollGridView nsgv_myapproval;
    @ViewInject(R.id.btn_consent)
    private Button btn_consent;
    @ViewInject(R.id.btn_disagree)
    private Button btn_disagree;

    private Context context;
    private MyApprovalActivityPresenter myApprovalActivityPresenter;
    private ArrayList<String> imageUrls;
    /**
     * The row picked on the list screen; its begid is kept in begid for the decision request.
     */
    private TemporaryInfo.ResultBean temporaryInfoList;
    private String begid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // xUtils sets the layout from @ContentView and fills the @ViewInject fields, so it must
        // run before init touches any view.
        x.view().inject(this);
        init();

    }

    private void init() {
        imageUrls = new ArrayList<>();
        myApprovalActivityPresenter = new MyApprovalActivityPresenter(this);
        title_myapproval_bar.setTxt_title("临时事项审批");
        title_myapproval_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is the ResultBean that TemporaryReferendumActivity puts in when a row is
        // clicked.
        if (!TextUtils.isEmpty(getIntent().getSerializableExtra("temporaryInfoList").toString())) {
            temporaryInfoList = (TemporaryInfo.ResultBean) getIntent().getSerializableExtra("temporaryInfoList");
            String category = temporaryInfoList.getCategory();
            // Category codes "0" to "3" map to repair, refuel, fine and accident requests; any
            // other value shows the "other request" title.
            if (category.equals("0")) {
                txt_qingshi.setText("维修请示");
            } else if (category.equals("1")) {
                txt_qingshi.setText("加油请示");
            } else if (category.equals("2")) {
                txt_qingshi.setText("罚款请示");
            } else if (category.equals("3")) {
                txt_qingshi.setText("事故处理请示");
            } else {
                txt_qingshi.setText("其他请示");
            }
            tv_name.setText(temporaryInfoList.getName());
            tv_time.setText(temporaryInfoList.getTime());
            tv_info.setText(temporaryInfoList.getBegcontent());
            // The amount is shown with a yuan suffix, so "150" appears as "150元".
            tv_money.setText(temporaryInfoList.getMoney() + "元");
            begid = temporaryInfoList.getBegid();

            // Only state "0" shows both decision buttons; any other state hides them, so no
            // decision can be sent from this screen.
            if (temporaryInfoList.getState().equals("0")) {
                btn_consent.setVisibility(View.VISIBLE);
                btn_disagree.setVisibility(View.VISIBLE);
            } else {
                btn_consent.setVisibility(View.GONE);
                btn_disagree.setVisibility(View.GONE);
            }
            String url = temporaryInfoList.getImageurl();
            if (url != null) {
                // split takes a regex, so the pipe is escaped; "a.jpg|b.jpg" becomes BASE_API_URL
                // + "a.jpg" and BASE_API_URL + "b.jpg".
                String[] temp = url.split("\\|");
                imageUrls = new ArrayList<>();
                if (temp != null) {
                    for (int i = 0; i < temp.length; i++) {
                        imageUrls.add(ApiUrl.BASE_API_URL + temp[i]);
                    }
                }
                // The grid adapter and the click handler share imageUrls, so a tapped position
                // indexes the same URL that the cell shows.
                nsgv_myapproval.setAdapter(new NoScrollGridAdapter(context, imageUrls));
                nsgv_myapproval.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        imageBrower(position, imageUrls);
                    }
                });
            }
        }


    }

    /**
     * xUtils binds this handler to both buttons; the last argument is the decision, "1" to agree
     * and "2" to disagree.
     */
    @Event({R.id.btn_consent, R.id.btn_disagree})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_consent:
                myApprovalActivityPresenter.getIds(context, SpUtils.getID(context, "personalid"), begid, "1");
                break;
            case R.id.btn_disagree:
                myApprovalActivityPresenter.getIds(context, SpUtils.getID(context, "personalid"), begid, "2");
                break;

        }

    }


    @Override
    public void showToast(String text) {
        ControlsToast.show(context, text);
    }

    /**
     * Closing here returns to TemporaryReferendumActivity, whose onRestart reloads the list from
     * page 0.
     */
    @Override
    public void startIntent() {
        finish();
    }

    /**
     * Opens the pager on the full URL list, starting at the tapped image.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }
}
