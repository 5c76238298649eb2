/*
 * Turns an entry's comma-separated tag ids into tag names by fetching the full tag list and
 * keeping only the tags whose ids appear in the entry. The names go into the view's GridView, one
 * item_yellow_feature cell per name. Both callbacks check isViewAttached first, so an answer that
 * arrives after the screen has detached is dropped.
 */
package com.belvavan.owner.owner.home.service.yellowpages;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.YellowTagsEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 咨询详情: turns an entry's feature tag ids into the tags' names.
 */
public class YellowPagesDetailsPresenter extends BasePresenter<YellowPagesDetailsView> {

    /**
     * feature: the entry's tag ids, comma-separated.
     */
    public void loadFeatureTags(final Context context, String feature) {
        // A null feature gives an empty id list, so no tag matches and the grid ends up empty. Ids
        // are not trimmed, so "3, 7" yields " 7", which does not match a tag whose id is "7".
        final List<String> ids = Arrays.asList(feature == null ? new String[0] : feature.split(","));
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/yellowpages/tags")
                .build().execute(new CheckedCallback<YellowTagsEntity>(new HttpCallback<YellowTagsEntity>() {
            @Override
            public void onSuccess(YellowTagsEntity entity, int code) {
                // The screen may have gone while the request was running; without this check
                // getView would be used after detach.
                if (!isViewAttached()) {
                    return;
                }
                List<String> names = new ArrayList<>();
                // The names follow the server's tag order, not the order of the ids in feature.
                // Duplicate ids in feature still add each tag only once.
                for (YellowTagsEntity.ResultBean tag : entity.getResult()) {
                    if (ids.contains(tag.getId())) {
                        names.add(tag.getName());
                    }
                }
                // Each result gets a new adapter, so calling this again replaces the previous tags
                // instead of adding to them.
                getView().getTagsGridView().setAdapter(new ArrayAdapter<>(context, R.layout.item_yellow_feature, names));
            }

            @Override
            public void onFailure(String message, int code) {
                if (isViewAttached()) {
                    getView().showToast(message);
                }
            }
        }) {
        });
    }
}
