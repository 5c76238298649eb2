/*
 * Hosts the form for editing a yellow-page entry and acts as the YellowPageEditView for
 * YellowPageEditPresenter, which holds the model. The presenter reads and fills the form through
 * the field getters and setters. Row clicks launch sub-screens for end city, contact addresses,
 * logo and pictures, passing the model's current values, and onActivityResult sends each RESULT_OK
 * reply back to the matching presenter handler by request code. The start address is picked in an
 * in-page overlay instead: showFilterView hides the form yellowPageRl and shows a panel from
 * filterViews over carResourceFilterFmBg, and the address listener or the back button closes it
 * again. Views are bound in onCreate, initView then sets up the check boxes, the overlay list and
 * the context, and onPresenterReady starts the presenter.
 */
package com.belvavan.owner.owner.home.service.yellowpages.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.adapter.YellowTagAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.home.service.yellowpages.endcity.EndCityActivity;
import com.belvavan.owner.owner.home.service.yellowpages.logo.YellowLogoActivity;
import com.belvavan.owner.owner.home.service.yellowpages.picture.YellowPictureActivity;
import com.belvavan.owner.owner.utils.DeviceUtils;
import com.belvavan.owner.owner.view.CarResourceFilterView;
import com.belvavan.owner.owner.view.FilterAddressView;
import com.belvavan.owner.owner.view.NoEmojiEditText;
import com.belvavan.owner.owner.view.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class YellowPageEditActivity extends MainActivity implements YellowPageEditView {


    /**
     * Request codes tell the replies apart in onActivityResult, so each value must differ from the
     * others.
     */
    public static final int REQUEST_CODE_START = 1035;
    public static final int REQUEST_CODE_END_CITY = 1036;
    private static final int REQUEST_CODE_LOGO = 1037;
    private static final int REQUEST_CODE_CONTACT = 1038;
    private static final int REQUEST_CODE_PICTURES = 1039;
    private static final int REQUEST_CODE_EXTRA = 1040;
    @BindView(R.id.yellow_page_et_company)
    NoEmojiEditText yellowPageEtCompany;
    @BindView(R.id.yellow_page_et_tel1)
    EditText yellowPageEtTel1;
    @BindView(R.id.yellow_page_et_tel2)
    EditText tel2ET;
    @BindView(R.id.yellow_page_cb_type0)
    CheckBox yellowPageCbType0;
    @BindView(R.id.yellow_page_cb_type1)
    CheckBox yellowPageCbType1;
    @BindView(R.id.yellow_page_cb_type2)
    CheckBox yellowPageCbType2;
    @BindView(R.id.yellow_page_et_business)
    NoEmojiEditText yellowPageEtBusiness;
    @BindView(R.id.yellow_page_sgv_tags)
    ScrollGridView yellowPageSgvTags;
    @BindView(R.id.yellow_page_rl_end)
    RelativeLayout yellowPageRlEnd;
    @BindView(R.id.yellow_page_rl_logo)
    RelativeLayout yellowPageRlLogo;
    @BindView(R.id.yellow_page_rl_contact)
    RelativeLayout yellowPageRlContact;
    @BindView(R.id.yellow_page_rl_start)
    RelativeLayout yellowPageRlStart;
    @BindView(R.id.yellow_page_btn_submit)
    Button yellowPageBtnSubmit;
    @BindView(R.id.yellow_page_tv_start)
    TextView yellowPageTvStart;
    @BindView(R.id.yellow_page_tv_end)
    TextView yellowPageTvEnd;
    @BindView(R.id.yellow_page_tv_logo)
    TextView yellowPageTvLogo;
    @BindView(R.id.yellow_page_tv_contactaddress)
    TextView yellowPageTvContactaddress;
    @BindView(R.id.yellow_page_tv_picture)
    TextView yellowPageTvPicture;
    @BindView(R.id.yellow_page_tv_top)
    TextView yellowPageTvTop;
    @BindView(R.id.yellowpager_edit_start)
    FilterAddressView yellowpagerEditStart;
    @BindView(R.id.yellow_page_rl)
    RelativeLayout yellowPageRl;
    @BindView(R.id.car_resource_filter_fm_bg)
    FrameLayout carResourceFilterFmBg;
    @BindView(R.id.yellow_page_tel1_arrow)
    ImageView yellowPageTel1Arrow;
    @BindView(R.id.yellow_page_tel2_arrow)
    ImageView yellowPageTel2Arrow;
    @BindView(R.id.yellow_page_arrow_start)
    ImageView yellowPageArrowStart;
    @BindView(R.id.yellow_page_arrow_end)
    ImageView yellowPageArrowEnd;
    @BindView(R.id.yellow_page_rl_top)
    RelativeLayout yellowPageRlTop;
    @BindView(R.id.yellow_page_tag_top)
    TextView yellowPageTagTop;
    @BindView(R.id.yellow_page_tag_start)
    TextView yellowPageTagStart;
    @BindView(R.id.yellow_page_tag_address)
    TextView yellowPageTagAddress;
    @BindView(R.id.yellow_page_tag_logo)
    TextView yellowPageTagLogo;
    @BindView(R.id.yellow_page_tag_img)
    TextView yellowPageTagImg;
    @BindView(R.id.yellow_page_tag_end)
    TextView yellowPageTagEnd;
    @BindView(R.id.yellow_page_rl_img)
    RelativeLayout yellowPageRlImg;
    @BindView(R.id.yellow_page_arrow_top)
    ImageView yellowPageArrowTop;
    @BindView(R.id.yellow_page_arrow_address)
    ImageView yellowPageArrowAddress;
    @BindView(R.id.yellow_page_arrow_logo)
    ImageView yellowPageArrowLogo;
    @BindView(R.id.yellow_page_arrow_img)
    ImageView yellowPageArrowImg;
    /**
     * Overlay panels indexed by the position passed to showFilterView; index 0 is the
     * start-address picker added in initView.
     */
    List<View> filterViews;
    /**
     * Optional outside listener, set through setFilterCallback; when it is null, a picked start
     * address only updates this screen and the presenter.
     */
    CarResourceFilterView.CarResourceSelectedListener filterCallback;
    /**
     * Null until initView runs; the presenter reads it through getTypeCheckBoxes, in the order
     * type0, type1, type2.
     */
    private CheckBox[] typeCheckBoxes;
    /**
     * Set to this activity in initView and handed to the presenter's loadData.
     */
    private Context context;
    /**
     * Runs when an address is picked in the start panel. It notifies filterCallback if one is set,
     * shows the address, brings the form back, stores the address and code in the presenter and
     * closes the overlay.
     */
    private FilterAddressView.OnAddressSelectedListener addressFilterListener = new FilterAddressView.OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(String address, String code) {
            if (filterCallback != null) {
                filterCallback.onStartSelected(address, code);
            }
            yellowPageTvStart.setText(address);
            // showFilterView hid the form, so it is made visible again here.
            yellowPageRl.setVisibility(View.VISIBLE);
            ((YellowPageEditPresenter) presenter).setStartAddress(address, code);
            hideFilterViews();
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which is protected so a subclass can return a different
        // YellowPageEditPresenter.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_page_edit);
        adjustInputForBrand();
        // Binding comes after setContentView because ButterKnife searches the inflated layout for
        // each id.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        context = this;
        titleView = (TitleView) findViewById(R.id.yellow_pagesdetauks_title);
        titleView.setTitle("资讯编辑");
        // Back first closes an open start-address overlay and shows the form again; it finishes
        // the screen only when the overlay background is not visible.
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                if (carResourceFilterFmBg.getVisibility() == View.VISIBLE) {
                    hideFilterViews();
                    yellowPageRl.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        });
        // These are the same views as the bound yellowPageCbType fields, gathered into an array
        // for the presenter.
        typeCheckBoxes = new CheckBox[]{(CheckBox) findViewById(R.id.yellow_page_cb_type0),
                (CheckBox) findViewById(R.id.yellow_page_cb_type1),
                (CheckBox) findViewById(R.id.yellow_page_cb_type2)};

        yellowpagerEditStart.setOnFilterAddressViewClickListener(addressFilterListener);
        filterViews = new ArrayList<>();
        // Only one panel is registered, so showFilterView accepts only position 0.
        filterViews.add(yellowpagerEditStart);

    }

    protected YellowPageEditPresenter newPresenter() {
        return new YellowPageEditPresenter(this);
    }

    /**
     * initData runs before loadData, and loadData receives the context set in initView, so
     * initView must already have run.
     */
    @Override
    protected void onPresenterReady() {
        ((YellowPageEditPresenter) presenter).initData(this);
        ((YellowPageEditPresenter) presenter).loadData(context);
    }

    @Override
    public String getCompany() {
        // The text is trimmed, so input made only of whitespace comes back as an empty string; the
        // getters below trim the same way.
        return yellowPageEtCompany.getText().toString().trim();
    }

    @Override
    public void setCompany(String company) {
        yellowPageEtCompany.setText(company);
    }

    @Override
    public String getTel1() {
        return yellowPageEtTel1.getText().toString().trim();
    }

    @Override
    public void setTel1(String tel1) {
        yellowPageEtTel1.setText(tel1);
    }

    @Override
    public String getTel2() {
        return tel2ET.getText().toString().trim();
    }

    @Override
    public void setTel2(String tel2) {
        tel2ET.setText(tel2);
    }

    /**
     * Returns the array itself, so the presenter works on the live check boxes.
     */
    @Override
    public CheckBox[] getTypeCheckBoxes() {
        return typeCheckBoxes;
    }

    @Override
    public String getBusiness() {
        return yellowPageEtBusiness.getText().toString().trim();
    }

    @Override
    public void setBusiness(String business) {
        yellowPageEtBusiness.setText(business);
    }

    @Override
    public void setStartText(String start) {
        yellowPageTvStart.setText(start);
    }

    @Override
    public void setEndText(String end) {
        yellowPageTvEnd.setText(end);
    }

    @Override
    public void setLogoText(String logo) {
        yellowPageTvLogo.setText(logo);
    }

    @Override
    public void setContactAddressText(String address) {
        yellowPageTvContactaddress.setText(address);
    }

    @Override
    public void setPictureText(String pic) {
        yellowPageTvPicture.setText(pic);
    }

    @Override
    public void setTopText(String top) {
        yellowPageTvTop.setText(top);
    }

    @Override
    public void finishWithOk() {
        // Sets RESULT_OK without an Intent, so the caller's onActivityResult receives null data.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Hides every panel and the background but not the form; callers that want the form back make
     * yellowPageRl visible themselves.
     */
    public void hideFilterViews() {
        for (int i = 0; i < filterViews.size(); i++)
            filterViews.get(i).setVisibility(View.GONE);
        carResourceFilterFmBg.setVisibility(View.GONE);

    }

    /**
     * Toggles one panel. The form is hidden first in both branches, so calling showFilterView(0)
     * twice first shows panel 0 and its background, then hides both. The form stays hidden until
     * the address listener or the back button restores it.
     */
    public void showFilterView(int position) {
        yellowPageRl.setVisibility(View.GONE);
        if (filterViews.get(position).getVisibility() == View.VISIBLE) {
            hideFilterViews();
        } else {
            // Clearing all panels first keeps at most one panel open at a time.
            hideFilterViews();

            filterViews.get(position).setVisibility(View.VISIBLE);

            carResourceFilterFmBg.setVisibility(View.VISIBLE);
        }
    }

    public void setFilterCallback(CarResourceFilterView.CarResourceSelectedListener filterCallback) {
        this.filterCallback = filterCallback;
    }


    @Override
    public void setTagAdapter(YellowTagAdapter adapter) {
        yellowPageSgvTags.setAdapter(adapter);
    }

    @Override
    public void closeScreen() {
        finish();
    }


    @OnClick({R.id.yellow_page_rl_start, R.id.yellow_page_rl_end, R.id.yellow_page_rl_contact,
            R.id.yellow_page_rl_logo, R.id.yellow_page_rl_img, R.id.yellow_page_btn_submit})
    public void onViewClicked(View view) {
        // Each row either opens the start overlay, starts a sub-screen for a result, or submits
        // through the presenter.
        switch (view.getId()) {
            case R.id.yellow_page_rl_start:
                showFilterView(0);
                break;
            case R.id.yellow_page_rl_end:
                // The end-city screen receives the model's main and other city values under four
                // keys.
                Intent endIntent = new Intent(this, EndCityActivity.class);
                endIntent.putExtra("mainCity", ((YellowPageEditPresenter) presenter).getModel().getMainCity());
                endIntent.putExtra("otherCity", ((YellowPageEditPresenter) presenter).getModel().getOtherCity());
                endIntent.putExtra("mainCityName", ((YellowPageEditPresenter) presenter).getModel().getMainCityName());
                endIntent.putExtra("otherAreaCode", ((YellowPageEditPresenter) presenter).getModel().getOtherCityName());
                startActivityForResult(endIntent, REQUEST_CODE_END_CITY);
                break;
            case R.id.yellow_page_rl_contact:
                Intent contactIntent = new Intent(this, YellowAddressActivity.class);
                // The contact JSON goes out under "contact", the key that YellowAddressActivity
                // reads and also uses for its reply, and handleContactResult receives that reply.
                contactIntent.putExtra("contact", ((YellowPageEditPresenter) presenter).getModel().getContact());
                startActivityForResult(contactIntent, REQUEST_CODE_CONTACT);
                break;
            case R.id.yellow_page_rl_logo:
                Intent logoIntent = new Intent(this, YellowLogoActivity.class);
                // The logo screen gets the remote URL, the local path and the entry id from the
                // model.
                logoIntent.putExtra("logoUrl", ((YellowPageEditPresenter) presenter).getModel().getLogoUrl());
                logoIntent.putExtra("logoPath", ((YellowPageEditPresenter) presenter).getModel().getLogoPath());
                logoIntent.putExtra("id", ((YellowPageEditPresenter) presenter).getModel().getId());
                startActivityForResult(logoIntent, REQUEST_CODE_LOGO);
                break;
            case R.id.yellow_page_rl_img:
                Intent picturesIntent = new Intent(this, YellowPictureActivity.class);
                // The picture screen gets both the model's pictures and their local paths.
                picturesIntent.putExtra("pictures", ((YellowPageEditPresenter) presenter).getModel().getPictures());
                picturesIntent.putExtra("picturesPath", ((YellowPageEditPresenter) presenter).getModel().getPicturesPath());
                startActivityForResult(picturesIntent, REQUEST_CODE_PICTURES);
                break;
            case R.id.yellow_page_btn_submit:
                ((YellowPageEditPresenter) presenter).submit(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies reach the presenter; cancelled or other results are dropped and
        // the model is left unchanged.
        if (resultCode != 111 && resultCode == RESULT_OK) {
            // Each request code maps to one presenter handler, which reads the returned Intent.
            switch (requestCode) {
                case REQUEST_CODE_END_CITY:
                    ((YellowPageEditPresenter) presenter).handleEndCityResult(data);
                    break;
                case REQUEST_CODE_LOGO:
                    ((YellowPageEditPresenter) presenter).handleLogoResult(data);
                    break;
                case REQUEST_CODE_CONTACT:
                    ((YellowPageEditPresenter) presenter).handleContactResult(data);
                    break;
                case REQUEST_CODE_PICTURES:
                    ((YellowPageEditPresenter) presenter).handlePicturesResult(data);
                    break;
                case REQUEST_CODE_EXTRA:
                    ((YellowPageEditPresenter) presenter).handleExtraResult(data);
                    break;
                default:
                    break;
            }
        }
    }

    //OPPO 机型上隐藏软键盘并使用 adjustPan
    private void adjustInputForBrand() {
        String brand = DeviceUtils.getDeviceBrand();
        if (brand.equals("OPPO")) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }
}
