/*
 * View contract adding a callback that receives the uploaded logo's server id.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.logo;

import com.belvavan.owner.MainActivityAble;

/***
 * 添加货运
 * 选择LOGO
 * Able
 ***/
public interface YellowLogoActivityAble extends MainActivityAble {

    void setResult(String id );
}
