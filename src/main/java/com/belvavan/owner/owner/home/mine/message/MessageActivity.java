/*
 * Shows the user's message list in a paged XRecyclerView backed by MessageCenterPresenter, and
 * opens a detail screen for a tapped message. The first page loads in onPresenterReady,
 * pull-to-refresh reloads page 1, and load-more asks for the next page; each request carries this
 * screen and the current user id. The presenter drives the list through getRecyclerView, toggles
 * the empty-state layout through showEmptyView and hideEmptyView, and reports taps through
 * onMessageClicked.
 */
package com.belvavan.owner.owner.home.mine.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.MessageCenter;
import com.belvavan.owner.owner.entity.MessageCenterDetailEntity;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.XRecyclerView;

public class MessageActivity extends MainActivity implements MessageCenterView {

    @BindView(R.id.msg_recycleview)
    XRecyclerView msgRecycleview;
    @BindView(R.id.re_wuxiaoxi)
    RelativeLayout re_wuxiaoxi;

    /**
     * The 1-based page of the most recent request, shared by the initial load, refresh and
     * load-more.
     */
    private int pageNumber = 1;

    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.msg_title);
        titleView.setTitle("消息中心");

        msgRecycleview.setVerticalLinearLayout();
        pageNumber = 1;
        msgRecycleview.setOnRefreshLoadListener(new XRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                ((MessageCenterPresenter) presenter).loadMessages(MessageActivity.this, UserUtils.getUserId(MessageActivity.this), pageNumber);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request: after the first load (page 1), the first load-more
                // asks for page 2 and the next for page 3, until a refresh sets it back to 1.
                pageNumber++;
                ((MessageCenterPresenter) presenter).loadMessages(MessageActivity.this, UserUtils.getUserId(MessageActivity.this), pageNumber);
            }
        });
    }

    protected MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    protected void onPresenterReady() {
        ((MessageCenterPresenter) presenter).loadMessages(MessageActivity.this, UserUtils.getUserId(MessageActivity.this), pageNumber);
    }

    @Override
    public XRecyclerView getRecyclerView() {
        return msgRecycleview;
    }


    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onUnreadCount(int count) {

    }

    @Override
    public void onDetailLoaded(MessageCenterDetailEntity entity) {

    }

    @Override
    public void onMessageClicked(MessageCenter.ResultBean bean) {

        // Routes by message_type: "1" and "2" both open MessageRepayActivity, which itself tells
        // the two apart, "3" opens MessagecenterActivity, and an empty, null or other type does
        // nothing. The bean travels under "messagecenter", the key MessageRepayActivity reads.
        if (!TextUtils.isEmpty(bean.getMessage_type())){
            if (bean.getMessage_type().equals("1")){
                Intent intent = new Intent(this,MessageRepayActivity.class);
                intent.putExtra("messagecenter",bean);
                startActivityForResult(intent,132);
            }else if (bean.getMessage_type().equals("2")){
                Intent intent = new Intent(this,MessageRepayActivity.class);
                intent.putExtra("messagecenter",bean);
                startActivityForResult(intent,132);
            }else if (bean.getMessage_type().equals("3")){
                Intent intent = new Intent(this,MessagecenterActivity.class);
                intent.putExtra("messagecenter",bean);
                startActivityForResult(intent,132);
            }
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 132 is shared by all three detail screens; a RESULT_OK from them, such as the
        // one from MessageRepayActivity.finishWithResult, triggers no further action here.
        if (requestCode == 132){
            switch (resultCode) {
                case RESULT_OK:
                    break;
            }
        }

    }



    @Override
    public void showEmptyView() {
        // Only one of the list and the empty-state layout is visible at a time; hideEmptyView
        // reverses this.
        msgRecycleview.setVisibility(View.GONE);
        re_wuxiaoxi.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyView() {
        msgRecycleview.setVisibility(View.VISIBLE);
        re_wuxiaoxi.setVisibility(View.GONE);
    }
}
