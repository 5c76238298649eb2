package com.belvavan.owner.owner.entity;

/**
 * An order paid through Alipay: the order id on our server and the signed order string that the
 * Alipay SDK is started with.
 */
public class Beauty extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String orderId;
        private String orderInfo;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
