/*
 * Contract for uploading a logo file with a personal id and business id, reporting through an
 * xUtils callback.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.logo;

import android.content.Context;

import org.xutils.common.Callback;

/***
 * 添加货运
 * 选择LOGO
 * Model able
 ***/
public interface YellowLogoModelAble {

    void upLoadLogo(Context context,String personId,String id, String logoPath, Callback.CommonCallback callback);
}
