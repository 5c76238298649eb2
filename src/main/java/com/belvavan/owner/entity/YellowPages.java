package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 黄页: one page of yellow-pages entries (data) and the asking owner's own publish state (state:
 * "0" nothing published, "1" review failed, "2" published, "3" offline, "4" under review).
 */
public class YellowPages {
    private String status;
    private String message;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String state;
        private List<DataBean> data;

        public String getState() {
            return state;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One entry (a logistics company's card). It travels between screens as a Serializable extra.
         */
        public static class DataBean implements Serializable {
            private String cardid;
            private String firm;
            private String publishTime;
            /** "0" pinned to the top, "1" not. */
            private String isTop;
            /** Comma-separated goods type ids. */
            private String goodsType;
            /** Comma-separated tag (feature) ids. */
            private String feature;
            private String business;
            /** Two numbers separated by a comma. */
            private String businessPhone;
            private CityBean origin;
            private List<CityBean> importantDestination;
            private List<CityBean> unimportantDestination;
            private List<ImagesBean> images;
            private List<ContactsBean> contacts;

            public String getCardid() {
                return cardid;
            }

            public String getFirm() {
                return firm;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getIsTop() {
                return isTop;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public String getFeature() {
                return feature;
            }

            public String getBusiness() {
                return business;
            }

            public String getBusinessPhone() {
                return businessPhone;
            }

            public CityBean getOrigin() {
                return origin;
            }

            public List<CityBean> getImportantDestination() {
                return importantDestination;
            }

            public List<CityBean> getUnimportantDestination() {
                return unimportantDestination;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public List<ContactsBean> getContacts() {
                return contacts;
            }

            /** A city: its name and area code. */
            public static class CityBean implements Serializable {
                private String city;
                private String code;

                public String getCity() {
                    return city;
                }

                public String getCode() {
                    return code;
                }
            }

            /** An image: imgType "0" the logo, "1" a picture; addressImg its path on the server. */
            public static class ImagesBean implements Serializable {
                private String imgType;
                private String addressImg;

                public String getImgType() {
                    return imgType;
                }

                public String getAddressImg() {
                    return addressImg;
                }
            }

            /** A contact address with its phones, separated by commas. */
            public static class ContactsBean implements Serializable {
                private String address;
                private String phones;

                public String getAddress() {
                    return address;
                }

                public String getPhones() {
                    return phones;
                }
            }
        }
    }
}
