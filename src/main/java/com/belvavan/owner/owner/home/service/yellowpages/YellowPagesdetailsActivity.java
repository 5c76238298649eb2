/*
 * Shows one yellow-pages listing, which arrives in the launching Intent as the serializable extra
 * "yellowpagesList". initView unpacks the listing into the carousels, phone fields, route cities,
 * service badges and the contact block. It also fills featureText and the two destination strings,
 * which onPresenterReady and startShare read later. Tapping the title bar's right icon runs
 * requestShare, which fetches a URL and then opens ShareDialog through startShare. Phone and
 * service-line taps reach onViewClicked, which dials through PhoneUtils, and onDestroy stops the
 * banner carousel before the base teardown.
 */
package com.belvavan.owner.owner.home.service.yellowpages;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.WebEntity;
import com.belvavan.owner.owner.entity.YellowPagesListEntity;
import com.belvavan.owner.owner.entity.YellowTagsEntity;
import com.belvavan.owner.owner.home.mine.login.LoginModel;
import com.belvavan.owner.owner.view.ScrollGridView;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.CarouselView;
import com.belvavan.owner.owner.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 黄页的详情
 */

public class YellowPagesdetailsActivity extends MainActivity implements YellowPagesDetailsView {

    @BindView(R.id.yellow_pagesdetauks_title)
    TitleView yellowPagesdetauksTitle;
    @BindView(R.id.yellow_pagesdetauks_cv_img)
    CarouselView yellowPagesdetauksCvImg;
    @BindView(R.id.yellow_pagesdetails_time)
    TextView yellowPagesdetailsTime;
    @BindView(R.id.yellow_pagesdetails_touxiang)
    CarouselView yellowPagesdetailsTouxiang;
    @BindView(R.id.yellow_pagesdetails_name)
    TextView yellowPagesdetailsName;
    @BindView(R.id.yellow_pagesdetails_fapiao)
    TextView yellowPagesdetailsFapiao;
    @BindView(R.id.yellow_pagesdetails_fache)
    TextView yellowPagesdetailsFache;
    @BindView(R.id.yellow_pagesdetails_huokuan)
    TextView yellowPagesdetailsHuokuan;
    @BindView(R.id.yellow_pagesdetails_sgv_tags)
    ScrollGridView yellowPagesdetailsSgvTags;
    @BindView(R.id.yellow_pagesdetails_phone_one)
    TextView yellowPagesdetailsPhoneOne;
    @BindView(R.id.yellow_pagesdetails_phone_two)
    TextView yellowPagesdetailsPhoneTwo;
    @BindView(R.id.yellow_pagesdetails_start_address)
    TextView yellowPagesdetailsStartAddress;
    @BindView(R.id.yellow_pagesdetails_zhuanxian)
    TextView yellowPagesdetailsZhuanxian;
    @BindView(R.id.yellow_pagesdetails_zhengche)
    TextView yellowPagesdetailsZhengche;
    @BindView(R.id.yellow_pagesdetails_lingdan)
    TextView yellowPagesdetailsLingdan;
    @BindView(R.id.yellow_pagesdetails_importantDestination)
    TextView yellowPagesdetailsImportantDestination;
    @BindView(R.id.yellow_pagesdetails_unimportantDestination)
    TextView yellowPagesdetailsUnimportantDestination;
    @BindView(R.id.yellow_pagesdetails_feature)
    TextView yellowPagesdetailsFeature;
    @BindView(R.id.yellow_pagesdetails_contacts)
    TextView yellowPagesdetailsContacts;
    @BindView(R.id.yellow_pagesdetails_kefu)
    TextView yellowPagesdetailsKefu;
    @BindView(R.id.scrollview_publish_resources)
    ScrollView scrollviewPublishResources;
    /**
     * Stays null until initView reads it from the Intent, and startShare dereferences it.
     */
    private YellowPagesListEntity.ResultBean.DataBean yellowPagesItem;
    /**
     * Holds the type "1" image URLs for the banner, sized by bannerImageCount. addressImageCount
     * is the write cursor and ends equal to bannerImageCount.
     */
    private String[] addressImages;
    private int addressImageCount = 0;
    private int bannerImageCount = 0;
    private List<YellowTagsEntity.ResultBean> tags;
    private String featureText = "";//擅长业务
    /**
     * Both destination strings are built by appending in initView, and the share description
     * reuses them.
     */
    String unimportantDestinations = "";
    String importantDestinations = "";

