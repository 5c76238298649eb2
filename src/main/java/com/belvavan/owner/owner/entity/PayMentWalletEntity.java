/*
 * Holds one wallet summary under result: a boolean flag, bank card and wallet identifiers as text,
 * and credit, consumed, unpaid and balance amounts as long values. No figure is computed from
 * another: in the sample figures from the key list, creditlimit 10000 minus nopayment 5000 is 5000
 * while balance is 100, so each amount is taken as given.
 */
package com.belvavan.owner.owner.entity;

public class PayMentWalletEntity extends BaseEntity{

    /**
     * paywid : 1微钱包id
     * memberId : 20货主id
     * memberType : 21会员类型（10，货主，2 服务商）
     * creditlimit : 10000信用额度(元)
     * nopayment : 5000未还款额度(元)
     * balance : 100可用额度(元)
     * create_date : 2017-01-10钱包开通时间
     * ifrepayment : 会员是否还在还款期
     */

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }



    public static class ResultBean {

        /**
         * flag : false
         * ifexistBankCard : Y
         * mineWalletid : 1
         * paywid : null
         */

        private boolean flag;
        /**
         * ifexistBankCard is a text flag, "Y" in the sample, so test it with "Y".equals(value)
         * rather than treating it as a boolean.
         */
        private String ifexistBankCard;
        private String mineWalletid;
        /**
         * paywid is null in the sample, so callers must handle a missing id; mineWalletid is a
         * separate identifier.
         */
        private String paywid;
        /**
         * memberType is text although the key list gives numeric codes 10 and 2, so compare it
         * with equals on the string form.
         */
        private String memberType;
        private String memberId;
        /**
         * Amounts are primitive longs: they hold whole numbers only and read 0 when never set, so
         * an absent amount looks the same as a zero.
         */
        private long creditlimit;
        private long consumoney;
        private long nopayment;
        private long balance;
        private String create_date;
        private String ifrepayment;

        /**
         * Boolean getter uses the is prefix of the JavaBean convention; flag defaults to false.
         */
        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getIfexistBankCard() {
            return ifexistBankCard;
        }

        public void setIfexistBankCard(String ifexistBankCard) {
            this.ifexistBankCard = ifexistBankCard;
        }

        public String getMineWalletid() {
            return mineWalletid;
        }

        public void setMineWalletid(String mineWalletid) {
            this.mineWalletid = mineWalletid;
        }

        public String getPaywid() {
            return paywid;
        }

        public void setPaywid(String paywid) {
            this.paywid = paywid;
        }

        public String getMemberType() {
            return memberType;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public long getCreditlimit() {
            return creditlimit;
        }

        public void setCreditlimit(long creditlimit) {
            this.creditlimit = creditlimit;
        }

        public long getConsumoney() {
            return consumoney;
        }

        public void setConsumoney(long consumoney) {
            this.consumoney = consumoney;
        }

        public long getNopayment() {
            return nopayment;
        }

        public void setNopayment(long nopayment) {
            this.nopayment = nopayment;
        }

        public long getBalance() {
            return balance;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getIfrepayment() {
            return ifrepayment;
        }

        public void setIfrepayment(String ifrepayment) {
            this.ifrepayment = ifrepayment;
        }
    }
}
