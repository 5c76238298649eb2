/*
 * Serves a fixed list of fragments as pages, where page i is fragments.get(i), and getCount treats
 * a null list as zero pages.
 */
package com.belvavan.owner.owner.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单Adapter
 */

public class OrderFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;
    List<String> titles;
    Context context;

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        titles = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }


    /**
     * Gets the tag FragmentPagerAdapter gives a page's fragment by calling its private
     * makeFragmentName through reflection. Any failure, such as that method being absent, is
     * printed and returns an empty string.
     */
    private String getFragmentName(int viewId, int index) {
        String tag = "";
        try {
            Method m = FragmentPagerAdapter.class.getDeclaredMethod("makeFragmentName", int.class, long.class);
            m.setAccessible(true);
            tag = (String) m.invoke(this, viewId, index);
        } catch (Exception e) {
            e.printStackTrace();
            tag = "";
        }
        return tag;
    }

}
