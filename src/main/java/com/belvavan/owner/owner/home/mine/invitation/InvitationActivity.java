/*
 * Screen that fetches an invitation link through InvitationPresenter and lets the user share it.
 * Once the presenter is ready, onPresenterReady asks it to load, and the presenter reports back
 * through showInvitation, which stores the link in invitationUrl. Tapping the button opens
 * ShareDialog as an activity, passing that link with a fixed title and description. The title
 * bar's right text opens the rules screen and its left button finishes this one.
 */
package com.belvavan.owner.owner.home.mine.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvavan.owner.R;
import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.base.view.TitleView;
import com.belvavan.owner.owner.base.MainActivity;
import com.belvavan.owner.owner.entity.InvitationEntity;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.view.ShareDialog;

public class InvitationActivity extends MainActivity implements InvitationView {
    @BindView(R.id.invitation_button)
    Button invitationButton;
    /**
     * Set only by showInvitation; until that callback has run it stays null, and whatever it holds
     * is what the share button passes on.
     */
    private String invitationUrl;

    /**
     * Each call builds a new InvitationPresenter through createPresenter.
     */
    protected BasePresenter initScreenSize() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
    }


    protected InvitationPresenter createPresenter() {
        return new InvitationPresenter();
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.invitation_title);
        titleView.setTitle("邀请奖励");
        titleView.setRightText("奖励规则");
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                Intent intent = new Intent(currentActivity, IncentiveSystemActivity.class);
                startActivity(intent);
            }
        });
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
    }

    /**
     * The cast relies on createPresenter returning an InvitationPresenter.
     */
    @Override
    protected void onPresenterReady() {
        ((InvitationPresenter) presenter).loadInvitation(this);
    }


    @Override
    public void showInvitation(InvitationEntity invitationEntity) {
        // Reads the link from the entity's result; a null entity or a null result throws a
        // NullPointerException here.
        invitationUrl = invitationEntity.getResult().getInvatationUrl();
    }

    @OnClick(R.id.invitation_button)
    public void onViewClicked() {
        Intent intent1 = new Intent(currentActivity, ShareDialog.class);
        intent1.putExtra("shareUrlTile", "示例运输");
        // If showInvitation has not run yet, this extra is null.
        intent1.putExtra("shareUrl", invitationUrl);
        intent1.putExtra("shareUrlDes", StringUtils.concat
                (new String[]{"“荐”面有惊喜，现金红包送不停！"}));
        startActivity(intent1);
    }
}
