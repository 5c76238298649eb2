/*
 * Part of the backend stand-in (not the real server): the owner's wallet (balance, bills, pay
 * password, bank cards, transfers, withdrawals), the advance-freight wallet, and the cashier's
 * pay orders. A pay channel is outside this machine: an order it should take stays unpaid until
 * the channel marks it paid (only tests do that, on the Store), and is settled when the app next
 * asks about it.
 */
package com.belvavan.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Wallets {
    private static final BigDecimal MAX_AMOUNT = new BigDecimal("1000000");
    private static final BigDecimal MAX_RECHARGE = new BigDecimal("10000");
    /** How long a checked pay password allows the one operation it was asked for. */
    private static final long APPROVAL_MS = 5 * 60 * 1000;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /** The bills filter of the app: kind name to operation types. */
    private static final Map<String, List<String>> BILL_KINDS = new LinkedHashMap<>();

    static {
        BILL_KINDS.put("充值", Arrays.asList("1"));
        BILL_KINDS.put("提现", Arrays.asList("2", "9", "10"));
        BILL_KINDS.put("消费", Arrays.asList("3", "8"));
        BILL_KINDS.put("转账", Arrays.asList("5"));
        BILL_KINDS.put("运费", Arrays.asList("4"));
        BILL_KINDS.put("保障金", Arrays.asList("6"));
        BILL_KINDS.put("保险", Arrays.asList("7"));
        BILL_KINDS.put("奖励金", Arrays.asList("12"));
    }

    static void register(Backend backend) {
        Store store = backend.store;
        registerWallet(backend, store);
        registerCards(backend, store);
        registerPayPassword(backend, store);
        registerTransfer(backend, store);
        registerAdvance(backend, store);
        registerCashier(backend, store);
    }

    // ---- the wallet and its bills -------------------------------------------------------------

    private static void registerWallet(Backend backend, Store store) {
        backend.on("/mine/czmine/wallet", call -> {
            Store.Account owner = owner(store, call);
            Store.Wallet wallet = store.wallet(owner.id);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", wallet.id);
            result.put("balance", money(wallet.balance));
            result.put("cardnum", String.valueOf(wallet.cards.size()));
            result.put("name", owner.name);
            return result;
        });
        backend.on("/mine/czmine/billDetail", call -> {
            Store.Wallet wallet = store.wallet(owner(store, call).id);
            List<String> kinds = BILL_KINDS.get(call.param("type"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = wallet.bills.size() - 1; i >= 0; i--) {
                Store.Bill bill = wallet.bills.get(i);
                if (kinds != null && !kinds.contains(bill.operationType)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("operationType", bill.operationType);
                row.put("operationTime", bill.time.format(DATE));
                row.put("opetime", bill.time.format(TIME));
                row.put("balance", bill.money);
                row.put("transferway", bill.transferway);
                row.put("name", bill.name);
                row.put("czortkway", bill.czortkway);
                row.put("order_No", bill.orderNo);
                rows.add(row);
            }
            int page = number(call, "page", 1);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("page", page);
            result.put("total", rows.size());
            result.put("data", page(rows, page, number(call, "rows", 10)));
            return result;
        });
        // 更换手机号: the new phone, with the code sent to it (type "4" of /mine/czmine/sendCode).
        backend.on("/mine/czmine/changePhone", call -> {
            Store.Account owner = owner(store, call);
            if (!owner.phone.equals(call.param("oldphone"))) {
                throw new Backend.ApiError("1", "原手机号与账户不符");
            }
            String phone = phone(call);
            if (store.accounts.containsKey(phone)) {
                throw new Backend.ApiError("1", "该手机号已注册");
            }
            if (!store.checkSms(phone, call.param("code"))) {
                throw new Backend.ApiError("1", "验证码错误");
            }
            store.accounts.remove(owner.phone);
            owner.phone = phone;
            store.accounts.put(phone, owner);
            return new Backend.Reply("手机号更换成功", null);
        });
        // 修改手机号前验证登录密码
        backend.on("/mine/checkPassword", call -> {
            Store.Account owner = owner(store, call);
            if (!owner.password.equals(call.param("password"))) {
                throw new Backend.ApiError("1", "登录密码错误");
            }
            return new Backend.Reply("验证成功", null);
        });
    }

    // ---- bank cards ---------------------------------------------------------------------------

    private static void registerCards(Backend backend, Store store) {
        backend.on("/mine/czmine/bankList", call -> {
            Store.Wallet wallet = ownWallet(store, owner(store, call), call.param("walletid"));
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Store.BankCard card : wallet.cards) {
                cards.add(card(card));
            }
            return cards;
        });
        backend.on("/mine/czmine/checkBankCard", call -> {
            Store.Account owner = owner(store, call);
            checkCard(store.wallet(owner.id), owner, call);
            return new Backend.Reply("验证成功", null);
        });
        backend.on("/mine/czmine/sendBankCode", call -> {
            owner(store, call);
            store.sendSms(phone(call));
            return new Backend.Reply("验证码已发送", null);
        });
        backend.on("/mine/czmine/checkBankCode", call -> {
            Store.Wallet wallet = store.wallet(owner(store, call).id);
            String phone = phone(call);
            if (!store.checkSms(phone, call.param("code"))) {
                throw new Backend.ApiError("1", "验证码错误");
            }
            wallet.verifiedPhone = phone;
            return new Backend.Reply("验证成功", null);
        });
        backend.on("/mine/czmine/checkBankCardPhone", call -> {
            Store.Account owner = owner(store, call);
            Store.Wallet wallet = store.wallet(owner.id);
            checkCard(wallet, owner, call);
            verifiedPhone(wallet, call);
            return new Backend.Reply("验证成功", null);
        });
        backend.on("/mine/czmine/bindBankCard", call -> {
            Store.Account owner = owner(store, call);
            Store.Wallet wallet = ownWallet(store, owner, call.param("walletid"));
            checkCard(wallet, owner, call);
            String phone = verifiedPhone(wallet, call);
            Store.BankCard card = new Store.BankCard();
            card.id = store.newId();
            card.cardnum = call.param("cardnum");
            card.name = call.param("name");
            card.idcard = call.param("idcard");
            card.phone = phone;
            card.bankname = required(call, "bankname", "请选择开户银行");
            card.bankaddress = required(call, "bankaddress", "请选择开户地址");
            card.branchname = required(call, "branchname", "请输入开户支行名");
            wallet.cards.add(card);
            wallet.verifiedPhone = "";
            return new Backend.Reply("绑定成功", card(card));
        });
        // The app sends no token here: the pay password checked just before is what allows it.
        backend.on("/mine/czmine/deleteBankCard", call -> {
            Store.Account owner = store.accountById(call.require("ownerid"));
            if (owner == null) {
                throw new Backend.ApiError("2", "登录已失效，请重新登录");
            }
            Store.Wallet wallet = store.wallet(owner.id);
            Store.BankCard found = null;
            for (Store.BankCard card : wallet.cards) {
                if (card.id.equals(call.param("id"))) {
                    found = card;
                }
            }
            if (found == null) {
                throw new Backend.ApiError("1", "银行卡不存在");
            }
            approved(wallet);
            wallet.cards.remove(found);
            return new Backend.Reply("解绑成功", null);
        });
    }

    private static Map<String, Object> card(Store.BankCard card) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", card.id);
        row.put("cardnum", card.cardnum);
        row.put("name", card.name);
        row.put("bankname", card.bankname);
        row.put("phone", card.phone);
        return row;
    }

    /** The holder must be the owner, with a well-formed ID number and a card not bound yet. */
    private static void checkCard(Store.Wallet wallet, Store.Account owner, Backend.Call call) {
        String name = call.param("name").trim();
        if (name.isEmpty()) {
            throw new Backend.ApiError("1", "请输入持卡人姓名");
        }
        if (!owner.name.isEmpty() && !owner.name.equals(name)) {
            throw new Backend.ApiError("1", "请绑定持卡人本人的银行卡");
        }
        if (!call.param("idcard").matches("\\d{17}[\\dXx]")) {
            throw new Backend.ApiError("1", "身份证号格式不正确");
        }
        String cardnum = call.param("cardnum");
        if (!cardnum.matches("\\d{16,19}")) {
            throw new Backend.ApiError("1", "银行卡号格式不正确");
        }
        for (Store.BankCard card : wallet.cards) {
            if (card.cardnum.equals(cardnum)) {
                throw new Backend.ApiError("1", "该银行卡已绑定");
            }
        }
    }

    private static String verifiedPhone(Store.Wallet wallet, Backend.Call call) {
        String phone = phone(call);
        if (!phone.equals(wallet.verifiedPhone)) {
            throw new Backend.ApiError("1", "请先验证银行预留手机号");
        }
        return phone;
    }

    // ---- the pay password ---------------------------------------------------------------------

    private static void registerPayPassword(Backend backend, Store store) {
        backend.on("/mine/czmine/setPayPwd", call -> {
            Store.Wallet wallet = store.wallet(owner(store, call).id);
            if (!wallet.payPassword.isEmpty()) {
                throw new Backend.ApiError("1", "支付密码已设置");
            }
            wallet.payPassword = newPayPassword(call.param("paypwd"), call.param("repaypwd"));
            return new Backend.Reply("设置成功", null);
        });
        backend.on("/mine/czmine/resetPayPwd", call -> {
            Store.Account owner = owner(store, call);
            Store.Wallet wallet = store.wallet(owner.id);
            String password = newPayPassword(call.param("paypwd"), call.param("repaypwd"));
            if (!owner.phone.equals(call.param("phone"))) {
                throw new Backend.ApiError("1", "手机号与账户不符");
            }
            if (!store.checkSms(owner.phone, call.param("code"))) {
                throw new Backend.ApiError("1", "验证码错误");
            }
            wallet.payPassword = password;
            return new Backend.Reply("重置成功", null);
        });
        backend.on("/mine/czmine/changePayPwd", call -> {
            Store.Wallet wallet = store.wallet(owner(store, call).id);
            if (wallet.payPassword.isEmpty()) {
                throw new Backend.ApiError("1", "请先设置支付密码");
            }
            if (!wallet.payPassword.equals(call.param("oldpaypwd"))) {
                throw new Backend.ApiError("1", "原支付密码错误");
            }
            String password = newPayPassword(call.param("newpaypwd"), call.param("renewpaypwd"));
            if (password.equals(wallet.payPassword)) {
                throw new Backend.ApiError("1", "新支付密码不能与原支付密码相同");
            }
            wallet.payPassword = password;
            return new Backend.Reply("修改成功", null);
        });
        backend.on("/mine/czmine/checkPayPwd", call -> {
            Store.Wallet wallet = store.wallet(owner(store, call).id);
            checkPayPassword(wallet, call.param("paypwd"));
            wallet.payApprovedUntil = System.currentTimeMillis() + APPROVAL_MS;
            return new Backend.Reply("验证成功", null);
        });
    }

    private static String newPayPassword(String password, String again) {
        if (!password.matches("\\d{6}")) {
            throw new Backend.ApiError("1", "支付密码须为6位数字");
        }
        if (!password.equals(again)) {
            throw new Backend.ApiError("1", "两次输入的支付密码不一致");
        }
        return password;
    }

    private static void checkPayPassword(Store.Wallet wallet, String password) {
        if (wallet.payPassword.isEmpty()) {
            throw new Backend.ApiError("1", "请先设置支付密码");
        }
        if (!wallet.payPassword.equals(password)) {
            throw new Backend.ApiError("1", "支付密码错误");
        }
    }

    /** Uses up the approval of the pay password checked just before; refuses without one. */
    private static void approved(Store.Wallet wallet) {
        if (wallet.payApprovedUntil < System.currentTimeMillis()) {
            throw new Backend.ApiError("1", "请输入支付密码");
        }
        wallet.payApprovedUntil = 0;
    }

    // ---- transfers and withdrawals ------------------------------------------------------------

    private static void registerTransfer(Backend backend, Store store) {
        backend.on("/mine/czmine/transferList", call -> {
            Store.Wallet wallet = store.wallet(owner(store, call).id);
            List<Map<String, Object>> people = new ArrayList<>();
            for (String phone : wallet.payees) {
                people.add(person(store.accountByPhone(phone)));
            }
            return people;
        });
        backend.on("/mine/czmine/checkTransferPhone", call -> {
            payee(store, owner(store, call), call.param("phone"));
            return new Backend.Reply("验证成功", null);
        });
        backend.on("/mine/czmine/transferUser", call -> {
            Store.Account payee = payee(store, owner(store, call), call.param("phone"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("data", person(payee));
            return result;
        });
        backend.on("/mine/czmine/transfer", call -> {
            Store.Account owner = owner(store, call);
            Store.Account payee = payee(store, owner, call.param("phone"));
            Store.Wallet from = store.wallet(owner.id);
            BigDecimal money = amount(call, MAX_AMOUNT);
            approved(from);
            take(from, money);
            Store.Wallet to = store.wallet(payee.id);
            to.balance = to.balance.add(money);
            Store.Bill out = bill(from, "5", money);
            out.transferway = "0";
            out.name = payee.name;
            out.remark = call.param("remark");
            Store.Bill in = bill(to, "5", money);
            in.transferway = "1";
            in.name = owner.name;
            in.remark = call.param("remark");
            from.payees.remove(payee.phone);
            from.payees.add(0, payee.phone);
            return new Backend.Reply("转账成功", null);
        });
        backend.on("/mine/czmine/withdrawRate", call -> {
            Store.Wallet wallet = store.wallet(owner(store, call).id);
            card(wallet, call.param("cardnum"));
            BigDecimal money = amount(call, MAX_AMOUNT);
            BigDecimal fee = fee(money);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("rate", money(fee));
            result.put("money", money(money.add(fee)));
            return result;
        });
        backend.on("/mine/czmine/withdraw", call -> {
            Store.Wallet wallet = store.wallet(owner(store, call).id);
            checkPayPassword(wallet, call.param("paypwd"));
            Store.BankCard card = card(wallet, call.param("cardnum"));
            BigDecimal money = amount(call, MAX_AMOUNT);
            BigDecimal fee = fee(money);
            take(wallet, money.add(fee));
            Store.Bill pending = bill(wallet, "9", money);
            pending.name = card.bankname;
            bill(wallet, "10", fee);
            return new Backend.Reply("提现申请已提交，预计48小时内到账", null);
        });
    }

    private static Map<String, Object> person(Store.Account account) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", account.name);
        row.put("phone", account.phone);
        row.put("photo", "");
        return row;
    }

    private static Store.Account payee(Store store, Store.Account owner, String phone) {
        if (phone.trim().isEmpty()) {
            throw new Backend.ApiError("1", "请输入对方手机号");
        }
        Store.Account payee = store.accountByPhone(phone.trim());
        if (payee == null) {
            throw new Backend.ApiError("1", "该手机号未注册");
        }
        if (payee.id.equals(owner.id)) {
            throw new Backend.ApiError("1", "不能给自己转账");
        }
        return payee;
    }

    private static Store.BankCard card(Store.Wallet wallet, String cardnum) {
        for (Store.BankCard card : wallet.cards) {
            if (card.cardnum.equals(cardnum)) {
                return card;
            }
        }
        throw new Backend.ApiError("1", "请选择已绑定的银行卡");
    }

    /** 千分之一，最低1元; the balance pays it on top of the amount. */
    private static BigDecimal fee(BigDecimal money) {
        return money.multiply(new BigDecimal("0.001")).setScale(2, RoundingMode.HALF_UP).max(BigDecimal.ONE);
    }

    // ---- the advance-freight wallet (垫付运费) --------------------------------------------------

    private static void registerAdvance(Backend backend, Store store) {
        backend.on("/mine/payment/wallet", call -> {
            Store.Account owner = owner(store, call);
            Store.Wallet wallet = store.wallet(owner.id);
            BigDecimal due = BigDecimal.ZERO;
            for (Store.Advance advance : advances(store, owner.id)) {
                due = due.add(advance.money.subtract(advance.latefees));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("flag", !wallet.payPassword.isEmpty());
            result.put("ifexistBankCard", wallet.cards.isEmpty() ? "0" : "1");
            result.put("mineWalletid", wallet.id);
            result.put("memberId", owner.id);
            result.put("memberType", "10");
            result.put("balance", due.longValue());
            return result;
        });
        backend.on("/mine/payment/bills", call -> {
            Store.Account owner = owner(store, call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = store.advanceBills.size() - 1; i >= 0; i--) {
                Store.AdvanceBill bill = store.advanceBills.get(i);
                if (!bill.ownerId.equals(owner.id)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("operation_type", bill.operationType);
                row.put("orderNo", bill.orderNo);
                row.put("money", bill.money);
                row.put("lateorsermoney", bill.fee);
                row.put("create_date", bill.time.format(MINUTE));
                rows.add(row);
            }
            return page(rows, number(call, "page", 1), number(call, "rows", 10));
        });
        backend.on("/mine/payment/repayList", call -> {
            Store.Account owner = owner(store, call);
            BigDecimal sum = BigDecimal.ZERO;
            BigDecimal fees = BigDecimal.ZERO;
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Store.Advance advance : advances(store, owner.id)) {
                sum = sum.add(advance.money.subtract(advance.latefees));
                fees = fees.add(advance.latefees);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orderid", advance.orderid);
                row.put("orderNo", advance.orderNo);
                row.put("loadtime", advance.loadtime);
                row.put("money", advance.money);
                row.put("latefees", advance.latefees);
                orders.add(row);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("summoney", sum);
            result.put("sumlatefee", fees);
            result.put("orders", page(orders, number(call, "page", 1), number(call, "rows", 10)));
            return result;
        });
        // type "0": the order orderid; "1": every order not withdrawn yet.
        backend.on("/mine/payment/withdraw", call -> {
            Store.Account owner = owner(store, call);
            Store.Wallet wallet = store.wallet(owner.id);
            card(wallet, call.param("cardnum"));
            List<Store.Advance> taken = new ArrayList<>();
            for (Store.Advance advance : advances(store, owner.id)) {
                if ("1".equals(call.param("type")) || advance.orderid.equals(call.param("orderid"))) {
                    taken.add(advance);
                }
            }
            if (taken.isEmpty()) {
                throw new Backend.ApiError("1", "没有可提现的订单");
            }
            approved(wallet);
            for (Store.Advance advance : taken) {
                advance.withdrawn = true;
                Store.AdvanceBill bill = new Store.AdvanceBill();
                bill.ownerId = owner.id;
                bill.operationType = "3";
                bill.orderNo = advance.orderNo;
                bill.money = advance.money;
                bill.fee = advance.latefees;
                store.advanceBills.add(bill);
            }
            return new Backend.Reply("提现申请已提交，预计24小时内到账", null);
        });
    }

    private static List<Store.Advance> advances(Store store, String ownerId) {
        List<Store.Advance> due = new ArrayList<>();
        for (Store.Advance advance : store.advances) {
            if (advance.ownerId.equals(ownerId) && !advance.withdrawn) {
                due.add(advance);
            }
        }
        return due;
    }

    // ---- the cashier --------------------------------------------------------------------------

    private static void registerCashier(Backend backend, Store store) {
        // 余额支付, right after the pay password was checked.
        backend.on("/pay/walletPay", call -> {
            Store.Account owner = owner(store, call);
            Store.Wallet wallet = store.wallet(owner.id);
            String type = payType(call);
            if ("3".equals(type)) {
                throw new Backend.ApiError("1", "充值不能使用余额支付");
            }
            BigDecimal money = amount(call, MAX_AMOUNT);
            approved(wallet);
            take(wallet, money);
            Store.PayOrder order = order(store, owner, call, "wallet", money);
            order.paid = true;
            settle(store, order);
            return new Backend.Reply("支付成功", null);
        });
        // 支付宝: the signed order string the Alipay SDK starts with.
        backend.on("/pay/createOrder", call -> {
            Store.PayOrder order = order(store, owner(store, call), call, "alipay", cashierAmount(call));
            String info = "app_id=2016000000000000&out_trade_no=" + order.orderNo + "&total_amount=" + money(order.money)
                    + "&subject=" + subject(order.type);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("orderId", order.orderNo);
            result.put("orderInfo", info + "&sign=" + sign(info));
            return result;
        });
        // 通联快捷支付: the request the Allinpay assistant starts with, amount in fen.
        backend.on("/pay/createOrderQuick", call -> {
            Store.PayOrder order = order(store, owner(store, call), call, "allinpay", cashierAmount(call));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("inputCharset", "1");
            result.put("receiveUrl", backend.url() + "/pay/allinpayReceive");
            result.put("version", "v1.0");
            result.put("signType", "0");
            result.put("merchantId", "100020091218001");
            result.put("orderNo", order.orderNo);
            result.put("orderAmount", order.money.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
            result.put("orderCurrency", "0");
            result.put("orderDatetime", order.orderTime);
            result.put("productName", subject(order.type));
            result.put("payType", "27");
            result.put("signMsg", sign(order.orderNo + order.orderTime + order.money).toUpperCase());
            return result;
        });
        // 银联: the transaction number (tn) the UnionPay plugin starts with.
        backend.on("/pay/createOrderParams", call -> {
            Store.PayOrder order = order(store, owner(store, call), call, "upacp", cashierAmount(call));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("channel", "upacp");
            result.put("tn", order.tradeNo);
            result.put("mode", "00");
            result.put("orderId", order.orderNo);
            return result;
        });
        backend.on("/pay/queryOrder", call -> {
            Store.Account owner = owner(store, call);
            Store.PayOrder order = ownOrder(store, owner, call.param("orderid"));
            if (order.paid) {
                settle(store, order);
            }
            return state(order);
        });
        // What the pay channel says about its trade.
        backend.on("/pay/tradeStatus", call -> {
            Store.Account owner = owner(store, call);
            for (Store.PayOrder order : store.payOrders.values()) {
                if (order.tradeNo.equals(call.param("tradeno")) && order.ownerId.equals(owner.id)) {
                    return state(order);
                }
            }
            throw new Backend.ApiError("1", "交易不存在");
        });
        // The app passes on the channel's answer; only the order's own state counts.
        backend.on("/pay/submitQueryResult", call -> {
            Store.Account owner = owner(store, call);
            String number = call.param("orderid").isEmpty() ? call.param("orderno") : call.param("orderid");
            return paidOrRefused(store, ownOrder(store, owner, number));
        });
        backend.on("/pay/allinpayNotify", call -> {
            Store.Account owner = owner(store, call);
            return paidOrRefused(store, ownOrder(store, owner, call.param("orderno")));
        });
        // Whether the owner's yellow-page entry can be pinned; flag "1" refuses when it cannot.
        backend.on("/yellowpages/topCount", call -> {
            Store.Account owner = owner(store, call);
            Store.YellowPage page = store.yellowPages.get(owner.id);
            if ("1".equals(call.param("flag"))) {
                if (page == null || page instanceof Services.YellowPage && !((Services.YellowPage) page).published()) {
                    throw new Backend.ApiError("1", "请先发布精品专线信息");
                }
                if (page.pinned()) {
                    throw new Backend.ApiError("1", "您的信息已经是置顶状态");
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("count", page == null ? "0" : "1");
            result.put("topState", page != null && page.pinned() ? "0" : "1");
            return result;
        });
        // 修改起运时间 of an insurance policy: at least 15 minutes from now.
        backend.on("/insurance/modifyTime", call -> {
            Store.Account owner = owner(store, call);
            Store.Policy policy = store.policies.get(call.param("baoxianid"));
            if (policy == null || !policy.ownerId.equals(owner.id)) {
                throw new Backend.ApiError("1", "保单不存在");
            }
            if (policy.paid) {
                throw new Backend.ApiError("1", "保单已支付，不能修改起运时间");
            }
            LocalDateTime time;
            try {
                time = LocalDateTime.parse(call.param("time"), MINUTE);
            } catch (DateTimeParseException e) {
                throw new Backend.ApiError("1", "请选择起运时间");
            }
            if (time.isBefore(LocalDateTime.now().plusMinutes(15))) {
                throw new Backend.ApiError("1", "请选择当前时间15分钟之后的时间");
            }
            policy.departureTime = call.param("time");
            return new Backend.Reply("修改成功", null);
        });
    }

    private static String payType(Backend.Call call) {
        String type = call.param("type");
        if (!Arrays.asList("0", "1", "3", "4").contains(type)) {
            throw new Backend.ApiError("1", "不支持的支付类型");
        }
        return type;
    }

    /** A top-up is at most 10000 yuan. */
    private static BigDecimal cashierAmount(Backend.Call call) {
        return amount(call, "3".equals(call.param("type")) ? MAX_RECHARGE : MAX_AMOUNT);
    }

    private static Store.PayOrder order(Store store, Store.Account owner, Backend.Call call, String channel, BigDecimal money) {
        Store.PayOrder order = new Store.PayOrder();
        order.type = payType(call);
        order.unionParam = call.param("unionparam");
        if (("3".equals(order.type) || "4".equals(order.type)) && !owner.id.equals(order.unionParam)) {
            throw new Backend.ApiError("1", "订单参数有误");
        }
        LocalDateTime now = LocalDateTime.now();
        order.orderNo = now.format(ORDER_TIME) + store.newId();
        order.tradeNo = "T" + order.orderNo;
        order.orderTime = now.format(ORDER_TIME);
        order.ownerId = owner.id;
        order.money = money;
        order.channel = channel;
        store.payOrders.put(order.orderNo, order);
        return order;
    }

    private static Store.PayOrder ownOrder(Store store, Store.Account owner, String orderNo) {
        Store.PayOrder order = store.payOrders.get(orderNo);
        if (order == null || !order.ownerId.equals(owner.id)) {
            throw new Backend.ApiError("1", "订单不存在");
        }
        return order;
    }

    private static Map<String, Object> state(Store.PayOrder order) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", order.paid ? "1" : "0");
        result.put("orderNo", order.orderNo);
        result.put("tradeNo", order.tradeNo);
        result.put("message", order.paid ? "支付成功" : "订单未支付");
        return result;
    }

    private static Object paidOrRefused(Store store, Store.PayOrder order) {
        if (!order.paid) {
            throw new Backend.ApiError("1", "支付未完成");
        }
        settle(store, order);
        return new Backend.Reply("支付成功", null);
    }

    /**
     * Applies a paid order once: a top-up credits the wallet; a payment from the balance writes
     * its bill; an insurance policy or a yellow-page pin is marked paid.
     */
    private static void settle(Store store, Store.PayOrder order) {
        if (order.settled) {
            return;
        }
        order.settled = true;
        Store.Wallet wallet = store.wallet(order.ownerId);
        if ("3".equals(order.type)) {
            wallet.balance = wallet.balance.add(order.money);
            bill(wallet, "1", order.money).orderNo = order.orderNo;
            return;
        }
        if ("wallet".equals(order.channel)) {
            String kind = "0".equals(order.type) ? "6" : "1".equals(order.type) ? "7" : "4".equals(order.type) ? "8" : "3";
            Store.Bill bill = bill(wallet, kind, order.money);
            bill.orderNo = order.orderNo;
            if (kind.equals("6") || kind.equals("7")) {
                bill.czortkway = "0";
            }
        }
        if ("1".equals(order.type) && store.policies.containsKey(order.unionParam)) {
            store.policies.get(order.unionParam).paid = true;
        }
        if ("4".equals(order.type) && store.yellowPages.containsKey(order.ownerId)) {
            store.yellowPages.get(order.ownerId).pin(order.money);
        }
    }

    private static String subject(String type) {
        return "0".equals(type) ? "货源保证金" : "1".equals(type) ? "货运保险" : "3".equals(type) ? "钱包充值" : "精品专线置顶";
    }

    private static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- shared -------------------------------------------------------------------------------

    /** The signed-in owner: ownerid and the token of its login. */
    static Store.Account owner(Store store, Backend.Call call) {
        Store.Account account = store.accountById(call.require("ownerid"));
        if (account == null || !account.token.equals(call.param("token"))) {
            throw new Backend.ApiError("2", "登录已失效，请重新登录");
        }
        return account;
    }

    private static Store.Wallet ownWallet(Store store, Store.Account owner, String walletId) {
        Store.Wallet wallet = store.wallet(owner.id);
        if (!wallet.id.equals(walletId)) {
            throw new Backend.ApiError("1", "钱包不存在");
        }
        return wallet;
    }

    private static String phone(Backend.Call call) {
        String phone = call.param("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.ApiError("1", "请输入正确的手机号");
        }
        return phone;
    }

    private static String required(Backend.Call call, String name, String message) {
        String value = call.param(name).trim();
        if (value.isEmpty()) {
            throw new Backend.ApiError("1", message);
        }
        return value;
    }

    /** The "money" parameter: more than 0, at most max, two decimals at most. */
    private static BigDecimal amount(Backend.Call call, BigDecimal max) {
        BigDecimal money;
        try {
            money = new BigDecimal(call.param("money").trim());
        } catch (NumberFormatException e) {
            throw new Backend.ApiError("1", "请输入正确的金额");
        }
        if (money.signum() <= 0 || money.scale() > 2 && money.stripTrailingZeros().scale() > 2) {
            throw new Backend.ApiError("1", "请输入正确的金额");
        }
        if (money.compareTo(max) > 0) {
            throw new Backend.ApiError("1", "金额最大为" + max.toPlainString());
        }
        return money.setScale(2, RoundingMode.UNNECESSARY);
    }

    private static void take(Store.Wallet wallet, BigDecimal money) {
        if (wallet.balance.compareTo(money) < 0) {
            throw new Backend.ApiError("1", "余额不足");
        }
        wallet.balance = wallet.balance.subtract(money);
    }

    private static Store.Bill bill(Store.Wallet wallet, String type, BigDecimal money) {
        Store.Bill bill = new Store.Bill();
        bill.operationType = type;
        bill.money = money;
        wallet.bills.add(bill);
        return bill;
    }

    private static String money(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static int number(Backend.Call call, String name, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(call.param(name)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
