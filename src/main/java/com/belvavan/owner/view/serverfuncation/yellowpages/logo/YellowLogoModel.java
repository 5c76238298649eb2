/*
 * Sends the logo file together with the business id and the personal id as a multipart POST to the
 * yellow-pages uploadLogo endpoint, passing the caller's callback straight through.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.logo;

import android.content.Context;

import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/***
 * 添加货运
 * 选择LOGO
 * Model数据层
 ***/
public class YellowLogoModel implements YellowLogoModelAble {
    /**
     * 上传LOGO
     * @param personId
     * @param id 业务id
     * @param callback
     */
    @Override
    public void upLoadLogo(Context context,String personId,String id, String logoPath, Callback.CommonCallback callback) {
        String url= ApiUrl.BASE_API_V1_REST+"/public/v1/yellowpages/uploadLogo";
        Map<String,Object> map=new HashMap<>();
        // logoPath must be non-null here, since File rejects a null path; the presenter checks
        // this before calling.
        File file=new File(logoPath);
        map.put("logo",file);
        map.put("id",id);
        map.put("personid",personId);
        HttpUtils.sendFilePost(url,map,callback);
    }
}
