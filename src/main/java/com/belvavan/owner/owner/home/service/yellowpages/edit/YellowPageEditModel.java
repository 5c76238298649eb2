package com.belvavan.owner.owner.home.service.yellowpages.edit;

/**
 * What the entry editor collected so far, besides its text fields: the cities, the contacts and
 * the pictures, in the forms the sub-screens take and give.
 */
public class YellowPageEditModel {
    /**
     * The entry's id once it has one (from the server or the logo upload); "" before.
     */
    String id = "";
    String startCode = "";
    String startName = "";
    /**
     * Codes and names of the main and the other end cities, comma-separated in the same order.
     */
    String mainCity = "";
    String mainCityName = "";
    String otherCity = "";
    String otherCityName = "";
    /**
     * The contact addresses as JSON (a list of YellowAddress).
     */
    String contact = "";
    String logoUrl = "";
    String logoPath = "";
    /**
     * The addresses of the pictures the entry has, and the local files picked to replace them,
     * comma-separated.
     */
    String pictures = "";
    String picturesPath = "";
    /**
     * Server paths of pictures to remove, comma-separated.
     */
    String deleteUrls = "";
    String days = "";
    String money = "";

    public String getId() {
        return id;
    }

    public String getMainCity() {
        return mainCity;
    }

    public String getMainCityName() {
        return mainCityName;
    }

    public String getOtherCity() {
        return otherCity;
    }

    /**
     * The names of the other cities (the end-city screen reads them under "otherAreaCode").
     */
    public String getOtherCityName() {
        return otherCityName;
    }

    public String getContact() {
        return contact;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getPictures() {
        return pictures;
    }

    public String getPicturesPath() {
        return picturesPath;
    }
}
