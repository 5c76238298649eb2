// Stand-in for RollViewPager (com.jude.rollviewpager), not the real library.
// The page indicator contract RollPagerView drives.
package com.jude.rollviewpager;

public interface HintView {
    /** Called when the page count is known (or changes). */
    void initView(int length, int gravity);

    /** Called when the visible page changes. */
    void setCurrent(int current);
}
