/*
 * Holds one page of yellow-page entries as result.data, a list of DataBean. DataBean and its
 * nested CityBean, ContactsBean and ImagesBean implement Serializable, so a whole entry with its
 * cities, contacts and images can travel in an Intent; any field added to them must itself be
 * serializable or writing the extra throws. Multi-valued fields such as goodsType, feature and
 * businessPhone stay comma-separated strings, split by whoever reads them.
 */
package com.belvavan.owner.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 精品专线列表: one page of yellow-page entries.
 */
public class YellowPagesListEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * ResultBean itself is not Serializable, so pass single DataBean entries, not the page,
     * between screens.
     */
    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One entry; it travels to the details screen as a Serializable extra.
         */
        public static class DataBean implements Serializable {
            /**
             * cardid : 资讯ID
             * firm : 公司名称
             * publishTime : 发布时间
             * isTop : "0" 置顶中
             * goodsType : 货物类型ID, comma-separated
             * feature : 擅长业务标签ID, comma-separated
             * business : 擅长业务
             * businessPhone : "电话1,电话2"
             */
            private String cardid;
            private String firm;
            private String publishTime;
            /**
             * Test with "0".equals(isTop) so that a null value does not throw.
             */
            private String isTop;
            private String goodsType;
            private String feature;
            private String business;
            /**
             * For example "a,b" splits on the comma into two numbers; an empty string splits into
             * one empty element, so check before splitting.
             */
            private String businessPhone;
            /**
             * A single start city, while destinations come in two lists, important and
             * unimportant, either of which may be null.
             */
            private CityBean origin;
            private List<CityBean> importantDestination;
            private List<CityBean> unimportantDestination;
            /**
             * Each ContactsBean keeps its phones as one comma-joined string, unlike YellowAddress,
             * which holds them as a List.
             */
            private List<ContactsBean> contacts;
            /**
             * The logo and the pictures share this one list, so find the logo by imgType "0"
             * rather than by position.
             */
            private List<ImagesBean> images;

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

            public List<ContactsBean> getContacts() {
                return contacts;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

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

            /**
             * A contact address and its phones ("电话1,电话2").
             */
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

            /**
             * imgType "0" the logo, "1" a picture.
             */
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
        }
    }
}
