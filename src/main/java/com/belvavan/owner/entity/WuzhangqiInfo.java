package com.belvavan.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of ETC cards with their statement: card number, plate, amount owed and
 * state ("0" unpaid, "1" paid). The three card types share it.
 */
public class WuzhangqiInfo {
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

    public static class ResultBean implements Serializable {
        private String cardNo;
        private String plateNo;
        private String amount;
        private String state;

        public String getCardNo() {
            return cardNo;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getState() {
            return state;
        }
    }
}
