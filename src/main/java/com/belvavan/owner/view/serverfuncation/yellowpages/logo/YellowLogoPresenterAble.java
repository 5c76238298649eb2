/*
 * Contract for starting a logo upload from a business id and a file path.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.logo;

import android.content.Context;

public interface YellowLogoPresenterAble {
    void upLoadLogo(Context context,String id,String logoPath);
}
