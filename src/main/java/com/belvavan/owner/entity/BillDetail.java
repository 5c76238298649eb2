/*
 * Read-only holder of a bill page: status, message and a list of bills, each with its date and
 * time as separate strings, a source code and two amounts.
 */
package com.belvavan.owner.entity;

import java.util.List;

/**
 * One page of the wallet's bills.
 */
public class BillDetail {
    private String status;
    private String message;
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One bill. moneySource: 1 top-up, 2 withdrawal, 3/4/5/7/9 payments, 6/8 freight income.
     */
    public static class ResultBean {
        private String date;
        private String time;
        /**
         * moneySource is a string code, so compare it as text, such as "6", not as a number.
         */
        private String moneySource;
        /**
         * Amounts are doubles: 0.1 plus 0.2 gives 0.30000000000000004, so round before showing a
         * sum.
         */
        private double tradeMoney;
        private double balance;

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getMoneySource() {
            return moneySource;
        }

        public double getTradeMoney() {
            return tradeMoney;
        }

        public double getBalance() {
            return balance;
        }
    }
}
