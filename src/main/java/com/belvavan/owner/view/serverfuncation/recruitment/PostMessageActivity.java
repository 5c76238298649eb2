/*
 * Collects a driver-recruitment form, covering company details and job terms, then validates it,
 * opens PreviewActivity and caches every field. The "type" extra, held in ui, picks how the form
 * is pre-filled. "1" reads a HistoryInfo.ResultBean passed in the intent, "2" reads values cached
 * in SpUtils by an earlier preview, and "0" (the default) fills nothing. Choice fields are filled
 * in two ways: picker dialogs call back into the listener methods here with fixed strings, and
 * child activities return through onActivityResult. The presenter may also push company data
 * through sendEntity, and its non-empty values replace whatever those views held. neibuu and
 * wangluoo mirror the two checkboxes as "0" (checked) or "1" (unchecked) and travel to the preview
 * as extras.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.HistoryInfo;
import com.belvavan.owner.entity.PostMessageInfo;
import com.belvavan.owner.presenter.recruitment.PostMessagePresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.CompensationDialog;
import com.belvavan.owner.view.controls.CompensationnnnnDialogListener;
import com.belvavan.owner.view.controls.DrivingDialog;
import com.belvavan.owner.view.controls.DrivingggggDialogListener;
import com.belvavan.owner.owner.view.LimitEditText;
import com.belvavan.owner.view.controls.NatureDialog;
import com.belvavan.owner.view.controls.NatureDialogListener;
import com.belvavan.owner.view.controls.ScaleDialog;
import com.belvavan.owner.view.controls.ScaleDialogListener;
import com.belvavan.owner.view.controls.VehicleDialog;
import com.belvavan.owner.view.controls.VehicleDialogListener;
import com.belvavan.owner.view.controls.YearsDialog;
import com.belvavan.owner.view.controls.YearsDialogListener;
import com.belvavan.owner.view.forgoods.ProvinceActivity;
import com.belvavan.owner.view.publishtruck.SelectAddress;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 发布招聘
 */
