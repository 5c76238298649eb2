/*
 * Screen that shows the invitation data InvitationPresenter loads, along with MainView's toasts.
 */
package com.belvavan.owner.owner.home.mine.invitation;

import com.belvavan.owner.owner.base.MainView;
import com.belvavan.owner.owner.entity.InvitationEntity;

/**
 * 邀请奖励
 */
public interface InvitationView extends MainView {
    void showInvitation(InvitationEntity invitationEntity);
}
