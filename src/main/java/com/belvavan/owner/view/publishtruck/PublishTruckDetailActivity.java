/*
 * Shows one published truck and lets the user revoke it. The truck arrives as a serialized
 * PublishTruck.ResultBean in the "publishtruckdetail" intent extra, and setEntityContent copies it
 * into the text views. It also keeps its id and state for a later revoke. The title bar's revoke
 * action opens a confirmation dialog, and confirming calls PublishTruckDetailPresenter.deleteTruck
 * with the user's stored personal id. The presenter is built with this activity as its view, so it
 * can call back through the PublishTruckDetailActivityAble methods for the loading dialog, toasts
 * and the return to MenuActivity after success.
 */
package com.belvavan.owner.view.publishtruck;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.PublishTruck;
import com.belvavan.owner.presenter.mine.PublishTruckDetailPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.MenuActivity;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.AppleDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_publishtruckdetail)
public class PublishTruckDetailActivity extends MainActivity implements PublishTruckDetailActivityAble {

    @ViewInject(R.id.title_publishtruckdetail_bar)
    private ActionBar title_publishtruckdetail_bar;
    @ViewInject(R.id.txt_publishtruckdetail_contactname)
    private TextView txt_publishtruckdetail_contactname;
    @ViewInject(R.id.txt_publishtruckdetail_contactphone)
    private TextView txt_publishtruckdetail_contactphone;
    @ViewInject(R.id.txt_publishtruckdetail_loadtime)
    private TextView txt_publishtruckdetail_loadtime;
    @ViewInject(R.id.txt_publishtruckdetail_starting)
    private TextView txt_publishtruckdetail_starting;
    @ViewInject(R.id.txt_publishtruckdetail_stoping)
    private TextView txt_publishtruckdetail_stoping;
    @ViewInject(R.id.txt_publishtruckdetail_nowaddress)
    private TextView txt_publishtruckdetail_nowaddress;
    @ViewInject(R.id.txt_publishtruckdetail_licensenumber)
    private TextView txt_publishtruckdetail_licensenumber;
    @ViewInject(R.id.txt_publishtruckdetail_carmodel)
    private TextView txt_publishtruckdetail_carmodel;
    @ViewInject(R.id.txt_publishtruckdetail_notes)
    private TextView txt_publishtruckdetail_notes;
    /**
     * Filled only by setEntityContent; if the intent carried no detail bean, this and state stay
     * null and are passed to deleteTruck that way.
     */
    private String publishcarid;
    private String state;
    private PublishTruckDetailPresenter publishTruckDetailPresenter;
    private Context context;
    /**
     * Created once in init and made non-cancellable, so neither the back key nor an outside tap
     * can close it; only hideLoadingCircle does.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Binds the @ViewInject fields, so it must run before init, which uses the title bar and
        // text views at once.
        x.view().inject(this);
        init();
    }

    private void init() {

        // The null check means repeated init calls reuse one dialog instead of stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        publishTruckDetailPresenter = new PublishTruckDetailPresenter(this);
        title_publishtruckdetail_bar.setTxt_title("车辆详情");
        title_publishtruckdetail_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //判断进入该界面来源
        if (getIntent().getStringExtra("resource") != null) {
            if (getIntent().getStringExtra("resource").equals("1")) {
            }
        } else {
            // The revoke action is added only when the "resource" extra is absent; with that extra
            // present, the title bar keeps only its back button.
            title_publishtruckdetail_bar.setTxt_revocation_color("撤销", ContextCompat.getColor(context, R.color.titleRedColor), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOverDialog();
                }
            });
        }


        // Without the detail extra nothing is filled in, and the views keep whatever text the
        // layout gives them.
        if (getIntent().getSerializableExtra("publishtruckdetail") != null) {
            PublishTruck.ResultBean resultBean = (PublishTruck.ResultBean) getIntent().getSerializableExtra("publishtruckdetail");
            setEntityContent(resultBean);
        }

    }

    private void setEntityContent(PublishTruck.ResultBean resultBean) {
        publishcarid = resultBean.getPublishCarId();
        state = resultBean.getState();
        txt_publishtruckdetail_contactname.setText(resultBean.getContactname());
        txt_publishtruckdetail_contactphone.setText(resultBean.getPhonenum());
        txt_publishtruckdetail_loadtime.setText(resultBean.getLoadtime());
        txt_publishtruckdetail_starting.setText(resultBean.getStartLocal());
        // An empty stopping value leaves the view's layout text in place rather than blanking it.
        if(!resultBean.getStoping().equals("")) {
            txt_publishtruckdetail_stoping.setText(resultBean.getStoping());
        }
        txt_publishtruckdetail_nowaddress.setText(resultBean.getCurrentlocation());
        txt_publishtruckdetail_licensenumber.setText(resultBean.getLicenseplate());
        // Joins two fields with a slash, e.g. scutcheon "A" and length "9.6" display as "A/9.6".
        txt_publishtruckdetail_carmodel.setText(resultBean.getScutcheon() + "/" + resultBean.getTrucklenght());
        txt_publishtruckdetail_notes.setText(resultBean.getNotes());
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(PublishTruckDetailActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if(progressDialog!=null){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // Dismisses only a showing dialog, so a hide with no prior show does nothing.
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void sendSuccess() {
        Intent intent = new Intent();
        intent.setClass(PublishTruckDetailActivity.this, MenuActivity.class);
        intent.putExtra("state", "PublishTruckDetailActivity");
        // With CLEAR_TOP plus SINGLE_TOP, an existing MenuActivity in the task is reused:
        // activities above it, this one included, are finished, and that instance gets the intent
        // instead of a new copy. The "state" extra names the screen the return came from.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    /**
     * 撤销车辆确认对话框
     */
    private void setOverDialog() {
        AppleDialog.Builder builder = new AppleDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确定撤销车辆");
        builder.setLeftButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The personal id is read from SpUtils at the moment of confirming, together with
                // the id and state saved by setEntityContent.
                publishTruckDetailPresenter.deleteTruck(context, SpUtils.getID(context, "personalid"), publishcarid, state);
            }
        });
        builder.setRightButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
