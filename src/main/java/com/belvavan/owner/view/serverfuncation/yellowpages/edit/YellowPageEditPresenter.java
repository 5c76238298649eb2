/*
 * Presenter for a yellow-page edit form that gathers the entry's fields into one
 * YellowPageEditBean and posts them to the server. getTags loads the feature tags into an adapter.
 * getYellowPageDetails fetches the user's first existing entry, and setInfo copies it into both
 * the view and the bean. Each Intent-taking setter stores a picker screen's result in the bean and
 * updates a view label. addYellowPage then reads the view's text fields and checkboxes into the
 * same bean, validates, and submits. Feature tags can be ticked in the view only after getTags has
 * succeeded, but setInfo also stores the raw feature string in the bean.
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.belvavan.owner.adapter.YellowTagsAdapter;
import com.belvavan.owner.constants.ApiUrl;
import com.belvavan.owner.entity.SendNoResult;
import com.belvavan.owner.entity.YellowAddress;
import com.belvavan.owner.entity.YellowPages;
import com.belvavan.owner.entity.YellowTagsEntity;
import com.belvavan.owner.model.yellowpages.YellowPagesModel;
import com.belvavan.owner.model.yellowpages.YellowPagesModelAble;
import com.belvavan.owner.utils.PhoneUtils;
import com.belvavan.owner.utils.SpUtils;
import com.belvavan.owner.utils.StringUtils;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class YellowPageEditPresenter implements YellowPageEditPresenterAble {
    YellowPageEditActivityAble yellowPageEditActivityAble;
    YellowPageEditModelAble yellowPageEditModelAble;
    /**
     * Built only by a successful getTags and replaced on each later success.
     */
    YellowTagsAdapter adapter;
    YellowPagesModelAble yellowPagesModelAble;
    /**
     * Entry i matches the i-th CheckBox from getTypesCB, and getType and setType both index by
     * that position, so the view's checkbox order and count must stay in step with this array.
     */
    String[] typesId={"2fb6df11df354378acce500e9be5174c","69741cbfab7a46538499bb66db8b07c3","c3a37c7315434970bc6ac4418f4899ac"};
    String[] specialId={"cd95b028512a4644b32bfde136e5ef34","fa59d9b020274d01804e9793373393f8","b6c146214c8347e995b366c45461f884"};
    /**
     * Becomes 1 once setInfo has prefilled the form from an existing entry.
     */
    int flag =0;
    /**
     * Form state written by every setter here and read by addYellowPage when submitting.
     */
    YellowPageEditBean bean;
    /**
     * isTop starts at "1", and days, money and id start empty, so a new entry is sent with those
     * values unless setTop, setLogo or setInfo replace them.
     */
    public YellowPageEditPresenter(YellowPageEditActivityAble yellowPageEditActivityAble){
        this.yellowPageEditActivityAble=yellowPageEditActivityAble;
        yellowPageEditModelAble=new YellowPageEditModel();
        yellowPagesModelAble=new YellowPagesModel();
        bean=new YellowPageEditBean();
        bean.setIsTop("1");
        bean.setDays("");
        bean.setMoney("");
        bean.setId("");
    }

    @Override
    public void addYellowPage(Context context) {
        // The text fields are read fresh on each submit, so edits made after setInfo are kept.
        bean.setTel1(yellowPageEditActivityAble.getTel1());
        bean.setTel2(yellowPageEditActivityAble.getTel2());
        bean.setCompanyName(yellowPageEditActivityAble.getCompany());
        bean.setBusiness(yellowPageEditActivityAble.getBusiness());
        // Types and specials are read here, before the completeness check that tests them.
        // Until getTags has built the adapter, specials keep the value that setInfo stored, if any.
        getType();
        getSpecial();
        //判断信息是否填写完整
        if(TextUtils.isEmpty(bean.getBusiness())||TextUtils.isEmpty(bean.getCompanyName())||TextUtils.isEmpty(bean.getContactAddress())||
                TextUtils.isEmpty(bean.getMainCityCode())||TextUtils.isEmpty(bean.getStartCityCode())||
                TextUtils.isEmpty(bean.getSpecials())||TextUtils.isEmpty(bean.getTypes())||TextUtils.isEmpty(bean.getTel1())||
                TextUtils.isEmpty(bean.getTel2())){
            // Only one toast is shown per attempt: missing fields are checked first, then the
            // format of phone 1, then phone 2.
            yellowPageEditActivityAble.showToast("请填写完整信息");
        }else if(!PhoneUtils.isPhoneNumber(bean.getTel1())){
            yellowPageEditActivityAble.showToast("业务电话1格式不正确");
        }else if(!PhoneUtils.isPhoneNumber(bean.getTel2())){
            yellowPageEditActivityAble.showToast("业务电话2格式不正确");
        }else{
            //拼接两个电话
            String tel = bean.getTel1()+","+bean.getTel2();
            yellowPageEditActivityAble.showLoading();
            // The user id comes from SpUtils under "personalid", and the other arguments come
            // straight from the bean, including the picture paths and delete URLs set by
            // setPicture.
            yellowPageEditModelAble.addYellowPage(context, "0", SpUtils.getID(context, "personalid"), bean.getCompanyName(), bean.getIsTop(), bean.getMoney(),
                    bean.getTypes(), bean.getDays(), bean.getStartCityCode(),
                    bean.getMainCityCode(), bean.getOtherCityCode(), tel, bean.getBusiness(), bean.getId(), bean.getSpecials(),
                    bean.getContactAddress(), bean.getDeletePictureURL(), bean.getPicturePathes(), new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            SendNoResult result = new Gson().fromJson(s, SendNoResult.class);
                            yellowPageEditActivityAble.hideLoading();
                            // Only status "0" closes the screen. Any other status leaves the form
                            // open and shows the server's message.
                            if (result.getStatus().equals("0")) {
                                yellowPageEditActivityAble.setResult();
                            } else {
                                yellowPageEditActivityAble.showToast(result.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            yellowPageEditActivityAble.showToast("网络不给力，请检查网络设置");
                            yellowPageEditActivityAble.hideLoading();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {
                            yellowPageEditActivityAble.hideLoading();
                        }

                        @Override
                        public void onFinished() {
                            // onFinished hides loading after each of the other callbacks as well,
                            // so the view's hideLoading is called twice and must handle repeated
                            // calls.
                            yellowPageEditActivityAble.hideLoading();
                        }
                    });
        }
    }

    @Override
    public void getTags(final Context context) {
        yellowPageEditActivityAble.showLoading();
        // Loading is hidden only in onFinished. On error or cancel the adapter stays unset, and
        // getSpecial and setSpecial then do nothing.
        yellowPageEditModelAble.getTags(context,new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String s) {
                YellowTagsEntity result = new Gson().fromJson(s, YellowTagsEntity.class);
                // Handing the new adapter to the view replaces any earlier tag list and clears
                // earlier tick state kept in the old adapter.
                adapter=new YellowTagsAdapter(context,result.getResult());
                yellowPageEditActivityAble.setTags(adapter);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                yellowPageEditActivityAble.showToast("网络不给力，请检查网络设置");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {
                yellowPageEditActivityAble.hideLoading();
            }
        });
    }

    @Override
    public void setStartAddress(Intent data) {
        // The address text must be non-empty. The area code is then stored as given, even if it is
        // empty or absent.
        if(data!=null&&!TextUtils.isEmpty(data.getStringExtra("address"))){
            yellowPageEditActivityAble.setStartAddress(data.getStringExtra("address"));
            bean.setStartCityCode(data.getStringExtra("areaCode"));

        }
    }

    @Override
    public void setEndAddress(Intent data) {
        if(data!=null){
            // All four values are overwritten, so a picker result that lacks an extra stores null
            // in its place.
            bean.setMainCityCode(data.getStringExtra("mainCity"));
            bean.setOtherCityCode(data.getStringExtra("otherCity"));
            bean.setMainCityName(data.getStringExtra("mainCityName"));
            bean.setOtherCityName(data.getStringExtra("otherCityName"));
            yellowPageEditActivityAble.setEndAddress("已选择");
        }
    }

    @Override
    public void setAreaCode(Intent data) {

    }
    @Override
    public void getType(){
        // Example: with checkboxes 0 and 2 ticked, the loop builds ",A,C", and the leading comma
        // is removed to give "A,C". With none ticked, types is "", which addYellowPage rejects as
        // incomplete.
        CheckBox [] CBs = yellowPageEditActivityAble.getTypesCB();
        String types="";
        for(int i=0;i<CBs.length;i++){
            if(CBs[i].isChecked()){
                types=types+","+typesId[i];
            }
        }
        if(types.startsWith(",")){
            types=types.substring(1,types.length());
        }
        bean.setTypes(types);
    }
    @Override
    public void setType(String[] type) {
        if(type!=null){
            CheckBox [] CBs = yellowPageEditActivityAble.getTypesCB();
            for(int i=0;i<type.length;i++){
                for(int j=0;j<typesId.length;j++)
                    if(type[i].equals(typesId[j])){
                        CBs[j].setChecked(true);
                    }
            }
        }
    }

    @Override
    public void getSpecial() {
        if(adapter!=null){
            // The adapter's current ticked ids replace whatever specials setInfo stored.
            bean.setSpecials(adapter.getTagIds());
        }
    }
    @Override
    public void setSpecial(String[] special) {
    if(special!=null&&adapter!=null){
        // The tags are ticked in the adapter only if getTags has already finished. Otherwise this
        // call has no effect on the view.
        adapter.setTagIds(special);
     }
    }

    @Override
    public void setLogo(Intent data) {
        // The intent also carries the id that addYellowPage sends, and it overwrites the card id
        // that setInfo stored.
        if(data!=null){
            bean.setLogoPath(data.getStringExtra("path"));
            bean.setId(data.getStringExtra("id"));
            yellowPageEditActivityAble.setLogo("已上传");
        }
    }

    @Override
    public void setContactAddress(Intent data) {
        if (data!=null){
            bean.setContactAddress(data.getStringExtra("contact"));
            yellowPageEditActivityAble.setContactAddress("已选择");
        }
    }

    @Override
    public void setPicture(Intent data) {
        if (data!=null){
            String reult = data.getStringExtra("pictures");
            String deleteUrls = data.getStringExtra("deleteUrl");
            // Picture paths are cleared on an empty result, and the path string and delete URLs
            // are always overwritten.
            if(!TextUtils.isEmpty(reult)){
                // Example: "p1,p2" becomes the two paths p1 and p2.
                String [] pathes = reult.split(",");
                bean.setPicturePathes(pathes);
            }else{
                bean.setPicturePathes(null);
            }
            bean.setPicturePathStr(reult);
            bean.setDeletePictureURL(deleteUrls);
            yellowPageEditActivityAble.setPicture("已上传");
        }
    }

    @Override
    public void setTop(Intent data) {
        if(data!=null){
            String days = data.getStringExtra("days");
            String money = data.getStringExtra("money");
            bean.setDays(days);
            bean.setMoney(money);
            // Example: days "3" and money "30" show "置顶3天，共30元". A missing extra is stored as null
            // and appears as the text "null".
            yellowPageEditActivityAble.setTop("置顶"+days+"天，共"+money+"元");
        }

    }

    @Override
    public void getYellowPageDetails(final Context context) {
        yellowPageEditActivityAble.showLoading();
        // The Handler is bound to the calling thread's Looper, so this must run on a thread that
        // has one, and handleMessage then runs on that thread. Codes 101 and 102 are handled as
        // result and error, and 111 only hides loading.
        yellowPagesModelAble.getId(context, "", SpUtils.getID(context, "personalid"), "", "", "", "10", "0", new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 101:
                        YellowPages result = (YellowPages) msg.obj;
                        if(result.getStatus().equals("0")){
                            if(result.getResult() != null && result.getResult().getData().size()>0){
                                setInfo(context,result.getResult().getData().get(0));
                            }
                        }
                        yellowPageEditActivityAble.hideLoading();
                        break;
                    case 102:
                        yellowPageEditActivityAble.hideLoading();
                        yellowPageEditActivityAble.showToast("网络不给力，请检查网络设置");
                        break;
                    case 111:
                        yellowPageEditActivityAble.hideLoading();
                        break;
                }
            }
        });
    }

    @Override
    public void setInfo(Context context,YellowPages.ResultBean.DataBean dataBean) {
        if(dataBean!=null){
            flag=1;
            // The stored "tel1,tel2" string is split back into the two phone fields.
            String [] tels = dataBean.getBusinessPhone().split(",");
            if(tels!=null){
                yellowPageEditActivityAble.setTel1(tels[0]);
                yellowPageEditActivityAble.setTel2(tels[1]);
            }
            yellowPageEditActivityAble.setBusiness(dataBean.getBusiness());
            yellowPageEditActivityAble.setCompany(dataBean.getFirm());
            String [] types = (dataBean.getGoodsType().split(","));
            setType(types);
            String [] specails = (dataBean.getFeature().split(","));
            // In the view this works only once tags have loaded, but the raw feature string is
            // also stored in the bean, so a submit can still send the specials.
            setSpecial(specails);
            yellowPageEditActivityAble.setStartAddress(dataBean.getOrigin().getCity());

            yellowPageEditActivityAble.setEndAddress("已选择");
            // The raw comma strings are stored as well, because getType and getSpecial overwrite
            // them from the checkboxes and adapter only when addYellowPage runs.
            bean.setTypes(dataBean.getGoodsType());
            bean.setSpecials(dataBean.getFeature());
            bean.setStartCityCode(dataBean.getOrigin().getCode());
            String mainCity = "";
            String mainCode = "";
            //重要地址
            if(dataBean.getImportantDestination()!=null){
                for(int i=0;i<dataBean.getImportantDestination().size();i++ ){
                    mainCity=mainCity+","+dataBean.getImportantDestination().get(i).getCity();
                    mainCode=mainCode+","+dataBean.getImportantDestination().get(i).getCode();

                }
            }
            if(mainCity.startsWith(",")){
                mainCity=mainCity.substring(1,mainCity.length());
            }
            if(mainCode.startsWith(",")){
                mainCode=mainCode.substring(1,mainCode.length());
            }
            String otherCity = "";
            String otherCode = "";
            if(dataBean.getUnimportantDestination()!=null){
                //其他城市
                for(int i=0;i<dataBean.getUnimportantDestination().size();i++ ){
                    otherCity=otherCity+","+dataBean.getUnimportantDestination().get(i).getCity();
                    otherCode=otherCode+","+dataBean.getUnimportantDestination().get(i).getCode();
                }
            }
            if(otherCity.startsWith(",")){
                otherCity=otherCity.substring(1,otherCity.length());
            }
            if(otherCode.startsWith(",")){
                otherCode=otherCode.substring(1,otherCode.length());
            }
            bean.setMainCityName(mainCity);
            bean.setMainCityCode(mainCode);
            bean.setOtherCityName(otherCity);
            bean.setOtherCityCode(otherCode);
            //联系方式转为YellowAddress列表，再转成json字符串
            List<YellowAddress> addresses=new ArrayList<>();
            // Each contact's comma-separated phones become a list, and the whole list is stored as
            // JSON, the form that addYellowPage sends as the contact address.
            for(int i=0;i<dataBean.getContacts().size();i++){
                YellowPages.ResultBean.DataBean.ContactsBean contactsBeen=dataBean.getContacts().get(i);
                String [] phones = contactsBeen.getPhones().split(",");
                YellowAddress address =new YellowAddress();
                address.setAddress(contactsBeen.getAddress());
                List<String> tPhones=new ArrayList<>();
                for(int j=0;j<phones.length;j++){
                    tPhones.add(phones[j]);
                }
                address.setPhones(tPhones);
                addresses.add(address);
            }
            String contact = new Gson().toJson(addresses);
            bean.setContactAddress(contact);
            yellowPageEditActivityAble.setContactAddress("如需修改请点击选择");
            String pictureUrl = "";
            // An image of type "0" sets the logo URL, and a later one replaces an earlier one.
            // Type "1" images are joined with commas, each prefixed with the base API URL. Other
            // types are ignored.
            for(int i=0;i<dataBean.getImages().size();i++){
                if(dataBean.getImages().get(i).getImgType().equals("0")){
                    bean.setLogoURL(ApiUrl.BASE_API_URL+dataBean.getImages().get(i).getAddressImg());
                }else if (dataBean.getImages().get(i).getImgType().equals("1")){
                    pictureUrl=pictureUrl+","+ApiUrl.BASE_API_URL+dataBean.getImages().get(i).getAddressImg();
                }
            }
            pictureUrl= StringUtils.formatStr(pictureUrl);
            bean.setPictureURL(pictureUrl);
            yellowPageEditActivityAble.setLogo("如需修改请点击上传");
            yellowPageEditActivityAble.setPicture("如需修改请点击上传");
            // The card id goes into the bean's id field, which addYellowPage sends with the entry.
            bean.setId(dataBean.getCardid());
        }
    }

    /**
     * Returns the presenter's own bean, so the caller sees and changes the same state used on
     * submit.
     */
    public YellowPageEditBean getBean() {
        return bean;
    }
}
