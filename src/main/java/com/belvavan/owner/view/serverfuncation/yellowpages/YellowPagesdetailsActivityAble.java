/*
 * View contract for the details screen, adding a setTags callback to MainActivityAble.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages;

import com.belvavan.owner.MainActivityAble;
import com.belvavan.owner.adapter.YellowTagsAdapter;

public interface YellowPagesdetailsActivityAble extends MainActivityAble {
    void setTags(YellowTagsAdapter adapter);
}
