/*
 * Routes an action through the user's certification state, which is read from SpUtils. When the
 * user is certified, the given intent is started. Otherwise a CertificationDialog shows the state,
 * and its button opens the certification or review screen. An empty state does nothing, and values
 * other than "0" to "3" are ignored.
 */
package com.belvavan.owner.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvavan.owner.view.controls.CertificationDialog;
import com.belvavan.owner.view.controls.CertificationDialogListener;
import com.belvavan.owner.view.loginregister.register.AttestationActivity;
import com.belvavan.owner.view.loginregister.register.ExaminationActivity;

public class CheckAuthStateUtils {
    /**
     * State codes: 0 is not yet certified, 1 passed, 2 under review and 3 review failed. Each code
     * maps to one helper below.
     */
    public static void checkAuthState(Activity activity,Intent intent,int requestCode){
        String state = SpUtils.getState(activity);
        if (TextUtils.isEmpty(state)){
            return;
        }
        switch (state){
            case "0":
                startCertificationActivity(activity);
                break;
            case "1":
                startNextActivity(activity,intent,requestCode);
                break;
            case "2":
                startExaminationActivity(activity);
                break;
            case "3":
                startFailed(activity);
                break;
        }
    }

    /**
     * Not certified: the dialog's button opens AttestationActivity to start certification.
     */
    private static void startCertificationActivity(final Activity activity){
         CertificationDialog certificationDialog=new CertificationDialog(activity, new CertificationDialogListener() {
            @Override
            public void GoCertification() {
                Intent intent=new Intent(activity,AttestationActivity.class);
                activity.startActivity(intent);
            }
        },"尚未认证",false);
       certificationDialog.show();
    }

    /**
     * A null intent only shows a toast saying certification has passed. A requestCode of -1 means
     * no result is wanted, so startActivity is used; any other value goes to
     * startActivityForResult.
     */
    private static void startNextActivity(Activity activity,Intent intent,int requestCode){
        if (intent==null){
            Toast.makeText(activity, "认证已通过",Toast.LENGTH_SHORT).show();
            return;
        }
        if (requestCode != -1){
            activity.startActivityForResult(intent,requestCode);
        }else{
            activity.startActivity(intent);
        }

    }

    /**
     * Under review: the dialog's button opens ExaminationActivity instead of the certification
     * form.
     */
    private static void startExaminationActivity(final Activity activity){
        CertificationDialog certificationDialog=new CertificationDialog(activity, new CertificationDialogListener() {
            @Override
            public void GoCertification() {
                Intent intent=new Intent(activity, ExaminationActivity.class);
                activity.startActivity(intent);
            }
        },"审核中",true);
        certificationDialog.show();
    }
    /**
     * Review failed: the button sends the user back to AttestationActivity to certify again.
     */
    private static void startFailed(final Activity activity){
        CertificationDialog certificationDialog=new CertificationDialog(activity, new CertificationDialogListener() {
            @Override
            public void GoCertification() {
                Intent intent=new Intent(activity, AttestationActivity.class);
                activity.startActivity(intent);
            }
        },"审核未通过",false);
        certificationDialog.show();
    }



}
