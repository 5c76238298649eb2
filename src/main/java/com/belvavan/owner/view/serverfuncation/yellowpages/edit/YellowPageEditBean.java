/*
 * Mutable holder for one yellow-pages listing. Every field is a String except the upload paths,
 * stored exactly as given, with no validation, defaults or conversion, so any field may be null.
 * The edit screen reads city codes and names, contact address, logo URL and path, id, picture URL
 * and the existing-picture string from it to seed its picker screens. Pictures are tracked three
 * ways: already present (picturePathStr), marked for deletion (deletePictureURL), and new local
 * files (picturePathes).
 */
package com.belvavan.owner.view.serverfuncation.yellowpages.edit;

public class YellowPageEditBean {
    /**
     * A single string for pictures the listing already has. The edit screen passes it to the
     * picture picker under the extra "picturesPath".
     */
    private String picturePathStr; //已经拥有的图片
    /**
     * A single string of picture addresses chosen for deletion, kept apart from the new uploads.
     */
    private String deletePictureURL;// 删除的图片地址
    /**
     * Passed to the picture picker under the extra "pictures".
     */
    private String pictureURL;
    private String logoURL;
    private String id;
    private String mainCityName;
    private String otherCityName;
    /**
     * City codes and display names are held in separate fields. The edit screen sends all four to
     * the end-city picker, so a code and its name should be updated together.
     */
    private String mainCityCode;
    private String otherCityCode;
    private String days;
    private String money;
    private String specials;
    /**
     * A single string, while the form uses three check boxes. Any mapping between the boxes and
     * this value happens outside this class.
     */
    private String types;

    public void setPicturePathStr(String picturePathStr) {
        this.picturePathStr = picturePathStr;
    }

    public String getPicturePathStr() {
        return picturePathStr;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public void setDeletePictureURL(String deletePictureURL) {
        this.deletePictureURL = deletePictureURL;
    }

    public String getDeletePictureURL() {
        return deletePictureURL;
    }

    public void setPictureURL(String pictureURL) {
        this.pictureURL = pictureURL;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setMainCityName(String mainCityName) {
        this.mainCityName = mainCityName;
    }

    public String getMainCityName() {
        return mainCityName;
    }

    public String getOtherCityName() {
        return otherCityName;
    }

    public void setOtherCityName(String otherCityName) {
        this.otherCityName = otherCityName;
    }

    public void setMainCityCode(String mainCityCode) {
        this.mainCityCode = mainCityCode;
    }

    public String getMainCityCode() {
        return mainCityCode;
    }

    public void setOtherCityCode(String otherCityCode) {
        this.otherCityCode = otherCityCode;
    }

    public String getOtherCityCode() {
        return otherCityCode;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDays() {
        return days;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    public void setSpecials(String specials) {
        this.specials = specials;
    }

    public String getSpecials() {
        return specials;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getTypes() {
        return types;
    }

    /**
     * Fields for the company and contact part of the listing. They are declared apart from the
     * route and picture fields above but are plain stored values in the same way.
     */
    private String companyName;
    private String tel1;
    private String tel2;
    private String startCityCode;
    private String business;
    private String contactAddress;
    private String logoPath;
    /**
     * Kept as a String flag; nothing here limits its values.
     */
    private String isTop;
    //上传的图片
    private String[] picturePathes;

    public String getCompanyName() {
        return companyName;
    }

    public String getTel1() {
        return tel1;
    }

    public String getTel2() {
        return tel2;
    }

    public String getStartCityCode() {
        return startCityCode;
    }

    public String getBusiness() {
        return business;
    }

    public String getLogoPath() {
        return logoPath;
    }


    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setTel1(String tel1) {
        this.tel1 = tel1;
    }

    public void setTel2(String tel2) {
        this.tel2 = tel2;
    }

    public void setStartCityCode(String startCityCode) {
        this.startCityCode = startCityCode;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactAddress() {
        return contactAddress;
    }


    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }


    /**
     * The array is kept by reference, not copied, so later changes to the caller's array show up
     * here. The add request in YellowPageEditModel posts each existing file as "picture0",
     * "picture1" and so on by index, and skips paths whose file is missing.
     */
    public void setPicturePathes(String[] picturePathes) {
        this.picturePathes = picturePathes;
    }

    public String[] getPicturePathes() {
        return picturePathes;
    }

}
