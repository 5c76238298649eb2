/*
 * Callbacks a certification screen implements for its presenter: text getters, a toast, the
 * loading dialog, delivery of a result object and saved certification data, and the steps run
 * after submission.
 */
package com.belvavan.owner.view.loginregister.register;

import com.belvavan.owner.entity.AuthInfoEntity;

public interface CertificationActivityAble {
    String getName();

    String getAddress();

    String getLinkman();

    String getPerson();

    String getCard();

    String getLicense();

    String getNumber();

    void showToast(String string);

    void showLoadingCircle();

    void hideLoadingCircle();

    void sendEntity(Object object);

    void startIntent();

    void setAuthInfo(AuthInfoEntity authInfoEntity);

    void showDialog();
}
