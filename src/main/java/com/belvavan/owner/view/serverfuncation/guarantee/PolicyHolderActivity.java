/*
 * Collects a policyholder's name and mobile number and returns them to the screen that started it.
 * The confirm button trims both fields and stays open with a toast if the name is empty, the phone
 * is empty or the phone fails isMobileNO. Otherwise it puts "name" and "phone" into a result
 * Intent with RESULT_OK and finishes. Leaving through the back arrow finishes without setResult,
 * so the caller receives RESULT_CANCELED and no data. The dialog methods come from
 * PolicyHolderActivityAble.
 */
package com.belvavan.owner.view.serverfuncation.guarantee;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.ActionBar;
import com.belvavan.owner.view.controls.ChineseEditText;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_policyholder)
public class PolicyHolderActivity extends MainActivity implements PolicyHolderActivityAble {
    @ViewInject(R.id.title_policyholder_bar)
    private ActionBar title_policyholder_bar;

    //姓名
    @ViewInject(R.id.edt_policyholder_name)
    private ChineseEditText edt_policyholder_name;
    //手机号
    @ViewInject(R.id.edt_policyholder_phone)
    private EditText edt_policyholder_phone;

    @ViewInject(R.id.btn_policyholder_queding)
    private Button btn_policyholder_queding;


    private Context context;
    private ProgressDialog progressDialog = null;
    /**
     * Overwritten from the input fields on each confirm tap, and read only within that tap.
     */
    private String name ="";
    private String phone ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection comes before init because init uses the injected title bar.
        x.view().inject(this);
        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_policyholder_bar.setTxt_back("投保人信息");
        title_policyholder_bar.setLl_vertical(0);
        title_policyholder_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Event({R.id.btn_policyholder_queding})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_policyholder_queding://确定逻辑
              // Trimming first makes input of only spaces count as empty, and the returned values
              // carry no surrounding whitespace.
              name = edt_policyholder_name.getText().toString().trim();
                phone =edt_policyholder_phone.getText().toString().trim();
                // The checks run in order and the first failure returns, so only one toast appears
                // per tap.
                if (TextUtils.isEmpty(name)){
                    showToast("姓名/公司不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)){
                    showToast("手机号不能为空");
                    return;
                }
                if (!isMobileNO(phone)){
                    showToast("请输入正确手机号");
                    return;
                }
                Intent intent =new Intent();
                intent.putExtra("name",name);
                intent.putExtra("phone",phone);
                // The caller reads the values under the keys "name" and "phone" from the returned
                // Intent.
                setResult(RESULT_OK,intent);
                finish();
                break;
            default:
                break;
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

    /**
     * Accepts exactly 11 digits, because matches() must cover the whole string. For example,
     * "13812345678" passes, "12012345678" fails on the second digit and "1381234567" fails on
     * length.
     */
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][3456789]\\d{9}";// "[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3、4、5、6、7、8、9，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // TextUtils.isEmpty is also true for null, so matches is never called on a null string.
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }
}
