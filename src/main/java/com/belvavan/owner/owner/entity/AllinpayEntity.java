package com.belvavan.owner.owner.entity;

/**
 * An order for the Allinpay (通联) quick payment: the request the Allinpay assistant is started
 * with, as the server built and signed it.
 */
public class AllinpayEntity extends BaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * orderNo : 订单号
         * orderDatetime : 下单时间 yyyyMMddHHmmss
         * orderAmount : 金额(分)
         * merchantId : 商户号
         * productName : 商品名称
         * receiveUrl : 支付结果通知地址
         * signMsg : 服务器的签名
         */
        private String inputCharset;
        private String receiveUrl;
        private String version;
        private String signType;
        private String merchantId;
        private String orderNo;
        private String orderAmount;
        private String orderCurrency;
        private String orderDatetime;
        private String productName;
        private String payType;
        private String signMsg;

        public String getInputCharset() {
            return inputCharset;
        }

        public String getReceiveUrl() {
            return receiveUrl;
        }

        public String getVersion() {
            return version;
        }

        public String getSignType() {
            return signType;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOrderCurrency() {
            return orderCurrency;
        }

        public String getOrderDatetime() {
            return orderDatetime;
        }

        public String getProductName() {
            return productName;
        }

        public String getPayType() {
            return payType;
        }

        public String getSignMsg() {
            return signMsg;
        }
    }
}
