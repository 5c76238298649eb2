/*
 * Shows the details of one yellow-pages entry passed in through the intent extra
 * "yellowpagesList". onCreate injects the views with xUtils, then init fills the text fields. init
 * also shows or hides tag views by searching the goods-type and feature strings for fixed
 * identifiers, loads the avatar, and collects carousel URLs into imageUrls. Carousel then hands
 * imageUrls to a RollPagerView adapter that builds one page per URL. The annotated onClick dials
 * the tapped phone number through PhoneUtils, and setTags from the view interface has an empty
 * body here.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.YellowTagsAdapter;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.YellowPages;
import com.belvavan.owner.presenter.serverfuncation.yellowpages.YellowPagesdetailsActivityPresenter;
import com.belvavan.owner.utils.PhoneUtils;
import com.belvavan.owner.view.controls.ActionBar;

import java.util.Date;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_yellow_pagesdetails)
public class YellowPagesdetailsActivity extends MainActivity implements YellowPagesdetailsActivityAble{
    @ViewInject(R.id.title_yellow_pagesdetails)
    private ActionBar title_yellow_pagesdetails;
    @ViewInject(R.id.yellow_pagesdetails_name)
    private TextView yellow_pagesdetails_name;
    @ViewInject(R.id.yellow_pagesdetails_phone_one)
    private TextView yellow_pagesdetails_phone_one;
    @ViewInject(R.id.yellow_pagesdetails_phone_two)
    private TextView yellow_pagesdetails_phone_two;
    @ViewInject(R.id.yellow_pagesdetails_start_address)
    private TextView yellow_pagesdetails_start_address;
    @ViewInject(R.id.yellow_pagesdetails_zhuanxian)
    private TextView yellow_pagesdetails_zhuanxian;
    @ViewInject(R.id.yellow_pagesdetails_zhengche)
    private TextView yellow_pagesdetails_zhengche;
    @ViewInject(R.id.yellow_pagesdetails_lingdan)
    private TextView yellow_pagesdetails_lingdan;
    @ViewInject(R.id.yellow_pagesdetails_fapiao)
    private TextView yellow_pagesdetails_fapiao;
    @ViewInject(R.id.yellow_pagesdetails_fache)
    private TextView yellow_pagesdetails_fache;
    @ViewInject(R.id.yellow_pagesdetails_huokuan)
    private TextView yellow_pagesdetails_huokuan;
    @ViewInject(R.id.yellow_pagesdetails_touxiang)
    private ImageView yellow_pagesdetails_touxiang;
    @ViewInject(R.id.rpv)
    private RollPagerView rpv;
    @ViewInject(R.id.yellow_pagesdetails_time)
    private TextView yellow_pagesdetails_time;
    @ViewInject(R.id.yellow_pagesdetails_importantDestination)
    private TextView yellow_pagesdetails_importantDestination;
    @ViewInject(R.id.yellow_pagesdetails_unimportantDestination)
    private TextView yellow_pagesdetails_unimportantDestination;
    @ViewInject(R.id.yellow_pagesdetails_feature)
    private TextView yellow_pagesdetails_feature;
    @ViewInject(R.id.yellow_pagesdetails_contacts)
    private TextView yellow_pagesdetails_contacts;
    @ViewInject(R.id.yellow_pagesdetails_kefu)
    private TextView yellow_pagesdetails_kefu;
    /**
     * Next free slot in imageUrls while carousel URLs are written; lunbo counts the images of
     * type "1" before imageUrls is created.
     */
    private int imageIndex = 0;
    private int lunbo = 0;
    /**
     * Carousel URLs without the time suffix, one per image of type "1"; created and filled in init
     * and read by TestNormalAdapter for both page content and page count.
     */
    private String[] imageUrls;
    private Context context;
    private YellowPagesdetailsActivityPresenter yellowPagesdetailsActivityPresenter;
    /**
     * The entry on display, cast from the "yellowpagesList" intent extra; every field shown in
     * init is read from it.
     */
    private YellowPages.ResultBean.DataBean yellowpageslist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before init, because init writes to the injected views straight
        // away.
        x.view().inject(this);
        context = this;
        // init must run before Carousel, because the carousel adapter reads imageUrls, which init
        // fills.
        init();
        Carousel();
    }

    private void init() {
        title_yellow_pagesdetails.setTxt_title("咨询详情");
        title_yellow_pagesdetails.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YellowPagesdetailsActivity.this.finish();
            }
        });
        // The extra is cast only when its string form is non-empty.
        if (!TextUtils.isEmpty(getIntent().getSerializableExtra("yellowpagesList").toString())) {
            yellowpageslist = (YellowPages.ResultBean.DataBean) getIntent().getSerializableExtra("yellowpagesList");
        }
        yellow_pagesdetails_name.setText(yellowpageslist.getFirm());
        // The business phone field is comma separated and only the first two numbers are shown;
        // "111,222,333" gives "111" and "222" and drops "333", while "111" leaves the second view
        // empty, which onClick then ignores.
        String[] all = yellowpageslist.getBusinessPhone().split(",");
        yellow_pagesdetails_phone_one.setText(all[0]);
        yellow_pagesdetails_phone_two.setText(all.length > 1 ? all[1] : "");
        yellow_pagesdetails_start_address.setText(yellowpageslist.getOrigin().getCity());
        // Each fixed identifier found anywhere in the goods-type string turns on one tag view, and
        // a missing one sets it to GONE so it takes no space; the three checks are independent, so
        // any combination of tags can show.
        String type = yellowpageslist.getGoodsType();
        if (type.indexOf("2fb6df11df354378acce500e9be5174c")!=-1){
            yellow_pagesdetails_zhuanxian.setVisibility(View.VISIBLE);
        }else{
            yellow_pagesdetails_zhuanxian.setVisibility(View.GONE);
        }
        if (type.indexOf("69741cbfab7a46538499bb66db8b07c3")!=-1){
            yellow_pagesdetails_zhengche.setVisibility(View.VISIBLE);
        }else{
            yellow_pagesdetails_zhengche.setVisibility(View.GONE);
        }
        if (type.indexOf("c3a37c7315434970bc6ac4418f4899ac")!=-1){
            yellow_pagesdetails_lingdan.setVisibility(View.VISIBLE);
        }else{
            yellow_pagesdetails_lingdan.setVisibility(View.GONE);
        }

        // The feature string is checked the same way to control three further tag views.
        String feature = yellowpageslist.getFeature();
        if (feature.indexOf("b6c146214c8347e995b366c45461f884")!=-1){
            yellow_pagesdetails_fapiao.setVisibility(View.VISIBLE);
        }else{
            yellow_pagesdetails_fapiao.setVisibility(View.GONE);
        }
        if (feature.indexOf("cd95b028512a4644b32bfde136e5ef34")!=-1){
            yellow_pagesdetails_fache.setVisibility(View.VISIBLE);
        }else{
            yellow_pagesdetails_fache.setVisibility(View.GONE);
        }
        if (feature.indexOf("fa59d9b020274d01804e9793373393f8")!=-1){
            yellow_pagesdetails_huokuan.setVisibility(View.VISIBLE);
        }else{
            yellow_pagesdetails_huokuan.setVisibility(View.GONE);
        }
        yellow_pagesdetails_time.setText(yellowpageslist.getPublishTime());
        // Two passes over the images: the first counts type "1" entries to size imageUrls, the
        // second fills it. Type "0" is the avatar; type "1" entries are written into imageUrls in
        // list order.
        if (!TextUtils.isEmpty(yellowpageslist.getImages().toString())){
            for (int i=0;i<yellowpageslist.getImages().size();i++){
                if (yellowpageslist.getImages().get(i).getImgType().equals("1")){
                    lunbo ++;
                }
            }
            // Example: images of types "0", "1", "1" give lunbo 2, so imageUrls has length 2; the
            // first image becomes the avatar and the other two fill slots 0 and 1 through
            // imageIndex.
            imageUrls = new String[lunbo];
            for (int i=0;i<yellowpageslist.getImages().size();i++){
                if (yellowpageslist.getImages().get(i).getImgType().equals("0")){
                    yellow_pagesdetails_touxiang.setVisibility(View.VISIBLE);
                    ImageOptions options = new ImageOptions.Builder()
                            .setRadius(20)
                            .build();
                    // The avatar URL is BASE_API_URL, "/", the image path, "?" and the current
                    // time in milliseconds, so the URL differs on each bind.
                    x.image().bind(yellow_pagesdetails_touxiang,ApiUrl.BASE_API_URL+"/"+ yellowpageslist.getImages().get(i).getAddressImg()+"?"+new Date().getTime(),options);
                }else if (yellowpageslist.getImages().get(i).getImgType().equals("1")){
                    imageUrls[imageIndex] = ApiUrl.BASE_API_URL+"/"+yellowpageslist.getImages().get(i).getAddressImg();
                    imageIndex++;
                }
            }
        }
        // City names are joined with "、" and no leading separator; cities A and B give "A、B", and
        // an empty list leaves the text empty.
        String importantDestination = "";
        for (int i = 0; i < yellowpageslist.getImportantDestination().size(); i++) {
            if (i == 0) {
                importantDestination = importantDestination + yellowpageslist.getImportantDestination().get(i).getCity();
            } else {
                importantDestination = importantDestination + "、" + yellowpageslist.getImportantDestination().get(i).getCity();
            }
        }
        yellow_pagesdetails_importantDestination.setText(importantDestination);
        String unimportantDestination = "";
        for (int i = 0; i < yellowpageslist.getUnimportantDestination().size(); i++) {
            if (i == 0) {
                unimportantDestination = unimportantDestination + yellowpageslist.getUnimportantDestination().get(i).getCity();
            } else {
                unimportantDestination = unimportantDestination + "、" + yellowpageslist.getUnimportantDestination().get(i).getCity();
            }
        }
        yellow_pagesdetails_unimportantDestination.setText(unimportantDestination);
        yellow_pagesdetails_feature.setText(yellowpageslist.getBusiness());
        // Each contact adds its address line and then its phones line, each ending in a newline;
        // the phones value is joined in its string form.
        String contacts = "";
        for (int i = 0; i < yellowpageslist.getContacts().size(); i++) {
            contacts = contacts + yellowpageslist.getContacts().get(i).getAddress() + "\n" + yellowpageslist.getContacts().get(i).getPhones() + "\n";
        }
        yellow_pagesdetails_contacts.setText(contacts);
    }

    /**
     * xUtils binds this private method as the click handler for the three views during inject.
     */
    @Event(value = {R.id.yellow_pagesdetails_phone_one, R.id.yellow_pagesdetails_phone_two, R.id.yellow_pagesdetails_kefu})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.yellow_pagesdetails_phone_one:
                // Blank text is skipped, so tapping an empty second phone view does nothing.
                if (yellow_pagesdetails_phone_one.getText().toString().trim().length() > 0) {
                    PhoneUtils.getPhonePost(this, yellow_pagesdetails_phone_one.getText().toString().trim());
                }
                break;
            case R.id.yellow_pagesdetails_phone_two:
                if (yellow_pagesdetails_phone_two.getText().toString().trim().length() > 0) {
                    PhoneUtils.getPhonePost(this, yellow_pagesdetails_phone_two.getText().toString().trim());
                }
                break;
            case R.id.yellow_pagesdetails_kefu:
                // This tap always dials the same fixed number, whatever the view displays.
                PhoneUtils.getPhonePost(this, "4000000000");
                break;
        }
    }

    /**
     * Empty body; this screen takes no tag adapter.
     */
    @Override
    public void setTags(YellowTagsAdapter adapter) {

    }

    /**
     * One ImageView page per entry in imageUrls.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            ImageOptions options = new ImageOptions.Builder()
                    .setRadius(20)
                    .build();
            // The time suffix is added at bind time, not stored in imageUrls, so every page bind uses
            // a fresh URL.
            x.image().bind(view,imageUrls[position]+"?"+new Date().getTime(),options);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        /**
         * The carousel has exactly as many pages as there were images of type "1".
         */
        @Override
        public int getCount() {
            return imageUrls.length;
        }
    }
    /**
     * Auto-plays with a 3000 ms delay between pages and a 500 ms transition, and marks pages with
     * gray and white dots; it must run after init because the adapter reads imageUrls.
     */
    public void Carousel(){
        rpv.setPlayDelay(3000);
        rpv.setAnimationDurtion(500);
        rpv.setAdapter(new TestNormalAdapter());
        rpv.setHintView(new ColorPointHintView(YellowPagesdetailsActivity.this, Color.GRAY, Color.WHITE));
    }
}
