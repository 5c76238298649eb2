/*
 * Shows the details of one cargo listing and lets a vehicle owner grab the order, with a bid price
 * when the listing asks for bids, or lets the other side accept or reject a grab. The launch
 * extras "flag" and "agreetype" pick which button groups are shown. loadGoodsDetails then fetches
 * the listing by the "goodsId" extra and fills goodsDetails and cid, which share, calls, deposit
 * dialogs and grab requests all read afterwards. When a deposit is owed, the cashier screen is
 * opened for a result, and onActivityResult resumes the grab or the accept according to the
 * request code. A successful grab shows a popup; dismissing it returns RESULT_OK with
 * TO_CAR_SOURCE and closes the screen.
 */
package com.belvavan.owner.owner.home.goods.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.adapter.GoodsContactAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.constants.AppConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.GoodsDetailsEntity;
import com.belvavan.owner.owner.entity.LoadAndUnloadAddressEntity;
import com.belvavan.owner.owner.entity.ShareEntity;
import com.belvavan.owner.owner.home.mine.auth.AuthActivity;
import com.belvavan.owner.owner.pay.CashierActivity;
import com.belvavan.owner.owner.utils.LoadingUtils;
import com.belvavan.owner.owner.utils.MoneyTextWatcher;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.belvavan.owner.owner.view.BasePopup;
import com.belvavan.owner.owner.view.ConfirmDialog;
import com.belvavan.owner.owner.view.DepositDialog;
import com.belvavan.owner.owner.view.ScrollListView;
import com.belvavan.owner.owner.view.ShareDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

//货源详情
public class GoodsDetailsActivity extends MainActivity {
    //参数名
    public static final String TO_CAR_SOURCE = "toCarSource";
    //电话地址列表适配器
    GoodsContactAdapter contactAdapter;
    @BindView(R.id.goods_details_ll_btns)//接口合作操作按钮布局
            LinearLayout btnsLL;
    @BindView(R.id.goods_details_ll_shipper)//呼叫货主
            LinearLayout callShipperLL;
    @BindView(R.id.goods_details_tv_carneed)//用车需求
            TextView carNeedTV;
    @BindView(R.id.goods_details_ll_choice)//订单确认操作按钮布局
            LinearLayout choiceLL;
    @BindView(R.id.goods_details_slv_contact)//货物地址和联系方式列表
            ScrollListView contactSLV;
    @BindView(R.id.goods_details_fm_distance)//预计总里程容器
            FrameLayout distanceFM;
    @BindView(R.id.goods_details_tv_distance)//预计总里程
            TextView distanceTV;
    @BindView(R.id.goods_details_et_freight)//车主竞价输入框
            EditText freightInputET;
    @BindView(R.id.goods_details_rl_freight_input)//车主竞价布局
            RelativeLayout freightInputRL;
    @BindView(R.id.goods_details_tv_freight)//运费
            TextView freightTV;
    @BindView(R.id.goods_details_fl_btns)//接口合作布局
            FrameLayout goodsDetailsFlBtns;
    @BindView(R.id.goods_details_tv_tongzhi)//车主抢单按钮上通知
            TextView goods_details_tv_tongzhi;
    @BindView(R.id.goods_details_ll_grab)//车主抢单按钮布局
            LinearLayout grabLL;
    @BindView(R.id.goods_details_tv_grab)//车主抢单按钮上的文字
            TextView grabTV;
    //货源信息
    GoodsDetailsEntity.ResultBean goodsDetails;
    //抢单成功提示框
    BasePopup grabSuccessPopup;
    @BindView(R.id.goods_details_tv_orther1)//货源信息上的保险
            TextView orther1TV;
    @BindView(R.id.goods_details_tv_orther)//货源信息上的保证金
            TextView ortherTV;
    //车源id
    private String carId;
    @BindView(R.id.goods_details_tv_name_packing)//名称包装
            TextView packingTV;
    @BindView(R.id.goods_details_tv_paytype)//运费支付方式
            TextView payTypeTV;
    //订单路线
    private String routeText;
    @BindView(R.id.goods_details_tv_remark)//备注
            TextView remarkTV;
    @BindView(R.id.goods_details_tv_report)//回单
            TextView reportTV;
    @BindView(R.id.goods_details_tv_time)//装货时间
            TextView timeTV;
    @BindView(R.id.goods_details_tv_transport_type)//运输方式
            TextView transportTypeTV;
    @BindView(R.id.goods_details_tv_type)//货名和体积重量
            TextView typeTV;
    @BindView(R.id.goods_details_tv_worth)//货物价值
            TextView worthTV;
    //抢单时交纳保证金的请求码
    private final int REQUEST_GRAB_DEPOSIT = 142;
    //同意抢单时交纳保证金的请求码
    private final int REQUEST_AGREE_DEPOSIT = 143;
    //标志
    int flag = 0;
    //是否已交纳保证金
    private boolean depositPaid = false;
    //货源id
    private String cid = "";
    //车主的竞价价格
    String bidPrice = "";

