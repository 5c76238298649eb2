package com.belvavan.owner.view.serverfuncation.yellowpages.edit;

import android.content.Context;

import org.xutils.common.Callback;

/**
 * Requests of the yellow-page editor: save an entry (with its new pictures) and load the tags.
 */
public interface YellowPageEditModelAble {
    void addYellowPage(Context context, String personalType, String personid, String firm, String isTop, String money,
                       String goodsType, String days, String origin, String importantDestination,
                       String unimportantDestination, String businessPhone, String business, String id,
                       String feature, String contacts, String deleteImg, String[] picturePathes, Callback.CommonCallback callback);

    void getTags(Context context, Callback.CommonCallback callback);
}
