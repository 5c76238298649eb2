/*
 * Runs a full-screen photo viewer. The URL list comes from the intent, and an inner pager adapter
 * builds one ImageView per page, which the xUtils image loader fills. The same urls list feeds the
 * page count, each page's image and the "n/total" indicator. The indicator is refreshed from the
 * pager's page-selected callback and once more after the start page is set.
 */
package com.belvavan.owner.view.controls.photolook;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.ArrayList;

/**
 * 查看大图: pages through the photos of the "image_urls" extra, starting at "image_index", with
 * "n/total" under them; a tap on a photo closes the viewer.
 */
public class ImagePagerActivity extends Activity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private ViewPager pager_image;
    private TextView txt_image_indicator;
    private ArrayList<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises xUtils with the application before the adapter calls x.image() for any page.
        x.Ext.init(getApplication());
        setContentView(R.layout.activity_image_pager);
        pager_image = (ViewPager) findViewById(R.id.pager_image);
        txt_image_indicator = (TextView) findViewById(R.id.txt_image_indicator);
        urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // A missing extra becomes an empty list, so the adapter reports zero pages and the
        // indicator stays blank instead of failing on null.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        pager_image.setAdapter(new ImageAdapter());
        pager_image.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // An out-of-range start index is ignored and the pager stays on page 0; for example, index
        // 5 with 3 URLs shows the first photo as "1/3".
        if (index >= 0 && index < urls.size()) {
            pager_image.setCurrentItem(index);
        }
        // Sets the indicator for the start page directly, so it shows even when no page change is
        // reported, as when the start index is 0.
        showIndicator(pager_image.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Positions are zero-based and shown one-based: position 2 of 5 URLs reads "3/5".
        txt_image_indicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private class ImageAdapter extends PagerAdapter {
        /**
         * Shared by every page: the photo is fitted inside the view, and the fallback drawable is
         * shown when loading fails.
         */
        private final ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setFailureDrawableId(R.mipmap.icon_tianjia_touxiang)
                .build();

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key returned by instantiateItem is the page's view itself, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            // Each page gets a new ImageView, which is also returned as the page key.
            x.image().bind(imageView, urls.get(position), options);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Works because the page key is the ImageView that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
