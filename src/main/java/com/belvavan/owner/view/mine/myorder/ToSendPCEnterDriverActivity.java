/*
 * Lets the user pick a driver from a list and returns that driver to the calling screen. After
 * injection, init sets up the loading dialog and title bar, asks PCEnteringDriverPresenter for the
 * drivers of the id stored under "personalid", and attaches PEEnteringAdapter to an empty list.
 * The presenter answers through the PCEnteringDriverActivityAble callbacks. sendEntity replaces
 * pcEnteringList and refreshes the list, while sendError and empty results show the no-driver
 * image. Tapping a row sends the selected ResultBean back with result code 120 and closes the
 * activity.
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
import com.belvavan.owner.view.publishtruck.PCEnteringDriverActivityAble;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_pcenteringdriver)
public class ToSendPCEnterDriverActivity extends MainActivity implements PCEnteringDriverActivityAble{

    @ViewInject(R.id.title_pcenteringdriver_bar)
    private ActionBar title_pcenteringdriver_bar;
    @ViewInject(R.id.list_pcenteringdriver_information)
    private ListView list_pcenteringdriver_information;


    PEEnteringAdapter peEnteringAdapter;
    /**
     * Backing list for PEEnteringAdapter. It stays empty until sendEntity swaps in the presenter's
     * result list.
     */
    private List<PCEnteringDriver.ResultBean> pcEnteringList;


    private Context context;
    private ProgressDialog progressDialog = null;

    PCEnteringDriverPresenter pcEnteringDriverPresenter;

    @ViewInject(R.id.img_pcenter_nodriver)
    private ImageView img_pcenter_nodriver;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context =this;
        // Views must be injected before init touches the title bar and list view.
        x.view().inject(this);
        init();
        setListerner();
    }

    private void setListerner() {

        list_pcenteringdriver_information.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent carinfIntent = new Intent();
                // Uses the same "carinf" extra key and result code 120 as ToSendPCEnterActivity,
                // though the value here is a PCEnteringDriver.ResultBean. The cast throws
                // ClassCastException unless that type implements Serializable.
                carinfIntent.putExtra("carinf",(Serializable)pcEnteringList.get(position));
                setResult(120,carinfIntent);
                finish();

            }
        });
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        // The request is issued before pcEnteringList and the adapter are created further down.
        // sendEntity relies on both being set by the time the presenter delivers its result.
        pcEnteringDriverPresenter = new PCEnteringDriverPresenter(this);
        pcEnteringDriverPresenter.getDriverInfor(context, SpUtils.getID(context,"personalid"));
        title_pcenteringdriver_bar.setTxt_back("司机信息");
        title_pcenteringdriver_bar.setLl_vertical(View.VISIBLE);
        title_pcenteringdriver_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens ToSendAddDriverActivity without asking for a result, and this class does not
        // reload the list afterwards.
        title_pcenteringdriver_bar.setIv_add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ToSendAddDriverActivity.class);
                startActivity(intent);

            }
        });
        pcEnteringList = new ArrayList<>();
        peEnteringAdapter =new PEEnteringAdapter();
        list_pcenteringdriver_information.setAdapter(peEnteringAdapter);
    }
    private class PEEnteringAdapter extends BaseAdapter{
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The TextView is looked up on each call in both branches; the shared field holds only
            // the view for the current row.
            if (convertView ==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_pcentering,null);
                txt_listview_name = (TextView) convertView.findViewById(R.id.txt_listview_name);
            }else{
                txt_listview_name = (TextView) convertView.findViewById(R.id.txt_listview_name);
            }
            txt_listview_name.setText(pcEnteringList.get(position).getDriverName());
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
    public void sendEntity(PCEnteringDriver pcEnteringDriver) {
        // A null response or an empty result list shows the no-driver image and leaves the list
        // unchanged. When the response is not null, getResult() itself must be non-null.
        if (pcEnteringDriver!=null&&pcEnteringDriver.getResult().size()>0){
            img_pcenter_nodriver.setVisibility(View.GONE);
            // Replacing the field is enough, because the adapter reads pcEnteringList on every
            // call.
            pcEnteringList=pcEnteringDriver.getResult();
            peEnteringAdapter.notifyDataSetChanged();
        }else {
            img_pcenter_nodriver.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendError() {
        // Only the image is shown; rows from an earlier result stay in the list.
        img_pcenter_nodriver.setVisibility(View.VISIBLE);
    }
}
