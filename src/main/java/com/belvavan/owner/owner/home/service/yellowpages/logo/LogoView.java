package com.belvavan.owner.owner.home.service.yellowpages.logo;

import com.belvavan.owner.owner.base.MainView;

/**
 * 选择LOGO as its presenter sees it.
 */
public interface LogoView extends MainView {
    /**
     * The logo was uploaded for the entry with this id.
     */
    void finishWithResult(String id);
}
