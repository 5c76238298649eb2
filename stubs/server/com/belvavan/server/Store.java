/*
 * Part of the backend stand-in (not the real server): everything it keeps, in memory.
 */
package com.belvavan.server;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** A user of the app. */
    public static class Account {
        public String id;
        public String phone;
        public String password = "";
        public String token = "";
        public String name = "";
        public String headphoto = "";
        /** 省市区 by name, their codes joined by ",", and the street address. */
        public String proAddress = "";
        public String proAddressCode = "";
        public String address = "";
    }

    /** The wallet of an account: its balance in yuan, pay password, bank cards and bills. */
    public static class Wallet {
        public String id;
        public String ownerId;
        public BigDecimal balance = BigDecimal.ZERO;
        /** Empty until the owner sets one. */
        public String payPassword = "";
        /** Until when (ms) the pay password just checked allows one payment, transfer or unbinding. */
        public long payApprovedUntil;
        /** The bank phone whose SMS code was checked for the card being added. */
        public String verifiedPhone = "";
        public final List<BankCard> cards = new ArrayList<>();
        /** Newest last. */
        public final List<Bill> bills = new ArrayList<>();
        /** Phones of the people transferred to, latest first. */
        public final List<String> payees = new ArrayList<>();
    }

    /** A bank card bound to a wallet. */
    public static class BankCard {
        public String id;
        public String cardnum;
        public String name;
        public String idcard;
        public String phone;
        public String bankname;
        public String bankaddress;
        public String branchname;
    }

    /**
     * A line of a wallet's bills. operationType: 1充值 2提现成功 3消费 4运费 5转账 6保障金 7支付保险
     * 8精品专线 9提现处理中 10提现手续费 12奖励金.
     */
    public static class Bill {
        public String operationType;
        public BigDecimal money;
        public java.time.LocalDateTime time = java.time.LocalDateTime.now();
        /** Transfers: "0" out, "1" in; name is the other side. */
        public String transferway = "";
        public String name = "";
        /** Deposits and insurance: "0" paid, "1" refunded. */
        public String czortkway = "";
        public String orderNo = "";
        public String remark = "";
    }

    /**
     * An order to pay through a pay channel ("wallet", "alipay", "allinpay", "upacp") for a business
     * type (0 保证金, 1 保险, 3 充值, 4 精品专线置顶) and its object (unionParam). Only the pay channel
     * marks it paid (in tests: the test itself); settled once its effect was applied.
     */
    public static class PayOrder {
        public String orderNo;
        public String tradeNo;
        public String ownerId;
        public BigDecimal money;
        public String type;
        public String unionParam;
        public String channel;
        public String orderTime;
        public boolean paid;
        public boolean settled;
    }

    /** An order whose freight was advanced (垫付运费); its money, less fees, can be withdrawn once. */
    public static class Advance {
        public String orderid;
        public String orderNo;
        public String ownerId;
        public BigDecimal money;
        public BigDecimal latefees = BigDecimal.ZERO;
        public String loadtime = "";
        public boolean withdrawn;
    }

    /** A line of the advance-freight wallet's bills: operation_type 1垫付运费, 3提现. */
    public static class AdvanceBill {
        public String ownerId;
        public String operationType;
        public String orderNo;
        public BigDecimal money;
        public BigDecimal fee = BigDecimal.ZERO;
        public java.time.LocalDateTime time = java.time.LocalDateTime.now();
    }

    /**
     * The owner's yellow-page entry (精品专线); topState "0" pinned to the top, "1" not, until
     * topUntil. Services keeps the entry itself (Services.YellowPage).
     */
    public static class YellowPage {
        public String ownerId;
        public String topState = "1";
        public java.time.LocalDateTime topUntil;

        /** Pinned for the days the money pays for (2 yuan a day), from now. */
        public void pin(BigDecimal money) {
            topState = "0";
            topUntil = java.time.LocalDateTime.now().plusDays(money.divide(new BigDecimal(2), 0, java.math.RoundingMode.DOWN).longValue());
        }

        /** Whether it is pinned now; a pin whose days ran out is taken off. */
        public boolean pinned() {
            if ("0".equals(topState) && topUntil != null && !topUntil.isAfter(java.time.LocalDateTime.now())) {
                topState = "1";
            }
            return "0".equals(topState);
        }
    }

    /** A cargo insurance policy; departureTime "yyyy-MM-dd HH:mm". Services keeps the rest of it. */
    public static class Policy {
        public String id;
        public String ownerId;
        public String departureTime = "";
        public boolean paid;
    }

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    /** What the "mine" pages keep: certification, messages, reviews, freight, feedback. */
    public final Mine mine = new Mine();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** The SMS codes sent, by phone; every one is also printed, since no SMS leaves this machine. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final List<String> smsLog = new ArrayList<>();
    /** Codes that passed checkSms, by phone: the step they opened takes them once more. */
    private final Map<String, String> checkedCodes = new LinkedHashMap<>();
    /** The orders and what hangs on them. */
    public final Orders orders = new Orders();
    /** The service hall: yellow pages, insurance, car mall. */
    public final Services services = new Services(this);
    /** The goods market, the owners' cars and their routes. */
    public final Goods goods = new Goods();
    /** The older version's owners: certification, cars, published app version. */
    public final OldAccounts oldAccounts = new OldAccounts();
    /** Wallets by owner id. */
    public final Map<String, Wallet> wallets = new LinkedHashMap<>();
    /** Pay orders by order number. */
    public final Map<String, PayOrder> payOrders = new LinkedHashMap<>();
    public final List<Advance> advances = new ArrayList<>();
    /** Newest last. */
    public final List<AdvanceBill> advanceBills = new ArrayList<>();
    /** Yellow-page entries by owner id. */
    public final Map<String, YellowPage> yellowPages = new LinkedHashMap<>();
    /** Insurance policies by id. */
    public final Map<String, Policy> policies = new LinkedHashMap<>();
    /** Logins and their devices, registrations' referrers, the app version, truck positions. */
    public final Shell shell = new Shell();

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public synchronized String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Sends (logs) a fresh six-digit code to the phone and keeps it for checking. */
    public synchronized String sendSms(String phone) {
        return sendSms(phone, 6);
    }

    /** Sends (logs) a fresh code of the given number of digits to the phone and keeps it. */
    public synchronized String sendSms(String phone, int digits) {
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        smsCodes.put(phone, code);
        smsLog.add(phone + " " + code);
        System.out.println("[sms] " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone; null when none was. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True once per code sent: a code that matched is used up. */
    public synchronized boolean checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        checkedCodes.put(phone, code);
        return true;
    }

    /**
     * True when this code passed checkSms for the phone (the step after the check presents it
     * again); it is used up then.
     */
    public synchronized boolean takeCheckedSms(String phone, String code) {
        if (code == null || !code.equals(checkedCodes.get(phone))) {
            return false;
        }
        checkedCodes.remove(phone);
        return true;
    }

    public synchronized Account accountById(String id) {
        for (Account account : accounts.values()) {
            if (account.id.equals(id)) {
                return account;
            }
        }
        return null;
    }

    /** The owner's wallet, opened (empty) on first use. */
    public synchronized Wallet wallet(String ownerId) {
        Wallet wallet = wallets.get(ownerId);
        if (wallet == null) {
            wallet = new Wallet();
            wallet.id = newId();
            wallet.ownerId = ownerId;
            wallets.put(ownerId, wallet);
        }
        return wallet;
    }

    public synchronized Account accountByPhone(String phone) {
        for (Account account : accounts.values()) {
            if (account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }
}
