/*
 * Lets the user pick one of their cars from a grid and hands it back to the calling screen. On
 * creation the views are injected, the loading dialog and title bar are set up, and
 * PCEnteringCarPresenter is asked for the cars of the id stored under "personalid". The presenter
 * reports back through the PCEnteringCarActivityAble callbacks. sendEntity swaps in the returned
 * OkTask list and refreshes GVAdapter, which reads the current pcEnteringGrid field on each call,
 * while sendErrorEntity shows the no-car image. Tapping a cell highlights it, returns that car as
 * the result and closes the screen.
 */
package com.belvavan.owner.view.mine.myorder;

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
import com.belvavan.owner.view.publishtruck.PCEnteringCarActivityAble;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_pcenteringcar)
public class ToSendPCEnterActivity extends MainActivity implements PCEnteringCarActivityAble {

    @ViewInject(R.id.title_pcenteringcar_bar)
    private ActionBar title_pcenteringcar_bar;
    @ViewInject(R.id.gridview_pcentering)
    private GridView gridview_pcentering;

    /**
     * 已有车辆无车辆模块
     */
    @ViewInject(R.id.linear_pcentering_kongxian)
    private LinearLayout linear_pcentering_kongxian;
    @ViewInject(R.id.linear_pcentering_yunshuzhong)
    private LinearLayout linear_pcentering_yunshuzhong;
    @ViewInject(R.id.img_pcenter_nocar)
    private ImageView img_pcenter_nocar;

    /**
     * Backing list for GVAdapter. It starts empty in init, so the grid shows nothing until
     * sendEntity replaces it with the presenter's list.
     */
    private List<PCEnteringCar.ResultBean.OkTaskBean> pcEnteringGrid;
    private GVAdapter gvAdapter;

    private Context context;
    /**
     * Created once in init and reused. It cannot be cancelled by back or by tapping outside, so it
     * stays up until hideLoadingCircle dismisses it.
     */
    private ProgressDialog progressDialog = null;
    private PCEnteringCarPresenter pcEnteringCarPresenter;

    @ViewInject(R.id.listview_pcenterting)
    private ListView listview_pcenterting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection must run before init, since init calls methods on the injected title bar and
        // grid.
        x.view().inject(this);
        init();
        setLenear();
    }

    /**
     * Builds the dialog before the presenter request, so it exists whenever showLoadingCircle is
     * called. It also attaches the adapter to the empty list before data arrives, so
     * notifyDataSetChanged has a grid to refresh.
     */
    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        ///标题栏
        title_pcenteringcar_bar.setTxt_title("车辆信息");
        title_pcenteringcar_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The add button opens ToSendAddCarActivity with startActivity, not for a result, and this
        // class does not reload the grid afterwards.
        title_pcenteringcar_bar.setIv_add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addCarIntent = new Intent();
                addCarIntent.setClass(context, ToSendAddCarActivity.class);
                startActivity(addCarIntent);
            }
        });

        ///gridview

        pcEnteringGrid = new ArrayList<>();
        gvAdapter = new GVAdapter();
        pcEnteringCarPresenter = new PCEnteringCarPresenter(this);
        gridview_pcentering.setSelector(R.color.Trans);
        gridview_pcentering.setAdapter(gvAdapter);
        // The id saved under "personalid" through SpUtils selects whose cars are loaded.
        pcEnteringCarPresenter.getPCEnteringCar(context, SpUtils.getID(context, "personalid"));

    }

    private void setLenear() {
        gridview_pcentering.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Repaints only the cells that currently have a view: getChildAt indexes visible
                // children, so child i stands for adapter position getFirstVisiblePosition() + i.
                // For example, if the first visible position is 4 and the user taps position 6,
                // child 2 gets the selected colour and the other children get the unselected one.
                for (int i = 0; i < parent.getCount(); i++) {
                    View v = parent.getChildAt(i);
                    // items scrolled off screen have no child view
                    if (v == null) {
                        continue;
                    }
                    if (position == parent.getFirstVisiblePosition() + i) {
                        v.setBackgroundResource(R.color.GridViewItemBackTrueColor);
                    } else {
                        v.setBackgroundResource(R.color.GridViewItemBackFalseColor);
                    }
                }

                Intent carinfIntent = new Intent();
                // The bean is stored as a Serializable extra under "carinf". The cast throws
                // ClassCastException at runtime unless OkTaskBean implements Serializable.
                carinfIntent.putExtra("carinf",(Serializable)pcEnteringGrid.get(position));
                // Result code 120 with the chosen car is what the calling activity receives once
                // finish closes this screen.
                setResult(120,carinfIntent);
                finish();
            }
        });

    }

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
            // Both branches look up the TextView again; the shared field only holds the view for
            // the current call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_pcentering, null);
                txt_gridview_item = (TextView) convertView.findViewById(R.id.txt_gridview_item);
            } else {
                txt_gridview_item = (TextView) convertView.findViewById(R.id.txt_gridview_item);
            }
            txt_gridview_item.setText(pcEnteringGrid.get(position).getLicenseplate());
            // Every rebind gives the text the unselected background colour.
            txt_gridview_item.setBackgroundResource(R.color.GridViewItemBackFalseColor);
            return convertView;
        }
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
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void sendEntity(PCEnteringCar pcEnteringCar) {
        // A missing or empty OkTask list counts as no cars. Only the no-car image is shown, and
        // the grid keeps its old list.
        if (pcEnteringCar.getResult().getOkTask() != null && pcEnteringCar.getResult().getOkTask().size() > 0) {
            img_pcenter_nocar.setVisibility(View.GONE);
            linear_pcentering_kongxian.setVisibility(View.VISIBLE);
            // The field is replaced, not copied into. The adapter reads pcEnteringGrid on each
            // call, so the notify picks up the new list.
            pcEnteringGrid = pcEnteringCar.getResult().getOkTask();
            gvAdapter.notifyDataSetChanged();
        } else {
            img_pcenter_nocar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendErrorEntity() {
        // On a failed request the no-car image is shown and the yunshuzhong section is hidden. The
        // grid's contents are left as they were.
        img_pcenter_nocar.setVisibility(View.VISIBLE);
        linear_pcentering_yunshuzhong.setVisibility(View.GONE);
    }
}
