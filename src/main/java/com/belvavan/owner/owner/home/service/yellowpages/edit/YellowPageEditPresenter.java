/*
 * Builds and sends the owner's yellow-page entry. initData loads the tags the owner can pick from,
 * and loadData fetches the owner's entries and uses the first to fill both the view and the model.
 * The two requests can finish in either order, so the entry's tags wait in entryTags until the tag
 * adapter exists. Each handle*Result method copies one sub-screen's Intent extras into the model
 * and updates that field's summary text. submit reads the view's fields and the model, checks
 * them, and posts everything in one save request, together with any newly picked picture files.
 */
package com.belvavan.owner.owner.home.service.yellowpages.edit;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.belvavan.owner.base.basemvp.BasePresenter;
import com.belvavan.owner.owner.adapter.YellowTagAdapter;
import com.belvavan.owner.owner.constants.ApiConstants;
import com.belvavan.owner.owner.entity.BaseEntity;
import com.belvavan.owner.owner.entity.YellowAddress;
import com.belvavan.owner.owner.entity.YellowPagesListEntity;
import com.belvavan.owner.owner.entity.YellowTagsEntity;
import com.belvavan.owner.owner.http.CheckedCallback;
import com.belvavan.owner.owner.http.HttpCallback;
import com.belvavan.owner.owner.http.HttpClient;
import com.belvavan.owner.owner.utils.StringUtils;
import com.belvavan.owner.owner.utils.UserUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯编辑: fills the form with the owner's entry when there is one, collects what the sub-screens
 * return and sends the entry for review.
 */
public class YellowPageEditPresenter extends BasePresenter<YellowPageEditView> {
    /**
     * The goods types in the order of the view's check boxes: 精品专线, 整车, 零担.
     */
    static final String[] TYPE_IDS = {"2fb6df11df354378acce500e9be5174c", "69741cbfab7a46538499bb66db8b07c3", "c3a37c7315434970bc6ac4418f4899ac"};

    private final YellowPageEditView view;
    /**
     * The draft shared by fill, the handle*Result methods and submit. It holds the codes, names,
     * URLs and paths that no text field on the view holds.
     */
    private final YellowPageEditModel model = new YellowPageEditModel();
    private YellowTagAdapter tagAdapter;
    /**
     * The entry's tags, kept until the tag list is there to check them in.
     */
    private String[] entryTags;

    public YellowPageEditPresenter(YellowPageEditView view) {
        this.view = view;
    }

    public YellowPageEditModel getModel() {
        return model;
    }

    /**
     * Loads the tags the entry may show.
     */
    public void initData(final Context context) {
        // CheckedCallback turns a reply whose status isn't "0" into onFailure, so onSuccess here
        // only sees accepted replies.
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/yellowpages/tags")
                .build().execute(new CheckedCallback<YellowTagsEntity>(new HttpCallback<YellowTagsEntity>() {
            @Override
            public void onSuccess(YellowTagsEntity entity, int code) {
                tagAdapter = new YellowTagAdapter(context, entity.getResult());
                // If loadData finished first, fill has already stored entryTags, so they are
                // checked here. Otherwise fill checks them on this adapter itself.
                if (entryTags != null) {
                    tagAdapter.setTagIds(entryTags);
                }
                view.setTagAdapter(tagAdapter);
            }

            @Override
            public void onFailure(String message, int code) {
                view.showToast(message);
            }
        }) {
        });
    }

    /**
     * Fills the form with the owner's entry, if there is one.
     */
    public void loadData(Context context) {
        view.showLoading();
        HttpClient.get().url(ApiConstants.BASE_URL + "/service/yellowpages/mine")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .build().execute(new CheckedCallback<YellowPagesListEntity>(new HttpCallback<YellowPagesListEntity>() {
            @Override
            public void onSuccess(YellowPagesListEntity entity, int code) {
                view.hideLoading();
                // Only the first entry is used. An empty or null list leaves the form and the
                // model untouched.
                List<YellowPagesListEntity.ResultBean.DataBean> data = entity.getResult().getData();
                if (data != null && !data.isEmpty()) {
                    fill(data.get(0));
                }
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showToast(message);
            }
        }) {
        });
    }

