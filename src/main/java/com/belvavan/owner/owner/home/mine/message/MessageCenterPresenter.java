/*
 * Serves the message center: a paged message list shown through one MessageAdapter, the detail of
 * a single message, and the owner's reply to one. The presenter keeps running totals of messages
 * and unread messages across list pages, and page 1 resets them. After each page it reports the
 * unread total and shows or hides the empty view. Detail and reply share the view's showLoading4
 * and hideLoading4 pair, and each of their answers closes the indicator when the view is still
 * attached.
 */
package com.belvavan.owner.owner.home.mine.message;

import android.app.Activity;
import android.content.Context;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.MessageAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.MessageCenter;
import com.belvavan.owner.owner.entity.MessageCenterDetailEntity;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

import java.util.List;

/**
 * 消息中心: the paged list of messages, one message's detail, and the owner's answer to a
 * request.
 */
public class MessageCenterPresenter extends BasePresenter<MessageCenterView> {
    private static final String MESSAGE_URL = ApiConstants.BASE_URL + "/mine/czmine";

    /**
     * Kept across pages so that later pages can be appended; replaced whenever page 1 loads.
     */
    private MessageAdapter adapter;
    /**
     * Running totals of the messages shown and of those whose message_status is "0", summed over
     * the loaded pages.
     */
    private int count;
    private int unread;

    /**
     * 消息列表: page 1 replaces the list, later pages add to it.
     */
    public void loadMessages(Context context, String ownerId, final int page) {
        HttpClient.get().url(MESSAGE_URL + "/messageList")
                .param("ownerid", ownerId)
                .param("page", String.valueOf(page))
                .build().execute(new HttpCallback<MessageCenter>() {
            @Override
            public void onSuccess(MessageCenter entity, int code) {
                if (!isViewAttached()) {
                    return;
                }
                // The spinner is stopped before the status check, so a refused answer still ends
                // the refresh.
                getView().getRecyclerView().stopRefresh();
                if (!"0".equals(entity.getStatus())) {
                    getView().showToast(entity.getMessage());
                } else {
                    // Only a successful answer changes the list, the counts or the empty view.
                    showPage(entity.getResult(), page);
                }
                getView().onLoadComplete();
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().getRecyclerView().stopRefresh();
                    getView().showToast(message);
                    getView().onLoadComplete();
                }
            }
        });
    }

    private void showPage(List<MessageCenter.ResultBean> messages, int page) {
        // A null adapter also triggers a rebuild, so the first answer to arrive for a later page
        // still gets a list it can show.
        if (page == 1 || adapter == null) {
            count = 0;
            unread = 0;
            adapter = new MessageAdapter(messages);
            adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MessageCenter.ResultBean bean) {
                    if (isViewAttached()) {
                        getView().onMessageClicked(bean);
                    }
                }
            });
            getView().getRecyclerView().setAdapter(adapter);
        } else {
            adapter.addData(messages);
        }
        // messages may be null; the counts then stay as they are, for example 0 after a page-1
        // reset, and the empty view shows.
        if (messages != null) {
            count += messages.size();
            for (MessageCenter.ResultBean message : messages) {
                // Status "0" counts as unread. For example, page 1 with 3 messages, one of them
                // "0", then page 2 with 2 messages, both "0", gives count 5 and unread 3.
                if ("0".equals(message.getMessage_status())) {
                    unread++;
                }
            }
        }
        if (count == 0) {
            getView().showEmptyView();
        } else {
            getView().hideEmptyView();
        }
        // The unread total is reported after every page, not only after page 1.
        getView().onUnreadCount(unread);
    }

    /**
     * 消息详情 (the server marks the message read).
     */
    public void getMessageDetail(String messageId, String type, String signState, String agreeType, String revokeType) {
        getView().showLoading4();
        HttpClient.get().url(MESSAGE_URL + "/getMessageDetail")
                .param("messageid", messageId)
                .param("type", type)
                .param("signstate", signState)
                .param("agreetype", agreeType)
                .param("revoke_type", revokeType)
                .build().execute(new HttpCallback<MessageCenterDetailEntity>() {
            @Override
            public void onSuccess(MessageCenterDetailEntity entity, int code) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading4();
                // A missing result is treated like a refused status and only shows the server's
                // message.
                if ("0".equals(entity.getStatus()) && entity.getResult() != null) {
                    getView().showDetail(entity);
                } else {
                    getView().showToast(entity.getMessage());
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().hideLoading4();
                    getView().showToast(message);
                }
            }
        });
    }

    /**
     * 回复: agreeFlag "1" 同意 or "0" 不同意, with the reason for a refusal. Once the server has
     * it, the screen closes with RESULT_OK.
     */
    public void submitReply(String orderId, final String agreeFlag, String remark, String messageId) {
        getView().showLoading4();
        // The owner id comes from the view cast to Context, so the view must be a Context such as
        // an Activity; otherwise the cast throws ClassCastException.
        HttpClient.post().url(MESSAGE_URL + "/replyMessage")
                .param("ownerid", UserUtils.getUserId((Context) getView()))
                .param("orderid", orderId)
                .param("agreetype", agreeFlag)
                .param("remark", remark)
                .param("messageid", messageId)
                .build().execute(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading4();
                // The server's message is shown whether or not the status is "0".
                getView().showToast(result.getMessage());
                if ("0".equals(result.getStatus())) {
                    // Only a refusal dismisses the dialog before the screen finishes.
                    if ("0".equals(agreeFlag)) {
                        getView().dismissDialog();
                    }
                    getView().finishWithResult(Activity.RESULT_OK);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().hideLoading4();
                    getView().showToast(message);
                }
            }
        });
    }
}
