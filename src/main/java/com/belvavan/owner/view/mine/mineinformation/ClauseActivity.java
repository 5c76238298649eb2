/*
 * Shows one of several fixed agreement texts, chosen by the "state" intent extra. getModel sets
 * the title bar and headings for that state. For states "1" to "4" it reads a raw resource through
 * getString, which decodes it as GBK into one string shown in txt_clause.
 */
package com.belvavan.owner.view.mine.mineinformation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.view.controls.ActionBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_clause)
public class ClauseActivity extends MainActivity {

    @ViewInject(R.id.title_clause_bar)
    private ActionBar title_clause_bar;
    @ViewInject(R.id.txt_clause_title)
    private TextView txt_clause_title;
    @ViewInject(R.id.txt_clause_title_two)
    private TextView txt_clause_title_two;
    @ViewInject(R.id.txt_clause)
    private TextView txt_clause;
    private InputStream inputStream;
    private String text;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    /**
     * 初始化布局
     */
    private void init() {
        title_clause_bar.setLl_vertical(0);
        title_clause_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClauseActivity.this.finish();
            }
        });
        // A missing "state" extra makes the String switch throw NullPointerException; an unknown
        // value leaves every view as the layout defines it.
        getModel(getIntent().getStringExtra("state"));
    }

    private void getModel(String state) {
        switch (state) {
            case "1":
                title_clause_bar.setTxt_back("中科一路通用户协议");
                txt_clause_title.setText("用户协议");
                txt_clause_title_two.setVisibility(View.GONE);
                inputStream = getResources().openRawResource(R.raw.yonghuxieyi);
                text = getString(inputStream);
                txt_clause.setText(text);
                break;
            case "2":
                title_clause_bar.setTxt_back("垫付运费说明");
                txt_clause_title.setText("货物运输运费垫付协议");
                txt_clause_title_two.setVisibility(View.GONE);
                inputStream = getResources().openRawResource(R.raw.huowudianfu);
                text = getString(inputStream);
                txt_clause.setText(text);
                break;
            case "3":
                title_clause_bar.setTxt_back("支付协议");
                txt_clause_title.setText("中科一路通电子收付功能用户服务协议");
                txt_clause_title_two.setVisibility(View.GONE);
                inputStream = getResources().openRawResource(R.raw.zhifuxieyi);
                text = getString(inputStream);
                txt_clause.setText(text);
                break;
            // State "4" leaves txt_clause_title unchanged.
            case "4":
                title_clause_bar.setTxt_back("索赔流程及所需文件");
                txt_clause_title_two.setVisibility(View.GONE);
                inputStream = getResources().openRawResource(R.raw.lipei);
                text = getString(inputStream);
                txt_clause.setText(text);
                break;
            // State "5" reads no resource and does not hide the second heading.
            case "5":
                title_clause_bar.setTxt_back("中科一路通协议");
                txt_clause_title.setText("货物运输运费垫付协议");
                txt_clause.setText("11111");
                break;
        }
    }

    private void setPayment() {
        InputStream inputStream = getResources().openRawResource(R.raw.yinsitiaokuan);
        String text = getString(inputStream);
        txt_clause.setText(text);
    }

    /**
     * 以GBK编码逐行读取输入流，返回全部文本
     */
    public static String getString(InputStream istr) {
        // The resource is decoded as GBK. readLine drops \n, \r or \r\n, and one \n is appended
        // after every line, so the bytes a\r\nb become "a\nb\n".
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(istr, "gbk");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        // The buffer starts empty, so an empty resource yields an empty string.
        StringBuffer sb = new StringBuffer("");
        String line;
        // An IOException in the middle of reading is printed, and the text read so far is
        // returned.
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes the passed stream, so the stream can't be read
                // again afterwards.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
