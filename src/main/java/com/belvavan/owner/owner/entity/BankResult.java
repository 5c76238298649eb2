package com.belvavan.owner.owner.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The bank cards bound to a wallet, oldest first.
 */
public class BankResult extends BaseEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        /**
         * id : 银行卡id
         * cardnum : 卡号
         * name : 持卡人
         * bankname : 开户银行
         * phone : 预留手机号
         */
        private String id;
        private String cardnum;
        private String name;
        private String bankname;
        private String phone;

        public String getId() {
            return id;
        }

        public String getCardnum() {
            return cardnum;
        }

        public String getName() {
            return name;
        }

        public String getBankname() {
            return bankname;
        }

        public String getPhone() {
            return phone;
        }
    }
}