    private void fill(YellowPagesListEntity.ResultBean.DataBean entry) {
        model.id = entry.getCardid();
        // businessPhone holds both numbers joined by a comma, the way submit sends them. "A,B"
        // fills tel1 with A and tel2 with B, while "A" alone gives tel2 an empty string.
        String[] tels = entry.getBusinessPhone().split(",");
        view.setTel1(tels[0]);
        view.setTel2(tels.length > 1 ? tels[1] : "");
        view.setCompany(entry.getFirm());
        view.setBusiness(entry.getBusiness());
        CheckBox[] boxes = view.getTypeCheckBoxes();
        // TYPE_IDS and the view's check boxes share their order, so box i is checked when
        // goodsType contains the i-th id. contains is a substring test on the comma-joined string.
        for (int i = 0; i < TYPE_IDS.length; i++) {
            boxes[i].setChecked(entry.getGoodsType().contains(TYPE_IDS[i]));
        }
        // Stored even when the adapter already exists, so an adapter that initData creates later
        // still gets them.
        entryTags = entry.getFeature().split(",");
        if (tagAdapter != null) {
            tagAdapter.setTagIds(entryTags);
        }
        model.startCode = entry.getOrigin().getCode();
        model.startName = entry.getOrigin().getCity();
        view.setStartText(entry.getOrigin().getCity());
        // Destinations arrive as lists. codes and cities join them into comma-separated strings,
        // the form in which submit sends them.
        model.mainCity = codes(entry.getImportantDestination());
        model.mainCityName = cities(entry.getImportantDestination());
        model.otherCity = codes(entry.getUnimportantDestination());
        model.otherCityName = cities(entry.getUnimportantDestination());
        // The destination, contact and image summaries get fixed texts, because the choices
        // themselves live only in the model.
        view.setEndText("已选择");
        List<YellowAddress> addresses = new ArrayList<>();
        for (YellowPagesListEntity.ResultBean.DataBean.ContactsBean contact : entry.getContacts()) {
            YellowAddress address = new YellowAddress();
            address.setAddress(contact.getAddress());
            List<String> phones = new ArrayList<>();
            for (String phone : contact.getPhones().split(",")) {
                phones.add(phone);
            }
            address.setPhones(phones);
            addresses.add(address);
        }
        // Contacts are rebuilt as YellowAddress objects, with each contact's phones string split
        // on commas into a list. They are kept as JSON, the same string field that
        // handleContactResult fills.
        model.contact = new Gson().toJson(addresses);
        view.setContactAddressText("如需修改请点击选择");
        List<String> pictures = new ArrayList<>();
        for (YellowPagesListEntity.ResultBean.DataBean.ImagesBean image : entry.getImages()) {
            // imgType "0" marks the logo and "1" a picture; other types are skipped. Only URLs
            // reach the model here, while submit uploads just the local files listed in
            // picturesPath.
            if (image.getImgType().equals("0")) {
                model.logoUrl = StringUtils.getImageUrl(image.getAddressImg());
            } else if (image.getImgType().equals("1")) {
                pictures.add(StringUtils.getImageUrl(image.getAddressImg()));
            }
        }
        model.pictures = TextUtils.join(",", pictures);
        view.setLogoText("如需修改请点击上传");
        view.setPictureText("如需修改请点击上传");
    }

    /**
     * Returns "" for a null or empty list; two cities with codes a and b give "a,b". cities below
     * works the same way on the names.
     */
    private static String codes(List<YellowPagesListEntity.ResultBean.DataBean.CityBean> cities) {
        List<String> codes = new ArrayList<>();
        if (cities != null) {
            for (YellowPagesListEntity.ResultBean.DataBean.CityBean city : cities) {
                codes.add(city.getCode());
            }
        }
        return TextUtils.join(",", codes);
    }

    private static String cities(List<YellowPagesListEntity.ResultBean.DataBean.CityBean> cities) {
        List<String> names = new ArrayList<>();
        if (cities != null) {
            for (YellowPagesListEntity.ResultBean.DataBean.CityBean city : cities) {
                names.add(city.getCity());
            }
        }
        return TextUtils.join(",", names);
    }

    /**
     * Only the model changes here; unlike fill, no view text is set.
     */
    public void setStartAddress(String name, String code) {
        model.startName = name;
        model.startCode = code;
    }

    /**
     * An extra that is missing becomes null, which addParam later sends as an empty value.
     */
    public void handleEndCityResult(Intent data) {
        model.mainCity = data.getStringExtra("mainCity");
        model.otherCity = data.getStringExtra("otherCity");
        model.mainCityName = data.getStringExtra("mainCityName");
        model.otherCityName = data.getStringExtra("otherCityName");
        view.setEndText("已选择");
    }

    public void handleLogoResult(Intent data) {
        model.logoPath = data.getStringExtra("path");
        // The id returned by the logo screen replaces model.id, so the save request names the same
        // entry.
        model.id = data.getStringExtra("id");
        view.setLogoText("已上传");
    }