@ContentView(R.layout.activity_post_message)
public class PostMessageActivity extends MainActivity implements ScaleDialogListener, NatureDialogListener, YearsDialogListener, CompensationnnnnDialogListener, DrivingggggDialogListener, VehicleDialogListener, PostMessageActivityAble {
    private static final int REQUEST_CODE = 125;
    /**
     * Request codes passed to startActivityForResult in onClick; onActivityResult branches on
     * ADDRESS, START_ADDRESS and REQUEST_CODE_CARMODEL to decide which view a result fills.
     */
    private static final int ADDRESS = 126;
    private static final int START_ADDRESS = 127;
    private static final int STOP_ADDRESS = 128;
    private static final int REQUEST_CODE_CARMODEL = 129;
    /**
     * The view fields below stay null until x.view().inject(this) runs in onCreate, so nothing may
     * touch them before that call.
     */
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    @ViewInject(R.id.tv_demand)
    private LimitEditText tv_demand;
    @ViewInject(R.id.tv_start)
    private TextView tv_start;
    @ViewInject(R.id.tv_vehicle)
    private TextView tv_vehicle;
    @ViewInject(R.id.tv_driving)
    private TextView tv_driving;
    @ViewInject(R.id.tv_compensation)
    private TextView tv_compensation;
    @ViewInject(R.id.et_welfare)
    private LimitEditText et_welfare;
    @ViewInject(R.id.tv_years)
    private TextView tv_years;
    @ViewInject(R.id.et_number)
    private EditText et_number;
    @ViewInject(R.id.title_actionbar)
    private ActionBar title_actionbar;
    @ViewInject(R.id.et_introduction)
    private LimitEditText et_introduction;
    @ViewInject(R.id.btn_preview)
    private Button btn_preview;
    @ViewInject(R.id.tv_nature)
    private TextView tv_nature;
    @ViewInject(R.id.et_name)
    private TextView et_name;
    @ViewInject(R.id.et_linkman)
    private TextView et_linkman;
    @ViewInject(R.id.et_phone)
    private TextView et_phone;
    @ViewInject(R.id.tv_pattern)
    private TextView tv_pattern;
    @ViewInject(R.id.wangluo)
    private CheckBox wangluo;
    @ViewInject(R.id.neibu)
    private CheckBox neibu;
    @ViewInject(R.id.scrollview)
    private ScrollView scrollview;
    private PostMessagePresenter postMessagePresenter;
    private Context context;
    private ScaleDialog scaleDialog;
    private String scale;
    /**
     * Starts as "0" and is replaced only by a non-empty "type" extra. "1" and "2" choose the
     * pre-fill branch in init, and any value other than "0" makes the activity finish after
     * opening the preview.
     */
    private String ui = "0";
    /**
     * Both flags start as "1", meaning unchecked. The preview button refuses to continue while
     * both are still "1".
     */
    private String neibuu = "1";
    private String wangluoo = "1";
    private NatureDialog natureDialog;
    private String nature;
    private YearsDialog yearsDialog;
    private String years;
    private CompensationDialog compensationDialog;
    private String compensation;
    private DrivingDialog drivingDialog;
    private String driving;
    private VehicleDialog vehicleDialog;
    /**
     * scutcheon and trucklenght are set only from a CarActivity result and are shown together in
     * tv_vehicle.
     */
    private String scutcheon;
    private HistoryInfo.ResultBean historInfolist;
    /**
     * These string mirrors are filled by the history branch and some dialog callbacks. Validation
     * and caching read the views instead, so the views are what gets submitted.
     */
    private String name;
    private String linkman;
    private String phone;
    private String address;
    private String introduction;
    private String number;
    private String require;
    private String welfare;
    private String trucklenght;
    /**
     * Both indices default to 0 and are sent back to CarActivity as extras each time it is opened.
     * They are updated only from its result.
     */
    private int trucklenghtNum;
    private int scutcheonNum;
    private String vehicle;
    private String start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = PostMessageActivity.this;
        // Injection must come before init(), because init reads and configures the injected views
        // and the dialogs need the activity ready.
        x.view().inject(this);
        init();
    }

    private void init() {
        postMessagePresenter = new PostMessagePresenter(PostMessageActivity.this, context);
        // Company data is requested only when a companyId is cached. The presenter delivers it
        // through sendEntity, which can replace fields the branches below have already filled.
        if (!TextUtils.isEmpty(SpUtils.getCompanyId(context, "companyId")))
            postMessagePresenter.getIds(SpUtils.getCompanyId(context, "companyId"));
        title_actionbar.setTxt_title("招聘司机");
        title_actionbar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each extra overrides its default only when it is non-empty. A missing "type" keeps ui at
        // "0", so neither pre-fill branch runs.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type")))
            ui = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("insideReccommend")))
            neibuu = getIntent().getStringExtra("insideReccommend");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("webRecruiting")))
            wangluoo = getIntent().getStringExtra("webRecruiting");
        // History branch: each field is copied from the record only when its text is non-empty, so
        // blank record values leave the view as laid out.
        if (ui.equals("1")) {
            if (!TextUtils.isEmpty(getIntent().getSerializableExtra("historInfolist").toString()))
                historInfolist = (HistoryInfo.ResultBean) getIntent().getSerializableExtra("historInfolist");
            if (!TextUtils.isEmpty(historInfolist.getCompanyInformation().getName())) {
                name = historInfolist.getCompanyInformation().getName();
                et_name.setText(name);
            }
            if (!TextUtils.isEmpty(historInfolist.getCompanyInformation().getSize())) {
                scale = historInfolist.getCompanyInformation().getSize();
                tv_pattern.setText(scale);
                // Unlike the other fields here, scale and nature are also written to SpUtils right
                // away, just as their dialog callbacks do.
                SpUtils.setScale(context, "scale", scale);
            }
            if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getTrunkType())) {
                vehicle = historInfolist.getRecruitingInformation().getTrunkType();
                tv_vehicle.setText(vehicle);
            }
            if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getSalary())) {
                compensation = historInfolist.getRecruitingInformation().getSalary();
                tv_compensation.setText(compensation);
            }
            if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWorkingSpace())) {
                start = historInfolist.getRecruitingInformation().getWorkingSpace();
                tv_start.setText(start);
            }
            // The count is turned into text by appending "" before the emptiness check. The same
            // text is then stored in number and shown in et_number.
            if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getRecruitingNumbers() + "")) {
                number = historInfolist.getRecruitingInformation().getRecruitingNumbers() + "";
                et_number.setText(number);
            }
            if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getExperience())) {
                years = historInfolist.getRecruitingInformation().getExperience();
                tv_years.setText(years);
            }
            if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWelfare())) {
                welfare = historInfolist.getRecruitingInformation().getWelfare();
                et_welfare.setText(welfare);
            }
            if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getLicense())) {
                driving = historInfolist.getRecruitingInformation().getLicense();
                tv_driving.setText(driving);
            }
            if (!TextUtils.isEmpty(historInfolist.getCompanyInformation().getCompanyAddress())) {
                address = historInfolist.getCompanyInformation().getCompanyAddress();
                tv_address.setText(address);
            }
            if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getRequirement())) {
                require = historInfolist.getRecruitingInformation().getRequirement();
                tv_demand.setText(require);
            }
            if (!TextUtils.isEmpty(historInfolist.getCompanyInformation().getKind())) {
                nature = historInfolist.getCompanyInformation().getKind();
                tv_nature.setText(nature);
                SpUtils.setNature(context, "nature", nature);
            }
            if (!TextUtils.isEmpty(historInfolist.getCompanyInformation().getIntroduction())) {
                introduction = historInfolist.getCompanyInformation().getIntroduction();
                et_introduction.setText(introduction);
            }
            // The record's own flags replace any intent values. Only "0" checks a box, and any
            // other non-empty value is stored in the flag but leaves its checkbox untouched.
            if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getInsideReccommend())) {
                neibuu = historInfolist.getRecruitingInformation().getInsideReccommend();
                if (neibuu.equals("0")) {
                    // The checkbox listeners are attached only at the end of init, so this
                    // setChecked does not pass through them. The flag already holds "0" here.
                    neibu.setChecked(true);
                }
            }
            if (!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWebRecruiting())) {
                wangluoo = historInfolist.getRecruitingInformation().getWebRecruiting();
                if (wangluoo.equals("0")) {
                    wangluo.setChecked(true);
                }
            }
        } else if (ui.equals("2")) {
            // Cache branch: restores each view from the SpUtils keys written when the preview
            // button last succeeded. Empty cached values are skipped.
            if (!TextUtils.isEmpty(SpUtils.getLinkmanname(context, "linkmanname")))
                et_linkman.setText(SpUtils.getLinkmanname(context, "linkmanname"));
            if (!TextUtils.isEmpty(SpUtils.getBrief(context, "brief")))
                et_introduction.setText(SpUtils.getBrief(context, "brief"));
            if (!TextUtils.isEmpty(SpUtils.getDemand(context, "demand")))
                tv_demand.setText(SpUtils.getDemand(context, "demand"));
            if (!TextUtils.isEmpty(SpUtils.getStart(context, "start")))
                tv_start.setText(SpUtils.getStart(context, "start"));
            if (!TextUtils.isEmpty(SpUtils.getVehicle(context, "vehicle")))
                tv_vehicle.setText(SpUtils.getVehicle(context, "vehicle"));
            if (!TextUtils.isEmpty(SpUtils.getDriving(context, "driving")))
                tv_driving.setText(SpUtils.getDriving(context, "driving"));
            if (!TextUtils.isEmpty(SpUtils.getCompensation(context, "compensation")))
                tv_compensation.setText(SpUtils.getCompensation(context, "compensation"));
            if (!TextUtils.isEmpty(SpUtils.getWelfare(context, "welfare")))
                et_welfare.setText(SpUtils.getWelfare(context, "welfare"));
            if (!TextUtils.isEmpty(SpUtils.getYears(context, "years")))
                tv_years.setText(SpUtils.getYears(context, "years"));
            if (!TextUtils.isEmpty(SpUtils.getPersonNumber(context, "personNumber")))
                et_number.setText(SpUtils.getPersonNumber(context, "personNumber"));
            if (!TextUtils.isEmpty(SpUtils.getNature(context, "nature")))
                tv_nature.setText(SpUtils.getNature(context, "nature"));
            if (!TextUtils.isEmpty(SpUtils.getCompanyName(context, "name")))
                et_name.setText(SpUtils.getCompanyName(context, "name"));
            if (!TextUtils.isEmpty(SpUtils.getContact(context, "contact")))
                et_phone.setText(SpUtils.getContact(context, "contact"));
            if (!TextUtils.isEmpty(SpUtils.getScale(context, "scale")))
                tv_pattern.setText(SpUtils.getScale(context, "scale"));
            // The key "Address", with a capital A, must match the key used by setAddress in
            // onClick, or the value would never be found.
            if (!TextUtils.isEmpty(SpUtils.getAddress(context, "Address")))
                tv_address.setText(SpUtils.getAddress(context, "Address"));
            // In this branch the flags come only from the intent extras or their "1" defaults,
            // because the cache does not store them.
            if (neibuu.equals("0")) {
                neibu.setChecked(true);
            }
            if (wangluoo.equals("0")) {
                wangluo.setChecked(true);
            }
        }
        //让ScrollView先于子控件获取焦点
        scrollview.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollview.setFocusable(true);
        scrollview.setFocusableInTouchMode(true);
        // Each touch asks the ScrollView for focus, which takes focus away from a text field being
        // edited. Returning false lets the ScrollView still handle the touch and scroll.
        scrollview.setOnTouchListener(new View.OnTouchListener() {

            @Override

            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
        // Each picker dialog is built once and reused on every tap. Registering this activity as
        // its listener routes the user's choice to the callback methods further down.
        scaleDialog = new ScaleDialog(PostMessageActivity.this);
        scaleDialog.setScaleDialongListener(PostMessageActivity.this);
        natureDialog = new NatureDialog(PostMessageActivity.this);
        natureDialog.setScaleDialongListener(PostMessageActivity.this);
        yearsDialog = new YearsDialog(PostMessageActivity.this);
        yearsDialog.setScaleDialongListener(PostMessageActivity.this);
        compensationDialog = new CompensationDialog(PostMessageActivity.this);
        compensationDialog.setScaleDialongListener(PostMessageActivity.this);
        drivingDialog = new DrivingDialog(PostMessageActivity.this);
        drivingDialog.setScaleDialongListener(PostMessageActivity.this);
        vehicleDialog = new VehicleDialog(PostMessageActivity.this);
        vehicleDialog.setScaleDialongListener(PostMessageActivity.this);
        // These listeners are added after the pre-fill so the flags follow later user clicks:
        // checked gives "0", unchecked gives "1".
        neibu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                neibuu = isChecked ? "0" : "1";
            }
        });
        wangluo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                wangluoo = isChecked ? "0" : "1";
            }
        });
    }

    @Event({R.id.tv_pattern, R.id.tv_nature, R.id.tv_years, R.id.tv_compensation, R.id.tv_address, R.id.tv_driving, R.id.tv_vehicle, R.id.tv_start, R.id.btn_preview})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pattern:
                scaleDialog.show();
                break;
            case R.id.tv_nature:
                natureDialog.show();
                break;
            case R.id.tv_years:
                yearsDialog.show();
                break;
            case R.id.tv_compensation:
                compensationDialog.show();
                break;
            case R.id.tv_address:
                // SelectAddress is opened with "start" set to "1". Its answer comes back under
                // ADDRESS and is accepted only with result code 120.
                Intent addressIntent = new Intent(this, SelectAddress.class);
                addressIntent.putExtra("start", "1");
                startActivityForResult(addressIntent, ADDRESS);
                break;
            case R.id.tv_driving:
                drivingDialog.show();
                break;
            case R.id.tv_vehicle:
                // The previous car indices are passed back so CarActivity receives the last
                // choice. On the first open both are 0.
                Intent carModelIntent = new Intent(this, CarActivity.class);
                carModelIntent.putExtra("chechangnumber",trucklenghtNum);
                carModelIntent.putExtra("chexingnumber",scutcheonNum);
                startActivityForResult(carModelIntent, REQUEST_CODE_CARMODEL);
                break;
            case R.id.tv_start:
                Intent intent = new Intent(PostMessageActivity.this, ProvinceActivity.class);
                // ProvinceActivity gets "distinction" set to "1". Its answer comes back under
                // START_ADDRESS and is accepted only with result code 111.
                intent.putExtra("distinction","1");
                startActivityForResult(intent, START_ADDRESS);
                break;
            case R.id.btn_preview:
                // Checks run in a fixed order, and the first failing field stops the click with
                // its own toast. For example, with a company name but an empty contact, only the
                // contact toast shows.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    // 33 equals View.FOCUS_UP, so the form scrolls to its top, and clearFocus
                    // drops focus from whichever field had it.
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请输入公司名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_linkman.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请输入联系人", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请输入联系方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Runs only after the emptiness check, on the trimmed text. For example, "
                // 13812345678 " passes once trimmed, but a 10-digit number does not.
                if (!isMobileNO(et_phone.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "联系人电话格式有误,请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_pattern.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请选择车队模式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_nature.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请选择公司性质", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_address.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请选择公司地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_introduction.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请输入公司简介", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_number.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请输入招聘人数", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_years.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请选择工作年限", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_welfare.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请输入员工福利", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_compensation.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请选择薪资要求", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_driving.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请选择驾驶证类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_vehicle.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请选择车辆类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_start.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请选择工作地点", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(tv_demand.getText().toString().trim())) {
                    scrollview.fullScroll(33);
                    scrollview.clearFocus();
                    Toast.makeText(context, "请输入岗位要求", Toast.LENGTH_SHORT).show();
                    return;
                }
                // At least one recruitment checkbox must be checked. For example, with both
                // unchecked the flags are "1" and "1", so the toast shows and nothing opens; this
                // check does not scroll the form.
                if (neibuu.equals("1") && wangluoo.equals("1")) {
                    Toast.makeText(context, "请选择招聘方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent1 = new Intent(PostMessageActivity.this, PreviewActivity.class);
                // A "type" of "2" is sent only when this screen was opened from a history record.
                // Otherwise PreviewActivity gets no "type" extra.
                if (ui.equals("1"))
                    intent1.putExtra("type", "2");
                intent1.putExtra("insideReccommend", neibuu);
                intent1.putExtra("webRecruiting", wangluoo);

                startActivity(intent1);
                // With ui "0" this screen stays on the back stack behind the preview. Otherwise it
                // is closed.
                if (!ui.equals("0")) {
                    finish();
                }
                //缓存
                SpUtils.setNature(context, "nature", tv_nature.getText().toString());
                SpUtils.setScale(context, "scale", tv_pattern.getText().toString());
                SpUtils.setLinkmanname(context, "linkmanname", et_linkman.getText().toString().trim());
                SpUtils.setDemand(context, "demand", tv_demand.getText().toString().trim());
                SpUtils.setStart(context, "start", tv_start.getText().toString().trim());
                SpUtils.setVehicle(context, "vehicle", tv_vehicle.getText().toString().trim());
                SpUtils.setDriving(context, "driving", tv_driving.getText().toString().trim());
                SpUtils.setCompensation(context, "compensation", tv_compensation.getText().toString().trim());
                SpUtils.setWelfare(context, "welfare", et_welfare.getText().toString().trim());
                SpUtils.setYears(context, "years", tv_years.getText().toString().trim());
                SpUtils.setPersonNumber(context, "personNumber", et_number.getText().toString().trim());
                SpUtils.setBrief(context, "brief", et_introduction.getText().toString().trim());
                SpUtils.setAddress(context, "Address", tv_address.getText().toString().trim());
                SpUtils.setContact(context, "contact", et_phone.getText().toString().trim());
                SpUtils.setCompanyName(context, "name", et_name.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on one specific result code, so any other result, such as a
        // cancelled child activity, leaves the field unchanged.
        if (requestCode == ADDRESS) {
            if (resultCode == 120) {
                // Both address and areaCode must be non-empty, but only the address is shown and
                // areaCode is not kept.
                if (!TextUtils.isEmpty(data.getStringExtra("address")) && !TextUtils.isEmpty(data.getStringExtra("areaCode"))) {
                    tv_address.setText(data.getStringExtra("address"));
                }
            }
        } else if(requestCode == START_ADDRESS){
            if (resultCode == 111) {
                if (!TextUtils.isEmpty(data.getStringExtra("company"))) {
                    tv_start.setText(data.getStringExtra("company"));
                }
            }
        }else if(requestCode==REQUEST_CODE_CARMODEL){
            if(resultCode==200){
                // Both names are needed before anything changes. The view shows chexing, a slash,
                // then chechang: "X" and "Y" become "X/Y". This replaces any value set by the
                // vehicle dialog callbacks.
                if (!TextUtils.isEmpty(data.getStringExtra("chexing")) && !TextUtils.isEmpty(data.getStringExtra("chechang"))) {
                    scutcheon =data.getStringExtra("chexing");
                    trucklenght = data.getStringExtra("chechang");
                    // Missing index extras fall back to 0, which is also the value sent on the
                    // first CarActivity open.
                    scutcheonNum = data.getIntExtra("chexingnumber", 0);
                    trucklenghtNum = data.getIntExtra("chechangnumber", 0);
                    tv_vehicle.setText(scutcheon + "/" + trucklenght);
                }
            }
        }
    }

    /**
     * Required by PostMessageActivityAble, but showing and hiding the loading circle has no effect
     * on this screen.
     */
    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }

    /**
     * Only non-empty values from the presenter's result replace the company-side views. It is the
     * only shown path that fills the phone field apart from the "2" cache branch.
     */
    @Override
    public void sendEntity(PostMessageInfo postMessageInfo) {
        if (!TextUtils.isEmpty(postMessageInfo.getResult().getName()))
            et_name.setText(postMessageInfo.getResult().getName());
        if (!TextUtils.isEmpty(postMessageInfo.getResult().getContacts()))
            et_linkman.setText(postMessageInfo.getResult().getContacts());
        if (!TextUtils.isEmpty(postMessageInfo.getResult().getPhoneNumber()))
            et_phone.setText(postMessageInfo.getResult().getPhoneNumber());
        if (!TextUtils.isEmpty(postMessageInfo.getResult().getSize()))
            tv_pattern.setText(postMessageInfo.getResult().getSize());
        if (!TextUtils.isEmpty(postMessageInfo.getResult().getKind()))
            tv_nature.setText(postMessageInfo.getResult().getKind());
        if (!TextUtils.isEmpty(postMessageInfo.getResult().getAddress()))
            tv_address.setText(postMessageInfo.getResult().getAddress());
        if (!TextUtils.isEmpty(postMessageInfo.getResult().getIntroduction()))
            et_introduction.setText(postMessageInfo.getResult().getIntroduction());
    }

    /**
     * Presenter callbacks with empty bodies here, so messages and navigation requests from the
     * presenter have no visible effect.
     */
    @Override
    public void showToast(String login) {

    }

    @Override
    public void startIntent() {

    }

    /**
     * Six ScaleDialog callbacks, one per size range. Each stores its fixed label in scale, shows
     * it in tv_pattern and caches it under "scale" at once.
     */
    @Override
    public void tv_number() {
        scale = "1-10人";
        tv_pattern.setText(scale);
        SpUtils.setScale(context, "scale", scale);
    }

    @Override
    public void tv_numberr() {
        scale = "10-20人";
        tv_pattern.setText(scale);
        SpUtils.setScale(context, "scale", scale);
    }

    @Override
    public void tv_numberrr() {
        scale = "20-30人";
        tv_pattern.setText(scale);
        SpUtils.setScale(context, "scale", scale);
    }

    @Override
    public void tv_numberrrr() {
        scale = "30-50人";
        tv_pattern.setText(scale);
        SpUtils.setScale(context, "scale", scale);
    }

    @Override
    public void tv_numberrrrr() {
        scale = "50-100人";
        // Same result as the other size callbacks; the cache write simply comes before the view
        // update here.
        SpUtils.setScale(context, "scale", scale);
        tv_pattern.setText(scale);
    }

    @Override
    public void tv_numberrrrrr() {
        scale = "100人以上";
        tv_pattern.setText(scale);
        SpUtils.setScale(context, "scale", scale);
    }

    /**
     * Four NatureDialog callbacks. Each sets a fixed label, shows it and caches it under "nature"
     * immediately.
     */
    @Override
    public void tv_nature() {
        nature = "个人用户";
        tv_nature.setText(nature);
        SpUtils.setNature(context, "nature", nature);
    }

    @Override
    public void tv_naturee() {
        nature = "个体用户";
        tv_nature.setText(nature);
        SpUtils.setNature(context, "nature", nature);
    }

    @Override
    public void tv_natureee() {
        nature = "有限公司";
        tv_nature.setText(nature);
        SpUtils.setNature(context, "nature", nature);
    }

    @Override
    public void tv_natureeee() {
        nature = "股份公司";
        tv_nature.setText(nature);
        SpUtils.setNature(context, "nature", nature);
    }

    /**
     * Four YearsDialog callbacks. Each only sets and shows its range; the value is cached later,
     * when the preview button succeeds.
     */
    @Override
    public void tv_years() {
        years = "1-3";
        tv_years.setText(years);
    }

    @Override
    public void tv_yearss() {
        years = "3-5";
        tv_years.setText(years);
    }

    @Override
    public void tv_yearsss() {
        years = "5-10";
        tv_years.setText(years);
    }

    @Override
    public void tv_yearssss() {
        years = "10年以上";
        tv_years.setText(years);
    }

    /**
     * Seven CompensationDialog callbacks. The method names do not follow the range order:
     * tv_compensationnnnn gives the top band, while the q and qq variants give 10000-15000 and
     * 15000-20000.
     */
    @Override
    public void tv_compensation() {
        compensation = "0-4000";
        tv_compensation.setText(compensation);
    }

    @Override
    public void tv_compensationn() {
        compensation = "4000-6000";
        tv_compensation.setText(compensation);
    }

    @Override
    public void tv_compensationnn() {
        compensation = "6000-8000";
        tv_compensation.setText(compensation);
    }

    @Override
    public void tv_compensationnnn() {
        compensation = "8000-10000";
        tv_compensation.setText(compensation);
    }

    @Override
    public void tv_compensationnnnn() {
        compensation = "20000以上";
        tv_compensation.setText(compensation);
    }

    @Override
    public void tv_compensationq() {
        compensation = "10000-15000";
        tv_compensation.setText(compensation);
    }

    @Override
    public void tv_compensationqq() {
        compensation = "15000-20000";
        tv_compensation.setText(compensation);
    }

    /**
     * Eight DrivingDialog callbacks, each showing one fixed licence code. Nothing is cached until
     * the preview button succeeds.
     */
    @Override
    public void tv_driving() {
        driving = "C1";
        tv_driving.setText(driving);
    }

    @Override
    public void tv_drivingg() {
        driving = "A2";
        tv_driving.setText(driving);
    }

    @Override
    public void tv_drivinggg() {
        driving = "B1";
        tv_driving.setText(driving);
    }

    @Override
    public void tv_drivingggg() {
        driving = "B2";
        tv_driving.setText(driving);
    }

    @Override
    public void tv_drivinggggg() {
        driving = "M";
        tv_driving.setText(driving);
    }

    @Override
    public void tv_drivingc() {
        driving = "C2";
        tv_driving.setText(driving);
    }

    @Override
    public void tv_drivingcc() {
        driving = "C3";
        tv_driving.setText(driving);
    }

    @Override
    public void tv_drivingccc() {
        driving = "C4";
        tv_driving.setText(driving);
    }

    /**
     * Four VehicleDialog callbacks. tv_vehicle can also be set by a CarActivity result in its
     * "X/Y" form, and whichever happens last stays on screen.
     */
    @Override
    public void tv_vehicle() {
        vehicle = "轻卡";
        tv_vehicle.setText(vehicle);
    }

    @Override
    public void tv_vehiclee() {
        vehicle = "微卡";
        tv_vehicle.setText(vehicle);
    }

    @Override
    public void tv_vehicleee() {
        vehicle = "中卡";
        tv_vehicle.setText(vehicle);
    }

    @Override
    public void tv_vehicleeee() {
        vehicle = "重卡";
        tv_vehicle.setText(vehicle);
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        // matches() must cover the whole string, so exactly 11 digits pass. A leading +86, spaces
        // or dashes fail, and so does a number whose second digit is 0, 1 or 2.
        String telRegex = "[1][3456789]\\d{9}";//"[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3、4、5、6、7、8、9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // Null or empty input returns false before matches runs, so a null argument never reaches
        // String.matches. The method is static and keeps no state.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }
}