    /**
     * Only inflates the layout here; view setup and the first data load are done in initView, and
     * the bound views need this layout in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_details_ac);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; every request goes straight through GoodsDetailsApi from this
        // activity.
        return null;
    }

    /**
     * Left empty, since nothing here waits on a presenter.
     */
    @Override
    protected void onPresenterReady() {

    }

    /**
     * Reads the launch extras, sets which button rows show, then loads the listing. The agreetype
     * check runs after the flag branches, so "0" there overrides them by hiding both rows.
     */
    @Override
    protected void initView() {
        //标题布局
        titleView = (TitleView) findViewById(R.id.goods_details_title);
        //设置标题
        titleView.setTitle("货源详情");
        //设置分享功能
        titleView.setRightImage(R.mipmap.huoyuanxiangqing_fenxiang);
        // share reads cid and routeText, and both are filled only once the listing has loaded.
        titleView.getRightIV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        //获取标志值
        flag = getIntent().getIntExtra("flag", 0);
        // flag 0 shows the cooperation row; 1 hides both rows; 3 hides the bid input and the
        // cooperation row and shows the confirm row; 4 hides the whole cooperation frame and both
        // rows; any other value, for example 2, shows the confirm row. Rows not touched keep their
        // layout visibility.
        if (flag == 0) {
            btnsLL.setVisibility(View.VISIBLE);
        }
        else if (flag == 1) {
            btnsLL.setVisibility(View.GONE);
            choiceLL.setVisibility(View.GONE);
        }
        else if (flag == 3) {
            freightInputRL.setVisibility(View.GONE);
            btnsLL.setVisibility(View.GONE);
            choiceLL.setVisibility(View.VISIBLE);
        }
        else if (flag == 4) {
            goodsDetailsFlBtns.setVisibility(View.GONE);
            btnsLL.setVisibility(View.GONE);
            choiceLL.setVisibility(View.GONE);
        } else {
            choiceLL.setVisibility(View.VISIBLE);
        }
        freightInputET.addTextChangedListener(new MoneyTextWatcher(100000d) {
        });
        //获取车源id
        carId = getIntent().getStringExtra("carid");
        //agreetype为0时隐藏操作按钮
        if (!TextUtils.isEmpty(getIntent().getStringExtra("agreetype")) && getIntent().getStringExtra("agreetype").equals("0")) {
            btnsLL.setVisibility(View.GONE);
            choiceLL.setVisibility(View.GONE);
        }
        // Called last, so that showGoodsDetails can still change the bid input's visibility after
        // the flag branches have set it.
        loadGoodsDetails();
    }

    //分享
    private void share() {
        // Fetches a share path for the current cid, then opens ShareDialog as an activity, with
        // the route as its title and the vehicle requirement text as its description. On failure
        // it only clears the loading indicator.
        showLoading();
        new GoodsDetailsApi().getShareInfo(cid, new HttpCallback<ShareEntity>() {
            @Override
            public void onSuccess(ShareEntity result, final int code) {
                hideLoading();
                Intent intent = new Intent(currentActivity, ShareDialog.class);
                intent.putExtra("shareUrlTile", routeText);
                intent.putExtra("shareUrl", result.getResult().getSharepath());
                intent.putExtra("shareUrlDes", StringUtils.concat("用车需求:", carNeedTV.getText().toString()));
                startActivity(intent);
                overridePendingTransition(R.anim.entry, 0);
            }

            @Override
            public void onFailure(String message, int error) {
                hideLoading();

            }
        });
    }

