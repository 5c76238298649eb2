/*
 * Declares the single fetch the presenter uses to load an owner's insured persons through a
 * callback.
 */
package com.belvavan.owner.view.serverfuncation.guarantee.insured;

import android.content.Context;

import org.xutils.common.Callback;

public interface InsuredPersonModelAble {
    void getInsuredPersonList(Context context, String ownerid, Callback.CommonCallback callback);
}
