/*
 * Submits the owner certification form and loads the user's existing certification record, turning
 * model replies into screen updates. Both requests go through CertificationModelw and come back as
 * Messages on one of two Handlers: retHandler answers the submission and authHandler answers the
 * lookup. In both handlers, what 101 carries a parsed entity in obj, and a status of "0" in that
 * entity means success; what 102 means the request failed. Both Handlers are built with the
 * no-argument constructor when the presenter is constructed, so they deliver on the looper of the
 * constructing thread, and that thread must have one.
 */
package com.belvavan.owner.presenter.loginregister.Certification;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.owner.entity.AuthInfoEntity;
import com.belvavan.owner.entity.CertificationInfo;
import com.belvavan.owner.model.idcard.CertificationModelAblew;
import com.belvavan.owner.model.idcard.CertificationModelw;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.view.loginregister.register.CertificationActivityAble;

public class CertificationPresenter {

    private CertificationActivityAble certificationActivityAble;
    private CertificationModelAblew certificationModelAble;
    private Context context;

    public CertificationPresenter(CertificationActivityAble certificationActivityAble) {
        this.certificationActivityAble = certificationActivityAble;
        certificationModelAble = new CertificationModelw();
    }

    /**
     * 货主认证请求
     */
    public void authentication(final Context context, String type, String personalid, String name, String certificates_name, String certificates_num,
                               String contractPerson, String companyName, String businessLicenseCode, String phone, String cardz, String cardf, String license) {
        // All thirteen values are forwarded unchanged in this order, and the reply arrives on
        // retHandler.
        certificationModelAble.authentication(context, type, personalid, name, certificates_name, certificates_num, contractPerson, companyName, businessLicenseCode, phone, cardz, cardf, license, retHandler);
    }

    /**
     * 是否认证，认证之后的信息
     */
    public void getAuthentication(Context context) {
        // The lookup always uses the id saved under "personalid", so it reads the signed-in user's
        // record.
        String id = SpUtils.getID(context, "personalid");
        certificationActivityAble.showLoadingCircle();
        certificationModelAble.getAuthentication(context, id, authHandler);
    }

    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    CertificationInfo certificationInfo = (CertificationInfo) msg.obj;
                    String status = certificationInfo.getStatus();
                    // Status "0" moves the screen on through startIntent. Any other status shows
                    // the server's message.
                    if (status.equals("0")) {
                        certificationActivityAble.startIntent();
                    } else {
                        certificationActivityAble.showToast(certificationInfo.getMessage().toString());
                    }
                    certificationActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    certificationActivityAble.hideLoadingCircle();
                    certificationActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };
    private Handler authHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    AuthInfoEntity entity = (AuthInfoEntity) msg.obj;
                    certificationActivityAble.hideLoadingCircle();
                    // On status "0" the whole record goes to setAuthInfo so the screen can fill in
                    // the stored details. Otherwise the server message is shown.
                    if (entity.getStatus().equals("0")) {
                        certificationActivityAble.setAuthInfo(entity);
                    } else {
                        certificationActivityAble.showToast(entity.getMessage().toString());
                    }
                    certificationActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    certificationActivityAble.hideLoadingCircle();
                    certificationActivityAble.showToast("网络不给力，请检查网络设置");
                    break;
            }
        }
    };

}
