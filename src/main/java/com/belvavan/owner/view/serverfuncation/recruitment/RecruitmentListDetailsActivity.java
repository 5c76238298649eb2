/*
 * Shows one applicant's resume in one of two modes, chosen by the intent's "type" extra: a
 * read-only talent profile built from a TalentsListInfo entry, or a recruitment reply built from a
 * RecruitmentListInfo entry with invite and reject buttons. xUtils injects the views first, and
 * then init fills them from the serialized entry and creates the presenters. Inviting opens
 * InvitationDialog, whose send action calls back into btn_send. btn_send reads the interview
 * details from SpUtils and passes them, with the resume and recruiting IDs, to
 * RecruitmentListDetailsActivityPresenter. Rejecting asks for confirmation and then sends status
 * "3" through InvitationsPresenter.
 */
package com.belvavan.owner.view.serverfuncation.recruitment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.owner.MainActivity;
import com.belvavan.owner.R;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.RecruitmentListInfo;
import com.belvavan.owner.entity.TalentsListInfo;
import com.belvavan.owner.presenter.recruitment.InvitationsPresenter;
import com.belvavan.owner.presenter.serverfuncation.recruitment.InvitationPresenter;
import com.belvavan.owner.presenter.serverfuncation.recruitment.RecruitmentListDetailsActivityPresenter;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.function.ControlsToast;
import com.belvavan.owner.view.controls.InvitationDialog;
import com.belvavan.owner.view.controls.InvitationDialogListener;

import java.util.Date;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//招聘人才 详情
@ContentView(R.layout.activity_recruitment_list_details)
public class RecruitmentListDetailsActivity extends MainActivity implements InvitationDialogListener,RecruitmentListDetailsActivityAble {

    //执行人
    private InvitationsPresenter invitationsPresenter;
    //上下文
    private Context context;

    /**
     * Reply status copied from the recruitment entry; only "0" and "1" keep the two action buttons
     * visible.
     */
    private String status;
    /**
     * Personal ID read from SpUtils in btn_send; keeps its previous value whenever the stored one
     * is empty.
     */
    private String Id;
    // 招聘 实体
    private RecruitmentListInfo.ResultBean recruitmen;
    //getIntentType
    private String type = "0";
    //招聘 id
    private String recruitingID;
    /**
     * Created in init and used only there, to report status "1" when an unread reply with status
     * "0" is opened.
     */
    private InvitationPresenter invitationPresenter;

    /**
     * Back arrow; the listener set in init simply finishes the activity.
     */
    @ViewInject(R.id.iv_black)
    private ImageView iv_black;
    //按钮
    @ViewInject(R.id.btn_invitation)
    private Button btn_invitation;
    /**
     * Reject button; a confirmation dialog comes before status "3" is sent.
     */
    @ViewInject(R.id.btn_inappropriate)
    private Button btn_inappropriate;
    // 头像
    @ViewInject(R.id.img_head_portrait_)
    private ImageView img_head_portrait_;
    //姓名
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    //年龄
    @ViewInject(R.id.years)
    private TextView years;
    //等级
    @ViewInject(R.id.iv_grade)
    private ImageView iv_grade;
    //驾龄
    @ViewInject(R.id.tv_work_years)
    private TextView tv_work_years;
    //电话
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    //地址
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    //行驶路线
    @ViewInject(R.id.tv_path)
    private TextView tv_path;
    //准驾车型
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    //所持证件
    @ViewInject(R.id.tv_certificate)
    private TextView tv_certificate;
    //期望薪酬
    @ViewInject(R.id.tv_salary)
    private TextView tv_salary;
    //车辆类型
    @ViewInject(R.id.tv_vehicle_type)
    private TextView tv_vehicle_type;
    //工作城市
    @ViewInject(R.id.tv_city)
    private TextView tv_city;
    //工作经历
    @ViewInject(R.id.tv_experience)
    private TextView tv_experience;
    /**
     * Raw experience text whose entries are separated by "|", the pieces it splits into, and the
     * rebuilt one-entry-per-line text shown in tv_experience.
     */
    private String experiencee;
    private String[] all;
    private String gongzoujingyan = "";

