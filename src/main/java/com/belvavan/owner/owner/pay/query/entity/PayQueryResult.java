package com.belvavan.owner.owner.pay.query.entity;

/**
 * What is known about the payment of an order: its status (UNPAID, PAID or PENDING), our order
 * number, the pay channel's trade number and a message for the user.
 */
public class PayQueryResult {
    public static final String UNPAID = "0";
    public static final String PAID = "1";
    public static final String PENDING = "2";

    private String status;
    private String orderNo;
    private String tradeNo;
    private String message;

    public PayQueryResult() {
    }

    public PayQueryResult(String status, String orderNo, String tradeNo, String message) {
        this.status = status;
        this.orderNo = orderNo;
        this.tradeNo = tradeNo;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getMessage() {
        return message;
    }
}
