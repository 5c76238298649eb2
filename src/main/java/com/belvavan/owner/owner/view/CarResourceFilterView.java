/*
 * A filter bar with four tabs (start, end, car, freight) that each open one drop-down panel over a
 * background overlay. onClick routes every tap by view id: tabs go to toggleFilter, which keeps at
 * most one panel open; the overlay closes all panels. The car panel is fed by two requests made at
 * construction, each list getting a '不限' entry first, and its confirm button builds the tab label
 * and reports names and ids. Freight choices and address picks update their tab's label and are
 * reported to the single CarResourceSelectedListener, with each report skipped while no listener
 * is set.
 */
package com.belvavan.owner.owner.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvavan.owner.R;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.entity.CarNeedEntity;
import com.belvavan.owner.owner.home.mine.auth.car.type.CarNeedModel;
import com.belvavan.owner.owner.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desrcription: 车源过滤筛选控件
 */

public class CarResourceFilterView extends LinearLayout implements View.OnClickListener {

    /**
     * 分别控制起点、终点、车辆、运价
     */
    TextView tvStart, tvEnd,tvCar, tvTrans;

    /**
     * The overlay is visible exactly while one panel is open; tapping it calls hideAllFilters.
     */
    FrameLayout fmBg;


    LinearLayout llTrans,llCar;
    SelectCarTypeLengthView selectCarTypeLengthView;

    FilterAddressView favStart,favEnd;

    /**
     * The order is fixed in initView (0 start address, 1 end address, 2 car panel, 3 freight
     * panel) and matches the positions onClick passes to toggleFilter.
     */
    List<View> filterViews;

    /**
     * Indexed by freight position (0 '整车', 1 '零担', 2 '不限'), not by layout order, so
     * selectTransType can highlight by index.
     */
    TextView[] transTextViews;

    CarNeedModel carTypeModel;

    /**
     * Whether this instance's selector has received the types and lengths.
     */
    private boolean typesLoaded, lengthsLoaded;

    /**
     * Null until setOnCarResourceSelectedListener is called; every report checks it first.
     */
    CarResourceSelectedListener selectedListener;

    public CarResourceFilterView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.car_resource_filter_fm_bg://点击背景的事件
                hideAllFilters();
                break;
            case R.id.car_resource_filter_tv_start:
                toggleFilter(0);
                break;
            case R.id.car_resource_filter_tv_end:
                toggleFilter(1);
                break;
            case R.id.car_resource_filter_tv_car:
                toggleFilter(2);
                break;
            case R.id.car_resource_filter_tv_trans:
                toggleFilter(3);
                break;
            case R.id.car_resource_filter_btn_sure://点击车辆筛选中的确定按钮
                // An empty selection falls back to '不限', so the label always has two parts. For
                // example, with no type picked and lengths "A" the label reads "不限/A". The
                // listener still gets the selector's raw ids, which may be empty.
                String types, lengths;
                if(TextUtils.isEmpty(selectCarTypeLengthView.getTypeNames())){
                    types = "不限";
                }else{
                    types = selectCarTypeLengthView.getTypeNames();
                }
                if(TextUtils.isEmpty(selectCarTypeLengthView.getLengthNames())){
                    lengths = "不限";
                }else {
                    lengths = selectCarTypeLengthView.getLengthNames();
                }
                tvCar.setText(StringUtils.concat(new String[] {types, "/", lengths}));
                if (selectedListener != null){
                    selectedListener.onFilterConfirmed(types, lengths, selectCarTypeLengthView.getTypeIds(), selectCarTypeLengthView.getLengthIds());
                }

