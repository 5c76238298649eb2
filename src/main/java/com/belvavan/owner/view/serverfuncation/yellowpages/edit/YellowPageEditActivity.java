/*
 * Screen for editing one yellow-pages listing. On creation it inflates the layout, binds the
 * annotated views with xUtils, collects the three type check boxes and hands itself to a
 * YellowPageEditPresenter, which is then asked for the listing details and the tag list. The
 * activity implements YellowPageEditActivityAble, so form text is read through trimmed getters and
 * written back through setters. Each picker row opens a child screen for a result, seeded from the
 * presenter's bean. onActivityResult routes the returned Intent back to the presenter by request
 * code. Submitting is left to the presenter, and the screen closes only when setResult() is
 * called.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.YellowTagsAdapter;
import com.belvavan.owner.utils.MobilePhoneUtils;
import com.belvavan.owner.utils.SoftInputUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.owner.view.ScrollGridView;
import com.belvavan.owner.view.forgoods.ProvinceActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.address.YellowAddressActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.endcity.EndCityActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.logo.YellowLogoActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.picture.YellowPictureActivity;
import com.belvavan.owner.view.serverfuncation.yellowpages.top.YellowTopActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YellowPageEditActivity extends MainActivity implements YellowPageEditActivityAble, View.OnClickListener {
    @ViewInject(R.id.yellow_page_sgv_tags)
    ScrollGridView tagsGV;
    @ViewInject(R.id.yellow_page_tv_contactaddress)
    TextView contactAddressTV;
    /**
     * Request codes for the six child screens, from 1035 to 1040. They must stay distinct, because
     * onActivityResult tells returning screens apart only by this number.
     */
    private static final int SELECT_CONTACT_ADDRESS = 1038;
    private static final int SELECT_PICTURE = 1039;
    @ViewInject(R.id.yellow_page_tv_picture)
    private TextView pictureTV;
    private static final int SELECT_LOGO = 1037;
    @ViewInject(R.id.yellow_page_tv_logo)
    private TextView logoTV;
    public static final int SELECT_END = 1036;
    @ViewInject(R.id.yellow_page_tv_end)
    private TextView endTV;
    public static final int SELECT_START = 1035;
    @ViewInject(R.id.yellow_page_tv_start)
    private TextView startTV;
    @ViewInject(R.id.yellow_page_btn_submit)
    private Button subBTN;
    @ViewInject(R.id.yellow_page_et_business)
    private EditText businessET;
    @ViewInject(R.id.yellow_page_et_tel2)
    private EditText tel2ET;
    @ViewInject(R.id.yellow_page_et_tel1)
    private EditText tel1ET;
    @ViewInject(R.id.yellow_page_et_company)
    private EditText companyET;
    @ViewInject(R.id.yellow_page_title)
    private ActionBar title;
    private YellowPageEditPresenter presenter;
    /**
     * Filled in init() with exactly three boxes and exposed through getTypesCB(). It is null until
     * init() has run.
     */
    private CheckBox[] typesCB;
    private static final int SELECT_TOP = 1040;
    @ViewInject(R.id.yellow_page_tv_top)
    private TextView topTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the window's soft-input mode is set before the layout is
        // attached.
        checkBrand();
        setContentView(R.layout.yellow_page_edit_ac);
        // Injection must follow setContentView, since the @ViewInject fields are looked up in the
        // inflated layout. init() uses them immediately, so swapping these calls would leave the
        // fields null.
        x.view().inject(this);
        init();
    }

    /**
     * 初始化方法
     */
    private void init() {
        title.setTxt_title("资讯编辑");
        title.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The type boxes are not injected. They are looked up by id into a fixed array of three,
        // matching the length documented on getTypesCB.
        typesCB = new CheckBox[3];
        typesCB[0] = (CheckBox) findViewById(R.id.yellow_page_cb_type0);
        typesCB[1] = (CheckBox) findViewById(R.id.yellow_page_cb_type1);
        typesCB[2] = (CheckBox) findViewById(R.id.yellow_page_cb_type2);
        findViewById(R.id.yellow_page_rl_start).setOnClickListener(this);
        findViewById(R.id.yellow_page_rl_end).setOnClickListener(this);
        findViewById(R.id.yellow_page_rl_contact).setOnClickListener(this);
        findViewById(R.id.yellow_page_rl_logo).setOnClickListener(this);
        findViewById(R.id.yellow_page_rl_img).setOnClickListener(this);
        findViewById(R.id.yellow_page_rl_top).setOnClickListener(this);
        subBTN.setOnClickListener(this);
        // The presenter is built only after every view and listener is bound, because the two load
        // calls that follow may write into the views.
        presenter = new YellowPageEditPresenter(this);
        presenter.getYellowPageDetails(this);
        presenter.getTags(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yellow_page_rl_start://出发地址
                // The start picker reuses the province screen, marked by flag 1 and start "1". It
                // reports success with result code 111 rather than RESULT_OK.
                Intent intent = new Intent(this, ProvinceActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("start", "1");
                startActivityForResult(intent, SELECT_START);
                break;
            case R.id.yellow_page_rl_end://目的地址
                intent = new Intent(this, EndCityActivity.class);
                // The end picker is seeded with the bean's current main and other city codes and
                // names. The other city name travels under the key "otherAreaCode".
                intent.putExtra("mainCity", presenter.getBean().getMainCityCode());
                intent.putExtra("otherCity", presenter.getBean().getOtherCityCode());
                intent.putExtra("mainCityName", presenter.getBean().getMainCityName());
                intent.putExtra("otherAreaCode", presenter.getBean().getOtherCityName());
                startActivityForResult(intent, SELECT_END);
                break;
            case R.id.yellow_page_rl_contact://选择联系人地址
                intent = new Intent(this, YellowAddressActivity.class);
                intent.putExtra("contact", presenter.getBean().getContactAddress());
                startActivityForResult(intent, SELECT_CONTACT_ADDRESS);
                break;
            case R.id.yellow_page_rl_logo://添加logo
                intent = new Intent(this, YellowLogoActivity.class);
                intent.putExtra("logoUrl", presenter.getBean().getLogoURL());
                intent.putExtra("logoPath", presenter.getBean().getLogoPath());
                intent.putExtra("id", presenter.getBean().getId());
                startActivityForResult(intent, SELECT_LOGO);
                break;
            case R.id.yellow_page_rl_img://图片
                intent = new Intent(this, YellowPictureActivity.class);
                intent.putExtra("pictures", presenter.getBean().getPictureURL());
                intent.putExtra("picturesPath", presenter.getBean().getPicturePathStr());
                startActivityForResult(intent, SELECT_PICTURE);
                break;
            case R.id.yellow_page_rl_top://置顶
                intent = new Intent(this, YellowTopActivity.class);
                // The top picker gets no extras; only its result is read back.
                startActivityForResult(intent, SELECT_TOP);
                break;
            case R.id.yellow_page_btn_submit://提交
                // The activity does no checking or sending of its own here. It stays open until
                // the presenter calls setResult().
                presenter.addYellowPage(this);
                break;
        }
    }

    @Override
    public String getCompany() {
        // Trimmed before returning, so a field holding only spaces reads as an empty string.
        return companyET.getText().toString().trim();
    }

    @Override
    public void setCompany(String company) {
        companyET.setText(company);
    }

    @Override
    public String getTel1() {
        return tel1ET.getText().toString().trim();
    }

    @Override
    public void setTel1(String tel1) {
        tel1ET.setText(tel1);
    }

    @Override
    public String getTel2() {
        return tel2ET.getText().toString().trim();
    }

    @Override
    public void setTel2(String tel2) {
        tel2ET.setText(tel2);
    }

    @Override
    public CheckBox[] getTypesCB() {
        return typesCB;
    }

    @Override
    public String getBusiness() {
        return businessET.getText().toString().trim();
    }

    @Override
    public void setStartAddress(String start) {
        startTV.setText(start);
    }

    @Override
    public void setEndAddress(String end) {
        endTV.setText(end);
    }

    @Override
    public void setBusiness(String business) {
        this.businessET.setText(business);
    }

    @Override
    public void setLogo(String logo) {
        logoTV.setText(logo);
    }

    @Override
    public void setContactAddress(String contactAddress) {
        contactAddressTV.setText(contactAddress);
    }

    @Override
    public void setPicture(String picture) {
        pictureTV.setText(picture);
    }

    @Override
    public void setTop(String top) {
        topTV.setText(top);
    }

    /**
     * This no-argument overload reports RESULT_OK to the caller and closes the screen. Any later
     * UI updates from the presenter would target a finishing activity.
     */
    @Override
    public void setResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setTags(YellowTagsAdapter adapter) {
        tagsGV.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success codes differ by picker. SELECT_START counts only with 111, and the others only
        // with RESULT_OK. For example, SELECT_END returning 111 is ignored, and SELECT_START
        // returning RESULT_OK is ignored too. Cancelled returns match neither branch, so the
        // presenter is never called for them.
        if (resultCode == 111) {
            switch (requestCode) {
                case SELECT_START://选择出发城市地址成功返回
                    presenter.setStartAddress(data);
                    break;
            }
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_END://选择目的城市地址成功返回
                    presenter.setEndAddress(data);
                    break;
                case SELECT_LOGO://选择Logo成功返回
                    presenter.setLogo(data);
                    break;
                case SELECT_CONTACT_ADDRESS://选择联系人地址成功返回
                    presenter.setContactAddress(data);
                    break;
                case SELECT_PICTURE://添加图片成功返回
                    presenter.setPicture(data);
                    break;
                case SELECT_TOP://添加置顶成功返回
                    presenter.setTop(data);
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every finger-down, the focused view and the event go to SoftInputUtils.isHideInput,
        // and its return value is discarded. The event is always passed on to super, so touches
        // still reach the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            SoftInputUtils.isHideInput(view, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Changes the soft-input mode only when the reported brand is exactly "OPPO" (case-sensitive).
     * It then starts with the keyboard hidden and pans the window instead of resizing it. Every
     * other brand keeps the manifest or theme default.
     */
    private void checkBrand() {
        String phoneBrand = MobilePhoneUtils.getPhoneBrand();
        if(phoneBrand.equals("OPPO")){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }
}
