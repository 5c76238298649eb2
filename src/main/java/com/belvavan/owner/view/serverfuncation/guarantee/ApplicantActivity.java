/*
 * Lists the drivers that can be insured, lets the user pick some, and returns the choice to the
 * calling screen. init builds the loading dialog, the presenter and the title-bar actions, then
 * asks the presenter for the drivers of the stored "personalid". The presenter answers through the
 * ApplicantActivityAble callbacks: sendMessage replaces the list and resets the selection, and the
 * adapter calls isSelect for each checkbox change. applicantList, isSelectList and number are kept
 * in step: flag i belongs to driver i, and number counts the true flags. The detail screen is
 * opened with request code 120 for both adding and editing, and a RESULT_OK reply reloads the
 * list.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.adapter.ApplicantAdapter;
import com.belvavan.owner.entity.Applicant;
import com.belvavan.owner.presenter.guarantee.ApplicantPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.NoDoubleClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_applicant)
public class ApplicantActivity extends MainActivity implements ApplicantActivityAble {
    private Context context;
    @ViewInject(R.id.title_applicant_bar)
    private ActionBar title_applicant_bar;
    @ViewInject(R.id.list_applicant_more)
    private ListView list_applicant_more;
    @ViewInject(R.id.cb_applicant_driver_all)
    private CheckBox cb_applicant_driver_all;
    @ViewInject(R.id.txt_applicant_number)
    private TextView txt_applicant_number;
    @ViewInject(R.id.btn_applicantdriver_queding)
    private Button btn_applicantdriver_queding;
    /**
     * Parallel lists: isSelectList always has one flag per entry of applicantList, rebuilt
     * together in sendMessage.
     */
    private List<Applicant.ResultBean> applicantList;
    private ApplicantAdapter applicantAdapter;
    private ArrayList<Boolean> isSelectList;
    private ApplicantPresenter applicantPresenter;
    private ProgressDialog progressDialog = null;
    /**
     * Count of selected drivers; isSelect changes it by one, select-all sets it to the list size
     * or 0, and sendMessage resets it.
     */
    private int number = 0;
    /**
     * 判断所选司机信息是否全部填写
     */
    private boolean isAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Views must be injected before init touches the title bar and list.
        x.view().inject(this);
        init();
        setListener();
    }

    private void init() {
        // Created once and cannot be dismissed by the user; only the presenter's showLoadingCircle
        // and hideLoadingCircle calls open and close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        applicantList = new ArrayList<>();
        isSelectList = new ArrayList<>();
        applicantPresenter = new ApplicantPresenter(this);
        title_applicant_bar.setTxt_back("被保人");
        title_applicant_bar.setLl_vertical(View.VISIBLE);
        title_applicant_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title_applicant_bar.setIv_add(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detailIntent = new Intent(ApplicantActivity.this, ApplicantDetailActivity.class);
                // "2" opens the detail screen to add a driver; it shares request code 120 with
                // editing, so onActivityResult handles both the same way.
                detailIntent.putExtra("state", "2");
                startActivityForResult(detailIntent, 120);
            }
        });

        // First load of drivers; the list arrives later through sendMessage.
        applicantPresenter.getDriver(context, SpUtils.getID(context, "personalid"));

    }

    private void setListener() {
        cb_applicant_driver_all.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the new state when the click is handled, so this branch
                // is the user ticking select-all.
                if (cb_applicant_driver_all.isChecked()) {
                    // Select-all is refused and the box unticked again when the adapter reports a
                    // driver with incomplete data.
                    if (applicantAdapter.getNotAll()) {
                        showToast("有司机信息未补全");
                        cb_applicant_driver_all.setChecked(false);
                    } else {
                        for (int i = 0; i < isSelectList.size(); i++) {
                            isSelectList.set(i, true);
                        }
                        // Setting number to the full size makes getListMessage take its branch
                        // that collects every driver.
                        number = applicantList.size();
                        applicantAdapter.setIsSelect(isSelectList);
                        dateChange();
                        txt_applicant_number.setText(applicantList.size() + "");

                    }
                } else {
                    for (int i = 0; i < isSelectList.size(); i++) {
                        isSelectList.set(i, false);
                    }
                    number = 0;
                    applicantAdapter.setIsSelect(isSelectList);
                    dateChange();
                    txt_applicant_number.setText("0");
                }
            }
        });
        list_applicant_more.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detailIntent = new Intent(ApplicantActivity.this, ApplicantDetailActivity.class);
                detailIntent.putExtra("state", "1");
                // "1" opens the tapped driver for editing, passed whole as a Serializable.
                detailIntent.putExtra("driverid", (Serializable) applicantList.get(position));
                startActivityForResult(detailIntent, 120);
            }
        });
    }

    @Event({R.id.btn_applicantdriver_queding})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_applicantdriver_queding:
                // Must run before isAll is read, because getListMessage recomputes isAll from the
                // selected drivers.
                String idMessage = getListMessage();
                if (isAll) {
                    // With several drivers selected, only the count and the id string are
                    // returned, e.g. number 3 with "4|5|6|".
                    if (number > 1) {
                        Intent intent = new Intent();
                        intent.putExtra("number", number);
                        intent.putExtra("driver", idMessage);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if (number == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("number", number);
                        intent.putExtra("driver", idMessage);
                        intent.putExtra("name", getDriverName());
                        intent.putExtra("phone", getDriverPhone());
                        intent.putExtra("carid", getDriverCarId());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // Reached when isAll is true but nothing is selected, including when the
                        // list is empty.
                        showToast("未选择司机");
                    }
                } else {
                    showToast("请补全被保人信息");
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 120) {
            if (resultCode == Activity.RESULT_OK) {
                // Reloading goes through sendMessage, which clears every earlier selection.
                applicantPresenter.getDriver(context, SpUtils.getID(context, "personalid"));
            }
        }
    }

    /**
     * 字符串格式 司机id|司机id|司机id...
     *
     * @return
     */
    private String getListMessage() {
        String message = "";
        isAll = true;
        // Builds the ids with a trailing separator. For example, selected ids 7 and 9 give "7|9|",
        // and no selection gives "". isAll is cleared by any visited driver with missing data, and
        // the value left after the loop is what onClick checks.
        if (number == applicantList.size()) {
            for (int i = 0; i < applicantList.size(); i++) {
                message += applicantList.get(i).getDriverid() + "|";
                if (TextUtils.isEmpty(applicantList.get(i).getName()) || TextUtils.isEmpty(applicantList.get(i).getIdentity())
                        || TextUtils.isEmpty(applicantList.get(i).getPhone())) {
                    isAll = false;
                }
            }
        } else {
            for (int i = 0; i < isSelectList.size(); i++) {
                if (isSelectList.get(i)) {
                    message += applicantList.get(i).getDriverid() + "|";
                    if (TextUtils.isEmpty(applicantList.get(i).getName()) || TextUtils.isEmpty(applicantList.get(i).getIdentity())
                            || TextUtils.isEmpty(applicantList.get(i).getPhone())) {
                        isAll = false;
                    }
                }
            }
        }

        return message;
    }

    /**
     * 司机姓名
     *
     * @return
     */
    private String getDriverName() {
        // Each selected entry overwrites the last, so this returns the last selected driver's
        // name, or "" if none; it is called when number is 1.
        String message = "";
        for (int i = 0; i < isSelectList.size(); i++) {
            if (isSelectList.get(i)) {
                message = applicantList.get(i).getName();
            }
        }
        return message;
    }

    /**
     * 司机电话
     *
     * @return
     */
    private String getDriverPhone() {
        String message = "";
        for (int i = 0; i < isSelectList.size(); i++) {
            if (isSelectList.get(i)) {
                message = applicantList.get(i).getPhone();
            }
        }
        return message;
    }

    /**
     * 司机身份证
     *
     * @return
     */
    private String getDriverCarId() {
        // Returns the identity number, not a car id, of the last selected driver, or "" if none.
        String message = "";
        for (int i = 0; i < isSelectList.size(); i++) {
            if (isSelectList.get(i)) {
                message = applicantList.get(i).getIdentity();
            }
        }
        return message;
    }

    private void dateChange() {
        applicantAdapter.notifyDataSetChanged();
    }

    /**
     * True when every flag is set, and also for an empty list.
     */
    private boolean checkAll() {
        for (Boolean aBoolean : isSelectList) {
            if (!aBoolean) {
                return false;
            }
        }
        return true;
    }

    /**
     * 接口
     * CheckBox回调
     *
     * @param position 下标
     * @param isSelect 是否选中
     */
    @Override
    public void isSelect(int position, boolean isSelect) {
        // The adapter reports a position and its new state; number moves by one each call, so it
        // stays right only if each call is a real change.
        isSelectList.set(position, isSelect);
        if (isSelect) {
            number++;
        } else {
            number--;
        }
        txt_applicant_number.setText(number + "");
        // Keeps the select-all box in step with the rows; setChecked does not trigger its click
        // listener, so this causes no loop.
        if (checkAll()) {
            cb_applicant_driver_all.setChecked(true);
        } else {
            cb_applicant_driver_all.setChecked(false);
        }
        dateChange();
    }

    @Override
    public void sendMessage(Applicant applicant) {
        // The presenter's result replaces the list outright.
        applicantList = applicant.getResult();
        // 重新加载时清空之前的选中状态
        isSelectList.clear();
        number = 0;
        txt_applicant_number.setText("0");
        // One false flag per driver keeps both lists the same length.
        for (int i = 0; i < applicantList.size(); i++) {
            isSelectList.add(false);
        }
        // A new adapter is built on each load, with this activity as its checkbox callback.
        applicantAdapter = new ApplicantAdapter(context, applicantList, this);
        applicantAdapter.setIsSelect(isSelectList);
        list_applicant_more.setAdapter(applicantAdapter);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        // The dialog exists once init has run; the check guards calls made before that.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // Dismissed only while showing, so extra hide calls do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
