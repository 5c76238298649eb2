/*
 * Drives a single-screen insurance order form, from picking a subject and product to handing the
 * policy to a cashier screen for payment. Three presenters load data and report back through
 * onBiaodiLoaded, onChanpinLoaded and onPolicyLoaded, which fill the name arrays, the product
 * fields and the payment hand-off. The user picks options in single-choice dialogs, addresses in
 * overlay views that temporarily replace the scroll view, and a start time that must be at least
 * fifteen minutes ahead. Every change to the amount or the product recomputes the premium from the
 * rate and minimum shown on screen. Submitting runs onViewClicked(), then submitOrder(), then
 * validateInsureInfo(), and only then SubmitPresenter; a payment RESULT_OK closes the activity
 * with RESULT_OK.
 */
package com.belvavan.owner.owner.home.service.guarantee.edit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BiaodiEntity;
import com.belvavan.owner.owner.entity.ChanpinEntity;
import com.belvavan.owner.owner.entity.Guarantee;
import com.belvavan.owner.owner.entity.PolicyEntity;
import com.belvavan.owner.owner.pay.CashierActivity;
import com.belvavan.owner.owner.utils.InputFilterUtils;
import com.belvavan.owner.owner.utils.MoneyUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.CarResourceFilterView;
import com.belvavan.owner.owner.view.InsureFilterAddressView;
import com.belvavan.owner.owner.view.LimitEditText;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements InsureView, so the presenters it creates can deliver loaded subjects, products and
 * the created policy back into the fields below.
 */
public class InsureActivity extends MainActivity implements InsureView {

