/*
 * Lists the signed-in user's messages in a pull-to-refresh list, loaded page by page through
 * MessageCenterPresenter, which reports back through sendEntity or sendEntityError. pullType
 * records which kind of request is in flight: 304 is the first load, 305 is the next page, 306 is
 * a reload from page one. sendEntity uses it to decide whether new rows are appended, replace the
 * list, or reveal the empty view. Each response's rows are gathered in itemmessageList and then
 * moved into messageList, the list the adapter shares. Tapping a row opens
 * MessageCenterDetailActivity with request code 406, and coming back resets paging and reloads
 * from page one.
 */
package com.belvavan.owner.view.mine.mineinformation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.MessageCenterAdapter;
import com.belvavan.owner.entity.MessageCenter;
import com.belvavan.owner.presenter.mine.MessageCenterPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.mine.MessageCenterActivityAble;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 消息中心
 */
@ContentView(R.layout.activity_messagecenter)
public class MessageCenterActivity extends MainActivity implements MessageCenterActivityAble {

    @ViewInject(R.id.title_messagecenter)
    private ActionBar title_messagecenter;
    @ViewInject(R.id.rel_message_zanwuxiaoxi)
    private RelativeLayout rel_message_zanwuxiaoxi;
    @ViewInject(R.id.list_pull_message)
    private PullToRefreshListView list_pull_message;
    private MessageCenterAdapter messageCenterAdapter;
    private MessageCenterPresenter messageCenterPresenter;
    /**
     * Backing list shared with the adapter; it is only cleared and refilled in place and never
     * reassigned, so the adapter keeps seeing the same instance.
     */
    private List<MessageCenter.ResultBean> messageList;
    /**
     * Holds only the rows of the latest response; it is cleared before each request so it never
     * carries rows from an earlier page.
     */
    private List<MessageCenter.ResultBean> itemmessageList;
    /**
     * Page size sent with every request, alongside pageNo, the 1-based page being requested.
     */
    private int pageCount = 10;
    private int pageNo = 1;
    /**
     * Starts at 304 so the response to the request made in init is handled as an initial load.
     */
    private int pullType = 304;
    private Context context;
    /**
     * Row chosen by the last tap, read by startIntent when building the detail intent.
     */
    private MessageCenter.ResultBean messageCenter;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    /**
     * Builds a loading dialog that cannot be dismissed by the user, for the presenter to drive
     * through showLoadingCircle and hideLoadingCircle. It then binds the adapter to messageList
     * and requests page 1 before the pull listeners are registered.
     */
    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_messagecenter.setTxt_title("消息中心");
        title_messagecenter.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messageCenterPresenter = new MessageCenterPresenter(this);
        messageList = new ArrayList<>();
        itemmessageList = new ArrayList<>();
        messageCenterAdapter = new MessageCenterAdapter(context, messageList);
        list_pull_message.setAdapter(messageCenterAdapter);
        // The user id stored under personalid and both paging numbers are sent as strings.
        messageCenterPresenter.getMessage(context, SpUtils.getID(context, "personalid"), pageNo + "", pageCount + "");
        setLien();
    }

    /**
     * 设置监听
     */
    private void setLien() {
        // BOTH enables pull-down (reload) and pull-up (next page) on the same list.
        list_pull_message.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_message.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down restarts at page 1, and sendEntity clears messageList for type 306,
                // so the old rows are replaced, not duplicated.
                pullType = 306;
                itemmessageList.clear();
                pageNo = 1;
                messageCenterPresenter.getMessage(context, SpUtils.getID(context, "personalid"), pageNo + "", pageCount + "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                itemmessageList.clear();
                // Example: with page 1 shown, pulling up requests page 2 and its rows are
                // appended; if that request fails, sendEntityError steps pageNo back to 1.
                pageNo = pageNo + 1;
                messageCenterPresenter.getMessage(context, SpUtils.getID(context, "personalid"), pageNo + "", pageCount + "");
            }
        });
        list_pull_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The refreshable list puts its own header at position 0, so the adapter index is
                // one less than the clicked position.
                messageCenter = messageList.get(position - 1);
                startIntent();
            }
        });
    }


    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void startIntent() {
        Intent intent = new Intent();
        intent.setClass(context, MessageCenterDetailActivity.class);
        intent.putExtra("messageCenter", messageCenter);
        // Request code 406 is what onActivityResult checks to trigger a reload when the detail
        // screen returns.
        startActivityForResult(intent, 406);
    }

    @Override
    public void sendEntity(MessageCenter messageCenter) {
        if (messageCenter != null) {
            rel_message_zanwuxiaoxi.setVisibility(View.GONE);
            if (messageCenter.getResult() != null) {
                // Only sizes one to four copy groups; any other size leaves itemmessageList empty
                // for this response.
                switch (messageCenter.getResult().size()) {
                    case 1:
                        itemmessageList.addAll(messageCenter.getResult().get(0));
                        break;
                    case 2:
                        itemmessageList.addAll(messageCenter.getResult().get(0));
                        itemmessageList.addAll(messageCenter.getResult().get(1));
                        break;
                    case 3:
                        itemmessageList.addAll(messageCenter.getResult().get(0));
                        itemmessageList.addAll(messageCenter.getResult().get(1));
                        itemmessageList.addAll(messageCenter.getResult().get(2));
                        break;
                    case 4:
                        itemmessageList.addAll(messageCenter.getResult().get(0));
                        itemmessageList.addAll(messageCenter.getResult().get(1));
                        itemmessageList.addAll(messageCenter.getResult().get(2));
                        itemmessageList.addAll(messageCenter.getResult().get(3));
                        break;
                }
            }
            switch (pullType) {
                // On the first load, an empty result shows the no-message view instead of rows.
                case 304:
                    if (itemmessageList.size() > 0) {
                        messageList.addAll(itemmessageList);
                    } else {
                        rel_message_zanwuxiaoxi.setVisibility(View.VISIBLE);
                    }
                    break;
                // A next page with no rows leaves the current list unchanged and the empty view
                // hidden.
                case 305:
                    if (itemmessageList.size() > 0) {
                        messageList.addAll(itemmessageList);
                    }
                    break;
                case 306:
                    // A reload replaces everything, so an empty response here leaves an empty list
                    // without showing the empty view.
                    messageList.clear();
                    if (itemmessageList.size() > 0) {
                        messageList.addAll(itemmessageList);
                    }
                    break;
            }
        }
        messageCenterAdapter.notifyDataSetChanged();
        list_pull_message.onRefreshComplete();
    }

    @Override
    public void sendEntityError() {
        // Undoes the page increment from a failed pull-up so the next pull-up asks for the same
        // page again; for example, pageNo 3 becomes 2.
        if (pullType == 305 && pageNo > 1) {
            pageNo = pageNo - 1;
        }
        // Any failure shows the empty view, even when earlier rows are still listed.
        rel_message_zanwuxiaoxi.setVisibility(View.VISIBLE);
        messageCenterAdapter.notifyDataSetChanged();
        list_pull_message.onRefreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any return from the detail screen, including the
        // back button, resets paging and reloads page 1 as an initial load.
        if (requestCode == 406) {
            pageCount = 10;
            pageNo = 1;
            pullType = 304;
            // Both lists are emptied before the request so the reloaded page is not appended to
            // stale rows.
            itemmessageList.clear();
            messageList.clear();
            messageCenterPresenter.getMessage(context, SpUtils.getID(context, "personalid"), pageNo + "", pageCount + "");
        }
    }
}
