package com.belvavan.owner.owner.entity;

/**
 * 我的钱包: the wallet of the signed-in owner.
 */
public class MyWallet extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * id : 钱包id
         * balance : 可用余额(元), two decimals
         * cardnum : 已绑定银行卡的张数, "0" when none is bound
         * name : 钱包户名 (the owner's real name)
         */
        private String id;
        private String balance;
        private String cardnum;
        private String name;

        public String getId() {
            return id;
        }

        public String getBalance() {
            return balance;
        }

        public String getCardnum() {
            return cardnum;
        }

        public String getName() {
            return name;
        }
    }
}