    /**
     * Delegates to createPresenter, so each call builds a new YellowPagesDetailsPresenter.
     */
    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the @BindView ids
        // up in the inflated views.
        setContentView(R.layout.activity_yellow_pagesdetails);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Points the inherited titleView field at the same view that is also bound as
        // yellowPagesdetauksTitle.
        titleView = (TitleView) findViewById(R.id.yellow_pagesdetauks_title);
        titleView.setTitle("咨询详情");
        titleView.setRightImage(R.mipmap.huoyuanxiangqing_fenxiang);
        titleView.getRightIV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestShare();
            }
        });
        tags = new ArrayList<>();
        yellowPagesdetauksCvImg.setDotsLocation(Gravity.CENTER);
        yellowPagesdetauksCvImg.setDots(R.mipmap.huozhu_lunbo_blue, R.mipmap.huozhu_lunbo_white);
        // The whole detail fill runs only when the extra's string form is non-empty. Otherwise
        // every view keeps its layout default.
        if (!TextUtils.isEmpty(getIntent().getSerializableExtra("yellowpagesList").toString())) {
            yellowPagesItem = (YellowPagesListEntity.ResultBean.DataBean) getIntent().getSerializableExtra("yellowpagesList");
            if (!TextUtils.isEmpty(yellowPagesItem.getImages().toString())) {
                // The first pass only counts the type "1" images, so that addressImages can be
                // sized before the second pass fills it.
                for (int i = 0; i < yellowPagesItem.getImages().size(); i++) {
                    if (yellowPagesItem.getImages().get(i).getImgType().equals("1")) {
                        bannerImageCount++;
                    }
                }
                addressImages = new String[bannerImageCount];
                // Type "0" goes to the avatar carousel, and each one replaces the previous one.
                // Type "1" images are written into addressImages; other types are skipped. Example:
                // types ["0","1","1"] give an array of 2 and one avatar.
                for (int i = 0; i < yellowPagesItem.getImages().size(); i++) {
                    if (yellowPagesItem.getImages().get(i).getImgType().equals("0")) {
                        yellowPagesdetailsTouxiang.setVisibility(View.VISIBLE);
                        getImageCarousel().setImageUrls(new String[]{yellowPagesItem.getImages().get(i).getAddressImg()});
                    } else if (yellowPagesItem.getImages().get(i).getImgType().equals("1")) {
                        addressImages[addressImageCount] = yellowPagesItem.getImages().get(i).getAddressImg();
                        addressImageCount++;
                    }
                }
                // With no type "1" images, the banner shows the local drawable R.mipmap.hy instead
                // of an empty URL array.
                if (bannerImageCount == 0) {
                    getBannerCarousel().setImageResources(R.mipmap.hy);
                } else {
                    getBannerCarousel().setImageUrls(addressImages);
                }
            }
            yellowPagesdetailsName.setText(yellowPagesItem.getFirm());
            // businessPhone is comma-separated, and the first two parts fill the two phone fields.
            // Without a comma, the second phone field is left empty.
            String[] phones = yellowPagesItem.getBusinessPhone().split(",");

            yellowPagesdetailsPhoneOne.setText(phones[0]);
            yellowPagesdetailsPhoneTwo.setText(phones.length > 1 ? phones[1] : "");
            yellowPagesdetailsStartAddress.setText(yellowPagesItem.getOrigin().getCity());

            String goodsType = yellowPagesItem.getGoodsType();

            // goodsType is searched for three fixed id strings, and each id found shows its badge
            // while each id missing hides it. Example: a goodsType holding only the first id shows
            // Zhuanxian and hides Zhengche and Lingdan.
            if (goodsType.indexOf("2fb6df11df354378acce500e9be5174c") != -1) {
                yellowPagesdetailsZhuanxian.setVisibility(View.VISIBLE);
            } else {
                yellowPagesdetailsZhuanxian.setVisibility(View.GONE);
            }
            if (goodsType.indexOf("69741cbfab7a46538499bb66db8b07c3") != -1) {
                yellowPagesdetailsZhengche.setVisibility(View.VISIBLE);
            } else {
                yellowPagesdetailsZhengche.setVisibility(View.GONE);
            }
            if (goodsType.indexOf("c3a37c7315434970bc6ac4418f4899ac") != -1) {
                yellowPagesdetailsLingdan.setVisibility(View.VISIBLE);
            } else {
                yellowPagesdetailsLingdan.setVisibility(View.GONE);
            }
            // featureText is not shown here. onPresenterReady hands it to loadFeatureTags, while
            // the feature view shows getBusiness.
            featureText = yellowPagesItem.getFeature();
            yellowPagesdetailsTime.setText(yellowPagesItem.getPublishTime());
            // Joins the city names with "、". Cities A, B, C give "A、B、C", and an empty list leaves
            // the string unchanged.
            for (int i = 0; i < yellowPagesItem.getImportantDestination().size(); i++) {
                if (i == 0) {
                    importantDestinations += yellowPagesItem.getImportantDestination().get(i).getCity();
                } else {
                    importantDestinations += "、" + yellowPagesItem.getImportantDestination().get(i).getCity();

                }
            }
            yellowPagesdetailsImportantDestination.setText(importantDestinations);

            for (int i = 0; i < yellowPagesItem.getUnimportantDestination().size(); i++) {
                if (i == 0) {
                    unimportantDestinations += yellowPagesItem.getUnimportantDestination().get(i).getCity();
                } else {
                    unimportantDestinations += "、" + yellowPagesItem.getUnimportantDestination().get(i).getCity();

                }
            }
            yellowPagesdetailsUnimportantDestination.setText(unimportantDestinations);
            yellowPagesdetailsFeature.setText(yellowPagesItem.getBusiness());
            String contacts = "";
            // Each contact adds its address line and then its phones line, each ending in "\n".
            // Two contacts give four lines and a trailing newline, and no contacts give "".
            for (int i = 0; i < yellowPagesItem.getContacts().size(); i++) {
                contacts += yellowPagesItem.getContacts().get(i).getAddress() + "\n" + yellowPagesItem.getContacts().get(i).getPhones() + "\n";
            }
            yellowPagesdetailsContacts.setText(contacts);
        }
    }

    /**
     * Reads yellowPagesItem, so it is only meaningful after initView has loaded the item.
     */
    private void startShare(String url) {
        Intent intent = new Intent(currentActivity, ShareDialog.class);
        intent.putExtra("shareUrlTile", yellowPagesItem.getFirm());
        intent.putExtra("shareUrl", url);
        // The description is the origin city on one line, then the important and unimportant
        // destinations joined by "、". Example: "A、B" and "C" give "终点城市:A、B、C".
        intent.putExtra("shareUrlDes", StringUtils.concat("起始城市:", yellowPagesItem.getOrigin().getCity(), "\n", "终点城市:", importantDestinations, "、", unimportantDestinations));

        startActivity(intent);
        // Uses R.anim.entry as the enter animation and 0 for no exit animation.
        overridePendingTransition(R.anim.entry, 0);
    }
    /**
     * 获取分享的登录连接
     */
    public void requestShare() {
        // showLoading is called before the request, and both callbacks call hideLoading, so
        // every request ends with exactly one matching call.
        showLoading();
        // A new LoginModel is created for each share request.
        LoginModel model = new LoginModel();
        model.requestShareUrl(new HttpCallback<WebEntity>() {
            @Override
            public void onSuccess(WebEntity result, int code) {
                // The share dialog opens only on success. Failure does nothing beyond
                // hideLoading.
                startShare(result.getResult().getActivityUrl());
                // The share dialog is launched before the loading indicator is hidden.
                hideLoading();

            }

            @Override
            public void onFailure(String message, int code) {
                hideLoading();

            }
        });
    }

    /**
     * Supplies the concrete presenter; onPresenterReady's cast relies on the inherited presenter
     * being this type.
     */
    protected YellowPagesDetailsPresenter createPresenter() {
        return new YellowPagesDetailsPresenter();
    }

    @Override
    protected void onPresenterReady() {
        ((YellowPagesDetailsPresenter) presenter).loadFeatureTags(this, featureText);//将擅长业务的字符串进行转译
    }

    /**
     * Together with the next two getters, this implements YellowPagesDetailsView. initView and the
     * presenter reach the banner, avatar carousel and tag grid only through these getters.
     */
    @Override
    public CarouselView getBannerCarousel() {
        return yellowPagesdetauksCvImg;
    }

    @Override
    public CarouselView getImageCarousel() {
        return yellowPagesdetailsTouxiang;
    }

    @Override
    public GridView getTagsGridView() {
        return yellowPagesdetailsSgvTags;
    }

    @Override
    protected void onDestroy() {
        /**
         * 防止跳转后轮播继续执行
         */
        yellowPagesdetauksCvImg.stopCarousel();
        super.onDestroy();
    }

    @OnClick({R.id.yellow_pagesdetails_phone_one, R.id.yellow_pagesdetails_phone_two, R.id.yellow_pagesdetails_kefu})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The phone fields dial their own displayed text,
        // trimmed, and the service line dials a fixed number, all with the application context.
        switch (view.getId()) {
            case R.id.yellow_pagesdetails_phone_one:
                PhoneUtils.callPhone(getApplicationContext(), yellowPagesdetailsPhoneOne.getText().toString().trim());
                break;
            case R.id.yellow_pagesdetails_phone_two:
                PhoneUtils.callPhone(getApplicationContext(), yellowPagesdetailsPhoneTwo.getText().toString().trim());
                break;
            case R.id.yellow_pagesdetails_kefu:
                PhoneUtils.callPhone(getApplicationContext(),"4001234567");
                break;
        }
    }
}
