/*
 * Pages through the published entries under three filters and also asks the server for the state
 * of the owner's own entry. Any filter change or refresh increments generation and goes back to
 * page 1. load captures the page and the generation it asked for, and an answer is dropped when
 * generation has moved on since the request was sent. Page 1 always installs a new adapter. Later
 * pages append to the current adapter, or to one another presenter put on the list. checkState
 * stores the state, hands it to the view and, depending on flag, opens the next step.
 */
package com.belvavan.owner.owner.home.service.yellowpages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.YellowPagesAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.YellowPageStateEntity;
import com.belvavan.owner.owner.entity.YellowPagesListEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.UserUtils;

import java.util.ArrayList;

/**
 * 精品专线: the published entries by start city, end city and goods type, a page at a time (a new
 * filter starts again from the first page); and the state of the owner's own entry.
 */
public class YellowPagesPresenter extends BasePresenter<YellowPagesView> {
    /**
     * Sent as pageSize on every request; the end of the list is detected only by an empty page,
     * not by a short one.
     */
    private static final int PAGE_SIZE = 10;
    private final YellowPagesView view;
    private String startArea = "";
    private String endArea = "";
    private String goodsType = "";
    /**
     * The last page requested. It is lowered back after a failed or empty later page so that
     * loadMore asks for the same page again.
     */
    private int page = 1;
    /**
     * Example: page 2 is loading and the user changes the start city, so generation goes from 1 to
     * 2 and page resets to 1. The late page-2 answer still carries requested 1, so it is ignored.
     * It neither adds old rows to the new list nor lowers page.
     */
    private int generation;
    /**
     * Set when page 1 arrives, or taken over from the list in onSuccess; later pages append to it.
     */
    private YellowPagesAdapter adapter;
    /**
     * The last known state of the owner's entry, "0" (none) until the server tells.
     */
    private String state = "0";

    public YellowPagesPresenter(YellowPagesView view) {
        this.view = view;
    }

    /**
     * The first page with the filters as they are.
     */
    public void loadList(Context context) {
        refresh(context);
    }

    public void refresh(Context context) {
        // generation is bumped before the request, so any answer still pending is recognised as
        // stale.
        generation++;
        page = 1;
        load(context);
    }

    public void loadMore(Context context) {
        // page is raised before the request, and onSuccess or onFailure undoes this when nothing
        // comes back.
        page++;
        load(context);
    }

    public void setStartArea(Context context, String code) {
        // A null code becomes "" so the parameter is always sent.
        startArea = code == null ? "" : code;
        refresh(context);
    }

    public void setEndArea(Context context, String code) {
        endArea = code == null ? "" : code;
        refresh(context);
    }

    public void setGoodsType(Context context, String type) {
        goodsType = type == null ? "" : type;
        refresh(context);
    }

    private void load(Context context) {
        // Both values are captured now because page and generation can change before the answer
        // arrives.
        final int loading = page;
        final int requested = generation;
        view.showLoading();
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/yellowpages/list")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .param("originCode", startArea).param("destinationCode", endArea).param("goodsType", goodsType)
                .param("pageNum", String.valueOf(loading)).param("pageSize", String.valueOf(PAGE_SIZE))
                .build().execute(new CheckedCallback<YellowPagesListEntity>(new HttpCallback<YellowPagesListEntity>() {
            @Override
            public void onSuccess(YellowPagesListEntity entity, int code) {
                // A stale answer also leaves the spinner and the refresh indicator alone, because
                // the newer request's answer clears them.
                if (requested != generation) {
                    return;
                }
                view.hideLoading();
                view.getListView().stopRefresh();
                // The screen may show a first page that another presenter of it loaded; the next
                // page goes after that one.
                RecyclerView.Adapter shown = view.getListView().getRecyclerView().getRecyclerView().getAdapter();
                // Taken over only when the list shows a YellowPagesAdapter that this presenter did
                // not create, such as the one CityListPresenter sets.
                if (loading > 1 && adapter == null && shown instanceof YellowPagesAdapter) {
                    adapter = (YellowPagesAdapter) shown;
                }
                // A later page that arrives with no adapter at all is treated like a first page
                // and starts a new list.
                if (loading == 1 || adapter == null) {
                    // The rows are copied into a new list, so addData on later pages does not
                    // change the entity's own list.
                    adapter = new YellowPagesAdapter(new ArrayList<>(entity.getResult().getData()));
                    adapter.setOnItemClickListener(new YellowPagesAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(YellowPagesListEntity.ResultBean.DataBean data) {
                            view.showDetail(data);
                        }
                    });
                    view.getListView().setAdapter(adapter);
                } else {
                    // Example: pages 1 and 2 are shown and page 3 comes back empty. page drops
                    // back to 2 and the toast is shown, so the next loadMore asks for page 3
                    // again.
                    if (entity.getResult().getData().isEmpty()) {
                        page--;
                        view.showToast("没有更多信息了");
                    }
                    adapter.addData(entity.getResult().getData());
                }
                if (adapter.getItemCount() == 0) {
                    view.showEmptyView();
                } else {
                    view.hideEmptyView();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                if (requested != generation) {
                    return;
                }
                // A failed first page keeps page at 1; a failed later page goes back one.
                if (loading > 1) {
                    page--;
                }
                view.hideLoading();
                view.getListView().stopRefresh();
                view.showToast(message);
            }
        }) {
        });
    }

    /**
     * Asks the state of the owner's entry and hands it to the screen; then, by flag: 2 (发布信息)
     * opens what the state allows (review notice, rejection, offline notice, or the editor), 3
     * (刷新) lets the screen act on it; 0 does no more.
     */
    public void checkState(Context context, final int flag) {
        // Unlike load, this shows no spinner and has no generation check, so every answer is acted
        // on.
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/yellowpages/state")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .build().execute(new CheckedCallback<YellowPageStateEntity>(new HttpCallback<YellowPageStateEntity>() {
            @Override
            public void onSuccess(YellowPageStateEntity entity, int code) {
                // The state is stored before the view sees it.
                state = entity.getResult().getState();
                view.setStatus(state);
                if (flag == 2) {
                    // Any state other than "4", "1" or "3", including "0", opens the editor.
                    if (state.equals("4")) {
                        view.showReviewingDialog();
                    } else if (state.equals("1")) {
                        view.showRejectedDialog();
                    } else if (state.equals("3")) {
                        view.showOfflineDialog();
                    } else {
                        view.openEditPage();
                    }
                } else if (flag == 3) {
                    view.onPublishAction();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // On failure only the toast appears; the action that flag asked for does not
                // happen.
                view.showToast(message);
            }
        }) {
        });
    }
}
