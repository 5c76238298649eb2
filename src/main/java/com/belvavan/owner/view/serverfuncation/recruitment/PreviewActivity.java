/*
 * Shows a read-only preview of a driver recruitment post and lets the user publish, resubmit, edit
 * or revoke it. The mode comes from the "type" extra, held in ui. Mode "0" fills the page from
 * values saved earlier through SpUtils. Mode "1" and any other value fill it from a
 * HistoryInfo.ResultBean passed in the intent. init wires the action bar, reads the mode, fills
 * the views and keeps copies of the field values in string members. The issue button later hands
 * these to PreviewActivityPresenter, or in mode "1" sends only the recruiting ID to
 * AgainPreviewActivityPresenter.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.entity.HistoryInfo;
import com.belvavan.owner.presenter.recruitment.AgainPreviewActivityPresenter;
import com.belvavan.owner.presenter.serverfuncation.recruitment.PreviewActivityPresenter;
import com.belvavan.owner.presenter.serverfuncation.recruitment.RevocationPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.ControlsToast;
import com.belvavan.owner.view.controls.ActionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout is bound by the xUtils ContentView annotation, and the ViewInject fields are filled
 * by x.view().inject in onCreate, so they are null before that call.
 */
@ContentView(R.layout.activity_preview)
public class PreviewActivity extends MainActivity implements PreviewActivityAble {

