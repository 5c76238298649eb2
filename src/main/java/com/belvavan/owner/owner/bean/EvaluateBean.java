/*
 * Serializable holder for one order rating: score, remark, chosen tag ids and the owner's display
 * data.
 */
package com.belvavan.owner.owner.bean;

import android.text.TextUtils;

import com.belvavan.owner.owner.entity.CarNeedEntity;
import com.belvavan.owner.owner.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class EvaluateBean implements Serializable{
    public String name="";//车主姓名
    public String orderId="";//订单号
    public float grade=0;//星级评分
    public String headerUrl="";//车主头像
    public String remark="";//评论语
    public int anonymous=1;
    public String tags="";//标签Id
    public List<CarNeedEntity.ResultBean> tagsList;
    //将所选标签的Id以逗号拼接
    public String getTags(){
        // With no tagsList the stored tags string is returned unchanged; with one, the field is
        // rebuilt and overwritten.
        if(tagsList==null)
            return tags;
        tags = "";
        for (int i = 0; i < tagsList.size(); i++) {
            tags = StringUtils.concat(tags, ",",tagsList.get(i).getId());
        }
        if (!TextUtils.isEmpty(tags)) {
            // The loop writes a comma before every id, so ids 3 and 7 give ",3,7", and cutting the
            // first character yields "3,7". An empty list leaves "".
            tags = StringUtils.substring(tags, 1, tags.length());
        }
        return tags;
    }
}