    //加载货源详情
    private void loadGoodsDetails() {
        // The same "goodsId" extra is later sent as the order id in respondOrder.
        String goodsId = getIntent().getStringExtra("goodsId");
        showLoading();
        // On success the listing is rendered. On failure the screen is closed, so no button is
        // left that would read a goodsDetails that was never set.
        new GoodsDetailsApi().getGoodsDetails(UserUtils.getUserId(this), goodsId, new HttpCallback<GoodsDetailsEntity>() {
            @Override
            public void onSuccess(GoodsDetailsEntity result, final int code) {
                hideLoading();
                showGoodsDetails(result.getResult());
                depositPaid = false;
            }

            @Override
            public void onFailure(String message, int error) {
                hideLoading();
                depositPaid = false;
                finish();

            }
        });
    }

    //显示货源详情
    public void showGoodsDetails(final GoodsDetailsEntity.ResultBean data) {
        // goodsDetails and cid are saved first because click handlers, share and the deposit flow
        // read them later.
        goodsDetails = data;
        //货源id
        cid = data.getCid();
        //路线
        routeText = StringUtils.concat(data.getOftenpro(), data.getOftencity(), data.getOftencountry(), " - ", data.getStoplocal());
        //装货时间
        timeTV.setText(data.getLoadtime());
        // Builds the counter line, for example looknum 12 and ordernum 3 give "已查看12次,3人抢单".
        goods_details_tv_tongzhi.setText(StringUtils.concat("已查看", data.getLooknum(), "次,", data.getOrdernum(), "人抢单"));
        //名称包装
        packingTV.setText(StringUtils.concat(data.getCargoname(), "、", data.getPacking()));
        // Chooses the text by which size field is empty. No cube gives weight only, for example
        // "A、10吨". Cube but no weight gives cube only. Both present give "A、10吨、3方". When both are
        // empty the first branch still runs.
        if (TextUtils.isEmpty(data.getCargocube())) {
            typeTV.setText(StringUtils.concat(data.getCargotype(), "、", data.getLoading(), "吨"));
        } else if (TextUtils.isEmpty(data.getLoading())) {
            typeTV.setText(StringUtils.concat(data.getCargotype(), "、", data.getCargocube(), "方"));
        } else {
            typeTV.setText(StringUtils.concat(data.getCargotype(), "、", data.getLoading(), "吨、", data.getCargocube(), "方"));
        }
        //用车需求
        carNeedTV.setText(StringUtils.concat(data.getCar_type(), "、", data.getCarlength()));
        //运输方式
        transportTypeTV.setText(AppConstants.demandNames.get(data.getDemand()));
        //运费
        //竞标车（0:不是，1:是）
        if (data.getBidding().equals("0")) {
            freightTV.setText(StringUtils.concat(StringUtils.formatMoney(data.getMoney()), "元"));
            //竞标价输入布局
            freightInputRL.setVisibility(View.GONE);
        } else {
            // Any bidding value other than "0" takes this branch: no fixed price is shown, and the
            // owner's bid input is revealed.
            freightTV.setText("车主竞价");
            //竞标价输入布局
            freightInputRL.setVisibility(View.VISIBLE);
        }
        //付款方式
        payTypeTV.setText(AppConstants.payTypeNames.get(data.getPaytype()));
        //电子回单时效
        if (!TextUtils.isEmpty(data.getIfelecreport())) {
            // An empty value or "0" shows "不需要"; any other value shows "需要".
            if (data.getIfelecreport().equals("0")) {
                reportTV.setText("不需要");
            } else {
                reportTV.setText("需要");
            }
        } else {
            reportTV.setText("不需要");
        }
        //其他要求
        if (data.getIfinsurance().equals("1") || data.getDepositstatus() >= 1) {
            // Insurance "1" sets the insurance text, and depositstatus of 1 or more shows the
            // tappable deposit badge. If only the deposit applies, orther1TV keeps its layout
            // text.
            if (data.getIfinsurance().equals("1")) {
                orther1TV.setText("保险");
            }
            if (data.getDepositstatus() >= 1) {
                ortherTV.setText("保证金");
                ortherTV.setVisibility(View.VISIBLE);
            } else {
                ortherTV.setVisibility(View.GONE);
            }

        } else {
            orther1TV.setText("无");
            ortherTV.setVisibility(View.GONE);
        }
        //备注
        if (!TextUtils.isEmpty(data.getRemarks())) {
            remarkTV.setText(data.getRemarks());
        } else {
            remarkTV.setText("无");
        }
        //公开电话的时候才显示呼叫货主按钮
        if (data.getIfopen().equals("0")) {
            // ifopen "0" shows the call-shipper button. The auth check below hides it again unless
            // authStatus is "1", so both conditions must hold for the button to show.
            callShipperLL.setVisibility(View.VISIBLE);
        } else {
            callShipperLL.setVisibility(View.GONE);
        }
        if (!AppConstants.authStatus.equals("1")) {
            callShipperLL.setVisibility(View.GONE);
        }
        //抢单按钮
        if (data.getQdnum() > 0) {
            //已抢单之后则抢单布局不可点击，且竞价输入布局隐藏
            grabLL.setEnabled(false);
            // Once qdnum is above 0 the order counts as grabbed: the button is disabled and the
            // bid input is hidden, even for a bidding listing.
            grabTV.setText("已抢单");
            freightInputRL.setVisibility(View.GONE);
        } else {
            //进驻情况抢单按钮不可点击
            if (AppConstants.settledStatus.equals("1")) {
                // Only consulted when nothing has been grabbed; settledStatus "1" disables the
                // grab button.
                grabLL.setEnabled(false);
            } else {
                grabLL.setEnabled(true);
            }
        }
        //地址信息集合
        final ArrayList<LoadAndUnloadAddressEntity.ResultBean.DataBean> infos = new ArrayList<LoadAndUnloadAddressEntity.ResultBean.DataBean>() {{
            //装货地址
            add(new LoadAndUnloadAddressEntity.ResultBean.DataBean(data.getConsigner(), data.getConsignerphone(), data.getStartLocal(), "0"));
            //停靠地址，收货人，收货人电话
            String[] locals = data.getStoplocal().split(";"),
                    phones = data.getReceiver_phone().split(","),
                    name = data.getReceiver().split(",");
            //卸货地址
            if (locals != null) {
                // Stops are split on ";" and receivers and phones on ",", then paired by index, so
                // there must be at least as many names and phones as stops. For example, stops
                // "A;B", receivers "R1,R2" and phones "P1,P2" yield the loading entry, then
                // (R1,P1,A) and (R2,P2,B).
                for (int i = 0; i < locals.length; i++) {
                    add(new LoadAndUnloadAddressEntity.ResultBean.DataBean(name[i], phones[i], locals[i], "0"));
                }
            }
        }};
        //设置装卸地址和联系方式列表适配器
        contactAdapter = new GoodsContactAdapter(GoodsDetailsActivity.this, infos, 0);
        //设置列表适配器
        contactSLV.setAdapter(contactAdapter);
        //距离信息
        if (TextUtils.isEmpty(data.getDistances()) || Double.valueOf(data.getDistances()) == 0)
            distanceTV.setVisibility(View.GONE);
        else {
            // An empty or zero distance hides the text. "12.5" is shown as "预计总里程：约" plus the
            // formatted value plus "公里".
            distanceTV.setVisibility(View.VISIBLE);
            distanceTV.setText(StringUtils.concat("预计总里程：约", StringUtils.formatDistance(data.getDistances()), "公里"));
        }
    }

