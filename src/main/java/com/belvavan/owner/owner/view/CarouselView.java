/*
 * Shows a paged image carousel that advances on a timer and loops endlessly, with optional
 * indicator dots and a fallback single ImageView. Callers supply images through setImageResources
 * or setImageUrls, which fill the backing array and call updateDots. updateDots rebuilds the dots,
 * jumps the pager deep into its range and starts the timer. A single-thread scheduler runs
 * AutoScrollTask off the main thread; it bumps currentPosition and messages the handler, which
 * moves the pager. onPageSelected writes the position back, so swipes and the timer share it.
 * Touching pauses the timer and lifting the finger restarts it.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvavan.owner.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 轮播图自定义view
 */
public class CarouselView extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Created lazily in startCarousel and set to null by stopCarousel, so each stop/start cycle
     * builds a fresh scheduler, since a shut-down executor accepts no new tasks.
     */
    private ScheduledExecutorService executor;
    private AutoScrollTask scrollTask;
    /**
     * Number of distinct images last supplied; dot indices and click positions are taken modulo
     * this, while the backing array may be longer.
     */
    private  int itemCount=0;
    private  int intervalSeconds =3;
    /**
     * Guards startCarousel so only one fixed-rate task is scheduled at a time.
     */
    private boolean scrolling=false;
    /**
     * Adapter position of the page shown, written by both the timer thread and onPageSelected;
     * when looping it is a huge index, not an image index.
     */
    private  int currentPosition=0;
    private ImagePagerAdapter adapter;
    private ViewPager viewPager;
    private LinearLayout dotsContainer;
    private Context context;
    private View[] dots;
    private int dotSelectedRes;
    private int dotNormalRes;
    private  int[] imageResIds;
    private String[] imageUrls;
    private String[] realUrls;
    private OnItemClickListener clickListener;
    private ImageView imageView;
    /**
     * When false, startCarousel does nothing, so neither the timer nor touch release restarts
     * scrolling.
     */
    private boolean carouselEnabled=true;
    private boolean dotsEnabled=false;
    /**
     * Built without an explicit Looper, so it runs on the thread that constructed the view; the
     * timer thread changes the pager only through it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // currentPosition was already advanced by AutoScrollTask, so this only applies it.
            viewPager.setCurrentItem(currentPosition);
        }
    };

    public CarouselView(Context context) {
        super(context);
        init(context);
    }

    public CarouselView(Context context,AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 自动滚动
     */
    private class AutoScrollTask implements Runnable {

        /**
         * Advances modulo getCount, which is Integer.MAX_VALUE when looping, so the index keeps
         * growing, e.g. 30000 becomes 30001; with one image getCount is 1 and the result stays 0.
         */
        @Override@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void run() {
            synchronized (viewPager) {
                currentPosition = (currentPosition +1)%adapter.getCount();
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * 启动滚动
     */
    public void startCarousel(){

        if(carouselEnabled){
             if(!scrolling){
                 if (executor==null){
                     executor = Executors.newSingleThreadScheduledExecutor();
                 }
                 // The first tick comes after one interval, then one every intervalSeconds (3 by
                 // default).
                 executor.scheduleAtFixedRate(scrollTask, intervalSeconds, intervalSeconds, TimeUnit.SECONDS);
                 scrolling=true;
             }
         }

    }

    /**
     * 暂停滚动
     */
    public void stopCarousel(){
        if(scrolling){
            // Shutdown stops further runs; nulling the field makes the next start build a new
            // executor.
            if (executor != null&& !executor.isShutdown())
                executor.shutdown();
            executor=null;
            scrolling=false;
        }
    }


    private  void init(Context context){

        this.context=context;
        // attachToRoot is true, so the pager, dot row and single image become children of this
        // view before they are looked up.
        LayoutInflater.from(context).inflate(R.layout.view_carousel,this,true);
        viewPager=(ViewPager) findViewById(R.id.vp_view_carousel);
        dotsContainer=(LinearLayout) findViewById(R.id.ll_carousel);
        imageView=(ImageView)findViewById(R.id.iv_carousel);
        scrollTask=new AutoScrollTask();
        setupViewPager();

    }

    private void setupViewPager() {
        viewPager.setFocusable(true);
        adapter=new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.requestDisallowInterceptTouchEvent(true);
        // Returns false for every event so the ViewPager still does its own swiping; the listener
        // only pauses the timer while a finger is down or moving and resumes it on release or
        // cancel.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stopCarousel();
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        stopCarousel();
                        break;
                    case MotionEvent.ACTION_OUTSIDE:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        startCarousel();
                        break;
                }
                return false;
            }
        });
    }

    public void setDots(int selectedDot, int normalDot){

        // Either id being 0 makes the product 0, so the call is ignored unless both ids are set.
        if((selectedDot*normalDot)!=0) {
            dotSelectedRes=selectedDot;
            dotNormalRes=normalDot;
            dotsEnabled=true;
            updateDots();
        }
    }
    private void updateDots(){

        // Notified first so getCount reflects the new array before the pager is repositioned.
        adapter.notifyDataSetChanged();
        // Dots need at least two images; with fewer, the timer still starts.
        if(dotsEnabled&& itemCount >1) {
            dotsContainer.removeAllViews();
            dots = new View[itemCount];
            // Each dot is 30 by 30 pixels (0x1E) with 4-pixel side margins.
            LinearLayout.LayoutParams layout=new LinearLayout.LayoutParams(0x1E,0x1E);
            layout.leftMargin=4;
            layout.rightMargin=4;
            for (int i=0;i< itemCount;i++){
                dots[i]=new View(context);
                dotsContainer.addView(dots[i],layout);
            }
            highlightCurrentDot();
            // Starts at a multiple of itemCount so the user can swipe backwards a long way; e.g. 3
            // images put the pager at 30000, and 30000 % 6 = 0 shows image 0.
            viewPager.setCurrentItem(10000* itemCount);
            startCarousel();
        }else{
            startCarousel();
        }
    }
    private void highlightCurrentDot(){

        if(dotsEnabled) {
            for (int i = 0; i < dots.length; i++) {
                dots[i].setBackgroundResource(dotNormalRes);
            }
            // Maps the large pager index to a distinct image; e.g. 30004 with 3 images lights dot
            // 1.
            dots[currentPosition % itemCount].setBackgroundResource(dotSelectedRes);
        }
    }

    public void setImageResources(int... resIds){

        // Null or empty input switches to the single ImageView and leaves itemCount and the old
        // arrays as they were.
        if(resIds==null||resIds.length==0){
            showSingleImage();
        }else {
            itemCount=resIds.length;
            if(itemCount>1){
                int len=itemCount;
                // For 2 or 3 images the array is repeated twice, e.g. A,B,C becomes A,B,C,A,B,C;
                // getRealPosition indexes modulo the longer length, while dots and clicks still
                // use itemCount.
                if(itemCount<4&&itemCount!=1){
                    len*=2;
                }
                this.imageResIds = new int[len];
                for(int i =0; i<len; i++){
                    this.imageResIds[i]=resIds[i%itemCount];
                }
            }else {
                this.imageResIds =resIds;
            }

            updateDots();
        }
    }

    public void showImage(int resId){
        // Hides the pager and dots; the image view's own visibility is not changed here.
        imageView.setImageDrawable(getResources().getDrawable(resId));
        viewPager.setVisibility(GONE);
        dotsContainer.setVisibility(GONE);
    }

    /**
     * Same repeating scheme as setImageResources, but for URLs loaded by Glide; if resource ids
     * are also set, the adapter uses them instead.
     */
    public void setImageUrls(String... urls){
        if(urls==null||urls.length==0){
            showSingleImage();
        }else {
            // Keeps the caller's array before any repetition; getRealUrls returns it.
            realUrls=urls;
            itemCount=urls.length;
            if(itemCount>1){
                int len=itemCount;
                if(itemCount<4&&itemCount!=1){
                    len*=2;
                }
                this.imageUrls = new String[len];
                for(int i =0; i<len; i++){
                    this.imageUrls[i]=urls[i%itemCount];
                }
            }else {
                this.imageUrls =urls;
            }
            updateDots();
        }
    }
    public String[] getRealUrls() {
        return realUrls;
    }
    /**
     * 显示单张图片
     */
    private void showSingleImage(){
        viewPager.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeping currentPosition in step with swipes makes the next timer tick continue from the
        // page the user left.
        currentPosition = position;
        int selected=currentPosition%itemCount;
        highlightCurrentDot();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void release(){
         // Stopping first shuts the scheduler down so no further ticks are scheduled once the
         // fields are cleared.
         stopCarousel();
         viewPager=null;
        adapter=null;
    }


    public void setOnViewPagerItemOnClickListener(OnItemClickListener listener){
        clickListener=listener;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /**
     * 获取单个图片的imageview，使用该imageview可以改变他的属性
     */
    public ImageView getImageView() {
        return imageView;
    }
    /**
     * 回收imageview占用的内存
     */
    public static void recycleImage(ImageView imageView) {
        // Recycles only a BitmapDrawable whose bitmap is not already recycled; the ImageView keeps
        // the drawable, so it must not draw it afterwards.
        if (imageView != null) {
            Drawable d = imageView.getDrawable();
            if (d != null && d instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) d).getBitmap();
                if(b!=null&&!b.isRecycled()){
                    b.recycle();
                }
            }
        }
    }
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
             if(imageResIds!=null) {
                 // Zero or one item gives a plain pager with no looping; two or more report
                 // Integer.MAX_VALUE so swiping appears endless. Resource ids take priority over
                 // URLs.
                 return imageResIds.length <= 1 ? imageResIds.length : Integer.MAX_VALUE;
             }else if(imageUrls!=null) {
                 return imageUrls.length <= 1 ? imageUrls.length : Integer.MAX_VALUE;
             }else {
                 return 0;
             }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Maps an adapter position onto the backing array, whose length may be double the image
         * count; e.g. 7 with a six-entry array gives 1.
         */
        public int getRealPosition(int position){
            if(imageResIds!=null){
                if(imageResIds.length>1)
                    position %= imageResIds.length;
            }else if(imageUrls!=null){
                if(imageUrls.length>1)
                    position %= imageUrls.length;
            }
            return position;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView per page; isViewFromObject works because the view itself is the page
            // key, and destroyItem removes it.
            ImageView imageView=new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setBackgroundColor(getResources().getColor(R.color.white));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if(imageResIds!=null){
                imageView.setImageDrawable(getResources().getDrawable(imageResIds[getRealPosition(position)]));
            } else if(imageUrls!=null){
                RequestOptions options = new RequestOptions()
                        .dontAnimate();
                // The application context ties the Glide request to the app's lifecycle rather
                // than the hosting Activity's.
                Glide.with(context.getApplicationContext()).load(imageUrls[getRealPosition(position)])
                        .apply(options).into(imageView);
            }

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener!=null) {
                        // Reports the distinct image index, so a repeated copy of image A at
                        // backing index 3 of a three-image set still reports 0.
                        clickListener.onItemClick(v, position %itemCount);

                    }
                }
            });
            container.addView(imageView);
            return imageView;

        }

    }
    /**
     * 图片ViewPager在onItemClick
     *
     */
    public interface OnItemClickListener {
        /**
         * @param postion
         *            itme的位置
         *
         */
        public void onItemClick(View view,int postion);
    }

    public void setCarouselAble(boolean carouselAble) {
        this.carouselEnabled = carouselAble;
        // Enabling starts at once only if not already scrolling; disabling stops the timer and
        // also blocks the restart on touch release.
        if(carouselAble){
             startCarousel();
        }else {
             stopCarousel();
        }
    }

    public void setDotsLocation(int dotsLocation){
        // Takes Gravity flags for the dot row, such as center or right alignment.
        dotsContainer.setGravity(dotsLocation);
    }

}
