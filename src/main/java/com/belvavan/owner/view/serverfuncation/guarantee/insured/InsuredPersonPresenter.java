/*
 * Links the insured-person screen to its data source. It requests the list using the stored
 * personal id, parses the JSON reply into Applicant, and passes either the list or the server's
 * message to the view. On confirm it maps the selected count to one of three outcomes. The loading
 * dialog is shown before each request and hidden on every callback path.
 */
package com.belvavan.owner.view.serverfuncation.guarantee.insured;

import android.content.Context;

import com.google.gson.Gson;
import com.belvavan.owner.entity.Applicant;
import com.belvavan.owner.utils.SpUtils;

import org.xutils.common.Callback;

public class InsuredPersonPresenter {
    InsuredPersonListActivityAble insuredPersonListActivityAble;
    InsuredPersonModelAble insuredPersonModelAble;
    public InsuredPersonPresenter(InsuredPersonListActivityAble insuredPersonListActivityAble){
        this.insuredPersonListActivityAble = insuredPersonListActivityAble;
        insuredPersonModelAble = new InsuredPersonModel();
    }

    public void getInsuredPersonList(Context context){
        insuredPersonListActivityAble.showLoadingCircle();
        insuredPersonModelAble.getInsuredPersonList(context, SpUtils.getID(context,"personalid"), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Applicant applicant = new Gson().fromJson(s,Applicant.class);
                // Status "0" is the success case; any other status shows the server's message and
                // leaves the current list in place.
                if (applicant.getStatus().equals("0")){
                    insuredPersonListActivityAble.setListView(applicant.getResult());
                } else {
                    insuredPersonListActivityAble.showToast(applicant.getMessage());
                }
                // onFinished hides the dialog again, and the activity's hideLoadingCircle checks
                // isShowing, so the repeated calls do nothing once it is closed.
                insuredPersonListActivityAble.hideLoadingCircle();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                insuredPersonListActivityAble.showToast("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
                insuredPersonListActivityAble.hideLoadingCircle();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                insuredPersonListActivityAble.hideLoadingCircle();
            }

            @Override
            public void onFinished() {
                insuredPersonListActivityAble.hideLoadingCircle();
            }
        });
    }

    /**
     * Example: 3 selected goes to returnPersons, 1 goes to returnAPerson, and 0 shows a toast
     * while the screen stays open; a negative count would also take the toast branch.
     */
    public void checkAndReturn(int num){
        if (num>1){
            insuredPersonListActivityAble.returnPersons();
        } else if (num == 1){
            insuredPersonListActivityAble.returnAPerson();
        } else {
            insuredPersonListActivityAble.showToast("\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u88ab\u4fdd\u4eba");
        }
    }
}