    //前往后台请求数据
    private PreviewActivityPresenter previewActivityPresenter;
    //初始化控件ActionBar
    @ViewInject(R.id.title_actionbar)
    private ActionBar title_actionbar;
    //上下文
    private Context context;
    //获取值类型
    private String ui = "0";
    //车型车长
    @ViewInject(R.id.tv_vehicle)
    private TextView tv_vehicle;
    /**
     * Receives the first slash-separated part of the trunk type string.
     */
    @ViewInject(R.id.tv_chexing)
    private TextView tv_chexing;
    /**
     * Receives the second slash-separated part of the trunk type string.
     */
    @ViewInject(R.id.tv_chechang)
    private TextView tv_chechang;
    //车型车长
    private String vehicle;
    //公司名
    @ViewInject(R.id.tv_company_name)
    private TextView tv_company_name;
    //企业性质
    @ViewInject(R.id.tv_nature)
    private TextView tv_nature;
    //企业规模
    @ViewInject(R.id.tv_pattern)
    private TextView tv_pattern;
    //发布时间
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    //公司id
    private String companyInfoId = "";
    //用户id
    private String id;
    //工作地点
    @ViewInject(R.id.tv_work)
    private TextView tv_work;
    /**
     * Work location text, sent to the presenter as its start argument on publish.
     */
    private String start;
    //人数
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    /**
     * Head count as text, taken from the history bean's number or the saved personNumber value.
     */
    private String number;
    //工资
    @ViewInject(R.id.tv_salary)
    private TextView tv_salary;
    /**
     * Salary text; the view shows it with a 元 suffix and publish sends it without one.
     */
    private String salary;
    //福利
    @ViewInject(R.id.tv_welfare)
    private TextView tv_welfare;
    private String welfare;
    //驾照类型
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    /**
     * License type, displayed with a 本 suffix and sent as the type argument.
     */
    private String type;
    //驾龄
    @ViewInject(R.id.tv_years)
    private TextView tv_years;
    /**
     * Years of driving experience, displayed with a 年 suffix.
     */
    private String years;
    //地址
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    private String address;
    //职位要求
    @ViewInject(R.id.tv_require)
    private TextView tv_require;
    private String require;
    //企业性质
    private String nature;
    //公司简介
    @ViewInject(R.id.tv_introduction)
    private TextView tv_introduction;
    /**
     * Company introduction, shown on the page and also sent on publish.
     */
    private String introduction;
    //发布，重新发布
    @ViewInject(R.id.btn_issue)
    private Button btn_issue;
    //取消招聘请求接口
    private RevocationPresenter revocationPresenter;
    //招聘ID
    private String recruitingId;
    //企业推荐需求
    private String insideReccommend;
    //网络招聘需求
    private String webRecruiting;
    //历史记录传过来的相关信息
    private HistoryInfo.ResultBean historInfolist;
    // 再次提交前往后台
    private AgainPreviewActivityPresenter againPreviewActivityPresenter;
    /**
     * Injection must run before init because init immediately uses title_actionbar, btn_issue and
     * the TextViews. context is set first as well, because every SpUtils lookup in init takes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        init();
    }

    private void init() {
        // Only a non-empty saved personal ID is taken; otherwise id stays null and is passed as
        // null on publish.
        if(!TextUtils.isEmpty(SpUtils.getID(context,"personalid"))){
            id = SpUtils.getID(context,"personalid");
        }

        // A missing or empty "type" extra leaves ui at "0", the mode that builds the preview from
        // saved values.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
            ui = getIntent().getStringExtra("type");
        }
        //取消招聘请求接口
        revocationPresenter = new RevocationPresenter(this,context);
        //前往后台请求数据
        previewActivityPresenter = new PreviewActivityPresenter(this,context);
        // Each presenter is constructed with this activity and its context.
        againPreviewActivityPresenter = new AgainPreviewActivityPresenter(this,context);
        title_actionbar.setTxt_title("招聘司机");
        title_actionbar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Edit action. In mode "0" it just closes the preview. In mode "1" it opens
        // PostMessageActivity with the history bean and type "1". In any other mode it passes only
        // the two recommend/recruiting extras with type "2". In the last two cases the preview
        // stays open underneath.
        title_actionbar.setTxt_revocation("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent = new Intent(PreviewActivity.this, PostMessageActivity.class);
                if(ui.equals("0")) {
                    finish();
                }else if (ui.equals("1")){
                    intent.putExtra("historInfolist",historInfolist);
                    intent.putExtra("type","1");
                    startActivity(intent);
                }else{
                    intent.putExtra("insideReccommend",insideReccommend);
                    intent.putExtra("webRecruiting",webRecruiting);
                    intent.putExtra("type","2");
                    startActivity(intent);
                }

            }
        });
        // companyInfoId keeps its "" default when no company ID is saved, so publish never sends
        // null for it.
        if(!TextUtils.isEmpty(SpUtils.getCompanyId(context,"companyId"))){
            companyInfoId = SpUtils.getCompanyId(context,"companyId");
        }


        // Every mode except "0" relabels the issue button as a resend.
        if(!ui.equals("0")){
            btn_issue.setText("重新发送");
        }
        // Mode "3" is view-and-revoke only: the issue button is hidden and the title action is set
        // again, this time to revoke. historInfolist is read at click time, and the final else
        // branch below loads it before any click can happen.
        if(ui.equals("3")){
            btn_issue.setVisibility(View.GONE);
            title_actionbar.setTxt_revocation("撤销", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The revoke request goes out only with a non-empty recruiting ID, but the
                    // screen closes either way without waiting for a result.
                    if(!TextUtils.isEmpty(historInfolist.getRecruitingID())){
                        revocationPresenter.getRecruitingIDs(historInfolist.getRecruitingID());
                    }

                    finish();
                }
            });
        }

        // Mode "1" takes every field from the history bean. Most values are copied into their
        // member and view only when non-empty, so empty fields keep whatever text the view already
        // had.
        if(ui.equals("1")){
            if(!TextUtils.isEmpty(getIntent().getSerializableExtra("historInfolist").toString())){
                historInfolist = (HistoryInfo.ResultBean) getIntent().getSerializableExtra("historInfolist");
            }
            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getTrunkType())){
                vehicle = historInfolist.getRecruitingInformation().getTrunkType();
                // Strips the 不限 parts for the heading: "不限/4.2米" becomes "4.2米" and the heading
                // reads "4.2米货车司机", while "厢式/6.8米" is left intact.
                String s = vehicle.replace("不限/", "").replace("/不限", "").replace("不限", "");
                tv_vehicle.setText(s+"货车司机");

                // The slash test runs on the stripped string, but the split runs on the original.
                // So "厢式/6.8米" fills both fields with "厢式" and "6.8米", while "不限/4.2米" fills
                // neither.
                if(s.indexOf("/")!=-1){
                    String[] temp = vehicle.split("/");
                    tv_chexing.setText(temp[0]);
                    tv_chechang.setText(temp[1]);
                }
            }
            // These three are set unconditionally, before the non-empty checks below.
            tv_company_name.setText(historInfolist.getCompanyInformation().getName());
            tv_pattern.setText(historInfolist.getCompanyInformation().getSize());
            tv_nature.setText(historInfolist.getCompanyInformation().getKind());


            if(!TextUtils.isEmpty(historInfolist.getPublishTime())){
                tv_time.setText(historInfolist.getPublishTime());
            }

            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getSalary())){
                salary = historInfolist.getRecruitingInformation().getSalary();
                tv_salary.setText(salary+"元");
            }
            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWorkingSpace())){
                start = historInfolist.getRecruitingInformation().getWorkingSpace();
                tv_work.setText(start);
            }

            // Appending "" turns the count into text, so a count of 3 is shown as "3人".
            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getRecruitingNumbers()+"")){
                number = historInfolist.getRecruitingInformation().getRecruitingNumbers()+"";
                tv_number.setText(number+"人");
            }
            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getExperience())){
                years = historInfolist.getRecruitingInformation().getExperience();
                tv_years.setText(years+"年");
            }
            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWelfare())){
                welfare = historInfolist.getRecruitingInformation().getWelfare();
                tv_welfare.setText(welfare);
            }
            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getLicense())){
                type = historInfolist.getRecruitingInformation().getLicense();
                tv_type.setText(type+"本");
            }
            if(!TextUtils.isEmpty(historInfolist.getCompanyInformation().getCompanyAddress())){
                address = historInfolist.getCompanyInformation().getCompanyAddress();
                tv_address.setText(address);
            }
            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getRequirement())){
                require = historInfolist.getRecruitingInformation().getRequirement();
                tv_require.setText(require);
            }
            // Kind and size are written a second time here, and only when both are non-empty.
            if(!TextUtils.isEmpty(historInfolist.getCompanyInformation().getKind())){
                nature = historInfolist.getCompanyInformation().getKind();
                if(!TextUtils.isEmpty(historInfolist.getCompanyInformation().getSize())){
                    tv_nature.setText(nature);
                    tv_pattern.setText(historInfolist.getCompanyInformation().getSize());
                }
            }


            if( !TextUtils.isEmpty(historInfolist.getCompanyInformation().getIntroduction())){
                introduction = historInfolist.getCompanyInformation().getIntroduction();
                tv_introduction.setText(introduction);
            }

            // These two values are not displayed; they are kept for the edit action and the
            // publish call.
            if( !TextUtils.isEmpty(historInfolist.getRecruitingInformation().getInsideReccommend())){
                insideReccommend = historInfolist.getRecruitingInformation().getInsideReccommend();
            }
            if( !TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWebRecruiting())){
                webRecruiting = historInfolist.getRecruitingInformation().getWebRecruiting();
            }

        }else if(ui.equals("0")){

            // In mode "0" the two extras come from the intent, and all visible fields come from
            // values saved with SpUtils, read without empty checks.
            if(!TextUtils.isEmpty(getIntent().getStringExtra("insideReccommend"))){
                insideReccommend = getIntent().getStringExtra("insideReccommend");
            }
            if(!TextUtils.isEmpty(getIntent().getStringExtra("webRecruiting"))){
                webRecruiting = getIntent().getStringExtra("webRecruiting");
            }
            // The pattern starts with yyyy.MM.dd, which is exactly 10 characters, so
            // substring(0,10) keeps only the date as the shown publish date.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss ");
            Date curDate = new Date(System.currentTimeMillis());
            String str = formatter.format(curDate);
            tv_time.setText(str.substring(0,10));
            vehicle = SpUtils.getVehicle(context,"vehicle");
            tv_company_name.setText(SpUtils.getCompanyName(context,"name"));
            String s = vehicle.replace("不限/", "").replace("/不限", "").replace("不限", "");
            tv_vehicle.setText(s+"货车司机");
            // Both parts are set without a length check, so the saved vehicle needs a slash for
            // temp[1] to exist; "厢式/6.8米" gives "厢式" and "6.8米".
            String[] temp = vehicle.split("/");
            tv_chexing.setText(temp[0]);
            tv_chechang.setText(temp[1]);
            salary = SpUtils.getCompensation(context,"compensation");
            tv_salary.setText(salary+"元");
            start = SpUtils.getStart(context,"start");
            tv_work.setText(start);
            number = SpUtils.getPersonNumber(context,"personNumber");
            tv_number.setText(number);
            years = SpUtils.getYears(context,"years");
            tv_years.setText(years+"年");
            welfare = SpUtils.getWelfare(context,"welfare");
            tv_welfare.setText(welfare);
            type = SpUtils.getDriving(context,"driving");
            tv_type.setText(type+"本");
            require = SpUtils.getDemand(context,"demand");
            tv_require.setText(require);
            address = SpUtils.getAddress(context,"Address");
            tv_address.setText(address);
            nature = SpUtils.getNature(context,"nature");
            tv_nature.setText(nature);
            tv_pattern.setText(SpUtils.getScale(context,"scale"));
            introduction = SpUtils.getBrief(context,"brief");
            tv_introduction.setText(introduction);
        }else{
            // Every other mode, including "3", lands here. The two extras are read first, and
            // non-empty values from the history bean below may then replace them.
            if(!TextUtils.isEmpty(getIntent().getStringExtra("insideReccommend"))){
                insideReccommend = getIntent().getStringExtra("insideReccommend");
            }
            if(!TextUtils.isEmpty(getIntent().getStringExtra("webRecruiting"))){
                webRecruiting = getIntent().getStringExtra("webRecruiting");
            }
            if(!TextUtils.isEmpty(getIntent().getSerializableExtra("historInfolist").toString())){
                historInfolist = (HistoryInfo.ResultBean) getIntent().getSerializableExtra("historInfolist");
            }
            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getTrunkType())){
                vehicle = historInfolist.getRecruitingInformation().getTrunkType();
                String s = vehicle.replace("不限/", "").replace("/不限", "").replace("不限", "");
                tv_vehicle.setText(s+"货车司机");
                // The type and length fields are filled only when the trunk type splits into at
                // least two parts.
                String[] temp = vehicle.split("/");
                if(temp.length>1){
                    tv_chexing.setText(temp[0]);
                    tv_chechang.setText(temp[1]);
                }
            }
            tv_company_name.setText(historInfolist.getCompanyInformation().getName());
            tv_nature.setText(historInfolist.getCompanyInformation().getKind());
            tv_pattern.setText(historInfolist.getCompanyInformation().getSize());

            if(!TextUtils.isEmpty(historInfolist.getPublishTime())){
                // Keeps the first 10 characters of the publish time, so any non-empty time must be
                // at least that long.
                tv_time.setText(historInfolist.getPublishTime().substring(0,10));
            }

            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getSalary())){
                salary = historInfolist.getRecruitingInformation().getSalary();
                tv_salary.setText(salary+"元");
            }
            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWorkingSpace())){
                start = historInfolist.getRecruitingInformation().getWorkingSpace();
                tv_work.setText(start);
            }

            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getRecruitingNumbers()+"")){
                number = historInfolist.getRecruitingInformation().getRecruitingNumbers()+"";
                tv_number.setText(number+"人");
            }
            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getExperience())){
                years = historInfolist.getRecruitingInformation().getExperience();
                tv_years.setText(years+"年");
            }
            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWelfare())){
                welfare = historInfolist.getRecruitingInformation().getWelfare();
                tv_welfare.setText(welfare);
            }
            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getLicense())){
                type = historInfolist.getRecruitingInformation().getLicense();
                tv_type.setText(type+"本");
            }
            if(!TextUtils.isEmpty(historInfolist.getCompanyInformation().getCompanyAddress())){
                address = historInfolist.getCompanyInformation().getCompanyAddress();
                tv_address.setText(address);
            }
            if(!TextUtils.isEmpty(historInfolist.getRecruitingInformation().getRequirement())){
                require = historInfolist.getRecruitingInformation().getRequirement();
                tv_require.setText(require);
            }
            // Unlike mode "1", size is rewritten here whenever kind is non-empty, even if size
            // itself is empty.
            if(!TextUtils.isEmpty(historInfolist.getCompanyInformation().getKind())){
                nature = historInfolist.getCompanyInformation().getKind();

                tv_nature.setText(nature);
                tv_pattern.setText(historInfolist.getCompanyInformation().getSize());
            }
            if( !TextUtils.isEmpty(historInfolist.getCompanyInformation().getIntroduction())){
                introduction = historInfolist.getCompanyInformation().getIntroduction();
                tv_introduction.setText(introduction);
            }
            if( !TextUtils.isEmpty(historInfolist.getRecruitingInformation().getInsideReccommend())){
                insideReccommend = historInfolist.getRecruitingInformation().getInsideReccommend();
            }
            if( !TextUtils.isEmpty(historInfolist.getRecruitingInformation().getWebRecruiting())){
                webRecruiting = historInfolist.getRecruitingInformation().getWebRecruiting();
            }

            if(!TextUtils.isEmpty(SpUtils.getID(context,"personalid"))){
                id = SpUtils.getID(context,"personalid");
            }
            if(!TextUtils.isEmpty(historInfolist.getRecruitingID())){
                recruitingId = historInfolist.getRecruitingID();
            }
        }
        // In mode "1" the publish button resubmits by recruiting ID alone and does nothing when
        // the ID is empty. Every other mode sends the full set of fields, and in mode "3" the
        // button is hidden.
        btn_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ui.equals("1")) {
                    if(!TextUtils.isEmpty(historInfolist.getRecruitingID())){
                        againPreviewActivityPresenter.getPreviews(historInfolist.getRecruitingID());
                    }

                } else {
                    // Scale, contact and the linkmanname value are read from SpUtils at click time
                    // rather than from the views. The other arguments are the members filled in
                    // init, and any that no branch set are still null.
                    previewActivityPresenter.getPreviews(companyInfoId, id, SpUtils.getScale(context, "scale"), nature, address, SpUtils.getContact(context, "contact"), introduction, SpUtils.getLinkmanname(context, "linkmanname"), number, salary, vehicle, type, years, require, insideReccommend, webRecruiting, start, welfare);
                }
            }
        });

    }

    /**
     * The loading indicator callbacks do nothing on this screen.
     */
    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }

    @Override
    public void showToast(String text) {
        ControlsToast.show(context, text);
    }

    @Override
    public void refresh() {
    }

    /**
     * Returns to RecruitmentActivity. If an instance is already in the task, CLEAR_TOP finishes
     * the activities above it, including this preview, and SINGLE_TOP hands the intent to that
     * instance instead of creating a new one.
     */
    @Override
    public void startIntent() {

        Intent intent = new Intent(this, RecruitmentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }

    /**
     * Only the default handling runs. setIntent is not called, so getIntent keeps returning the
     * intent that created this activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

}
