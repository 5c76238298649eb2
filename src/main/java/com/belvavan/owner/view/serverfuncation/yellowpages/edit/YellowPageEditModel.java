package com.belvavan.owner.view.serverfuncation.yellowpages.edit;

import android.content.Context;

import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * Builds the add-entry and tag requests. The request keys here must match the server's field names
 * exactly.
 */
public class YellowPageEditModel implements YellowPageEditModelAble {


    /**
     * 添加新的资讯请求
     *
     * @param context
     * @param personalType         角色ID
     * @param personid             用户ID
     * @param firm                 公司名称
     * @param isTop                是否置顶
     * @param money
     * @param goodsType
     * @param days
     * @param origin               出发地址
     * @param importantDestination 目的地址
     * @param unimportantDestination
     * @param businessPhone
     * @param business
     * @param id                   资讯ID
     * @param feature
     * @param contacts
     * @param deleteImg            删除图片
     * @param picturePathes        上传图片的本地路径
     * @param callback             回调请求
     */
    @Override
    public void addYellowPage(Context context, String personalType, String personid, String firm, String isTop, String money,
                              String goodsType, String days, String origin, String importantDestination,
                              String unimportantDestination, String businessPhone, String business, String id
            , String feature, String contacts, String deleteImg, String[] picturePathes, Callback.CommonCallback callback) {
        String url = ApiUrl.BASE_API_V1_REST + "/public/v1/yellowpages/addYellowpages";
        // Values are Object so that File parts can travel in the same map as the text fields.
        Map<String, Object> map = new HashMap<>();
        map.put("personalType", personalType);
        map.put("personid", personid);
        map.put("firm", firm);
        map.put("isTop", isTop);
        map.put("money", money);
        map.put("goodsType", goodsType);
        map.put("days", days);
        map.put("origin", origin);
        map.put("importantDestination", importantDestination);
        map.put("unimportantDestination", unimportantDestination);
        map.put("businessPhone", businessPhone);
        map.put("business", business);
        map.put("id", id);
        map.put("feature",feature);
        map.put("contacts",contacts);
        map.put("deleteImg",deleteImg);

        // A null array means no new pictures. The text fields are still sent.
        if (picturePathes != null) {
            for (int i = 0; i < picturePathes.length; i++) {
                // The key keeps the original array index, so a missing file leaves a gap. For
                // example, paths {a, missing, c} send only picture0 and picture2.
                String key = "picture" + String.valueOf(i);
                File file = new File(picturePathes[i]);
                // Paths that no longer exist on disk are skipped silently rather than failing the
                // request.
                if (file.exists()) {
                    map.put(key, file);
                }
            }
        }
        // All fields and files go out in one sendFilePost call. The result arrives only through
        // the callback.
        HttpUtils.sendFilePost(url, map, callback);
    }


    /**
     * 获取标签
     *
     * @param context
     * @param callback
     */
    @Override
    public void getTags(Context context, Callback.CommonCallback callback) {
        String url = ApiUrl.BASE_API_V1_REST + "/public/v1/yellowpages/tags";
        // Plain GET with no parameters.
        HttpUtils.sendGet(url, null, callback);
    }
}
