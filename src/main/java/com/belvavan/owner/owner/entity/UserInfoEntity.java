/*
 * Holds the parsed reply of a user-info request: result wraps a single data bean with profile,
 * address, identity document and account fields. Every field except score is a string, so Gson
 * stores the server's text as is and leaves null for any missing key, while score stays 0. Nothing
 * here checks or links fields, such as proAddress against proAddressCode.
 */
package com.belvavan.owner.owner.entity;

public class UserInfoEntity extends BaseEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Only a wrapper around data, which is null whenever the reply lacks a data key.
     */
    public static class ResultBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Field order in this bean has no effect on parsing, because Gson matches each field by
         * its key name.
         */
        public static class DataBean {
            private String proAddress;
            /**
             * An address name and its code sit side by side, and setting one leaves the other
             * unchanged.
             */
            private String proAddressCode;
            private String address;
            /**
             * The photo fields hold whatever string the server returns for each image; nothing in
             * this class loads or checks them.
             */
            private String headphoto;
            /**
             * id and personal_id are two separate keys, each kept as given; neither is derived
             * from the other.
             */
            private String id;
            private String personal_id;
            private String name;
            private String phone;
            private String business_license_photo;
            private String identity_num;
            /**
             * Stored as a raw string and never parsed here, so its format is whatever the server
             * sends.
             */
            private String regist_date;
            private String vipnum;
            private String investcompany_id;
            /**
             * payflag, repayment and investmoney are text as well, so any sum or comparison must
             * parse them first.
             */
            private String payflag;
            private String repayment;
            private String investmoney;
            private String ifapplication;
            private String roleid;

            /**
             * 身份证正反面照片
             */
            private String obverse_side_identity; //正面
            /**
             * Filled independently of obverse_side_identity, so either side may be null while the
             * other is set.
             */
            private String reverse_side_identity; //反面

            public String getProAddressCode() {
                return proAddressCode;
            }

            public void setProAddressCode(String proAddressCode) {
                this.proAddressCode = proAddressCode;
            }

            public String getProAddress() {
                return proAddress;
            }

            public void setProAddress(String proAddress) {
                this.proAddress = proAddress;
            }

            /**
             * Declared after the first getters but still an ordinary instance field. As a float it
             * reads 0.0 when absent, and Gson rejects a non-numeric value.
             */
            private float score; //自己评分

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPersonal_id() {
                return personal_id;
            }

            public void setPersonal_id(String personal_id) {
                this.personal_id = personal_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getBusiness_license_photo() {
                return business_license_photo;
            }

            public void setBusiness_license_photo(String business_license_photo) {
                this.business_license_photo = business_license_photo;
            }

            public String getIdentity_num() {
                return identity_num;
            }

            public void setIdentity_num(String identity_num) {
                this.identity_num = identity_num;
            }

            public String getRegist_date() {
                return regist_date;
            }

            public void setRegist_date(String regist_date) {
                this.regist_date = regist_date;
            }

            public String getVipnum() {
                return vipnum;
            }

            public void setVipnum(String vipnum) {
                this.vipnum = vipnum;
            }

            public String getHeadphoto() {
                return headphoto;
            }

            public void setHeadphoto(String headphoto) {
                this.headphoto = headphoto;
            }

            public String getInvestcompany_id() {
                return investcompany_id;
            }

            public void setInvestcompany_id(String investcompany_id) {
                this.investcompany_id = investcompany_id;
            }

            public String getPayflag() {
                return payflag;
            }

            public void setPayflag(String payflag) {
                this.payflag = payflag;
            }

            public String getRepayment() {
                return repayment;
            }

            public void setRepayment(String repayment) {
                this.repayment = repayment;
            }

            public String getInvestmoney() {
                return investmoney;
            }

            public void setInvestmoney(String investmoney) {
                this.investmoney = investmoney;
            }

            public String getIfapplication() {
                return ifapplication;
            }

            public void setIfapplication(String ifapplication) {
                this.ifapplication = ifapplication;
            }

            public String getRoleid() {
                return roleid;
            }

            public void setRoleid(String roleid) {
                this.roleid = roleid;
            }

            public String getObverse_side_identity() {
                return obverse_side_identity;
            }

            public void setObverse_side_identity(String obverse_side_identity) {
                this.obverse_side_identity = obverse_side_identity;
            }

            public String getReverse_side_identity() {
                return reverse_side_identity;
            }

            public void setReverse_side_identity(String reverse_side_identity) {
                this.reverse_side_identity = reverse_side_identity;
            }

            /**
             * Returns 0.0 both when the user has no score key and when the score really is zero.
             */
            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }
        }
    }
}
