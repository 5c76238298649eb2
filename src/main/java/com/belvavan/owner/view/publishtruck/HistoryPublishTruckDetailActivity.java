/*
 * Displays one past truck publication handed over by the history list and can open
 * AddPublishTimeActivity for it. onCreate injects the views, then init sets the title and, only
 * when the "publishtruckdetail" extra is present, stores the record and copies its fields into the
 * text views. The button handler passes that stored record's publish car id to the next screen as
 * "publishId".
 */
package com.belvavan.owner.view.publishtruck;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.PublishTruck;
import com.belvavan.owner.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_historypublishdetail)
public class HistoryPublishTruckDetailActivity extends MainActivity {

    private Context context;

    @ViewInject(R.id.title_historypublishtruckdetail_bar) private ActionBar title_historypublishtruckdetail_bar;
    @ViewInject(R.id.txt_historypublishtruckdetail_contactname) private TextView txt_historypublishtruckdetail_contactname;
    @ViewInject(R.id.txt_historypublishtruckdetail_contactphone) private TextView txt_historypublishtruckdetail_contactphone;
    @ViewInject(R.id.txt_historypublishtruckdetail_loadtime) private TextView txt_historypublishtruckdetail_loadtime;
    @ViewInject(R.id.txt_historypublishtruckdetail_starting) private TextView txt_historypublishtruckdetail_starting;
    @ViewInject(R.id.txt_historypublishtruckdetail_stoping) private TextView txt_historypublishtruckdetail_stoping;
    @ViewInject(R.id.txt_historypublishtruckdetail_nowaddress) private TextView txt_historypublishtruckdetail_nowaddress;
    @ViewInject(R.id.txt_historypublishtruckdetail_licensenumber) private TextView txt_historypublishtruckdetail_licensenumber;
    @ViewInject(R.id.txt_historypublishtruckdetail_carmodel) private TextView txt_historypublishtruckdetail_carmodel;
    @ViewInject(R.id.txt_historypublishtruckdetail_notes) private TextView txt_historypublishtruckdetail_notes;
    @ViewInject(R.id.btn_historypublishtruckdetail_chongxin)
    private Button btn_historypublishtruckdetail_chongxin;

    /**
     * Set only from the intent extra; without it this stays null and the text views keep their
     * layout text.
     */
    private PublishTruck.ResultBean publishTruck;

    private ProgressDialog progressDialog=null;//请求显示框
    private String publishcarid;
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // Must run before init(), which writes into the injected views.
        x.view().inject(this);
        init();
    }

    private void init(){
        title_historypublishtruckdetail_bar.setTxt_title("车辆详情");
        title_historypublishtruckdetail_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The first lookup only tests for presence; the second reads the same extra and casts it
        // to the entity type the history list put in.
        if (getIntent().getSerializableExtra("publishtruckdetail")!=null){
            publishTruck= (PublishTruck.ResultBean) getIntent().getSerializableExtra("publishtruckdetail");
            sendEntity(publishTruck);
        }
    }

    /**
     * xUtils routes clicks on this button to the method by id, so the switch handles that single
     * id.
     */
    @Event(R.id.btn_historypublishtruckdetail_chongxin)
    private void onClick(View v){
        switch (v.getId()){
            case R.id.btn_historypublishtruckdetail_chongxin:
                Intent intent = new Intent(this, AddPublishTimeActivity.class);
                // The next screen receives only the id of the record shown, not the record itself.
                intent.putExtra("publishId",publishTruck.getPublishCarId());
                startActivity(intent);
                break;
        }
    }

    private void sendEntity(PublishTruck.ResultBean resultBean){
        txt_historypublishtruckdetail_contactname.setText(resultBean.getContactname());
        txt_historypublishtruckdetail_contactphone.setText(resultBean.getPhonenum());
        txt_historypublishtruckdetail_loadtime.setText(resultBean.getLoadtime());
        txt_historypublishtruckdetail_starting.setText(resultBean.getStartLocal());
        // An empty stop location leaves the field's layout text in place instead of blanking it.
        if (!resultBean.getStoping().equals("")){
            txt_historypublishtruckdetail_stoping.setText(resultBean.getStoping());
        }
        txt_historypublishtruckdetail_nowaddress.setText(resultBean.getCurrentlocation());
        txt_historypublishtruckdetail_licensenumber.setText(resultBean.getLicenseplate());
        // Both values share one field joined by a slash, e.g. "A" and "9.6" show as A/9.6.
        txt_historypublishtruckdetail_carmodel.setText(resultBean.getScutcheon()+"/"+resultBean.getTrucklenght());
        txt_historypublishtruckdetail_notes.setText(resultBean.getNotes());
    }
}
