/*
 * Shows a fixed list of bank names in a RecyclerView and returns the user's pick to the caller
 * under "checkbankname" with RESULT_OK. The name the caller sent as "bankname" goes to the adapter
 * along with the list, and Next reads the adapter's selection. Choosing the catch-all last entry
 * opens an input dialog instead, and the typed name is returned in its place. Leaving without
 * confirming sets no result.
 */
package com.belvavan.owner.owner.home.mine.wallet.bank.openbank;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.adapter.OpenBankListAdapter;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.utils.PhoneUtils;
import com.belvavan.owner.owner.view.InputDialog;

import java.util.ArrayList;
import java.util.List;

public class OpenBankListActivity extends MainActivity {

    @BindView(R.id.openbanklist_recycle)
    RecyclerView openbanklistRecycle;
    private List<String> bankNames;
    private OpenBankListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_bank_list);
    }

    @Override
    protected void initView() {
        titleView = (TitleView) this.findViewById(R.id.openbanklist_title);
        titleView.setTitle("添加银行卡");
        titleView.setRightImage(R.mipmap.renzheng_kefu);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                PhoneUtils.callPhone(currentActivity,"4001234567");
            }
        });
        // Must run before the adapter is built, because the adapter receives this list.
        initBankData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        openbanklistRecycle.setLayoutManager(linearLayoutManager);

        adapter = new OpenBankListAdapter(bankNames,getIntent().getStringExtra("bankname"));
        openbanklistRecycle.setAdapter(adapter);

    }

    /**
     * Eleven fixed names. The last one is the catch-all entry that onViewClicked compares against,
     * so its text must stay identical in both places.
     */
    private void initBankData() {
        bankNames = new ArrayList<String>();
        bankNames.add("农业银行");
        bankNames.add("交通银行");
        bankNames.add("建设银行");
        bankNames.add("光大银行");
        bankNames.add("招商银行");
        bankNames.add("中信银行");
        bankNames.add("工商银行");
        bankNames.add("浦发银行");
        bankNames.add("民生银行");
        bankNames.add("广发银行");
        bankNames.add("其他银行");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @OnClick(R.id.openbanklistnext)
    public void onViewClicked() {
        // An empty or null selection shows a prompt and stays open. The catch-all entry opens the
        // dialog, and any other name is toasted and returned at once.
        if(!TextUtils.isEmpty(adapter.getSelectedItem())){
            if(adapter.getSelectedItem().equals("其他银行")){
                showOtherBankDialog();
            }else {
                Toast.makeText(this,adapter.getSelectedItem(),Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("checkbankname",adapter.getSelectedItem());
                setResult(Activity.RESULT_OK,intent);
                OpenBankListActivity.this.finish();
            }
        }else
        Toast.makeText(this,"请选择开户银行",Toast.LENGTH_SHORT).show();

    }

    private void showOtherBankDialog() {
        InputDialog.Builder builder = new InputDialog.Builder(this);
        builder.setTitle("请输入其他银行名称");
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog and leaves the list open to choose again.
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input keeps the dialog open with a prompt. Non-empty input is
                        // returned as the bank name, just like a list pick.
                        if(!TextUtils.isEmpty(builder.getInputText())){
                            Intent intent = new Intent();
                            intent.putExtra("checkbankname",builder.getInputText());
                            setResult(Activity.RESULT_OK,intent);
                            OpenBankListActivity.this.finish();
                            dialog.dismiss();
                        }else
                            showToast("请输入其他银行名字");
                    }
                });
        builder.create().show();
    }
}
