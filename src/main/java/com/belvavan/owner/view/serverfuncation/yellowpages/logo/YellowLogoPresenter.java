/*
 * Validates a logo upload request, sends it through YellowLogoModel with the stored personal id,
 * and reports the outcome to the view. The JSON reply is parsed into LogoEntity; status "0" hands
 * the returned id to the view, and the server message is toasted whenever parsing succeeds.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.logo;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvavan.owner.entity.LogoEntity;
import com.belvavan.owner.utils.SpUtils;

import org.xutils.common.Callback;

/***
 * 添加货运
 * 选择LOGO
 * Presenter
 ***/
public class YellowLogoPresenter implements YellowLogoPresenterAble {
    YellowLogoActivityAble yellowLogoActivityAble;
    YellowLogoModelAble yellowLogoModelAble;

    public YellowLogoPresenter(YellowLogoActivityAble yellowLogoActivityAble){
        this.yellowLogoActivityAble=yellowLogoActivityAble;
        yellowLogoModelAble=new YellowLogoModel();
    }

    /**
     * 上传LOGO照片
     * id为空时，默认填入""
     */
    @Override
    public void upLoadLogo(Context context,String id, String logoPath) {
        if(TextUtils.isEmpty(logoPath)){
            yellowLogoActivityAble.showToast("请选择LOGO照片");
            return;
        }
        // The id may be empty, for instance when the activity was started without an id extra; an
        // empty string is then sent rather than null.
        if(TextUtils.isEmpty(id)){
            id="";
        }
        String personId= SpUtils.getID(context,"personalid");
        // Paired with hideLoading in each callback; onFinished hides it again after every outcome.
        yellowLogoActivityAble.showLoading();
        yellowLogoModelAble.upLoadLogo(context,personId,id, logoPath, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogoEntity logoEntity=new Gson().fromJson(s,LogoEntity.class);
                // Any status other than "0" keeps the screen open and only shows the server
                // message.
                if(logoEntity.getStatus().equals("0")){
                    yellowLogoActivityAble.setResult(logoEntity.getResult().getId());
                }
                yellowLogoActivityAble.showToast(logoEntity.getMessage());
                yellowLogoActivityAble.hideLoading();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                yellowLogoActivityAble.showToast("网络不给力，请检查网络设置");
                yellowLogoActivityAble.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException e) {
                yellowLogoActivityAble.hideLoading();
            }

            @Override
            public void onFinished() {
                yellowLogoActivityAble.hideLoading();
            }
        });
    }
}
