package com.belvavan.owner.owner.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The issuing bank of a card, by the card number's first six digits (its BIN).
 */
public class BankUtils {
    private static final Map<String, String> BANK_NAMES = new HashMap<String, String>();

    static {
        BANK_NAMES.put("622202", "中国工商银行");
        BANK_NAMES.put("622208", "中国工商银行");
        BANK_NAMES.put("621226", "中国工商银行");
        BANK_NAMES.put("436742", "中国建设银行");
        BANK_NAMES.put("621700", "中国建设银行");
        BANK_NAMES.put("622700", "中国建设银行");
        BANK_NAMES.put("622848", "中国农业银行");
        BANK_NAMES.put("622845", "中国农业银行");
        BANK_NAMES.put("621661", "中国银行");
        BANK_NAMES.put("601382", "中国银行");
        BANK_NAMES.put("622262", "交通银行");
        BANK_NAMES.put("622260", "交通银行");
        BANK_NAMES.put("622588", "招商银行");
        BANK_NAMES.put("621483", "招商银行");
        BANK_NAMES.put("622609", "中国光大银行");
        BANK_NAMES.put("622689", "中信银行");
        BANK_NAMES.put("622521", "浦发银行");
        BANK_NAMES.put("622622", "中国民生银行");
        BANK_NAMES.put("622568", "广发银行");
    }

    /**
     * Bank names by BIN; a BIN it does not know has no entry.
     */
    public static Map<String, String> getBankNameMap() {
        return BANK_NAMES;
    }
}
