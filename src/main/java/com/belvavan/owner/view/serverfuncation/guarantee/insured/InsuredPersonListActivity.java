/*
 * Shows the owner's insured persons in a list, lets the user select some, and returns the
 * selection to the calling screen as a result. onCreate injects the views, then init prepares the
 * loading dialog, wires the title bar and buttons, creates the presenter and starts the first
 * load. The presenter answers through the InsuredPersonListActivityAble methods. On confirm, the
 * presenter turns the selected count into either one person's details or a joined id string.
 * Coming back from the detail screen with RESULT_OK reloads the list.
 */
package com.belvavan.owner.view.serverfuncation.guarantee.insured;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.Applicant;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.serverfuncation.guarantee.ApplicantDetailActivity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class InsuredPersonListActivity extends MainActivity implements InsuredPersonListActivityAble,View.OnClickListener
        ,AdapterView.OnItemClickListener,InsuredPersonAdapter.OnCheckedListener{
    @ViewInject(R.id.title_applicant_bar)
    private ActionBar titleAB;
    @ViewInject(R.id.cb_applicant_driver_all)
    private CheckBox allCB;
    @ViewInject(R.id.txt_applicant_number)
    private TextView numberTV;
    @ViewInject(R.id.list_applicant_more)
    private ListView personLV;
    @ViewInject(R.id.btn_applicantdriver_queding)
    private Button okBTN;
    InsuredPersonAdapter adapter;
    InsuredPersonPresenter insuredPersonPresenter;
    private ProgressDialog progressDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicant);
        // Injection has to follow setContentView so the annotated fields can find their views in
        // the layout, and has to precede init, which uses them.
        x.view().inject(this);
        init();
    }

    public void init() {
        // The null check keeps a single dialog even if init runs more than once.
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("\u52a0\u8f7d\u4e2d....");
            progressDialog.setCanceledOnTouchOutside(false);
            // With cancelling disabled both ways, only hideLoadingCircle can close the dialog.
            progressDialog.setCancelable(false);
        }
        titleAB.setTxt_back("\u88ab\u4fdd\u4eba");
        okBTN.setOnClickListener(this);
        allCB.setOnClickListener(this);
        titleAB .setLl_vertical(0);
        titleAB .setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InsuredPersonListActivity.this.finish();
            }
        });
        // The add button opens the detail screen with state "2", while row taps use "1" plus the
        // record; both use request code 120, but onActivityResult reloads on RESULT_OK without
        // looking at the code.
        titleAB .setIv_add(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(InsuredPersonListActivity.this,ApplicantDetailActivity.class);
                detailIntent.putExtra("state","2");
                startActivityForResult(detailIntent, 120);
            }
        });
        insuredPersonPresenter = new InsuredPersonPresenter(this);
        insuredPersonPresenter.getInsuredPersonList(this);
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(this,str,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog!=null)
            progressDialog.show();
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog!=null&&progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void setListView(List<Applicant.ResultBean> list) {
        // Every load builds a new adapter, so earlier selections are dropped after a reload.
        adapter = new InsuredPersonAdapter(this,list);
        personLV.setAdapter(adapter);
        adapter.setOnCheckedListener(this);
        personLV.setOnItemClickListener(this);
    }

    @Override
    public void returnAPerson() {
        // Reached only when the presenter saw a count of exactly 1, so get(0) is the single
        // selected record; its identity is sent under "carid".
        Applicant.ResultBean person = adapter.getPersons().get(0);
        Intent intent = new Intent();
        intent.putExtra("number",adapter.getInsuredPersonCount());
        intent.putExtra("driver",person.getDriverid());
        intent.putExtra("name",person.getName());
        intent.putExtra("phone",person.getPhone());
        intent.putExtra("carid",person.getIdentity());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void returnPersons() {
        Intent intent = new Intent();
        // With several persons, "driver" carries the "|"-terminated id string instead of a single
        // id, so a receiver has to use "number" to tell the two shapes apart.
        intent.putExtra("driver",adapter.getInsuredPersons());
        intent.putExtra("number",adapter.getInsuredPersonCount());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Before the first successful load there is no adapter, so the select-all box is cleared
        // to avoid showing checked over an empty screen.
        if (adapter == null){
            allCB.setChecked(false);
            return;
        }
        switch (view.getId()){
            case R.id.cb_applicant_driver_all:
                // The checkbox has already toggled. isAllPerfect checks every row. If any of them is
                // incomplete, the box is reset and no selection changes.
                if (!adapter.isAllPerfect()){
                    showToast("\u6709\u88ab\u4fdd\u4eba\u4fe1\u606f\u4e0d\u5b8c\u5584");
                    allCB.setChecked(false);
                    return;
                }
                adapter.setAllChecked(allCB.isChecked());
                // The count is refreshed here because setAllChecked does not call the adapter's
                // listener.
                numberTV.setText(String.valueOf(adapter.getInsuredPersonCount()));
                break;
            case R.id.btn_applicantdriver_queding:
                // The presenter chooses between returnAPerson, returnPersons and a toast based on
                // this count.
                insuredPersonPresenter.checkAndReturn(adapter.getInsuredPersonCount());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent detailIntent = new Intent(this,ApplicantDetailActivity.class);
        detailIntent.putExtra("state","1");
        // Sends the tapped record itself, which the detail screen receives in state "1".
        detailIntent.putExtra("driverid",(Applicant.ResultBean)adapter.getItem(i));
        startActivityForResult(detailIntent, 120);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a refetch; any other result keeps the current list and
        // selection.
        if (resultCode == RESULT_OK){
            insuredPersonPresenter.getInsuredPersonList(this);
        }
    }

    @Override
    public void onChecked(int count) {
        // The adapter calls this after every checkbox click with the new selected count.
        numberTV.setText(String.valueOf(count));
    }
}