                // Panels close only after the listener has been told, so the confirm tap always
                // ends with the bar collapsed.
                hideAllFilters();
                break;
            /**
             * 以下是运价的控制
             */
            case R.id.car_resource_filter_tv_trans_no:// 不限
                // selectTransType highlights, collapses and reports; the tab label is set
                // afterwards.
                selectTransType(2);
                tvTrans.setText("不限");
                break;
            case R.id.car_resource_filter_tv_trans_all:// 整车
                selectTransType(0);
                tvTrans.setText("整车");
                break;
            case R.id.car_resource_filter_tv_trans_ling:// 零担
                selectTransType(1);
                tvTrans.setText("零担");
                break;
        }
    }

    public CarResourceFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public CarResourceFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated before any findViewById. startAddressCallback and endAddressCallback
     * are field initializers, which Java runs after super() and before initView, so they are
     * already non-null when handed to the address views.
     */
    protected void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.car_resource_filter_view, this);

        tvStart = (TextView)findViewById(R.id.car_resource_filter_tv_start);
        tvEnd = (TextView)findViewById(R.id.car_resource_filter_tv_end);
        tvCar = (TextView)findViewById(R.id.car_resource_filter_tv_car);
        tvTrans = (TextView)findViewById(R.id.car_resource_filter_tv_trans);

        selectCarTypeLengthView = (SelectCarTypeLengthView)findViewById(R.id.car_resource_filter_sctlv);

        fmBg = (FrameLayout)findViewById(R.id.car_resource_filter_fm_bg);

        llCar = (LinearLayout)findViewById(R.id.car_resource_filter_ll_car);
        llTrans = (LinearLayout)findViewById(R.id.car_resource_filter_ll_trans);

        favStart = (FilterAddressView)findViewById(R.id.car_resource_filter_fav_start);
        favEnd = (FilterAddressView)findViewById(R.id.car_resource_filter_fav_end);

        // Slots are filled by freight position rather than by layout order.
        transTextViews = new TextView[3];

        transTextViews[2] = (TextView)findViewById(R.id.car_resource_filter_tv_trans_no);
        transTextViews[0] = (TextView)findViewById(R.id.car_resource_filter_tv_trans_all);
        transTextViews[1] = (TextView)findViewById(R.id.car_resource_filter_tv_trans_ling);

        findViewById(R.id.car_resource_filter_btn_sure).setOnClickListener(this);

        favStart.setOnFilterAddressViewClickListener(startAddressCallback);
        favEnd.setOnFilterAddressViewClickListener(endAddressCallback);

        transTextViews[0].setOnClickListener(this);
        transTextViews[1].setOnClickListener(this);
        transTextViews[2].setOnClickListener(this);
        fmBg.setOnClickListener(this);

        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        tvTrans.setOnClickListener(this);
        tvCar.setOnClickListener(this);

        filterViews = new ArrayList<>();
        filterViews.add(favStart);
        filterViews.add(favEnd);
        filterViews.add(llCar);
        filterViews.add(llTrans);

        // Both requests start at construction. typesLoaded and lengthsLoaded stay false until a
        // success, which lets toggleFilter retry.
        carTypeModel = new CarNeedModel();
        getCarTypes();
        getCarLength();
    }

    /**
     * 获取车辆类型
     */
    private void getCarTypes(){

        carTypeModel.loadCarTypes(new HttpCallback<CarNeedEntity>() {
            @Override
            public void onSuccess(CarNeedEntity entity, int code) {
                // The static typeJson is written before the '不限' entry is inserted, so the cached
                // JSON holds only the server list and is shared with every other instance.
                CarNeedModel.typeJson = new Gson().toJson(entity);
                // The entry has an empty id and is inserted into the entity's own list at index 0,
                // so the selector always offers it first.
                entity.getResult().add(0, new CarNeedEntity.ResultBean("", "不限"));
                selectCarTypeLengthView.setType(entity.getResult());
                typesLoaded = true;
            }

            // Nothing is reset on failure; typesLoaded stays false and the next tab press requests
            // again.
            @Override
            public void onFailure(String message, int code) {

            }
        });
    }

    /**
     * 获取车长
     */
    private void getCarLength(){

        carTypeModel.loadCarLength(new HttpCallback<CarNeedEntity>() {
            @Override
            public void onSuccess(CarNeedEntity entity, int code) {
                // As with types, the static cache is written before '不限' is added.
                CarNeedModel.lengthJson = new Gson().toJson(entity);
                entity.getResult().add(0, new CarNeedEntity.ResultBean("", "不限"));
                selectCarTypeLengthView.setLength(entity.getResult());
                lengthsLoaded = true;
            }

            // On failure lengthsLoaded stays false, so toggleFilter repeats the request.
            @Override
            public void onFailure(String message, int code) {

            }
        });
    }

    /**
     * Every panel and the overlay are set to GONE, giving up their space.
     */
    public void hideAllFilters(){
        for(int i = 0;i < filterViews.size();i++){
            filterViews.get(i).setVisibility(View.GONE);
        }
        fmBg.setVisibility(GONE);
    }

    /**
     * Any tab press, including the address tabs, retries lists that have not loaded. Pressing the
     * open tab closes everything; pressing another closes all and then opens it. Example: with
     * panel 2 open, pressing tab 3 hides panel 2, then shows panel 3 and the overlay.
     */
    public void toggleFilter(int position){

        // The reload is driven by this instance's own state, since the static caches are shared
        // with other instances.
        if (!lengthsLoaded) {
            getCarLength();
        }
        if (!typesLoaded) {
            getCarTypes();
        }


        // position must be 0 to 3; any other value throws IndexOutOfBoundsException before a panel
        // changes.
        final View currentView = filterViews.get(position);

        if(currentView.getVisibility() == VISIBLE){
            hideAllFilters();
        }else{
            hideAllFilters();
            filterViews.get(position).setVisibility(View.VISIBLE);
            fmBg.setVisibility(View.VISIBLE);

        }


    }

    /**
     * All three options are first reset to gray so only one stays blue. A position outside 0 to 2
     * throws after the reset. The listener gets codes matching CarResourceSelectedListener: 0
     * gives "0", 1 gives "1", 2 gives "".
     */
    public void selectTransType(int position){

        for(int i = 0;i < transTextViews.length;i++){
            transTextViews[i].setTextColor(getResources().getColor(R.color.text_gray_1));
        }
        // 位置: 0 整车, 1 零担, 2 不限
        transTextViews[position].setTextColor(getResources().getColor(R.color.text_blue));
        hideAllFilters();

        if (selectedListener != null){
            if(position == 0){
                selectedListener.onTransSelected("整车", "0");
            }else if(position == 1){
                selectedListener.onTransSelected("零担", "1");
            }else if(position == 2){
                selectedListener.onTransSelected("不限", "");
            }
        }

    }

    public void setOnCarResourceSelectedListener(CarResourceSelectedListener listener){
        selectedListener = listener;
    }

    /**
     * The start callback reports before updating the label; both callbacks then collapse the
     * panels.
     */
    private FilterAddressView.OnAddressSelectedListener startAddressCallback = new FilterAddressView.OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(String address, String xzqs) {
            if (selectedListener != null){
                selectedListener.onStartSelected(address, xzqs);
            }
            tvStart.setText(address);
            hideAllFilters();
        }
    };

    FilterAddressView.OnAddressSelectedListener endAddressCallback = new FilterAddressView.OnAddressSelectedListener() {
        @Override
        public void onAddressSelected(String address, String xzqs) {
            tvEnd.setText(address);
            if(selectedListener != null){
                selectedListener.onEndSelected(address, xzqs);
            }
            hideAllFilters();
        }
    };

    /**
     * onFilterConfirmed receives names after the '不限' fallback, but ids straight from the
     * selector.
     */
    public interface CarResourceSelectedListener{

        void onFilterConfirmed(String typeName, String lengthName, String typeCode, String lengthId);

        /**
         * 返回运价选择的类型
         * 整车: "0", 零担: "1", 不限: ""
         */
        void onTransSelected(String typeName, String typeCode);

        /**
         * 已经选择了启运地的回调
         * @param start
         */
        void onStartSelected(String start, String xzqs);

        /**
         * 已经选择了终点的回调
         * @param end
         */
        void onEndSelected(String end, String xzqs);

    }
}
