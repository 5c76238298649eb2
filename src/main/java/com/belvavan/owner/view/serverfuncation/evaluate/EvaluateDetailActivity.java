/*
 * Shows one car entry's driver details on a read-only screen. The entry comes in as a Serializable
 * "infoList" extra. init sets the level badge from the driver's level and decodes the portrait
 * string from the truck info into a bitmap. It then copies the driver fields into the text views.
 * The back icon is the only input.
 */
package com.belvavan.owner.view.serverfuncation.evaluate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.EvaluateListInfo;
import com.belvavan.owner.utils.BitmapUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_evaluate_detail)
public class EvaluateDetailActivity extends MainActivity {


    @ViewInject(R.id.iv_black)
    private ImageView iv_black;
    @ViewInject(R.id.img_head_portrait)
    private ImageView img_head_portrait;
    @ViewInject(R.id.iv_evaluate)
    private ImageView iv_evaluate;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(R.id.tv_age)
    private TextView tv_age;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    @ViewInject(R.id.tv_vehicle_number)
    private TextView tv_vehicle_number;
    @ViewInject(R.id.tv_driving)
    private TextView tv_driving;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_driving_years)
    private TextView tv_driving_years;
    @ViewInject(R.id.tv_id_card)
    private TextView tv_id_card;


    /**
     * Holds the entry taken from the intent; every view in init reads from it.
     */
    private EvaluateListInfo.ResultBean.CarBean infoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, because init uses the injected views.
        x.view().inject(this);
        init();
    }

    private void init() {
        iv_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Expects the caller to put a CarBean under "infoList"; the check calls toString on the
        // extra before the cast.
        if (!TextUtils.isEmpty(getIntent().getSerializableExtra("infoList").toString())) {
            infoList = (EvaluateListInfo.ResultBean.CarBean) getIntent().getSerializableExtra("infoList");
        }
        // Same six level names and badges as the rating screen; any other level leaves the
        // layout's own background.
        if (!TextUtils.isEmpty(infoList.getDriverInfo().getLeval())) {
            String level = infoList.getDriverInfo().getLeval();
            if (level.equals("车手")) {
                iv_evaluate.setBackgroundResource(R.mipmap.icon_cheshou);
            } else if (level.equals("车神")) {
                iv_evaluate.setBackgroundResource(R.mipmap.icon_cheshen);
            } else if (level.equals("车皇")) {
                iv_evaluate.setBackgroundResource(R.mipmap.icon_chehuang);
            } else if (level.equals("车圣")) {
                iv_evaluate.setBackgroundResource(R.mipmap.icon_chesheng);
            } else if (level.equals("车王")) {
                iv_evaluate.setBackgroundResource(R.mipmap.icon_chewang);
            } else if (level.equals("车侠")) {
                iv_evaluate.setBackgroundResource(R.mipmap.icon_chexia);
            }
        }

        // The portrait comes from the truck info, not the driver info;
        // BitmapUtils.convertStringToIcon turns the string into the bitmap shown.
        String str = infoList.getTruckInfo().getPortrait();
        img_head_portrait.setImageBitmap(BitmapUtils.convertStringToIcon(str));

        tv_name.setText(infoList.getDriverInfo().getName());
        tv_phone.setText(infoList.getDriverInfo().getPhone());
        // Appending "" makes the value a String for setText, because an int passed directly would
        // be read as a resource id.
        tv_age.setText(infoList.getDriverInfo().getAge() + "");
        tv_address.setText(infoList.getDriverInfo().getAddress());
        tv_vehicle_number.setText(infoList.getDriverInfo().getLicensePlate());
        tv_driving.setText(infoList.getDriverInfo().getLicenseType());
        tv_time.setText(infoList.getDriverInfo().getEntryTime());
        // Uses the same "" conversion as the age field.
        tv_driving_years.setText(infoList.getDriverInfo().getDrivingYears() + "");

    }


}