    //发送Sp
    private String time, contact, linkmanname, address;
    //邀请面试对话框
    private InvitationDialog invitationDialog;
    /**
     * Set only in talent mode (type "1"); recruitment mode reads from recruitmen instead.
     */
    private TalentsListInfo.ResultBean talentslist;
    //RecruitmentListDetailsActivityPresenter
    private RecruitmentListDetailsActivityPresenter recruitmentListDetailsActivityPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before init, which reads and changes the injected views; without it
        // every view field would still be null there.
        x.view().inject(this);
        context = this;
        // The activity is passed as the listener, so the dialog's send action ends up in btn_send
        // below.
        invitationDialog = new InvitationDialog(this, this);
        invitationDialog.setScaleDialongListener(this);
        //初始化
        init();

        //邀面试
        btn_invitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra is read again on every click; if it is empty, recruitingID keeps
                // whatever init stored, or null.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("recruitingID"))) {
                    recruitingID = getIntent().getStringExtra("recruitingID");
                }
                // The dialog opens only when the entry has a resume ID, and it receives the
                // resume, recruiting and personal IDs before it is shown.
                if (!TextUtils.isEmpty(recruitmen.getResumeID())) {
                    invitationDialog.getId(recruitmen.getResumeID(), recruitingID, SpUtils.getID(context, "personalid"));
                    invitationDialog.show();
                }


            }
        });


        //不合适
        btn_inappropriate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("recruitingID"))) {
                    recruitingID = getIntent().getStringExtra("recruitingID");
                }
                if (!TextUtils.isEmpty(recruitmen.getResumeID())) {
                    AlertDialog ad = new AlertDialog.Builder(context).create();
                    ad.setTitle("提示");
                    ad.setIcon(R.drawable.default_ptr_flip);
                    ad.setMessage("确定不合适吗?");
                    ad.setButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Status "3" marks the applicant as unsuitable; the cancel button only
                            // closes the dialog.
                            invitationsPresenter.getIds(recruitmen.getResumeID(), recruitingID, "3");
                        }
                    });
                    ad.setButton2("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    ad.show();
                }

            }
        });


    }

    /**
     * Creates both presenters and picks the display mode from the intent. It then fills every view
     * from the serialized entry and attaches the back and phone-call listeners.
     */
    private void init() {
        //招聘列表执行人
        invitationsPresenter = new InvitationsPresenter(this, context);
        //招聘详情
        invitationPresenter = new InvitationPresenter(this, context);

//返回按钮
        iv_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //判断传过来的类型不同
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            // type starts as "0"; only "1" selects the talent profile, and any other value or a
            // missing extra falls through to recruitment mode.
            type = getIntent().getStringExtra("type");
        }

        if (type.equals("1")) {
            // Talent profiles are read-only, so neither invite nor reject is offered.
            btn_inappropriate.setVisibility(View.GONE);
            btn_invitation.setVisibility(View.GONE);


            if (!TextUtils.isEmpty((getIntent().getSerializableExtra("talentslist")).toString())) {
                talentslist = (TalentsListInfo.ResultBean) getIntent().getSerializableExtra("talentslist");
                if (!TextUtils.isEmpty(talentslist.getPortrait())) {
                    ImageOptions options = new ImageOptions.Builder().setCircular(true).build();
                    // The current time in milliseconds is appended as a query, so a portrait
                    // "a.png" becomes BASE_API_URL + "/a.png?" + millis, a different URL on each
                    // load; setCircular crops the image to a circle.
                    x.image().bind(img_head_portrait_, ApiUrl.BASE_API_URL + "/" + talentslist.getPortrait() + "?" + new Date().getTime(), options);

                }
                tv_name.setText(talentslist.getName());
                years.setText(talentslist.getAge()+"");

                if (!TextUtils.isEmpty(talentslist.getLevel())) {
                    // The level text is matched against six fixed titles, each with its own icon;
                    // any other value leaves the grade image unchanged.
                    String level =talentslist.getLevel();
                    if (level.equals("车手")) {
                        iv_grade.setBackgroundResource(R.mipmap.icon_cheshou);
                    } else if (level.equals("车神")) {
                        iv_grade.setBackgroundResource(R.mipmap.icon_cheshen);
                    } else if (level.equals("车皇")) {
                        iv_grade.setBackgroundResource(R.mipmap.icon_chehuang);
                    } else if (level.equals("车圣")) {
                        iv_grade.setBackgroundResource(R.mipmap.icon_chesheng);
                    } else if (level.equals("车王")) {
                        iv_grade.setBackgroundResource(R.mipmap.icon_chewang);
                    } else if (level.equals("车侠")) {
                        iv_grade.setBackgroundResource(R.mipmap.icon_chexia);
                    }
                }
                tv_work_years.setText(talentslist.getWorkYears());
                tv_phone.setText(talentslist.getPhoneNumber());
                tv_address.setText(talentslist.getAddress());
                tv_path.setText(talentslist.getStarting() + "-" + talentslist.getStopping());
                tv_type.setText(talentslist.getLicense());
                // Certificate "0" shows the text for none, and any other value shows the text for
                // held.
                if (talentslist.getCertificate().equals("0")) {
                    tv_certificate.setText("无");
                } else {
                    tv_certificate.setText("有");
                }
                tv_salary.setText(talentslist.getSalaryExpectation());
                tv_vehicle_type.setText(talentslist.getTruckType());
                tv_city.setText(talentslist.getCity());

                tv_experience.setText(talentslist.getExperience());
                experiencee = talentslist.getExperience();
                // The pipe is escaped because split takes a regex; "A|B" gives ["A","B"], and the
                // loop builds "A\nB\n".
                all = experiencee.split("\\|");

                gongzoujingyan = "";

                for (int i = 0; i < all.length; i++) {

                    // Each entry gets a trailing newline, so the last line also ends with one.
                    gongzoujingyan = gongzoujingyan + all[i] + "\n";
                }
                // Overwrites the raw pipe-separated text set a few lines above.
                tv_experience.setText(gongzoujingyan);

            }


        } else {

            if (!TextUtils.isEmpty((getIntent().getSerializableExtra("recruitmentList")).toString())) {
                // Recruitment mode: this entry supplies the resume ID and reply status used by the
                // buttons and btn_send.
                recruitmen = (RecruitmentListInfo.ResultBean) getIntent().getSerializableExtra("recruitmentList");

                //状态为0时提交状态1
                if (!TextUtils.isEmpty(getIntent().getStringExtra("recruitingID"))) {
                    recruitingID = getIntent().getStringExtra("recruitingID");
                    // Opening an unread reply (status "0") reports status "1", but only when both
                    // a recruiting ID and a resume ID are present.
                    if (recruitmen.getReplyStatus().equals("0")) {
                        if(!TextUtils.isEmpty(recruitmen.getResumeID())){
                            invitationPresenter.getIds(recruitmen.getResumeID(), recruitingID, "1");
                        }
                    }
                }

                //头像
                if (!TextUtils.isEmpty(recruitmen.getPortrait())) {
                    ImageOptions options = new ImageOptions.Builder().setCircular(true).build();
                    x.image().bind(img_head_portrait_, ApiUrl.BASE_API_URL + "/" + recruitmen.getPortrait() + "?" + new Date().getTime(), options);
                }
                //状态为0或1时显示按钮
                if (!TextUtils.isEmpty(recruitmen.getReplyStatus())) {
                    status = recruitmen.getReplyStatus();
                    // Buttons stay visible only while the reply is "0" or "1"; any other status
                    // hides both, and an empty status leaves the layout's default visibility.
                    if (status.equals("0") || status.equals("1")) {
                        //邀面试
                        btn_inappropriate.setVisibility(View.VISIBLE);
                        btn_invitation.setVisibility(View.VISIBLE);
                    } else {
                        btn_inappropriate.setVisibility(View.GONE);
                        btn_invitation.setVisibility(View.GONE);

                    }

                }


                // These fields are set only when non-empty, so an empty value keeps the layout's
                // default text.
                if (!TextUtils.isEmpty(recruitmen.getName())) {
                    tv_name.setText(recruitmen.getName());

                }
                if (!TextUtils.isEmpty(recruitmen.getAge() + "")) {
                    years.setText(recruitmen.getAge() + "");
                }
                if (!TextUtils.isEmpty(recruitmen.getWorkYears())) {
                    tv_work_years.setText(recruitmen.getWorkYears());

                }
                if (!TextUtils.isEmpty(recruitmen.getPhoneNumber())) {
                    tv_phone.setText(recruitmen.getPhoneNumber());
                }

                if (!TextUtils.isEmpty(recruitmen.getAddress())) {
                    tv_address.setText(recruitmen.getAddress());
                }
                if (!TextUtils.isEmpty(recruitmen.getStarting())) {
                    tv_path.setText(recruitmen.getStarting() + "-" + recruitmen.getStopping());
                }
                if (!TextUtils.isEmpty(recruitmen.getLicense())) {
                    tv_type.setText(recruitmen.getLicense());
                }
                if (!TextUtils.isEmpty(recruitmen.getCertificate())) {
                    if (recruitmen.getCertificate().equals("0")) {
                        tv_certificate.setText("无");
                    } else {
                        tv_certificate.setText("有");
                    }
                }

                if (!TextUtils.isEmpty(recruitmen.getLevel())) {
                    String level = recruitmen.getLevel();
                    if (level.equals("车手")) {
                        iv_grade.setBackgroundResource(R.mipmap.icon_cheshou);
                    } else if (level.equals("车神")) {
                        iv_grade.setBackgroundResource(R.mipmap.icon_cheshen);
                    } else if (level.equals("车皇")) {
                        iv_grade.setBackgroundResource(R.mipmap.icon_chehuang);
                    } else if (level.equals("车圣")) {
                        iv_grade.setBackgroundResource(R.mipmap.icon_chesheng);
                    } else if (level.equals("车王")) {
                        iv_grade.setBackgroundResource(R.mipmap.icon_chewang);
                    } else if (level.equals("车侠")) {
                        iv_grade.setBackgroundResource(R.mipmap.icon_chexia);
                    }
                }

                // Unlike the fields above, these three are set without an empty check.
                tv_salary.setText(recruitmen.getSalaryExpectation());
                tv_vehicle_type.setText(recruitmen.getTruckType());
                tv_city.setText(recruitmen.getCity());
                tv_experience.setText(recruitmen.getExperience());
                experiencee = recruitmen.getExperience();
                // Same split-and-join as talent mode: "A|B" is shown as "A\nB\n".
                all = experiencee.split("\\|");

                gongzoujingyan = "";

                for (int i = 0; i < all.length; i++) {

                    gongzoujingyan = gongzoujingyan + all[i] + "\n";
                }

                tv_experience.setText(gongzoujingyan);


            }

        }


        //RecruitmentListDetailsActivityPresenter
        recruitmentListDetailsActivityPresenter = new RecruitmentListDetailsActivityPresenter(this, context);


        // Tapping the phone number asks for confirmation before dialing the text currently shown
        // in tv_phone.
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog ad = new AlertDialog.Builder(context).create();
                ad.setTitle("提示");
                ad.setIcon(R.drawable.default_ptr_flip);
                ad.setMessage("面试人电话" + tv_phone.getText().toString().trim());
                ad.setButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + tv_phone.getText().toString().trim());
                        intent.setData(data);
                        // The call starts only if CALL_PHONE is already granted; otherwise
                        // pressing the dial button does nothing.
                        if (ActivityCompat.checkSelfPermission(RecruitmentListDetailsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                });
                ad.setButton2("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                ad.show();


            }
        });


    }

    //发送面试邀请
    @Override
    public void btn_send() {
        //时间
        if (!TextUtils.isEmpty(SpUtils.getTime(context, "tiem"))) {
            // Each value is copied only when the stored one is non-empty, so a blank entry keeps
            // the field's earlier value, which is null on first use; "tiem" is the key as stored.
            time = SpUtils.getTime(context, "tiem");
        }
        //联系电话
        if (!TextUtils.isEmpty(SpUtils.getContact(context, "contact"))) {
            contact = SpUtils.getContact(context, "contact");
        }
        //联系人
        if (!TextUtils.isEmpty(SpUtils.getLinkmanname(context, "linkmanname"))) {
            linkmanname = SpUtils.getLinkmanname(context, "linkmanname");
        }
        //面试地点
        if (!TextUtils.isEmpty(SpUtils.getAddress(context, "Address"))) {
            address = SpUtils.getAddress(context, "Address");
        }
        //个人id
        if (!TextUtils.isEmpty(SpUtils.getID(context, "personalid"))) {
            Id = SpUtils.getID(context, "personalid");
        }
        // Re-read here as in the button listeners; an empty extra keeps the ID stored earlier.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("recruitingID"))) {
            recruitingID = getIntent().getStringExtra("recruitingID");
        }
        // Sends the resume and recruiting IDs together with the personal ID, time, address,
        // contact name and phone read above, in that argument order.
        recruitmentListDetailsActivityPresenter.getIds(recruitmen.getResumeID(), recruitingID,
                Id,
                time,
                address,
                linkmanname,
                contact
        );

    }

    //提示框
    @Override
    public void showLoadingCircle() {

    }

    //提示框
    @Override
    public void hideLoadingCircle() {

    }

    //弹出提示框
    @Override
    public void showToast(String text) {

        // Shown through ControlsToast, using the activity context stored in onCreate.
        ControlsToast.show(context, text);
    }

    //关闭页面
    @Override
    public void startIntent() {
        // Finishes the activity to close the detail screen when the view contract asks for it.
        finish();
    }

}