    //点击事件监听
    @OnClick({R.id.goods_details_ll_service, R.id.goods_details_ll_shipper,
            R.id.goods_details_ll_grab, R.id.goods_details_ll_disagree,
            R.id.goods_details_ll_agree, R.id.goods_details_tv_orther})
    public void onViewClicked(View view) {
        // Dispatches by the clicked view's id; the ids are the ones bound in the @OnClick list.
        switch (view.getId()) {
            case R.id.goods_details_ll_service://客服
                // Customer service is dialled with no login or auth check.
                PhoneUtils.callPhone(this, "4000000000");
                break;
            case R.id.goods_details_ll_shipper://呼叫货主
                // Calling the shipper needs a login and authStatus "1", and then dials
                // consignerphone from the loaded listing.
                if (!UserUtils.isLoggedIn(this)) {
                    showToast("您还未登录，请先登录");
                    return;
                }
                if (!AppConstants.authStatus.equals("1")) {
                    showToast("您还未认证或认证未通过，无法联系货主");
                    return;
                }
                PhoneUtils.callPhone(this, goodsDetails.getConsignerphone());
                break;
            case R.id.goods_details_ll_grab://车主抢单
                grab();
                break;
            case R.id.goods_details_ll_disagree://货主拒绝车主抢单
                // Rejecting sends status "0" straight away; no deposit check applies.
                respondOrder("0");
                break;
            case R.id.goods_details_ll_agree://货主同意车主抢单
                // A deposit is owed when the listing's depositstatus is 2 and cardepositstatus is
                // not "2". The cashier result then arrives as REQUEST_AGREE_DEPOSIT, and
                // onActivityResult sends the accept.
                if (goodsDetails.getDepositstatus() == 2 && !goodsDetails.getCardepositstatus().equals("2")) {
                    //需要交纳保证金
                    showDepositPayDialog(REQUEST_AGREE_DEPOSIT);
                } else {
                    respondOrder("1");
                }
                break;
            case R.id.goods_details_tv_orther://查看保证金
                showDepositDialog();
                break;
            default:
                break;
        }
    }