    public void handleContactResult(Intent data) {
        model.contact = data.getStringExtra("contact");
        view.setContactAddressText("已选择");
    }

    public void handlePicturesResult(Intent data) {
        // picturesPath lists new local files and deleteUrls the existing pictures to drop. submit
        // uploads the first and sends the second as deleteImg.
        model.picturesPath = data.getStringExtra("pictures");
        model.deleteUrls = data.getStringExtra("deleteUrl");
        view.setPictureText("已上传");
    }

    /**
     * 置顶: the days and the money they cost.
     */
    public void handleExtraResult(Intent data) {
        model.days = data.getStringExtra("days");
        model.money = data.getStringExtra("money");
        // days and money are kept as strings and sent unchanged with the save. For example, days
        // "7" and money "30" show 置顶7天，共30元.
        view.setTopText("置顶" + model.days + "天，共" + model.money + "元");
    }

    /**
     * Sends the entry when the form is complete and both business phones are phone numbers.
     */
    public void submit(Context context) {
        String types = "";
        CheckBox[] boxes = view.getTypeCheckBoxes();
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i].isChecked()) {
                // Joins the ids of the checked boxes in TYPE_IDS order; with the first and third
                // boxes checked, types is id0 + "," + id2.
                types = types.isEmpty() ? TYPE_IDS[i] : types + "," + TYPE_IDS[i];
            }
        }
        // Without a loaded tag list, tags is "", which fails the completeness check below.
        String tags = tagAdapter != null ? tagAdapter.getTagIds() : "";
        // Required: both phones, a goods type, a tag, the origin, a main destination and the
        // contacts. Other destinations, the logo, pictures and pinning are optional.
        if (TextUtils.isEmpty(view.getCompany()) || TextUtils.isEmpty(view.getTel1()) || TextUtils.isEmpty(view.getTel2())
                || TextUtils.isEmpty(view.getBusiness()) || types.isEmpty() || tags.isEmpty()
                || TextUtils.isEmpty(model.startCode) || TextUtils.isEmpty(model.mainCity) || TextUtils.isEmpty(model.contact)) {
            view.showToast("请填写完整信息");
            return;
        }
        // The checks run in order, and the first failure shows its toast and stops the save.
        if (!isPhone(view.getTel1())) {
            view.showToast("业务电话1格式不正确");
            return;
        }
        if (!isPhone(view.getTel2())) {
            view.showToast("业务电话2格式不正确");
            return;
        }
        // addParam turns null model values into empty parameters. businessPhone joins both numbers
        // with a comma, which fill splits again.
        HttpClient.Request request = HttpClient.post().url(ApiConstants.BASE_URL + "/service/yellowpages/save")
                .param("ownerid", UserUtils.getUserId(context)).param("token", UserUtils.getToken(context))
                .param("id", model.id).param("firm", view.getCompany())
                .param("businessPhone", view.getTel1() + "," + view.getTel2())
                .param("goodsType", types).param("feature", tags).param("business", view.getBusiness())
                .param("origin", model.startCode).param("originName", model.startName)
                .param("importantDestination", model.mainCity).param("importantDestinationName", model.mainCityName)
                .param("unimportantDestination", model.otherCity).param("unimportantDestinationName", model.otherCityName).param("contacts", model.contact)
                .param("deleteImg", model.deleteUrls).param("days", model.days).param("money", model.money);
        if (!TextUtils.isEmpty(model.picturesPath)) {
            for (String path : model.picturesPath.split(",")) {
                File file = new File(path);
                // The upload field is built from all the digits in the file's name: pic_3.jpg
                // becomes picture3. A missing file, or a name without digits, is skipped.
                String slot = file.getName().replaceAll("\\D", "");
                if (file.exists() && !slot.isEmpty()) {
                    request.file("picture" + slot, path, file);
                }
            }
        }
        view.showLoading();
        // When any file was added, HttpClient sends multipart; otherwise it sends a url-encoded
        // form.
        request.build().execute(new CheckedCallback<BaseEntity>(new HttpCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity result, int code) {
                view.hideLoading();
                view.showToast(result.getMessage());
                // Closes the screen only after the server accepted the save; a refusal keeps the
                // form open for another try.
                view.finishWithOk();
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showToast(message);
            }
        }) {
        });
    }

    /**
     * A mobile number (11 digits from 1) or a fixed line with its area code, e.g. 010-12345678.
     */
    private static boolean isPhone(String phone) {
        // Either 1 followed by ten digits, e.g. 13812345678, or 0 with two or three area digits,
        // an optional hyphen and seven or eight digits, so 075512345678 also passes. matches
        // requires the whole string to fit.
        return phone.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}");
    }
}
