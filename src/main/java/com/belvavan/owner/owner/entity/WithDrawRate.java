package com.belvavan.owner.owner.entity;

/**
 * 提现手续费: the fee of a withdrawal and the total taken from the balance.
 */
public class WithDrawRate extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * rate : 手续费(元)
         * money : 合计扣除(元), the amount plus the fee
         */
        private String rate;
        private String money;

        public String getRate() {
            return rate;
        }

        public String getMoney() {
            return money;
        }
    }
}
