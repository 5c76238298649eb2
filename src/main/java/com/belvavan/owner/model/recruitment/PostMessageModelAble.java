package com.belvavan.owner.model.recruitment;

import android.content.Context;
import android.os.Handler;

/**
 * description：这是获取微招聘的model接口
 */

public interface PostMessageModelAble {
    /**
     * this方法获取微招聘信息的
     * @param context 上下文
     * @param id     传递到服务器的公司id
     * @param handler 返回服务器的数据
     *
     */

    void getId(Context context, String id, Handler handler);

}
