/*
 * Shows pictures full screen on black in a focusable popup, one page of a ViewPager each.
 * setImages swaps the addresses, refreshes the adapter and jumps to a page without animation. Each
 * page is an ImageView made when the pager asks for it and loaded by its address. A tap on it
 * closes the popup.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belvavan.owner.owner.utils.ImageLoader;

/**
 * Full-screen popup that shows pictures by their addresses, one page each; a tap closes it.
 */
public class ImagePopup extends PopupWindow {
    private final Context context;
    private final ViewPager pager;
    private String[] urls = new String[0];

    public ImagePopup(Context context) {
        super(new ViewPager(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        pager = (ViewPager) getContentView();
        pager.setBackgroundColor(Color.BLACK);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // The adapter field is declared below, but field initialisers run before this body, so it
        // is not null here. Its pages read context only when built, after it is set.
        pager.setAdapter(adapter);
    }

    /**
     * The pictures to show, the one at position first.
     */
    public void setImages(String[] urls, int position) {
        // null becomes an empty array, so getCount and the page lookups never meet null.
        this.urls = urls != null ? urls : new String[0];
        adapter.notifyDataSetChanged();
        // ViewPager keeps the page in range: with 3 addresses, position 5 opens the last page and
        // -1 the first.
        pager.setCurrentItem(position, false);
    }

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            ImageLoader.loadImage(context, urls[position], imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView in instantiateItem, so the pager holds only the pages it keeps
            // alive.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged the
            // pager destroys them all and rebuilds them from the new addresses.
            return POSITION_NONE;
        }
    };
}