    @BindView(R.id.et_zhengjianhao)
    LimitEditText etZhengjianhao;
    @BindView(R.id.et_toubaoren)
    LimitEditText etToubaoren;
    @BindView(R.id.et_beibaoren)
    LimitEditText etBeibaoren;
    @BindView(R.id.ll_huowuleibie)
    LinearLayout llHuowuleibie;
    @BindView(R.id.ll_baozhuangfangshi)
    LinearLayout llBaozhuangfangshi;
    @BindView(R.id.ll_yunshufanghsi)
    LinearLayout llYunshufanghsi;
    @BindView(R.id.ll_zhuangzaifangshi)
    LinearLayout llZhuangzaifangshi;
    @BindView(R.id.et_huowumingcheng)
    LimitEditText etHuowumingcheng;
    @BindView(R.id.et_shuliangbaozhuang)
    LimitEditText etShuliangbaozhuang;
    @BindView(R.id.tv_huowuleibie)
    TextView tvHuowuleibie;
    @BindView(R.id.tv_baozhuangfangshi)
    TextView tvBaozhuangfangshi;
    @BindView(R.id.tv_yunshufangshi)
    TextView tvYunshufangshi;
    @BindView(R.id.tv_zhuangzaifangshi)
    TextView tvZhuangzaifangshi;
    @BindView(R.id.tv_qishidi)
    TextView tvQishidi;
    @BindView(R.id.tv_mudidi)
    TextView tvMudidi;
    @BindView(R.id.tv_zhongzhuandi)
    TextView tvZhongzhuandi;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.etdingdanhao)
    LimitEditText etdingdanhao;
    @BindView(R.id.et_yunshugongju)
    LimitEditText etYunshugongju;
    @BindView(R.id.et_jine)
    EditText etJine;
    @BindView(R.id.tv_feilu)
    TextView tvFeilu;
    @BindView(R.id.tv_zuixiaojine)
    TextView tvZuixiaojine;
    @BindView(R.id.tv_moneyy)
    TextView tvMoneyy;
    @BindView(R.id.btn_determinee)
    Button btnDeterminee;
    @BindView(R.id.tv_biaodexuanze)
    TextView tvBiaodexuanze;
    @BindView(R.id.tv_chanpin)
    TextView tvChanpin;
    @BindView(R.id.ll_biaodexuanze)
    LinearLayout llBiaodexuanze;

    @BindView(R.id.ll_chanpinxuanze)
    LinearLayout llChanpinxuanze;
    @BindView(R.id.car_resource_filter_fm_bg)
    FrameLayout carResourceFilterFmBg;
    @BindView(R.id.insure_filter_fav_start)
    InsureFilterAddressView insureFilterFavStart;
    @BindView(R.id.insure_filter_fav_zhong)
    InsureFilterAddressView insureFilterFavZhong;
    @BindView(R.id.insure_filter_fav_end)
    InsureFilterAddressView insureFilterFavEnd;
    @BindView(R.id.ll_shuliangbaozhuang)
    LinearLayout llShuliangbaozhuang;
    @BindView(R.id.ll_mudidi)
    LinearLayout llMudidi;
    @BindView(R.id.ll_zhongzhuandi)
    LinearLayout llZhongzhuandi;
    @BindView(R.id.insure_sv)
    ScrollView insureSv;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_qishidi)
    LinearLayout llQishidi;
    @BindView(R.id.zhengjianhao)
    TextView zhengjianhao;
    @BindView(R.id.ll_shenmingxinxi)
    LinearLayout llShenmingxinxi;
    @BindView(R.id.ll_beibaorenzhengjianhao)
    LinearLayout llBeibaorenzhengjianhao;
    @BindView(R.id.et_beibaorenzhengjianhao)
    LimitEditText etBeibaorenzhengjianhao;
    @BindView(R.id.ll_guachechepaihao)
    LinearLayout llGuachechepaihao;
    @BindView(R.id.et_guachechepaihao)
    LimitEditText etGuachechepaihao;
    @BindView(R.id.ll_nasuirenshibiehao)
    LinearLayout llNasuirenshibiehao;
    @BindView(R.id.ll_zhengjianhao)
    LinearLayout llZhengjianhao;



    LinearLayout llFooter;

    private Context context;
    /**
     * All three presenters are created in initView with this activity as their view;
     * createPresenter returns null, so none of them comes from the base class.
     */
    private ClausePresenter clausePresenter;
    private SubmitPresenter submitPresenter;
    private ProductPresenter productPresenter;
    //标的和产品代码
    private String externalProductCode;
    //    数组，标的产品
    String[] biaodiNames, chanpinNames;
    /**
     * The entity lists stay index-aligned with biaodiNames and chanpinNames, which are built from
     * them entry by entry; a dialog's `which` index therefore reads the displayed name and its
     * matching code, rate and URL from the same position.
     */
    private BiaodiEntity biaodiEntity;
    private ChanpinEntity chanpinEntity;
    private Guarantee.ResultBean guaranteeResult;
    /**
     * startAddress and destAddress must be non-empty before submitOrder goes on; transitAddress
     * has no such check and is passed as-is, so it can still be null when no transit point was
     * picked.
     */
    private String startAddress, destAddress, transitAddress, productCode;
    /**
     * selectedDate is written in the picker callback before the fifteen-minute check, and
     * setStartDate copies it into tvDate only when the check passes; currentTime holds the "now"
     * string used for that comparison.
     */
    private String selectedDate, currentTime;
    /**
     * These start as empty strings and are rewritten by validateInsureInfo right before submit, so
     * fields the current insurance type does not use are sent as empty strings rather than null.
     */
    private String taxNumber = "";
    private String idNumber = "";
    private String insuredIdNumber = "";
    private String plateNumber = "";
    /**
     * Address codes are set only by the start and middle overlay listeners; address names returned
     * through onActivityResult update the names but leave these codes unchanged.
     */
    private String startAddressCode = "";
    private String destAddressCode = "";

    /**
     * The three address request codes and the payment code are distinct, so onActivityResult can
     * tell which screen answered.
     */
    private final int requestStartAddress = 1039;//请求 地址
    private final int requestDestAddress = 1040;//请求 地址
    private final int requestTransitAddress = 1041;//请求 地址
    private final int requestPayment = 1042;//请求支付
    /**
     * The first entry of each option array matches the default text that initView and the fallback
     * branch of showBiaodiDialog write into the matching row.
     */
    String[] huowuCategories = {"机械设备类", "粮谷类", "动植物油脂", "饲料类", "农产品土畜产类", "轻工品类", "纺织品", "矿产类", "五金类", "非食用油", "工艺品类", "电子产品", "化工品类", "木材造纸"};
    String[] packagingMethods = {"裸装", "托盘", "桶装", "袋装", "散装", "纸箱", "木箱"};
    String[] transportMethods = {"汽运"};
    String[] loadingMethods = {"非集装箱", "集装箱", "箱式货车"};

    /**
     * Kept as a percent string; updateInsureAmount drops its last character and parses the rest,
     * so "0.00%" becomes 0.00 and the premium stays 0 until a product supplies a rate.
     */
    private String rate = "0.00%";
    /**
     * Stays empty until a product entry is applied, either automatically in onChanpinLoaded or by
     * the product dialog; the declaration row refuses to open while it is empty.
     */
    private String declareUrl = "";

    /**
     * The list order fixes the indexes used by showFilterView: 0 is the start overlay, 1 the zhong
     * overlay (opened from ll_mudidi), and 2 the end overlay (opened from ll_zhongzhuandi).
     */
    List<View> filterViews;

    /**
     * orderId comes from the "orderid" extra and may stay null. policyId is set when the created
     * policy arrives. insuranceType comes from the "name" extra and selects which form layout and
     * validation rules apply.
     */
    private String orderId;
    private String policyId;
    private String insuranceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insure);
        // Binding fills every @BindView field, so any code that touches those views, such as
        // initView, has to run after this call.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        context = this;
        // The first filter from InputFilterUtils is combined with an 18-character cap; setFilters
        // replaces any filters already on the field, so both have to be passed together here.
        InputFilter inputFilter = InputFilterUtils.getInputFilters()[0];
        etZhengjianhao.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(18)});
        titleView = (TitleView) findViewById(R.id.title_insure_bar);

        // The title back button first closes an open address overlay and restores the form; it
        // finishes the activity only when no overlay is showing.
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {

                if (carResourceFilterFmBg.getVisibility() == View.VISIBLE) {
                    hideFilterViews();
                    insureSv.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }


            }
        });
        // These defaults match the first entries of the option arrays, so the rows start out
        // filled before the user opens any dialog.
        tvHuowuleibie.setText("机械设备类");
        tvBaozhuangfangshi.setText("裸装");
        tvYunshufangshi.setText("汽运");
        tvZhuangzaifangshi.setText("非集装箱");
        productPresenter = new ProductPresenter(this);
        clausePresenter = new ClausePresenter(this);
        submitPresenter = new SubmitPresenter(this);
        // Data loading starts only when the "code" extra is present; without it the subject list
        // is never filled.
        if (getIntent().getStringExtra("code") != null) {
            productPresenter.load(getIntent().getStringExtra("code"), "");
        }
        if (getIntent().getStringExtra("name") != null) {
            insuranceType = getIntent().getStringExtra("name");
            titleView.setTitle(getIntent().getStringExtra("name"));

            // Only these two exact literals switch the layout; any other name keeps the default
            // layout, and validateInsureInfo then applies no type-specific checks.
            if (insuranceType.equals("单票货运险")) {
                //设置货运险页面
                setCargoInsuranceFields();
            } else if (insuranceType.equals("单票责任险")) {
                //设置责任险页面
                setLiabilityInsuranceFields();
            }
        }
        if (getIntent().getStringExtra("orderid") != null) {
            orderId = getIntent().getStringExtra("orderid");
        }
        // The items are added in index order (start, zhong, end), which showFilterView and the
        // click cases rely on.
        filterViews = new ArrayList<>();
        filterViews.add(insureFilterFavStart);
        filterViews.add(insureFilterFavZhong);
        filterViews.add(insureFilterFavEnd);

        insureFilterFavStart.setOnFilterAddressViewClickListener(startAddressListener);
        insureFilterFavZhong.setOnFilterAddressViewClickListener(middleAddressListener);
        insureFilterFavEnd.setOnFilterAddressViewClickListener(endAddressListener);
        /*确保每次投保保费和费率页面随保险金额更改字段监听在此处*/
        etJine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deleting the text down to empty; parseAmount
                // turns an empty amount into 0, so the premium falls back to the minimum shown on
                // screen.
                updateInsureAmount();
            }
        });


    }


    /**
     * Fills both the start name and its code, then shows the form again and hides every overlay;
     * the optional filterListener is told first when it is set.
     */
    InsureFilterAddressView.OnAddressSelectedListener startAddressListener = new InsureFilterAddressView.OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(String title, String code) {
            if (filterListener != null) filterListener.onStartSelected(title, code);
            startAddressCode = code;
            tvQishidi.setText(title);
            startAddress = title;
            insureSv.setVisibility(View.VISIBLE);
            hideFilterViews();
        }
    };
    /**
     * Attached to the end overlay, which ll_zhongzhuandi opens, so it fills the transit name and
     * label; it stores no code for the transit point.
     */
    InsureFilterAddressView.OnAddressSelectedListener endAddressListener = new InsureFilterAddressView.OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(String title, String code) {
            if (filterListener != null) filterListener.onEndSelected(title, code);
            tvZhongzhuandi.setText(title);
            insureSv.setVisibility(View.VISIBLE);
            transitAddress = title;
            hideFilterViews();
        }
    };
    /**
     * Attached to the zhong overlay, which ll_mudidi opens, so it fills the destination name,
     * label and destAddressCode used at submit.
     */
    InsureFilterAddressView.OnAddressSelectedListener middleAddressListener = new InsureFilterAddressView.OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(String title, String code) {
            if (filterListener != null) filterListener.onEndSelected(title, code);
            destAddressCode = code;
            tvMudidi.setText(title);
            destAddress = title;
            insureSv.setVisibility(View.VISIBLE);
            hideFilterViews();
        }
    };
    /**
     * Optional outside observer of the address picks; each listener checks it for null before
     * calling it.
     */
    CarResourceFilterView.CarResourceSelectedListener filterListener;

    /**
     * Returns null on purpose, since this screen builds its own three presenters in initView
     * instead of one base presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    /**
     * Hides the dimmed background and all three overlays, but does not bring the scroll view back;
     * each caller that returns to the form sets insureSv to VISIBLE itself.
     */
    public void hideFilterViews() {
        carResourceFilterFmBg.setVisibility(View.GONE);
        for (int i = 0; i < filterViews.size(); i++) {
            filterViews.get(i).setVisibility(View.GONE);

        }
    }

    /**
     * Works as a toggle: tapping the row whose overlay is already open closes all overlays, while
     * tapping another row closes the others and opens only the one at this index together with its
     * background.
     */
    public void showFilterView(int index) {
        insureSv.setVisibility(View.GONE);
        if (filterViews.get(index).getVisibility() == View.VISIBLE) {
            hideFilterViews();//隐藏所有的条件选择提示
        } else {
            hideFilterViews();//隐藏所有的条件选择提示
            filterViews.get(index).setVisibility(View.VISIBLE);
            carResourceFilterFmBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据传入的不同，刷新页面，刷新选项
     * 只是一个页面，切换可用方法
     */

    public void setCargoInsuranceFields() {
        // Relabels the shared id field for personal users and hides the insured-id and
        // trailer-plate rows, which validateInsureInfo does not read for this type.
        zhengjianhao.setText("身份证号");
        etZhengjianhao.setHint("个人用户必填");
        llBeibaorenzhengjianhao.setVisibility(View.GONE);
        llGuachechepaihao.setVisibility(View.GONE);

    }

    /**
     * Shows the insured-id and trailer-plate rows, because validateInsureInfo requires both, along
     * with the id and tax numbers, for this type.
     */
    public void setLiabilityInsuranceFields() {
        zhengjianhao.setText("证件号");
        etZhengjianhao.setHint("请填社会信用代码／组织机构代码");
        etNasuirenshibiehao.setHint(" 必填");
        llBeibaorenzhengjianhao.setVisibility(View.VISIBLE);
        llGuachechepaihao.setVisibility(View.VISIBLE);

    }

    /**
     * 根据险种校验证件信息，并保存需要上传的内容
     * <p>
     * 是否一个 boolean 类型的判断，用于进行下一步操作事件的控制和处理
     *
     * @return 校验是否通过
     */
    public boolean validateInsureInfo() {
        // For the type matched here, at least one of the id number and the tax number is required.
        // Any insuranceType other than the two literals skips both branches and returns true
        // without touching the stored numbers.
        if (insuranceType.equals("单票货运险")) {
            if (TextUtils.isEmpty(etZhengjianhao.getText().toString().trim()) && TextUtils.isEmpty(etNasuirenshibiehao.getText().toString().trim())) {
                showToast("身份证号和纳税人识别号请选填一个");
                return false;
            }
            // Stored values follow the current input, so a field left empty is stored as an
            // empty string.
            if (!TextUtils.isEmpty(etZhengjianhao.getText().toString().trim())) {
                idNumber = etZhengjianhao.getText().toString().trim();
            } else {
                idNumber = "";
            }
            if (!TextUtils.isEmpty(etNasuirenshibiehao.getText().toString().trim())) {
                taxNumber = etNasuirenshibiehao.getText().toString().trim();
            } else {
                taxNumber = "";
            }
            if (TextUtils.isEmpty(idNumber) && TextUtils.isEmpty(taxNumber)) {
                showToast("身份证号和纳税人识别号请选填一个");
                return false;
            }

        } else if (insuranceType.equals("单票责任险")) {
            // Each value is stored right after its own check passes, so an early return can leave
            // the fields checked before it already updated; all four are required here.
            if (TextUtils.isEmpty(etZhengjianhao.getText().toString().trim())) {
                showToast("请输入证件号");
                return false;
            }
            idNumber = etZhengjianhao.getText().toString().trim();
            if (TextUtils.isEmpty(etNasuirenshibiehao.getText().toString().trim())) {
                showToast("请输入纳税人识别号");
                return false;
            }
            taxNumber = etNasuirenshibiehao.getText().toString().trim();
            if (TextUtils.isEmpty(etBeibaorenzhengjianhao.getText().toString().trim())) {
                showToast("请输入被保人证件号");
                return false;
            }
            insuredIdNumber = etBeibaorenzhengjianhao.getText().toString().trim();
            if (TextUtils.isEmpty(etGuachechepaihao.getText().toString().trim())) {
                showToast("请输入挂车车牌号");
                return false;
            }
            plateNumber = etGuachechepaihao.getText().toString().trim();
        }
        return true;
    }

    /**
     * Routes taps on the bound selector rows by view id: dialogs for option lists, overlays for
     * addresses, and a time picker for the start date.
     */
    @OnClick({2131755249, 2131755251, 2131755254, 2131755265, 2131755268, 2131755270, 2131755272, 2131755274, 2131755276, 2131755278, 2131755280, 2131755282, 2131755292})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_biaodexuanze:

                showBiaodiDialog();
                break;
            case R.id.ll_chanpinxuanze:

                // The product dialog opens only after a subject label has been set; otherwise a
                // toast asks the user to pick the subject first.
                if (!TextUtils.isEmpty(tvBiaodexuanze.getText().toString())) {
                    showChanpinDialog();
                } else {
                    showToast("请先选择标的");
                }
                break;
            case R.id.ll_shenmingxinxi:
                // Opens the declaration page in a separate activity, passing the product name and
                // the full URL built from ApiConstants.BASE_URL plus the product's declaration
                // path.
                if (TextUtils.isEmpty(declareUrl)) {
                    showToast("请先选择产品信息");
                    return;
                }

                Intent intent = new Intent(this, ShenmingxinxiActivity.class);
                intent.putExtra("name", tvChanpin.getText().toString().trim());
                intent.putExtra("webview", declareUrl);
                startActivity(intent);
                break;
            case R.id.ll_huowuleibie:

                showHuowuDialog();
                break;
            case R.id.ll_baozhuangfangshi:

                showPackagingDialog();
                break;
            case R.id.ll_yunshufanghsi:

                showTransportDialog();
                break;
            case R.id.ll_zhuangzaifangshi:
                showLoadingDialog();
                break;

            // The index passed to showFilterView selects an overlay by its place in filterViews,
            // not by its field name: 1 opens the zhong overlay that fills the destination, and 2
            // opens the end overlay that fills the transit point.
            case R.id.ll_qishidi:

                showFilterView(0); //选择起始地
                break;

            case R.id.ll_mudidi:
                showFilterView(1);//选择目的地
                break;
            case R.id.ll_zhongzhuandi:
                showFilterView(2);//选择中转地
                break;
            case R.id.ll_data:
                // The six flags ask the picker for year, month, day, hour and minute, with seconds
                // turned off, which matches the minute-precision pattern used by formatDate and
                // setStartDate.
                TimePickerView f = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen time is stored before validation, because setStartDate writes
                        // selectedDate, not its argument, into tvDate once the time is far enough
                        // ahead.
                        String selected = formatDate(date);
                        InsureActivity.this.selectedDate = selected;

                        // Now and the picked time go through the same "yyyy-MM-dd HH:mm" pattern,
                        // so both parse back in setStartDate at minute precision; a parse failure
                        // is only printed, and tvDate keeps its old text.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm"); //获取时间，返回的string类型的事件
                        Date curDate = new Date(System.currentTimeMillis());  // 获取当前时间
                        currentTime = sdf.format(curDate);
                        try {
                            setStartDate(currentTime, formatDate(date)); //选择时间
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setContentSize(18)
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setTitleSize(20)
                        .isCyclic(false)
                        .setOutSideCancelable(true)
                        .build();
                // The picker opens on the current moment each time, whatever date was picked
                // before.
                f.setDate(Calendar.getInstance());

                f.show();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //发货市
        if (resultCode == 111) {
            // Address screens answer with result code 111 and put the chosen name in the "company"
            // extra. Pipe characters are removed only for display, so "a|b" shows as "ab" while
            // the stored field keeps "a|b".
            if (requestCode == requestStartAddress) {
                if (data != null) {
                    startAddress = data.getStringExtra("company");
                    tvQishidi.setText(startAddress.replaceAll("\\|", ""));
                }

            } else if (requestCode == requestDestAddress) {
                destAddress = data.getStringExtra("company");
                tvMudidi.setText(destAddress.replaceAll("\\|", ""));
            } else if (requestCode == requestTransitAddress) {
                transitAddress = data.getStringExtra("company");
                tvZhongzhuandi.setText(transitAddress.replaceAll("\\|", ""));
            }
        } else if (resultCode == RESULT_OK && requestCode == requestPayment) {
            // A successful payment is passed on to the caller as RESULT_OK, and this form closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void hideLoading6() {

    }

    @Override
    public void onBiaodiLoaded(BiaodiEntity biaodiEntity) {
        this.biaodiEntity = biaodiEntity;
        biaodiNames = new String[biaodiEntity.getResult().size()];
        for (int j = 0; j < biaodiEntity.getResult().size(); j++) {
            biaodiNames[j] = biaodiEntity.getResult().get(j).getName();
        }
    }

    @Override
    public void onChanpinLoaded(ChanpinEntity chanpinEntity) {
        this.chanpinEntity = chanpinEntity;
        if (chanpinEntity.getResult().size() == 0) {
            llChanpinxuanze.setEnabled(false);
            tvChanpin.setText("未开通任何产品,请开通后投保");
        } else {
            llChanpinxuanze.setEnabled(true);
            chanpinNames = new String[chanpinEntity.getResult().size()];
            for (int j = 0; j < chanpinEntity.getResult().size(); j++) {
                chanpinNames[j] = chanpinEntity.getResult().get(j).getName();
            }
            tvChanpin.setText(chanpinNames[0]);
            externalProductCode = chanpinEntity.getResult().get(0).getExternalCode();
            productCode = chanpinEntity.getResult().get(0).getCode();
            rate = chanpinEntity.getResult().get(0).getRate();
            declareUrl = ApiConstants.BASE_URL + chanpinEntity.getResult().get(0).getDeclareInformation();
            tvFeilu.setText(chanpinEntity.getResult().get(0).getRate());
            tvZuixiaojine.setText(chanpinEntity.getResult().get(0).getMinimumLimit());
            if (!TextUtils.isEmpty(etJine.getText().toString())) {
                updateInsureAmount();
            }
        }
    }

    @Override
    public void onPolicyLoaded(PolicyEntity entity) {
        policyId = entity.getResult().getId();

        Intent intent = new Intent(InsureActivity.this, CashierActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("time", tvDate.getText().toString().trim());
        intent.putExtra("money", MoneyUtils.parseAmount(tvMoneyy.getText().toString().replaceAll("元", "")));
        intent.putExtra("unionparam", policyId);
        intent.putExtra("whichPayType", "pay");
        startActivityForResult(intent, requestPayment);


    }

    /**
     * Builds a single-choice dialog from biaodiNames with nothing preselected (-1); a pick loads
     * clauses for that subject, sets the label, and rearranges the cargo rows to suit the
     * subject's name.
     */
    private void showBiaodiDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.YellowPagesDialog));
        builder.setSingleChoiceItems(biaodiNames, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clause loading is skipped when the entry has no code, but the label and row
                // layout are still updated.
                if (biaodiEntity.getResult().get(which).getCode() != null) {
                    clausePresenter.load(biaodiEntity.getResult().get(which).getCode(), "");

                }
                tvBiaodexuanze.setText(biaodiNames[which]);
                dialog.dismiss();
                // For this name, four rows are hidden and their texts cleared, and the cleared
                // texts are still sent as empty strings at submit. The quantity row is not touched
                // here, so it keeps whatever visibility it had before.
                if (biaodiNames[which].equals("轿运保险")) {
                    llHuowuleibie.setVisibility(View.GONE);
                    llYunshufanghsi.setVisibility(View.GONE);
                    llZhuangzaifangshi.setVisibility(View.GONE);
                    llBaozhuangfangshi.setVisibility(View.GONE);
                    tvHuowuleibie.setText("");
                    tvBaozhuangfangshi.setText("");
                    tvYunshufangshi.setText("");
                    tvZhuangzaifangshi.setText("");


                } else if (biaodiNames[which].equals("果蔬保险")) {

                    // Packaging, category and transport are hidden and cleared, while quantity and
                    // loading stay visible, with loading reset to the first loading method.
                    llHuowuleibie.setVisibility(View.GONE);
                    llBaozhuangfangshi.setVisibility(View.GONE);
                    llYunshufanghsi.setVisibility(View.GONE);
                    llShuliangbaozhuang.setVisibility(View.VISIBLE);
                    llZhuangzaifangshi.setVisibility(View.VISIBLE);
                    tvBaozhuangfangshi.setText("");
                    tvHuowuleibie.setText("");
                    tvYunshufangshi.setText("");
                    tvZhuangzaifangshi.setText("非集装箱");


                } else if (biaodiNames[which].equals("易碎品") || biaodiNames[which].equals("红枣保险") || biaodiNames[which].equals("棉类保险")) {
                    // Only the category row is hidden and cleared; the other rows are shown with
                    // the first entry of each option array as default.
                    llHuowuleibie.setVisibility(View.GONE);
                    llShuliangbaozhuang.setVisibility(View.VISIBLE);
                    llYunshufanghsi.setVisibility(View.VISIBLE);
                    llZhuangzaifangshi.setVisibility(View.VISIBLE);
                    llBaozhuangfangshi.setVisibility(View.VISIBLE);
                    tvHuowuleibie.setText("");
                    tvBaozhuangfangshi.setText("裸装");
                    tvYunshufangshi.setText("汽运");
                    tvZhuangzaifangshi.setText("非集装箱");


                } else {

                    // Any other subject name shows all five rows and restores the same defaults
                    // that initView sets.
                    llHuowuleibie.setVisibility(View.VISIBLE);
                    llShuliangbaozhuang.setVisibility(View.VISIBLE);
                    llYunshufanghsi.setVisibility(View.VISIBLE);
                    llZhuangzaifangshi.setVisibility(View.VISIBLE);
                    llBaozhuangfangshi.setVisibility(View.VISIBLE);
                    tvHuowuleibie.setText("机械设备类");
                    tvYunshufangshi.setText("汽运");
                    tvBaozhuangfangshi.setText("裸装");
                    tvZhuangzaifangshi.setText("非集装箱");


                }


            }
        }).create().show();
    }

    /**
     * Writes the picked category into its label; the dialog opens with nothing preselected, so
     * closing it without a pick leaves the label unchanged.
     */
    private void showHuowuDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.YellowPagesDialog));
        builder.setSingleChoiceItems(huowuCategories, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                tvHuowuleibie.setText(huowuCategories[which]);
                dialog.dismiss();
            }
        }).create().show();
    }

    private void showPackagingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.YellowPagesDialog));
        builder.setSingleChoiceItems(packagingMethods, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                tvBaozhuangfangshi.setText(packagingMethods[which]);
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * transportMethods has one entry, so this dialog can only rewrite the label with that same
     * value.
     */
    private void showTransportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.YellowPagesDialog));
        builder.setSingleChoiceItems(transportMethods, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                tvYunshufangshi.setText(transportMethods[which]);
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * A pick dismisses the dialog and copies every per-product value from the same index: name,
     * both codes, rate, declaration URL, rate label and minimum label.
     */
    private void showChanpinDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.YellowPagesDialog));
        builder.setSingleChoiceItems(chanpinNames, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
                tvChanpin.setText(chanpinNames[which]);
                externalProductCode = chanpinEntity.getResult().get(which).getExternalCode();
                productCode = chanpinEntity.getResult().get(which).getCode();
                rate = chanpinEntity.getResult().get(which).getRate();
                declareUrl = ApiConstants.BASE_URL + chanpinEntity.getResult().get(which).getDeclareInformation();
                tvFeilu.setText(chanpinEntity.getResult().get(which).getRate());
                tvZuixiaojine.setText(chanpinEntity.getResult().get(which).getMinimumLimit());
                // Runs last because updateInsureAmount reads the rate field and the minimum label
                // that were just updated.
                updateInsureAmount();
            }
        }).create().show();
    }

    /**
     * Writes the picked loading method into its label, with the same no-preselection behavior as
     * the other option dialogs.
     */
    private void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.YellowPagesDialog));
        builder.setSingleChoiceItems(loadingMethods, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                tvZhuangzaifangshi.setText(loadingMethods[which]);
                dialog.dismiss();
            }
        }).create().show();
    }


    /**
     * Premium is amount × rate ÷ 100, rounded to two decimals, and never lower than the minimum on
     * screen. For example, with rate "0.30%" and amount 50000: 50000 × 0.30 / 100 = 150, formatted
     * as "150.00" and shown as 150.0 when the minimum is 100. An amount of 10000 gives 30.0, so
     * 100.0 is shown instead.
     */
    private void updateInsureAmount() {
        Double feilv = 0d;
        if (rate != null) {
            // Drops exactly one trailing character, the percent sign, before parsing; a rate
            // string without that sign would lose its last digit.
            String f = rate.substring(0, rate.length() - 1);
            feilv = Double.valueOf(f);
        }

        Double biaodi = parseAmount(etJine.getText().toString().trim());
        DecimalFormat df = new DecimalFormat("###.00");
        // "###.00" has no grouping separators, so its output parses back as a double; a zero
        // result formats as ".00", which still parses to 0.0.
        String formattedAmount = df.format(biaodi * feilv / 100);
        double finalAmount = new Double(formattedAmount);
        if (tvZuixiaojine.getText() != null) {
            double minimumLimit = Double.valueOf(tvZuixiaojine.getText().toString());
            if (finalAmount > minimumLimit) {
                tvMoneyy.setText(Double.toString(finalAmount));
            } else {
                tvMoneyy.setText(Double.toString(minimumLimit));
            }
        } else {
            tvMoneyy.setText(Double.toString(finalAmount));
        }
    }

    //小数点后输入2位有效
    private Double parseAmount(String string) {
        // Rounds the typed amount to two decimals through DecimalFormat, which rounds half-even by
        // default; "1234.567" becomes 1234.57. Empty or non-numeric text returns 0.0 instead of
        // throwing.
        Double d1 = 0.0;
        if (!string.equals("")) {
            try {
                double d = new Double(string);
                DecimalFormat df2 = new DecimalFormat("###.00");
                String f = df2.format(d);
                d1 = Double.valueOf(f);
            } catch (NumberFormatException e) {
                d1 = 0.0;
            }

        }
        return d1;
    }

    /**
     * The submit button checks the fields in a fixed order and stops at the first failure with a
     * toast: subject, product, applicant name, phone presence and format, insured name, then the
     * cargo rows.
     */
    @OnClick(R.id.btn_determinee)
    public void onViewClicked() {

        // The product check also requires productCode, because onChanpinLoaded can fill the
        // product label with a notice while leaving productCode unset.
        if (TextUtils.isEmpty(tvBiaodexuanze.getText())) {
            showToast("请选择标的选择");
        } else if (TextUtils.isEmpty(tvChanpin.getText()) || TextUtils.isEmpty(productCode)) {
            showToast("请选择产品");
        } else if (TextUtils.isEmpty(etToubaoren.getText())) {
            showToast("请填写投保人信息");
        } else if (TextUtils.isEmpty(etToubaorenPhone.getText())) {
            showToast("请填写投保人电话");
        } else if (!isValidPhone(etToubaorenPhone.getText().toString())) {
            showToast("投保人电话错误,请重新输入");
        } else if (TextUtils.isEmpty(etBeibaoren.getText())) {
            showToast("请填写被保人信息");
        } else if (llHuowuleibie.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(tvHuowuleibie.getText())) {
                showToast("请选择货物类别");
            } else if (TextUtils.isEmpty(etHuowumingcheng.getText())) {
                showToast("请填写货物名称");
            } else {
                if (llShuliangbaozhuang.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(etShuliangbaozhuang.getText())) {
                        showToast("请填写数量包装");
                    } else {
                        if (llBaozhuangfangshi.getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(tvBaozhuangfangshi.getText())) {
                                showToast("请选择包装方式");
                            } else {
                                if (llYunshufanghsi.getVisibility() == View.VISIBLE) {
                                    if (TextUtils.isEmpty(tvYunshufangshi.getText())) {
                                        showToast("请选择运输方式");
                                    } else {
                                        if (llZhuangzaifangshi.getVisibility() == View.VISIBLE) {
                                            submitOrder();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With the category row hidden, the remaining rows are examined in the order quantity,
            // packaging, transport, loading, and a visible row left empty stops with its own
            // toast.
            if (TextUtils.isEmpty(etHuowumingcheng.getText())) {
                showToast("请填写货物名称");
            } else {
                if (llShuliangbaozhuang.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(etShuliangbaozhuang.getText())) {
                        showToast("请填写数量包装");
                    } else {
                        if (llBaozhuangfangshi.getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(tvBaozhuangfangshi.getText())) {
                                showToast("请选择包装方式");
                            } else {
                                if (llYunshufanghsi.getVisibility() == View.VISIBLE) {
                                    if (TextUtils.isEmpty(tvYunshufangshi.getText())) {
                                        showToast("请选择运输方式");
                                    } else {
                                        if (llZhuangzaifangshi.getVisibility() == View.VISIBLE) {
                                            if (TextUtils.isEmpty(tvZhuangzaifangshi.getText())) {
                                                showToast("请选择装载方式");
                                            } else {
                                                submitOrder();
                                            }
                                        } else {
                                            submitOrder();
                                        }
                                    }
                                } else {
                                    submitOrder();
                                }
                            }
                        } else {
                            if (llYunshufanghsi.getVisibility() == View.VISIBLE) {
                                if (TextUtils.isEmpty(tvYunshufangshi.getText())) {
                                    showToast("请选择运输方式");
                                } else {
                                    if (llZhuangzaifangshi.getVisibility() == View.VISIBLE) {
                                        if (TextUtils.isEmpty(tvZhuangzaifangshi.getText())) {
                                            showToast("请选择装载方式");
                                        } else {
                                            submitOrder();
                                        }
                                    } else {
                                        submitOrder();
                                    }
                                }
                            } else {
                                submitOrder();
                            }
                        }
                    }
                } else {
                    if (llBaozhuangfangshi.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(tvBaozhuangfangshi.getText())) {
                            showToast("请选择包装方式");
                        } else {
                            if (llYunshufanghsi.getVisibility() == View.VISIBLE) {
                                if (TextUtils.isEmpty(tvYunshufangshi.getText())) {
                                    showToast("请选择运输方式");
                                } else {
                                    if (llZhuangzaifangshi.getVisibility() == View.VISIBLE) {
                                        if (TextUtils.isEmpty(tvZhuangzaifangshi.getText())) {
                                            showToast("请选择装载方式");
                                        } else {
                                            submitOrder();
                                        }
                                    } else {
                                        submitOrder();
                                    }
                                }
                            }
                        }
                    } else {
                        if (llYunshufanghsi.getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(tvYunshufangshi.getText())) {
                                showToast("请选择运输方式");
                            } else {
                                if (llZhuangzaifangshi.getVisibility() == View.VISIBLE) {
                                    if (TextUtils.isEmpty(tvZhuangzaifangshi.getText())) {
                                        showToast("请选择装载方式");
                                    } else {
                                        submitOrder();
                                    }
                                }
                            }
                        } else {
                            if (llZhuangzaifangshi.getVisibility() == View.VISIBLE) {
                                if (TextUtils.isEmpty(tvZhuangzaifangshi.getText())) {
                                    showToast("请选择装载方式");
                                } else {
                                    submitOrder();
                                }
                            } else {
                                submitOrder();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Second stage of submit: route, date, order number and amount are checked first, and
     * validateInsureInfo runs last because it is what stores the id, tax, insured-id and plate
     * values passed below.
     */
    public void submitOrder() {
        if (TextUtils.isEmpty(startAddress)) {
            showToast("请选择起运地");
        } else if (TextUtils.isEmpty(destAddress)) {
            showToast("请选择目的地");
        } else if (TextUtils.isEmpty(tvDate.getText())) {
            showToast("请选择起运日期");
        } else if (TextUtils.isEmpty(etdingdanhao.getText())) {
            showToast("请填写订单号");
        } else if (TextUtils.isEmpty(etJine.getText().toString())) {
            showToast("请填写保险金额");
        } else if (parseAmount(etJine.getText().toString().trim()) < 1000) {
            showToast("请填写保险金额,保险金额不能小于1000");
        } else if (validateInsureInfo()) {
            // The premium, rate and minimum are sent as the screen shows them, together with the
            // user id read through UserUtils and the address codes from the overlays.
            submitPresenter.submit(externalProductCode, productCode, etToubaoren.getText().toString().trim(), etBeibaoren.getText().toString().trim(), tvHuowuleibie.getText().toString().trim(), etHuowumingcheng.getText().toString().trim(), etShuliangbaozhuang.getText().toString().trim(), tvBaozhuangfangshi.getText().toString().trim(), tvYunshufangshi.getText().toString().trim(), tvZhuangzaifangshi.getText().toString().trim(), startAddress, destAddress, transitAddress, tvDate.getText().toString().trim(), etdingdanhao.getText().toString().trim(), etYunshugongju.getText().toString().trim(), etJine.getText().toString().trim(), rate, tvZuixiaojine.getText().toString().trim(), tvMoneyy.getText().toString().trim(), UserUtils.getUserId(context),etToubaorenPhone.getText().toString().trim(), orderId,taxNumber,idNumber,insuredIdNumber,plateNumber,startAddressCode,destAddressCode);
        }
    }

    /**
     * Bound by ButterKnife like the fields at the top; where a field is declared in the class does
     * not change when it is bound.
     */
    @BindView(R.id.et_toubaoren_phone)
    EditText etToubaorenPhone;
    @BindView(R.id.et_nasuirenshibiehao)
    LimitEditText etNasuirenshibiehao;

    /**
     * Accepts exactly 11 digits starting with 1 and then one of 3 to 9. For example,
     * "13812345678" passes, while "12812345678" and 10-digit numbers fail. Empty input returns
     * false.
     */
    public static boolean isValidPhone(String sPhone) {
        if (TextUtils.isEmpty(sPhone)) {
            return false;
        } else {
            return sPhone.matches("[1][3456789]\\d{9}");
        }
    }

    /**
     * 通过时间大小，比较做出响应的操作
     *
     * @param currentDate 当前时间
     * @param startDate   选中的时间
     * @throws Exception
     */
    public void setStartDate(String currentDate, String startDate) throws Exception {
        // Both strings are parsed with the minute pattern, and the difference is turned into whole
        // minutes by integer division, which truncates. With now at 10:00, a pick of 10:15 gives
        // 15 and is accepted, 10:14 is refused, and any earlier time gives a negative value and is
        // refused.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1 = df.parse(currentDate);
        Date date2 = df.parse(startDate);

        long l = date2.getTime() - date1.getTime();
        long min = l / (60 * 1000);
        if (min >= 15) {
            tvDate.setText(selectedDate);
        } else {
            showToast("请选择当前时间15分钟之后的时间");
        }
    }

    /**
     * Formats in the default time zone at minute precision, so seconds are dropped; a new
     * SimpleDateFormat is made on each call.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String format = sdf.format(date);
        return format;
    }
}