    //保证金详情
    private void showDepositDialog() {
        // The dialog receives the listing's raw deposit value.
        new DepositDialog(this, goodsDetails.getDeposit()).show();
    }

    //交纳保证金dialog
    private void showDepositPayDialog(final int requestCode) {
        // Shared by grab and accept. The requestCode passed in is what lets onActivityResult tell
        // the two flows apart.
        new ConfirmDialog(this)
                .setTitle("提示")
                .setMessage("为保障您和货主的合法权益，抢单前请先交纳保障金，否则将无法抢此单，是否继续？")
                .setShowCancel(true).setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(GoodsDetailsActivity.this, CashierActivity.class);
                // The deposit is divided by 100 before going to the cashier, for example "5000"
                // gives 50.0. Dividing by 100 always terminates, so BigDecimal.divide without a
                // scale does not throw here.
                intent.putExtra("money", new BigDecimal(goodsDetails.getDeposit()).divide(new BigDecimal(100)).doubleValue());
                intent.putExtra("unionparam", goodsDetails.getCid());
                intent.putExtra("type", "0");
                intent.putExtra("whichPayType", "pay");
                startActivityForResult(intent, requestCode);
            }
        }).show();
    }

    //车主是否竞标
    public void submitBid() {
        //需要竞标可提交竞标价格
        if (goodsDetails.getBidding().equals("1")) {
            // Only bidding listings read the input. An empty field or one that parses to zero, for
            // example "0.00", stops here. Otherwise bidPrice keeps its previous value, initially
            // empty, and that value is sent.
            bidPrice = freightInputET.getText().toString();
            if (TextUtils.isEmpty(bidPrice)) {
                showToast("请您先输入报价");
                return;
            }
            if (Double.valueOf(bidPrice) == 0) {
                showToast("报价不能为0");
                return;
            }
        }
        // Clears any loading indicator before a dialog or the next request starts.
        LoadingUtils.hide(this);
        // Same deposit rule as accept. bidPrice is kept in a field so that onActivityResult can
        // send the same price after payment.
        if (goodsDetails.getDepositstatus() == 2 && !goodsDetails.getCardepositstatus().equals("2")) {
            //需要交纳保证金
            showDepositPayDialog(REQUEST_GRAB_DEPOSIT);
        } else {
            grabOrder(bidPrice);
        }
    }

    //抢单
    private void grab() {
        //判断是否已登录或已认证
        if (!UserUtils.isLoggedIn(this)) {
            showToast("您还没有登录，请先登录账户");
        } else {
            // Only status "1" reaches submitBid. "0" and "3" offer the auth screen, "2" shows a
            // notice with no cancel button, and any other value does nothing.
            switch (AppConstants.authStatus) {
                //0:未认证  1:已认证  2:正在审核中  3:审核未通过
                case "0":
                    //提示去认证
                    new ConfirmDialog(this)
                            .setTitle("提示")
                            .setMessage("您还不是认证用户，不能使用此功能")
                            .confirmText("去认证")
                            .cancelText("以后再说")
                            .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    //进入认证界面
                                    Intent intent = new Intent(GoodsDetailsActivity.this, AuthActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                    break;
                case "1":
                    //已认证
                    submitBid();
                    break;
                case "2":
                    new ConfirmDialog(this).setTitle("提示").setMessage("您的信息正在审核...").setShowCancel(false).show();
                    break;
                case "3":
                    new ConfirmDialog(this)
                            .setTitle("提示")
                            .setMessage("审核未通过")
                            .confirmText("去认证")
                            .cancelText("以后再说")
                            .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    //进入认证界面
                                    Intent intent = new Intent(GoodsDetailsActivity.this, AuthActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                    break;
            }
        }
    }

    //抢单成功弹窗
    private void showGrabSuccessDialog() {
        // The popup is built once and reused. Its dismiss override sets RESULT_OK with the shared
        // intent and finishes, so any call to dismiss ends the screen. The TO_CAR_SOURCE extra is
        // present only if one of the two buttons set it first.
        if (grabSuccessPopup == null) {
            final Intent intent = new Intent();
            grabSuccessPopup = new BasePopup(this, R.layout.grab_successed_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                public void dismiss() {
                    super.dismiss();
                    //返回结果
                    setResult(RESULT_OK, intent);
                    //关闭该界面
                    finish();
                }
            };
            //抢单列表
            grabSuccessPopup.getView().findViewById(R.id.grab_secess_tv_grab).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // false leads back to the grab list and true to the order details, per the
                    // comments on the two buttons.
                    intent.putExtra(TO_CAR_SOURCE, false);
                    grabSuccessPopup.dismiss();
                }
            });
            //抢单详情
            grabSuccessPopup.getView().findViewById(R.id.grab_secess_tv_details).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent.putExtra(TO_CAR_SOURCE, true);
                    grabSuccessPopup.dismiss();
                }
            });
        }
        //显示弹窗
        grabSuccessPopup.showAt(titleView, Gravity.CENTER, 0, 0);
    }

    //订单抢单
    private void grabOrder(String bidPrice) {
        showLoading();
        // Sends the user id, cid, bid price and bidding flag. On success the popup is shown; on
        // failure only the loading indicator is cleared, and the screen stays open for another
        // try.
        new GoodsDetailsApi().grabOrder(UserUtils.getUserId(this), goodsDetails.getCid(), bidPrice, goodsDetails.getBidding(), new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, final int code) {
                hideLoading();
                showGrabSuccessDialog();
            }

            @Override
            public void onFailure(String message, int error) {
                hideLoading();

            }
        });
    }

    //订单接口合作
    private void respondOrder(String status) {
        // The order id comes from the "goodsId" extra and the vehicle from the "carid" extra.
        // Status "1" accepts and "0" rejects. On success the server message is shown as a toast
        // and the screen closes.
        String cargoorderid = getIntent().getStringExtra("goodsId");
        showLoading();
        new GoodsDetailsApi().respondOrder(cargoorderid, carId, status, new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(final BaseEntity result, final int code) {
                hideLoading();
                showToast(result.getMessage());
                finish();

            }

            @Override
            public void onFailure(String message, int error) {
                hideLoading();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the cashier is acted on. After a grab deposit, the listing reload
        // and the grab request are started back to back; the grab does not wait for the reload.
        // After an accept deposit, the accept is sent directly.
        if (resultCode == RESULT_OK) {
            //车主交纳抢单保证金成功
            if (requestCode == REQUEST_GRAB_DEPOSIT) {
                depositPaid = true;
                loadGoodsDetails();
                grabOrder(bidPrice);
            }
            //交纳同意抢单保证金成功
            else if (requestCode == REQUEST_AGREE_DEPOSIT) {
                depositPaid = true;
                respondOrder("1");
            }
        }
    }

    @Override
    public void finish() {
        // Several callbacks end in finish, so the loading indicator is cleared here before the
        // screen goes.
        LoadingUtils.hide(this);
        super.finish();
    }
}
