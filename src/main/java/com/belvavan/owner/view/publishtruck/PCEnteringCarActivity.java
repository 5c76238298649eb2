/*
 * Lists the current user's idle cars in a grid and returns the tapped one to the activity that
 * started this screen. onCreate injects the views, then init builds the dialog, action bar and
 * adapter and asks the presenter for the user's cars, and setLenear attaches the grid click
 * handler. The presenter holds this activity as its view and reports back through sendEntity or
 * sendErrorEntity, which either fill pcEnteringGrid or show the no-car image. The action bar's add
 * icon opens AddCarInformationActivity, and a grid tap sends the chosen car back and finishes the
 * screen.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.PCEnteringCar;
import com.belvavan.owner.presenter.publishtruck.PCEnteringCarPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_pcenteringcar)
public class PCEnteringCarActivity extends MainActivity implements PCEnteringCarActivityAble {

    private Context context;
    @ViewInject(R.id.title_pcenteringcar_bar)
    private ActionBar title_pcenteringcar_bar;
    @ViewInject(R.id.listview_pcenterting)
    private ListView listview_pcenterting;
    @ViewInject(R.id.gridview_pcentering)
    private GridView gridview_pcentering;
    @ViewInject(R.id.linear_pcentering_kongxian)
    private LinearLayout linear_pcentering_kongxian;//空闲
    @ViewInject(R.id.linear_pcentering_yunshuzhong)
    private LinearLayout linear_pcentering_yunshuzhong;

    @ViewInject(R.id.img_pcenter_nocar) private ImageView img_pcenter_nocar;

    /**
     * GVAdapter reads this field on every call, so replacing it and notifying the adapter is
     * enough to show a new result.
     */
    private List<PCEnteringCar.ResultBean.OkTaskBean> pcEnteringGrid;//空闲车辆
    private GVAdapter gvAdapter;

    private PCEnteringCarPresenter pcEnteringCarPresenter;

    private ProgressDialog progressDialog = null;//请求显示框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Views must be injected before init and setLenear use them.
        x.view().inject(this);
        init();
        setLenear();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_pcenteringcar_bar.setTxt_title("车辆信息");
        title_pcenteringcar_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_pcenteringcar_bar.setIv_add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addCarIntent = new Intent();
                addCarIntent.setClass(context, AddCarInformationActivity.class);
                startActivity(addCarIntent);
            }
        });

        pcEnteringGrid = new ArrayList<>();
        gvAdapter = new GVAdapter();
        pcEnteringCarPresenter = new PCEnteringCarPresenter(this);
        // A transparent selector leaves highlighting to the click handler, which paints item
        // backgrounds itself.
        gridview_pcentering.setSelector(R.color.Trans);
        gridview_pcentering.setAdapter(gvAdapter);
        // The car list is requested once, during creation.
        pcEnteringCarPresenter.getPCEnteringCar(context, SpUtils.getID(context, "personalid"));
    }

    private void setLenear() {
        gridview_pcentering.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Paints the tapped item with the selected color and each other on-screen item
                // with the unselected one before leaving.
                for (int i = 0; i < parent.getCount(); i++) {
                    View v = parent.getChildAt(i);
                    // only on-screen items have a child view
                    if (v == null) {
                        continue;
                    }
                    if (position== i) {
                        v.setBackgroundResource(R.color.GridViewItemBackTrueColor);
                    } else {
                        v.setBackgroundResource(R.color.GridViewItemBackFalseColor);
                    }

                }
                Intent carinfIntent = new Intent();
                // The caller receives the car under the extra key "carinf" with result code 120;
                // position indexes pcEnteringGrid directly.
                carinfIntent.putExtra("carinf", (Serializable) pcEnteringGrid.get(position));
                setResult(120, carinfIntent);
                finish();
            }
        });
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void sendEntity(PCEnteringCar pcEnteringCar) {
        // Only a non-null, non-empty idle list replaces the grid data and shows the idle section;
        // a null or empty list just shows the no-car image and leaves earlier grid contents as
        // they were.
        if (pcEnteringCar.getResult().getOkTask() != null) {
            if (pcEnteringCar.getResult().getOkTask().size() > 0) {
                img_pcenter_nocar.setVisibility(View.GONE);
                linear_pcentering_kongxian.setVisibility(View.VISIBLE);
                pcEnteringGrid = pcEnteringCar.getResult().getOkTask();
                gvAdapter.notifyDataSetChanged();
            }else {
                img_pcenter_nocar.setVisibility(View.VISIBLE);
            }
        }else {
            img_pcenter_nocar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendErrorEntity() {
        // On failure the no-car image shows and linear_pcentering_yunshuzhong is hidden, while the
        // idle section keeps its current visibility.
        img_pcenter_nocar.setVisibility(View.VISIBLE);
        linear_pcentering_yunshuzhong.setVisibility(View.GONE);
    }

    /**
     * Grid adapter over pcEnteringGrid showing each car's license plate; txt_gridview_item is a
     * scratch field reassigned on every getView, not state kept per item.
     */
    private class GVAdapter extends BaseAdapter {
        TextView txt_gridview_item;

        @Override
        public int getCount() {
            return pcEnteringGrid.size();
        }

        @Override
        public Object getItem(int position) {
            return pcEnteringGrid.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused and only its text view looked up again; either way each
            // bind resets the plate text and the unselected background.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_pcentering, null);
                txt_gridview_item = (TextView) convertView.findViewById(R.id.txt_gridview_item);
            } else {
                txt_gridview_item = (TextView) convertView.findViewById(R.id.txt_gridview_item);
            }
            txt_gridview_item.setText(pcEnteringGrid.get(position).getLicenseplate());
            txt_gridview_item.setBackgroundResource(R.color.GridViewItemBackFalseColor);
            return convertView;
        }
    }
}
