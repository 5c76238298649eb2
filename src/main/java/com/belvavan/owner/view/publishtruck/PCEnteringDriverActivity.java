/*
 * Shows the drivers returned by PCEnteringDriverPresenter in a list and hands the tapped driver
 * back to the calling screen. onCreate injects the views, then init builds the loading dialog,
 * starts the driver request with the stored "personalid" value, wires the title bar and attaches
 * the adapter. The presenter answers through the PCEnteringDriverActivityAble callbacks:
 * sendEntity swaps in the new driver list and refreshes the adapter, while sendError and empty
 * results show the no-driver image. The adapter reads the activity's pcEnteringList field on every
 * call, so replacing that field changes what is shown.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.PCEnteringDriver;
import com.belvavan.owner.presenter.publishtruck.PCEnteringDriverPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_pcenteringdriver)
public class PCEnteringDriverActivity extends MainActivity implements PCEnteringDriverActivityAble {
    /*
    * 上下文
    * */
    private Context context;
    /*
    * 自定义的标题栏
    * */
    @ViewInject(R.id.title_pcenteringdriver_bar)
    private ActionBar title_pcenteringdriver_bar;
    /*
    * listview控件
    * */
    @ViewInject(R.id.list_pcenteringdriver_information)
    private ListView list_pcenteringdriver_information;
    /*
    * 无数据
    * */
    @ViewInject(R.id.img_pcenter_nodriver)
    private ImageView img_pcenter_nodriver;
    /*
    * 适配器
    * */
    PEEnteringAdapter peEnteringAdapter;
    /*
    * 获取司机信息presenter
    * */
    PCEnteringDriverPresenter pcEnteringDriverPresenter;
    /*
    * 司机信息列表
    * */
    private List<PCEnteringDriver.ResultBean> pcEnteringList;
    /*
    * 加载圈
    * */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection must run before init, which calls methods on the injected title bar and list
        // view; without it those fields would still be null.
        x.view().inject(this);
        init();
        setListerner();

    }


    /*
    * 设置监听
    * */
    private void setListerner() {
        /*
        * listview list的点击事件
        * */
        list_pcenteringdriver_information.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //把选中的司机信息返回给上一页面
                Intent carinfIntent = new Intent();
                // The caller receives the driver under the key "carinf" with result code 120;
                // position indexes pcEnteringList directly because the adapter maps rows one to
                // one onto that list.
                carinfIntent.putExtra("carinf", (Serializable) pcEnteringList.get(position));
                setResult(120, carinfIntent);
                finish();
            }
        });
    }

    /*
    * 初始化
    * */
    private void init() {
        //加载圈
        if (progressDialog == null) {
            // Created only once; with cancelling by outside touch and by back both turned off, the
            // dialog closes only through hideLoadingCircle.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        //获取司机信息presenter
        pcEnteringDriverPresenter = new PCEnteringDriverPresenter(this);
        // Starts loading right away; the results come back later through sendEntity or sendError.
        pcEnteringDriverPresenter.getDriverInfor(context, SpUtils.getID(context, "personalid"));
        //自定义标题栏
        title_pcenteringdriver_bar.setTxt_back("司机信息");
        title_pcenteringdriver_bar.setLl_vertical(View.VISIBLE);
        //设置返回按钮
        title_pcenteringdriver_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置添加按钮
        title_pcenteringdriver_bar.setIv_add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddDriverInformationActivity.class);
                startActivity(intent);
            }
        });
        //初始化
        pcEnteringList = new ArrayList<>();
        peEnteringAdapter = new PEEnteringAdapter();
        list_pcenteringdriver_information.setAdapter(peEnteringAdapter);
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
    public void sendEntity(PCEnteringDriver pcEnteringDriver) {
        // A null entity or an empty result list leaves the current rows as they are and only shows
        // the no-driver image; a result of three drivers hides the image and shows three rows.
        if (pcEnteringDriver != null && pcEnteringDriver.getResult().size() > 0) {
            img_pcenter_nodriver.setVisibility(View.GONE);
            // Replacing the field is enough because the adapter reads pcEnteringList on each call;
            // notifyDataSetChanged then makes the list view ask for its rows again.
            pcEnteringList = pcEnteringDriver.getResult();
            peEnteringAdapter.notifyDataSetChanged();
        } else {
            img_pcenter_nodriver.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows loaded earlier stay in the list; only the no-driver image is shown over them.
     */
    @Override
    public void sendError() {
        //数据获取错误，控件提示无司机
        img_pcenter_nodriver.setVisibility(View.VISIBLE);
    }

    /*
    * listview的适配器
    * */
    private class PEEnteringAdapter extends BaseAdapter {
        /**
         * Scratch reference reused by every getView call, pointing at the name view of the row
         * being filled.
         */
        TextView txt_listview_name;

        @Override
        public int getCount() {
            return pcEnteringList.size();
        }

        @Override
        public Object getItem(int position) {
            return pcEnteringList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflating with a null parent means the row root's own layout parameters are not
                // applied; recycled rows skip the inflate but still look up their TextView.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_pcentering, null);
                txt_listview_name = (TextView) convertView.findViewById(R.id.txt_listview_name);
            } else {
                txt_listview_name = (TextView) convertView.findViewById(R.id.txt_listview_name);
            }
            txt_listview_name.setText(pcEnteringList.get(position).getDriverName());
            return convertView;
        }
    }




}
